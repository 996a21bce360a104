/*
 * Empty view and presenter interfaces that pair ShareDialog with SharePresenter.
 */
package app.dialog;

import app.base.BaseView;

public class DialogContracts {

    public interface DialogView extends BaseView {
    }

    public interface Presenter {
    }

}
