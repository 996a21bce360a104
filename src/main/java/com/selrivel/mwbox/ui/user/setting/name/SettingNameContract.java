/*
 * Pairs the nickname view, which receives the saved name, with the presenter that submits the
 * change.
 */
package com.selrivel.mwbox.ui.user.setting.name;

import app.base.BaseView;

public class SettingNameContract {

    public interface SettingNameView extends BaseView {

        void showNameSaved(String nickname);
    }

    public interface SettingNamePresenter {

        void updateNickname(String nickname);
    }
}
