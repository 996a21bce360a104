/*
 * Holds the running app's user, channel, device, game and screen state as public mutable fields
 * that other code reads and writes directly. loadConfig copies saved base URLs into ApiConfig,
 * fills the channel, market, device and page address fields from preferences and app info, rereads
 * the game display settings, and ends by refreshing the three game switches. loadUserKeys
 * separately restores the token, the user id and the admin flags. Many of these fills run only
 * while a field is empty, so a value set before the call is kept. The query methods then answer
 * from the fields: login state from token, VIP level from vipGrade, game visibility from
 * gameShowConfig and channel checks from channelCode.
 */
package app.settings;

import static app.settings.ApiConfig.KEY_ADMIN;
import static app.settings.ApiConfig.KEY_BASE_H5;
import static app.settings.ApiConfig.KEY_BASE_USER;
import static app.settings.ApiConfig.KEY_BASE_USER_GAME;
import static app.settings.ApiConfig.KEY_GAME_DISPLAY;
import static app.settings.ApiConfig.KEY_GAME_OTHER;
import static app.settings.ApiConfig.KEY_GAME_REAL;
import static app.settings.ApiConfig.KEY_GAME_SHOW;
import static app.settings.ApiConfig.KEY_RANK_OPEN;
import static app.settings.ApiConfig.KEY_TOKEN;
import static app.settings.ApiConfig.KEY_USER_ID;
import static app.settings.ApiConfig.TYPE_2;
import static app.settings.ApiConfig.VALUE_OPEN_EMPTY;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

import app.request.GameRoomSocket;
import app.util.AppInfoUtils;
import app.util.ChannelUtils;
import app.util.SpUtils;

public class AppConfig {
    public String aboutUrl;
    /**
     * Ids that getTagResId maps to the o1, p1 and q1 drawables, checked in that order.
     */
    public String primaryTag;
    public String secondaryTag;
    public String tertiaryTag;
    public String shareTag;
    public String userId;
    public String token;
    public String nickName;
    public String loginType;
    public int adChannelId;
    public String phone;
    public String mobile;
    public String riskUrl;
    public String protocolUrl;

    public String shareUrl;
    /**
     * Game list saved under KEY_GAME_SHOW. loadConfig always rereads it, and isGameShownFor may
     * reread it when it is empty.
     */
    public String gameShowConfig;
    /**
     * Cached results of readGameSwitch for indexes 0, 1 and 2, set by refreshGameSwitches and
     * returned by isGameEnabled.
     */
    public boolean gameOtherEnabled;
    public boolean gameDisplayEnabled;
    public boolean gameRealEnabled;
    /**
     * These three start true and keep that value when loadConfig finds nothing saved.
     */
    public boolean gameBtnOpen = true;
    public boolean gameBgOpen = true;
    public boolean gameListOpen = true;
    /**
     * Starts false here, but loadConfig sets it from a saved value that defaults to true.
     */
    public boolean rankOpen;
    /**
     * Filled from AppInfoUtils.getChannel when empty; getChannelType, isSpecialChannel and
     * isAdChannel all decide from it.
     */
    public String channelCode;
    public String channelAlias;
    public boolean isAdmin;
    public boolean isTeenager;
    public String oaid;

    // Request and device details sent with every HTTP call (see HttpManager); filled by loadConfig.
    public String channel;
    public String market;
    public String marketPacBig;
    public String appMarket;
    public String deviceId;
    /**
     * Read from android.os.Build when the object is made, unlike deviceId and the market fields,
     * which loadConfig fills.
     */
    public String deviceName = android.os.Build.MODEL;
    public String deviceVersion = android.os.Build.VERSION.RELEASE;
    /** Key appended to the live socket address. */
    public String socketKey = "";
    public int teamId;
    public String signature;
    public String bannerUrl;
    public String badgeName;
    public String badgeIconUrl;
    public String noticeMessage;
    public String grade;
    /** Game display list, e.g. ",19,14,", or "OPEN_EMPTY". */
    public String gameShow;
    public String mwshukePackage;

