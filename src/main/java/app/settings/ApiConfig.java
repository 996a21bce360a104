/*
 * Central table of server addresses, page addresses and string keys shared by the app. The mutable
 * base URLs start at built-in defaults, and AppConfig.loadConfig replaces them with values saved
 * under the KEY_BASE_* preference keys. The h5 page addresses are concatenated from sServerUrl
 * during class initialization, so a later replacement reaches only code that reads sServerUrl
 * itself. The KEY_* strings are preference keys that AppConfig hands to SpUtils. The two getters
 * at the end append the channel id, which they read from App on each call.
 */
package app.settings;

import com.selrivel.mwbox.app.App;

public class ApiConfig {
    /**
     * Absolute pages of outside services, used as written. Being literal compile-time constants,
     * they are copied into the classes that read them, so a change here needs those classes
     * rebuilt.
     */
    public static final String URL_UMENG_POLICY = "https://www.umeng.com/page/policy"; // 友盟+隐私政策
    public static final String URL_ALIYUN_TERMS = "https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202112211045_86198.html"; // 阿里云服务协议
    public static final String URL_PRIVACY_QQ = "https://privacy.qq.com"; // 腾讯隐私保护指引
    public static final String URL_WOSTORE_DISCLAIMER = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html"; // 联通免责声明
    public static final String URL_CMCC_CONTRACT = "https://wap.cmpassport.com/resources/html/contract.html"; // 中国移动认证服务条款
    public static final String URL_TELECOM_AGREEMENT = "https://e.189.cn/sdk/agreement/detail.do?appKey=E_189&hidetop=true&returnUrl="; // 电信天翼账号服务协议
    /**
     * Absolute like the lines above, not built from sServerUrl.
     */
    public static final String URL_PRIVACY_YUEYING = "https://yueying-docs.effirst.com/privacy.html";

    /**与 {@link ApiConfig#sGameBaseUrl} 同步更新的游戏url*/
    public static String sGameBaseUrlAlt = "https://service.example/";
    /**游戏url*/
    public static String sGameBaseUrl = "https://service.example/";
    /**基础h5url*/
    public static String sServerUrl = "https://h5.example/";
    /**用户url*/
    public static String sUserBaseUrl = "https://service.example/";
    /**游戏的websocket*/
    public static String sGameSocketUrl = "ws://203.0.113.1:8080/game/socket/";
    /**team的websocket*/
    public static String sTeamSocketUrl = "ws://203.0.113.3:8080/team/socket/";
    /**live的websocket*/
    public static String sLiveSocketUrl = "ws://203.0.113.2:8080/live/socket/";
    /**默认apptag*/
    public static String sAppTag = "";

    // 以下地址在类初始化时由 sServerUrl 拼接
    public static final String URL_USER_PROTOCOL =  ApiConfig.sServerUrl + "client/userProtocolMW";//用户使用协议
    /**
     * getRiskWarningUrl adds the appType query to this value; it carries no query of its own.
     */
    public static final String URL_RISK_WARNING =  ApiConfig.sServerUrl + "client/riskWarningMW";//风险提示
    public static final String URL_AGXUN =  ApiConfig.sServerUrl + "client/agxun";
    public static final String URL_ABOUT =  ApiConfig.sServerUrl + "client/about2";
    /**
     * Ends in an empty rule parameter, so the caller appends only the value: URL_RULE + "5" yields
     * sServerUrl + "client/rule?rule=5".
     */
    public static final String URL_RULE =  ApiConfig.sServerUrl + "client/rule?rule=";
    public static final String URL_RULE_MW =  ApiConfig.sServerUrl + "client/ruleMW?rule=";
    public static final String URL_SHARE =  ApiConfig.sServerUrl + "client/share";
    public static final String URL_GROUP_RULE =  ApiConfig.sServerUrl + "client/grouprule";
    public static final String URL_PROBLEM =  ApiConfig.sServerUrl + "client/problem";

    // Names the callers use for the same h5 pages; like the addresses above, fixed at class load.
    public static final String USER_AGREEMENT_URL = URL_USER_PROTOCOL;
    /**
     * Unlike most names in this group, PRIVACY_URL is built here rather than copied, and
     * PRIVACY_POLICY_URL is the same string.
     */
    public static final String PRIVACY_URL = ApiConfig.sServerUrl + "client/privacyMW";//隐私政策
    public static final String PRIVACY_POLICY_URL = PRIVACY_URL;
    public static final String ABOUT_URL = URL_ABOUT;
    public static final String SHARE_URL = URL_SHARE;
    public static final String TASK_URL = ApiConfig.sServerUrl + "client/task";
    public static final String INVITE_URL = ApiConfig.sServerUrl + "client/invite";
    public static final String LOGOUT_NOTICE_URL = ApiConfig.sServerUrl + "client/logoutNotice";
    public static final String CUSTOMER_SERVICE_URL = ApiConfig.sServerUrl + "client/service";
    /** Rule pages: callers append only the rule value, as with URL_RULE. */
    public static final String RULE_URL = URL_RULE;
    /**
     * WEB_URL, WEB_BASE_URL, HELP_URL and GAME_HELP_URL hold the very same string as URL_RULE, so
     * each also needs a rule value appended.
     */
    public static final String WEB_URL = URL_RULE;
    public static final String WEB_BASE_URL = URL_RULE;
    public static final String HELP_URL = URL_RULE;
    public static final String GAME_HELP_URL = URL_RULE;
    /**
     * Same string as URL_RULE_MW, with the same empty rule parameter at the end.
     */
    public static final String DZ_RULE_URL = URL_RULE_MW;

