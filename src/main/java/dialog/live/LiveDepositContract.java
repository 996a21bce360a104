/*
 * Groups the empty view and presenter interfaces that the live deposit dialog and its presenter
 * implement.
 */
package dialog.live;

import app.base.BaseView;

public class LiveDepositContract {

    public interface View2 extends BaseView {
    }

    public interface Presenter {
    }
}