    // Game rank of the user, saved by GameScoreCoinBean.setSpLevel.
    public int rankId;
    public String rankName;
    public String rankUrl;
    public String rankCharge;
    // VIP data, saved by VipInfoBean.saveLevelData.
    public String vipGrade;
    public String vipRankUrl;
    public String vipRankName;
    public String vipRankCharge;
    // Top three of the competition ranking, saved by CompetitionBaseBean.
    public String rankFirstUserId;
    public String rankSecondUserId;
    public String rankThirdUserId;

    /**
     * Set by loadUserKeys from KEY_ADMIN_MANAGE and also returned by the isManager method of the
     * same name.
     */
    public boolean isManager;
    public boolean isTeamLeader;
    public boolean hasRecharged;
    public boolean chatEnabled;
    public boolean rankEnabled = true;
    public boolean showRank = true;
    public boolean showRankExtra = true;
    public boolean openBlindBox;
    public boolean specialGameEnabled;
    public boolean skipCheck;
    public boolean ignoreOccupied;
    public boolean useAltChatFormat;
    public boolean variantPackage;
    public boolean mwsymxtPackage;

    // Flags sent as 1/2 with game requests.
    public boolean channelFlag;
    public boolean userTypeOne;
    public boolean primaryMode;
    public boolean firstMode;
    public boolean isFirstMode;
    public boolean isFreeMode;
    public boolean singleMode;
    public boolean isLandscape;
    public boolean gameFlag;
    public boolean gameScoreFlag;
    public boolean scoreFlag;
    public boolean useFirstScoreType;

    // Player-screen switches; each game screen sets its own from its settings panel and reads them back.
    public boolean fullScreen;
    public boolean selfManaged;
    public boolean screenFullOpen;
    public boolean coinAnimationAuto;
    public boolean resumeLive = true;
    public boolean audioEnabled = true;
    public boolean audioOn = true;
    public boolean soundEnabled = true;
    public boolean voiceEnabled = true;
    public boolean liveSound = true;
    public boolean liveAudioOn = true;
    public boolean streamAudioEnabled = true;
    public boolean microphoneOn = true;
    public boolean micOn = true;
    public boolean sfuEnabled = true;
    public boolean videoOption = true;
    public boolean trackMode = true;
    public boolean trackOptions = true;
    public boolean rtcConfig = true;
    public boolean bgmEnabled = true;
    public boolean musicOn = true;
    public boolean musicEnabled = true;
    public boolean bgMusicOn = true;
    public boolean enableBgAudio = true;
    public boolean clickSoundEnabled = true;
    public boolean clickSoundOn = true;
    public boolean clickSound = true;
    public boolean clickEnabled = true;
    public boolean effectSound = true;
    public boolean effectSoundEnabled = true;
    public boolean effectOn = true;
    public boolean soundEffectOn = true;
    public boolean enableEffectAudio = true;
    public boolean winSoundOn = true;
    public boolean winSoundEnabled = true;
    public boolean resultSoundEnabled = true;
    public boolean giftSound = true;
    public boolean soundTip = true;

    /**
     * 获取当前用户ID对应的标签图标
     * @return 图标资源ID，若无匹配则返回0
     */
    public int getUserTagResId() {
        return getTagResId(userId);
    }

    /**
     * 根据标签ID获取对应的图标资源ID
     * @param id 标签ID
     * @return 图标资源ID，若无匹配则返回0
     */
    public int getTagResId(String id) {
        // Empty or null ids return 0 before any comparison. Without this check, a null id would
        // match every tag field that is still null, because TextUtils.equals treats two nulls as
        // equal.
        if (TextUtils.isEmpty(id)) {
            return 0;
        }

        // The first match wins, so an id held in both primaryTag and secondaryTag gets o1.
        if (TextUtils.equals(id, primaryTag)) {
            return R.drawable.o1;
        }

        if (TextUtils.equals(id, secondaryTag)) {
            return R.drawable.p1;
        }

        if (TextUtils.equals(id, tertiaryTag)) {
            return R.drawable.q1;
        }
        return 0;
    }

