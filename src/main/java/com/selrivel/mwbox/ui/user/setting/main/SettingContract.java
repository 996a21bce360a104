/*
 * Declares the settings screen's two roles: View2 receives logout and new-avatar callbacks, and
 * Presenter sends logout, avatar upload and profile update requests.
 */
package com.selrivel.mwbox.ui.user.setting.main;

import java.io.File;

import app.base.BaseView;

public class SettingContract {

    public interface View2 extends BaseView {
        void onLogoutSuccess();
        void onAvatarUpdated(String url);
    }

    public interface Presenter {
        void outLogin();
        void uploadAvatar(File file);
        void updateNickname(String nickname);
    }

}
