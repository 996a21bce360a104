/*
 * Pairs the teen-mode presenter with its view: a request goes out through Presenter, and the
 * answer comes back as onOpenSuccess after opening or showPasswordResult after closing.
 */
package app.welvomex;

import app.base.BaseView;

/**
 * Teen-mode switch: the presenter opens or closes the mode with the entered password.
 */
public interface WelvoMexContract {

    interface WelvoMexView extends BaseView {
        void onOpenSuccess();

        /** "" when the mode was closed, "errorPwd" when the password was refused. */
        void showPasswordResult(String result);
    }

    interface Presenter {
        void openWelvoMex(String pwd);

        void closeWelvoMex(String pwd);
    }
}
