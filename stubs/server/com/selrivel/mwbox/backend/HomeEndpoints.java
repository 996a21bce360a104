/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the endpoints of the game
 * home that the dispatcher's own switch leaves to the parts. The home's configured list (v2) holds
 * the top banners and, for the rank strips of the sections, a pair of banners (slot 1 collect,
 * slot 2 ranking, in activityTitle) for each banner type the app reads: 11 (魔鬼城), 12 (宝石),
 * 13 (马戏团) and, ranking only, 16 (三佛). The app's H5 pages (client/...) are served as one plain
 * page whose links call the app's bridge (ddbox://mall/mall/<action>?ixScheme=0) and open the
 * app's pages (ENTRIES, BANNERS), and the version check answers the newest build this backend
 * publishes (PUBLISHED_VERSION). The home's own banners (activity list type 8) open the H5 page, the
 * lottery and the pages of BANNERS, its grid of entries (type 9) the pages of ENTRIES.
 * Binding a phone takes the code the SMS endpoint sent to that number and keeps the number as the
 * user's bound phone. mac/continue answers the machine whose seat the user holds in its room
 * (RoomEndpoints), mac/end takes the user off it. A test may run a play limit (violations answers it
 * until its end); without it the answer is empty. A test may keep a notice, which the game state
 * answers (promulgate) and the home shows. The
 * lottery turntable (turntable/list) reports the user's draws left (userNum), kept by PlayEndpoints,
 * and the wheel's slots (rewardInfo).
 */