    /**
     * Maps an index to its saved switch; any index other than 0, 1 or 2 returns false without
     * reading preferences.
     */
    public final boolean readGameSwitch(int index) {
        boolean enabled = false;
        switch (index) {
            case 0:
                enabled = SpUtils.getBooleanOrDefault(KEY_GAME_OTHER, false);
                break;

            case 1:
                enabled = SpUtils.getBooleanOrDefault(KEY_GAME_DISPLAY, false);
                break;

            case 2:
                enabled = SpUtils.getBooleanOrDefault(KEY_GAME_REAL, false);
                break;
        }

        return enabled;
    }

    /**
     * loadConfig already copies the same fallback into protocolUrl when that fallback is
     * non-empty. The branch below therefore matters only before loadConfig runs, or when that
     * source was empty.
     */
    public String getProtocolUrl() {
        // 优先使用配置链接，如果为空则返回默认链接
        if (TextUtils.isEmpty(protocolUrl)) {
            return AppInfoUtils.getProtocolUrl();
        }
        return protocolUrl;
    }

    /**
     * A token and user id already held are kept, and only empty ones are taken from preferences.
     * isAdmin and isManager are always overwritten with the saved values.
     */
    public void loadUserKeys() {
        // 加载并更新用户令牌
        if (TextUtils.isEmpty(token)) {
            String tmpToken = SpUtils.getString(KEY_TOKEN);
            if (!TextUtils.isEmpty(tmpToken)) {
                token = tmpToken;
            }
        }

        // 加载并更新用户ID
        if (TextUtils.isEmpty(userId)) {
            String tmpUserId = SpUtils.getString(KEY_USER_ID);
            if (!TextUtils.isEmpty(tmpUserId)) {
                userId = tmpUserId;
            }
        }

        // 加载管理员状态
        isAdmin = SpUtils.getBooleanOrDefault(KEY_ADMIN, false);
        isManager = SpUtils.getIntOrDefault(ApiConfig.KEY_ADMIN_MANAGE, 0) == 1;
    }

    /**
     * Rereads the three switches into their fields. isGameEnabled returns stale values until this
     * runs after a saved switch changes; loadConfig calls it last.
     */
    public void refreshGameSwitches() {
        gameOtherEnabled = readGameSwitch(0);
        gameDisplayEnabled = readGameSwitch(1);
        gameRealEnabled = readGameSwitch(2);
    }

    /** App version name, sent as "version" with requests and socket frames. */
    public String getVersion() {
        return AppInfoUtils.getVersionName();
    }

    /**
     * Returns the same value as getVersion, both from AppInfoUtils.
     */
    public String getVersionName() {
        return AppInfoUtils.getVersionName();
    }

    public String getWxAppId() {
        return App.getInstance().getWechatAppId();
    }

    public String getWxAppSecret() {
        return App.getInstance().getWechatSecret();
    }

    /**
     * True only when getWxAppId gives a non-empty id; the id comes from App on each call.
     */
    public boolean isWechatLoginEnabled() {
        return !TextUtils.isEmpty(getWxAppId());
    }

    public boolean isUmengEnabled() {
        return !TextUtils.isEmpty(App.getInstance().getUmengAppKey());
    }

    public boolean isWhitelistedPackage() {
        return App.getInstance().isWhitelistedPackage();
    }

    /**
     * A guest is anyone without a non-empty token, the exact inverse of isLoggedIn.
     */
    public boolean isGuest() {
        return !isLoggedIn();
    }

    public boolean isManager() {
        return isManager;
    }

