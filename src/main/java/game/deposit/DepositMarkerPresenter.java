/*
 * Presenter bound to the empty deposit view type; it adds no behaviour of its own.
 */
package game.deposit;

import app.base.BasePresenter;

public class DepositMarkerPresenter extends BasePresenter<DepositContract.DepositView> implements DepositContract.DepositMarker {
}
