/*
 * Presenter for the live deposit dialog; it attaches to that view and adds no logic.
 */
package dialog.live;

import app.base.BasePresenter;

public class LiveDepositPresenter extends BasePresenter<LiveDepositContract.View2> implements LiveDepositContract.Presenter {

}