    /** VIP level from the grade saved by VipInfoBean; 0 when none or not a number. */
    public int getLevel() {
        if (TextUtils.isEmpty(vipGrade)) {
            return 0;
        }
        // Surrounding spaces are trimmed, so " 3 " gives 3, while "3a" throws inside and gives 0.
        // A stored "-1" parses to -1, which isVip also treats as not VIP.
        try {
            return Integer.parseInt(vipGrade.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isVip() {
        return getLevel() > 0;
    }

    public boolean checkScoreFlag() {
        return gameScoreFlag;
    }

    /** Changes whenever one of the saved top-three competition user ids changes. */
    public int getCompetitionVersion() {
        // The "|" separator keeps ids apart, so "1","23",x differs from "12","3",x. Unset ids
        // enter the text as "null". Equal id triples always give equal values.
        return (rankFirstUserId + "|" + rankSecondUserId + "|" + rankThirdUserId).hashCode();
    }

    /**
     * Returns 1 only for an exact match with one of the two listed codes, and 0 otherwise,
     * including when channelCode is empty.
     */
    public int getChannelType() {
        if(TextUtils.isEmpty(channelCode)) {
            return 0;
        } else if(TextUtils.equals(channelCode, "hzgdt01") || TextUtils.equals(channelCode, "jygdt01")) {
            return 1;
        }

        return 0;
    }

    /**
     * The base URL writes come first. The game fields are reread near the end and
     * refreshGameSwitches runs last, so the cached switches match what was saved at this call.
     */
    public void loadConfig() {
        String base = SpUtils.getString(KEY_BASE_USER);
        String game = SpUtils.getString(KEY_BASE_USER_GAME);
        String h5 = SpUtils.getString(KEY_BASE_H5);

        // 本地保存的基础URL覆盖默认值
        if (!TextUtils.isEmpty(base)) {
            ApiConfig.sUserBaseUrl = base;
        }
        if (!TextUtils.isEmpty(game)) {
            ApiConfig.sGameBaseUrl = game;
            // The alternate game URL is kept equal to sGameBaseUrl whenever a saved value is
            // applied.
            ApiConfig.sGameBaseUrlAlt = game;
        }
        if (!TextUtils.isEmpty(h5)) {
            // Writing this field first initializes ApiConfig if it has not been initialized yet.
            // The page constants built from sServerUrl therefore keep the earlier address, and
            // only code that reads sServerUrl later sees this one.
            ApiConfig.sServerUrl = h5;
        }
        // Clears nickName on the instance App.getAppConfig returns, each time loadConfig runs.
        App.getAppConfig().nickName = "";

        if(TextUtils.isEmpty(channelCode)) {
            channelCode = AppInfoUtils.getChannel();
        }

        // The alias is looked up only when a channel code exists, and it falls back to the code
        // itself. With channelCode "abc" and no mapping, the alias becomes "abc"; with no code, it
        // stays empty.
        if(TextUtils.isEmpty(channelAlias) && !TextUtils.isEmpty(channelCode)) {
            channelAlias = ChannelUtils.getChannelAlias(channelCode);

            if(TextUtils.isEmpty(channelAlias)) {
                channelAlias = channelCode;
            }
        }

        if (TextUtils.isEmpty(market)) {
            market = SpUtils.getString(ApiConfig.KEY_MARKET_HUME);
        }
        // appMarket copies market after market's own fill, so both end up with the saved
        // preference value when neither was set.
        if (TextUtils.isEmpty(appMarket)) {
            appMarket = market;
        }
        if (TextUtils.isEmpty(marketPacBig)) {
            marketPacBig = AppInfoUtils.getPackageName();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AppInfoUtils.getDeviceId();
        }

        // Each page address is replaced only by a non-empty value from AppInfoUtils, so an empty
        // result leaves the field as it was.
        if(TextUtils.isEmpty(protocolUrl)) {
            String url = AppInfoUtils.getProtocolUrl();

            if(!TextUtils.isEmpty(url)) {
                protocolUrl = url;
            }
        }

        if(TextUtils.isEmpty(riskUrl)) {
            String url = AppInfoUtils.getRiskUrl();

            if(!TextUtils.isEmpty(url)) {
                riskUrl = url;
            }
        }

        if(TextUtils.isEmpty(aboutUrl)) {
            String url = AppInfoUtils.getAboutUrl();

            if(!TextUtils.isEmpty(url)) {
                aboutUrl = url;
            }
        }

        if(TextUtils.isEmpty(shareUrl)) {
            String url = AppInfoUtils.getShareUrl();

            if(!TextUtils.isEmpty(url)) {
                shareUrl = url;
            }
        }

        // From here on, values are always reread, even if a field already holds one.
        gameShowConfig = SpUtils.getString(KEY_GAME_SHOW);
        gameBgOpen = SpUtils.getBooleanOrDefault("game_all_bg", true);
        gameListOpen = SpUtils.getBooleanOrDefault("game_all_game", true);
        gameBtnOpen = SpUtils.getBooleanOrDefault("game_all_btn", true);
        // Defaults to true when nothing is saved, unlike the game switches read next, which
        // default to false.
        rankOpen = SpUtils.getBooleanOrDefault(KEY_RANK_OPEN, true);
        refreshGameSwitches();
    }

    /**
     * Exact, case-sensitive comparison against six codes; a null channelCode matches none and
     * returns false.
     */
    public boolean isSpecialChannel() {
        if(TextUtils.equals("dytt", channelCode)) {
            return true;
        } else if(TextUtils.equals("lytt", channelCode)) {
            return true;
        } else if(TextUtils.equals("ddtt", channelCode)) {
            return true;
        } else if(TextUtils.equals("qwtt", channelCode)) {
            return true;
        } else if(TextUtils.equals("sytt", channelCode)) {
            return true;
        } else if(TextUtils.equals("wstt", channelCode)) {
            return true;
        }

        return false;
    }

    public boolean isTestMode() {
        return false;
    }

    /**指定显示游戏，或者已读取游戏配置数据*/
    public boolean isGameShownFor(boolean readAgain, int gameType) {
        //如果没有读取数据，读取游戏显示配置信息
        if(TextUtils.isEmpty(gameShowConfig) && readAgain) {
            // The saved list is read again only when the caller asks and no list is held.
            gameShowConfig = SpUtils.getString(KEY_GAME_SHOW);
        }

        // Matching needs commas on both sides of the number. With ",19,14,", type 14 finds ",14,"
        // and is shown, while type 1 finds no ",1," and is not. A saved list must therefore also
        // start and end with a comma.
        if(TextUtils.equals(VALUE_OPEN_EMPTY, gameShowConfig)) {//配置为OPEN_EMPTY时一律显示
            return true;
        } else if(TextUtils.isEmpty(gameShowConfig) && gameType == TYPE_2) {
            return true;
        } else if(!TextUtils.isEmpty(gameShowConfig) && gameShowConfig.contains("," + gameType + ",")) {
            return true;
        }
        return false;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    /**游戏是否开启*/
    public boolean isGameEnabled(int gameType) {
        // Same index mapping as readGameSwitch, but it answers from the cached fields, so it
        // reflects the switches as of the last refreshGameSwitches.
        switch(gameType) {
            case 0:
                return gameOtherEnabled;

            case 1:
                return gameDisplayEnabled;

            case 2:
                return gameRealEnabled;

            default:
                return false;
        }
    }

    /**
     * Substring tests, not exact matches, so any code that merely contains one of the listed
     * fragments counts. An empty or null channelCode also returns true.
     */
    public boolean isAdChannel() {
        if(TextUtils.isEmpty(channelCode)) {
            return true;
        } else if(channelCode.contains("oppo") || channelCode.contains("vivo") || channelCode.contains("mi")
                || channelCode.contains("360") || channelCode.contains("huawei") || channelCode.contains("baidu1")
                || channelCode.contains("pp") || channelCode.contains("yyb1") || channelCode.contains("sjyyb")
                || channelCode.contains("bd") || channelCode.contains("sanxing")) {
            return true;
        }

        return false;
    }

    /**
     * False only for the two listed user ids; true for any other id and when no user id is held.
     */
    public boolean isNotReviewUser() {
        if(TextUtils.isEmpty(userId)) {
            return true;
        }

        if(TextUtils.equals("220353", userId) || TextUtils.equals("190713", userId)) {
            return false;
        }

        return true;
    }

    /**
     * True only when the user id is exactly "1".
     */
    public boolean isTestUser() {
        if(TextUtils.isEmpty(userId)) {
            return false;
        }

        if(TextUtils.equals("1", userId)) {
            return true;
        }

        return false;
    }

    /**
     * Decides from the game type currently held by the GameRoomSocket instance, not from any field
     * here; true for eight listed type numbers.
     */
    public boolean isSpecialAppType() {
        int type = GameRoomSocket.getInstance().getGameType();

        if(13 == type) {
            return true;
        } else if(19 == type) {
            return true;
        } else if(12 == type) {
            return true;
        } else if(18 == type) {
            return true;
        } else if(14 == type) {
            return true;
        } else if(21 == type) {
            return true;
        } else if(24 == type) {
            return true;
        } else if(23 == type) {
            return true;
        }

        return false;
    }
}