package com.selrivel.mwbox.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class HomeEndpoints implements BackendDispatcher.Endpoints {

    /** The newest app build this backend publishes. */
    static final String PUBLISHED_VERSION = "1.0.1";

    private final BackendDispatcher dispatcher;
    private final BackendState state;
    /** The phone each user (by id) bound through bindPhone. */
    private final Map<String, String> boundPhones = new java.util.concurrent.ConcurrentHashMap<>();

    /** The running play limit's title and end (epoch millis); no limit while limitTitle is null. */
    private volatile String limitTitle;
    private volatile long limitEnd;
    /** The notice the game state answers (promulgate), which the home shows; "" for none. */
    private volatile String notice = "";

    HomeEndpoints(BackendDispatcher dispatcher, BackendState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    /** The phone the user bound, or null. */
    String boundPhone(String userId) {
        return boundPhones.get(userId);
    }

    String notice() {
        return notice;
    }

    void notice(String text) {
        notice = text;
    }

    void runLimit(String title, long endMillis) {
        limitTitle = title;
        limitEnd = endMillis;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            case "app/config/v2/activity/list":
                return dispatcher.ok(configuredList());
            case "app/user/v1/version":
                return dispatcher.ok(BackendDispatcher.obj("versionNum", PUBLISHED_VERSION, "isUpdate", 0,
                        "title", "新版本", "versionDetail", "新版本 " + PUBLISHED_VERSION,
                        "url", dispatcher.baseUrl() + "static/app-" + PUBLISHED_VERSION + ".apk", "packageMd5", "",
                        "type", parseType(q.get("mAppType"))));
            case "app/user/v1/wx/bind/mobile": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                String mobile = q.get("mobile");
                if (!BackendState.isPhone(mobile)) {
                    return dispatcher.error(1, "请输入正确的手机号");
                }
                String sent = state.lastSmsCode(mobile);
                if (sent == null || !sent.equals(q.get("smsCode"))) {
                    return dispatcher.error(1, "验证码错误");
                }
                boundPhones.put(user.userId, mobile);
                return dispatcher.ok(null);
            }
            case "app/commodity/v1/violations": { // the running play limit, while it runs
                long now = System.currentTimeMillis();
                if (limitTitle == null || limitEnd <= now) {
                    return dispatcher.ok(null);
                }
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
                format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8")); // the backend's time, as the app reads it
                return dispatcher.ok(BackendDispatcher.obj("title", limitTitle, "sysTime", now,
                        "titleEndTime", format.format(new java.util.Date(limitEnd))));
            }
            case "game/user/v1/mac/continue": { // the machine the user is on, if any
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                BackendState.Machine machine = state.machine(dispatcher.part(RoomEndpoints.class).machineOf(user));
                return dispatcher.ok(machine == null ? null : dispatcher.device(machine));
            }
            case "game/user/v1/mac/end": { // the user leaves the machine
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                if (dispatcher.part(RoomEndpoints.class).removeFromSeats(q.get("mac"), user.userId) == 0) {
                    return dispatcher.error(1, "您不在该设备上");
                }
                return dispatcher.ok(null);
            }
            case "app/game/activity/v1/user/turntable/list": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                return dispatcher.ok(BackendDispatcher.obj("userNum", String.valueOf(dispatcher.part(PlayEndpoints.class).draws(user)),
                        "rewardNum", "0", "turntableImg", dispatcher.baseUrl() + "static/turntable.png", "rewardInfo", PlayEndpoints.wheelInfo(), "type", 0));
            }
            default:
                return path.startsWith("client/") ? page(path) : null;
        }
    }

    private static String enc(String value) {
        return java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static int parseType(String value) {
        return BackendDispatcher.parseInt(value, 0);
    }

    /**
     * A plain H5 page: its title is its path, its links call the app's bridge actions. The share
     * links carry what the app reads: the page's share address, title, text and pictures, the daily
     * share task's score, and the page's name as the share code; the pay link (gamePlay) carries the
     * first week card of the 特惠 tab (UserEndpoints): its charge id, price, coins and daily rebate.
     */
    private MockResponse page(String path) {
        String base = dispatcher.baseUrl();
        String code = path.substring(path.lastIndexOf('/') + 1);
        String share = "&shareUrl=" + enc(base + "client/share") + "&shareCode=" + enc(code);
        String card = "4-" + UserEndpoints.WEEK_CARD_PRICES[0];
        Object[] firstShare = java.util.Arrays.stream(PlayEndpoints.DAY_TASKS).filter(t -> (Integer) t[0] == 21).findFirst().get();
        Map<String, String> params = Map.of(
                "shareActivity", share + "&shareImg=" + enc(base + "static/poster-" + code + ".png"),
                "shareDialog", share + "&shareTitle=" + enc(path) + "&shareDescribe=" + enc("邀请好友一起玩 " + path)
                        + "&shareCoin=" + enc("每日首次分享得" + firstShare[7] + "积分")
                        + "&shareImg1=" + enc(base + "static/share-" + code + "-1.png")
                        + "&shareImg2=" + enc(base + "static/share-" + code + "-2.png")
                        + "&shareImg3=" + enc(base + "static/share-" + code + "-3.png"),
                "gamePlay", "&card=true&gameId=" + card + "&price=" + UserEndpoints.WEEK_CARD_PRICES[0]
                        + "&coin=" + UserEndpoints.coins(card) + "&giveCoin=" + UserEndpoints.dailyRebate(card)
                        + "&giveCrystal=0&amountType=4");
        StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>")
                .append(path).append("</title></head><body><h1>").append(path).append("</h1>");
        for (String action : new String[]{"webBack", "webLoginApp", "appKF", "appWxKF", "update", "refreshUi",
                "shareActivity", "shareDialog", "gamePlay"}) {
            html.append("<p><a href=\"ddbox://mall/mall/").append(action).append("?ixScheme=0")
                    .append(params.getOrDefault(action, "").replace("&", "&amp;")).append("\">")
                    .append(action).append("</a></p>");
        }
        for (String[][] routes : new String[][][]{ENTRIES, BANNERS}) {
            for (String[] route : routes) {
                html.append("<p><a href=\"ddbox://mall/mall/").append(route[0]).append("?ixScheme=0&login=true\">")
                        .append(route[1]).append("</a></p>");
            }
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(html.append("</body></html>").toString());
    }

    /** The app's pages (DeepLinkRouter's paths) the home's grid of entries links, each with its name (one row of five). */
    static final String[][] ENTRIES = {{"teamGame", "组队大厅"}, {"welfareGift", "福利礼包"}, {"vipReward", "VIP奖励"},
            {"taskActivity", "任务"}, {"gameDeposit", "充值"}};
    /** The app's pages the home's own banners link besides the H5 page and the lottery. */
    static final String[][] BANNERS = {{"welfareGuan", "闯关福利"}, {"welfareGuanNew", "新闯关福利"}, {"welfareGiftDay", "每日福利"},
            {"exchange", "兑换码"}, {"inviteExchange", "邀请码"}, {"restoreAccount", "恢复账号"}};

    /**
     * The home's own banners (activity list type 8: the H5 page in every banner place, the lottery
     * in the first rank strip, then BANNERS in the paged ones only, showType 2, so that the strips keep their height)
     * and its grid of entries (type 9: ENTRIES), or null for another type.
     */
    List<Object> homeBanners(int type) {
        List<Object> list = new ArrayList<>();
        if (type == 8) {
            list.add(banner(8, 3, "活动", "ddbox://mall/mall/openWeb?login=true&showTitle=true&title="
                    + java.net.URLEncoder.encode("活动", java.nio.charset.StandardCharsets.UTF_8) + "&openUrl="
                    + java.net.URLEncoder.encode(dispatcher.baseUrl() + "client/activity", java.nio.charset.StandardCharsets.UTF_8)));
            // the lottery in the first rank strip only (showType 0, windowFlag 1), which opens it (its mTabType 1):
            // the top banner's and the banner pager's taps go through DeepLinkRouter, which has no lottery route
            Map<String, Object> lottery = banner(8, 0, "抽奖", "ddbox://mall/mall/lottery?login=true");
            lottery.put("windowFlag", 1);
            list.add(lottery);
        }
        for (String[] route : type == 8 ? BANNERS : type == 9 ? ENTRIES : new String[0][]) {
            list.add(banner(type, type == 8 ? 2 : 3, route[1], "ddbox://mall/mall/" + route[0] + "?login=true"));
        }
        return list.isEmpty() ? null : list;
    }

    private Map<String, Object> banner(int type, int showType, String name, String link) {
        String image = dispatcher.baseUrl() + "static/banner" + type + "-" + Integer.toHexString(link.hashCode());
        return BackendDispatcher.obj("activityName", name, "activityTitle", name, "imageUrl", image + ".png",
                "smallImageUrl", image + "s.png", "html5Url", link, "type", type, "isLogin", 0, "num", "",
                "windowFlag", 0, "showType", showType, "isNeedHead", 0);
    }

    private List<Object> configuredList() {
        List<Object> list = new ArrayList<>(dispatcher.banners(0));
        for (int type : new int[]{11, 12, 13, 16}) {
            List<Object> pair = dispatcher.banners(type);
            for (int slot = 1; slot <= pair.size(); slot++) {
                if (type == 16 && slot == 1) {
                    continue; // type 16 has a ranking banner only
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> banner = (Map<String, Object>) pair.get(slot - 1);
                banner.put("activityTitle", String.valueOf(slot));
                list.add(banner);
            }
        }
        return list;
    }
}
