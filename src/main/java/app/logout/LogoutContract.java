/*
 * Pairs the view and presenter interfaces of the logout screen: presenter calls end in status
 * integers that are handed to the view.
 */
package app.logout;

import app.base.BaseView;

public class LogoutContract {

    public interface View2 extends BaseView {

        void updateState(int status);

        void showResultDelayed(int status);

        void restartAppDelayed();
    }

    public interface Presenter {

        void queryLogoutStatus();

        void requestLogout();

        void cancelLogout();
    }

}