    /**
     * Game type numbers, each equal to its name's suffix. AppConfig.isGameShownFor treats TYPE_2
     * as shown when no game list is saved. AppConfig.isSpecialAppType tests eight of these numbers
     * as literals, so a value changed here must also be changed there.
     */
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_19 = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;
    public static final int TYPE_25 = 25;
    /**值为 "OPEN_EMPTY" */
    public static final String VALUE_OPEN_EMPTY = "OPEN_EMPTY";
    /**游戏显示id*/
    public static final String KEY_GAME_SHOW = "user_game_show";
    public static final String KEY_PAY_ORDER = "user_key_pay_order";
    /**其他游戏显示*/
    public static final String KEY_GAME_OTHER = "user_game_other";
    /**
     * KEY_GAME_OTHER, KEY_GAME_DISPLAY and KEY_GAME_REAL are read by AppConfig.readGameSwitch for
     * indexes 0, 1 and 2, each defaulting to false.
     */
    public static final String KEY_GAME_DISPLAY = "user_game_display";
    public static final String KEY_GAME_REAL = "user_game_real";
    /**游戏背景是否开启*/
    public static final String KEY_GAME_ALL_BG = "game_all_bg";
    /**
     * AppConfig.loadConfig reads the three game_all keys through string literals of the same text
     * and defaults each to true, so changing the text here alone would not change what it reads.
     */
    public static final String KEY_GAME_ALL_GAME = "game_all_game";
    /**游戏按钮显示*/
    public static final String KEY_GAME_ALL_BTN = "game_all_btn";
    public static final String KEY_TASK_LOGIN = "user_task_loin";
    public static final String KEY_H5_TEAM_SHARE = "h5_url_team_share";
    public static final String KEY_USERPIC = "user_key_userpic";
    /**昵称*/
    public static final String KEY_NICKNAME = "user_key_nickname";
    public static final String KEY_GAME_TBJ_TIME_TIP = "game_tbj_time_tip";
    public static final String KEY_SEX = "user_key_sex";
    public static final String KEY_RANK_OPEN = "user_rank_open";
    /**
     * AppConfig.loadUserKeys restores the token from this key only when none is held.
     * AppConfig.isLoggedIn is true exactly when the token is non-empty.
     */
    public static final String KEY_TOKEN = "user_key_token";
    /***权限管理*/
    public static final String KEY_ADMIN_MANAGE = "user_key_admin_mange";
    public static final String KEY_PHONE = "user_key_phone";
    public static final String KEY_MOBILE = "user_key_mobile";
    /**="user_key_user_id";*/
    public static final String KEY_USER_ID = "user_key_user_id";
    /**="user_key_oaid";*/
    public static final String KEY_OAID = "user_key_oaid";
    /**="user_key_tznof";*/
    public static final String KEY_TZNOF = "user_key_tznof";
    /**="user_key_admin";*/
    public static final String KEY_ADMIN = "user_key_admin";
    /**="user_lv_competition";*/
    public static final String KEY_LV_COMPETITION = "user_lv_competition";
    public static final String KEY_REAL = "user_key_real";
    /**="user_key_force_real";*/
    public static final String KEY_FORCE_REAL = "user_key_force_real";
    public static final String KEY_DEPOSIT = "user_key_deposit";
    /**
     * AppConfig.loadConfig reads this key to fill market, and through it appMarket, when they are
     * still empty.
     */
    public static final String KEY_MARKET_HUME = "user_key_market_hume";
    public static final int CODE_999 = 999;
    public static final int CODE_1000 = 1000;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1 = 1;
    public static final int CODE_1001 = 1001;
    /**="user_base_user_base";*/
    public static final String KEY_BASE_USER = "user_base_user_base";
    /**="user_base_user_game_base";*/
    public static final String KEY_BASE_USER_GAME = "user_base_user_game_base";
    /**="user_base_user_h5_base";*/
    public static final String KEY_BASE_H5 = "user_base_user_h5_base";
    public static final String KEY_INVITE_FLAG = "user_key_invite_flag";
    /**="user_key_teenagers";*/
    public static final String KEY_TEENAGERS = "user_key_teenagers";
    public static final String KEY_NOVICE_LOGIN = "novice_kye_login";
    public static final String KEY_NOVICE_PRIVACY = "novice_kye_privacy";
    public static final String KEY_NOVICE_PERMISSIONS = "novice_kye_permissions";
    public static final String KEY_PUSH = "user_key_push";
    /**
     * Built on each call. The page address is fixed at class load, but the channel id comes from
     * App at call time, so a channel id of 3 gives URL_RISK_WARNING + "?appType=3".
     */
    public static String getRiskWarningUrl() {
        return URL_RISK_WARNING + "?appType=" + App.getInstance().getChannelId();
    }
    /**
     * Same pattern as getRiskWarningUrl, applied to the user protocol page.
     */
    public static String getUserProtocolUrl() {
        return URL_USER_PROTOCOL + "?appType=" + App.getInstance().getChannelId();
    }
}
