/*
 * Empty presenter that ShareDialog creates and attaches itself to in initPresenter.
 */
package app.dialog;

import app.base.BasePresenter;

public class SharePresenter extends BasePresenter<DialogContracts.DialogView> implements DialogContracts.Presenter {
}
