/*
 * Keeps the signed-in user in two places: fields on App's config and instance, and keyed entries
 * written through SpUtils. Login copies values from a LoginUserBean into both places. Logout
 * blanks the in-memory values, then removes the keys, then clears WebView cookies, and finally
 * closes the game-room socket if one exists. Because the constructors run these methods, building
 * the object performs the whole action.
 */
package app.user;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.me.LoginUserBean;

import app.util.SpUtils;
import app.request.GameRoomSocket;

/**
 * Login and logout are both expressed by constructing one of these; each constructor applies its
 * side effects to the App config and preferences immediately.
 */
public class UserSession {
    /**
     * 1 after a login construction and 0 after a logout construction.
     */
    public int status;
    // 1 when the user flag of the login is not set
    public int guestFlag;

    /**
     * Sets status and guestFlag before saving. A new login does not clear the previous user first,
     * so optional fields left empty keep their older stored values.
     */
    public UserSession(LoginUserBean loginUserBean) {
        this.status = 1;
        this.guestFlag = loginUserBean.userFlag ? 0 : 1;
        saveUser(loginUserBean);
    }

    /**
     * Builds a logged-out session with both flags at 0 and passes force through to logout.
     */
    public UserSession(boolean force) {
        this.status = 0;
        this.guestFlag = 0;
        logout(force);
    }

    public final void logout(boolean force) {
        App.getAppConfig().token = "";
        App.getAppConfig().userId = "";
        App.getInstance().sessionValue = "";
        App.getInstance().sessionLevel = 0;
        App.getInstance().sessionTag = "";
        App.getInstance().sessionFlag = false;
        // Removes every key saveUser writes, plus user_key_teenagers, which saveUser never sets.
        SpUtils.remove("user_key_real");
        SpUtils.remove("user_key_token");
        SpUtils.remove("user_key_phone");
        SpUtils.remove("user_key_mobile");
        SpUtils.remove("user_key_nickname");
        SpUtils.remove("user_key_sex");
        SpUtils.remove("user_key_userpic");
        SpUtils.remove("user_key_user_id");
        SpUtils.remove("user_key_teenagers");
        SpUtils.remove("user_key_admin");
        SpUtils.remove("user_key_admin_mange");
        SpUtils.remove("user_key_force_real");
        SpUtils.remove("user_key_invite_flag");
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws
        // IllegalStateException.
        CookieSyncManager.createInstance(App.getContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Reads the static field directly, so the socket is closed only when an instance already
        // exists.
        if (GameRoomSocket.instance != null) {
            GameRoomSocket.getInstance().close();
        }
    }

    public final void saveUser(LoginUserBean loginUserBean) {
        App.getAppConfig().token = loginUserBean.token;
        App.getAppConfig().userId = loginUserBean.userId;
        App.getAppConfig().isAdmin = loginUserBean.mangeFlag;
        // isManager holds only when the flag equals exactly 1. For example, a value of 2 gives
        // false, while the raw 2 is still stored under user_key_admin_mange.
        App.getAppConfig().isManager = loginUserBean.gameMangeFlag == 1;
        SpUtils.putBoolean("user_key_real", loginUserBean.real);
        SpUtils.putString("user_key_token", loginUserBean.token);
        SpUtils.putBoolean("user_key_admin", loginUserBean.mangeFlag);
        SpUtils.putInt("user_key_admin_mange", loginUserBean.gameMangeFlag);
        // Phone, mobile, nickname and picture are written only when non-empty; an empty value
        // leaves any existing entry in place.
        if (!TextUtils.isEmpty(loginUserBean.phone)) {
            SpUtils.putString("user_key_phone", loginUserBean.phone);
        }
        if (!TextUtils.isEmpty(loginUserBean.mobile)) {
            SpUtils.putString("user_key_mobile", loginUserBean.mobile);
        }
        if (!TextUtils.isEmpty(loginUserBean.nickName)) {
            SpUtils.putString("user_key_nickname", loginUserBean.nickName);
        }
        SpUtils.putInt("user_key_sex", loginUserBean.gender);
        if (!TextUtils.isEmpty(loginUserBean.userPic)) {
            SpUtils.putString("user_key_userpic", loginUserBean.userPic);
        }
        // The user id, sex and the three boolean flags are written on every login, whatever their
        // values.
        SpUtils.putString("user_key_user_id", loginUserBean.userId);
        SpUtils.putBoolean("user_key_force_real", loginUserBean.forceRealFlag);
        SpUtils.putBoolean("user_key_invite_flag", loginUserBean.inviteFlag);
    }
}
