/*
 * Presenter with no behavior of its own beyond BasePresenter.
 */
package app.status;

import app.base.BasePresenter;

public class StatusPresenter extends BasePresenter<StatusContract.StatusView> implements StatusContract.StatusActions {
}
