/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): answers each request from
 * the path and the query (the app sends every parameter, its common ones such as token included, in
 * the query) in the envelope the app's BaseResponse parses: {"code":"0","info":...,"data":...},
 * where only code "0" is success and code "100" asks the app to log in again. A path this backend
 * does not serve gets code "404", which the app's HttpSubscriber reports as a failure.
 */
package com.selrivel.mwbox.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class BackendDispatcher extends Dispatcher {

    /**
     * A 1x1 PNG of one colour, served for the backend's own image addresses: the colour comes from
     * the address's hash, so that pictures of different names (e.g. the charge items) tell apart.
     */
    static byte[] png(String name) {
        java.io.ByteArrayOutputStream idat = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(idat)) {
            int rgb = name.hashCode();
            z.write(new byte[]{0, (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb}); // filter 0, then RGB
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Buffer png = new Buffer().write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new Buffer().writeInt(1).writeInt(1).writeByte(8).writeByte(2).writeByte(0).writeByte(0).writeByte(0).readByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.readByteArray();
    }

    private static void chunk(Buffer png, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        png.writeInt(data.length).writeUtf8(type).write(data).writeInt((int) crc.getValue());
    }

    private final BackendState state;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    /** The endpoints of each part of the app, asked in turn for a path the switch below does not serve. */
    private final List<Endpoints> parts = new ArrayList<>();
    /** The server's own address with a trailing slash, for the URLs it hands out. */
    private volatile String baseUrl = "/";

    BackendDispatcher(BackendState state) {
        this.state = state;
        parts.add(new HomeEndpoints(this, state));
        parts.add(new UserEndpoints(this, state));
        parts.add(new RoomEndpoints(this, state));
        parts.add(new SocialEndpoints(this, state));
        parts.add(new PlayEndpoints(this, state));
        parts.add(new LiveEndpoints(this, state));
        parts.add(new RoomdlgEndpoints(this, state));
        parts.add(new Home3Endpoints(this, state));
        parts.add(new RoomcardsEndpoints(this, state));
        parts.add(new TbjteamEndpoints(this, state));
    }

    /** One part's endpoints: the answer to a path it serves, or null for one it doesn't. */
    interface Endpoints {
        MockResponse answer(String path, Map<String, String> q);
    }

    /** The part of the given class (for BackendStandIn's accessors), or null. */
    <T extends Endpoints> T part(Class<T> type) {
        for (Endpoints part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        return null;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    String baseUrl() {
        return baseUrl;
    }

    List<String> paths() {
        synchronized (paths) {
            return new ArrayList<>(paths);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceFirst("^/+", "");
        paths.add(path);
        if (path.startsWith("static/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(path)));
        }
        Map<String, String> q = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            q.put(name, url.queryParameter(name));
        }
        if (request.getBodySize() > 0 && !q.containsKey("body")) q.put("body", request.getBody().clone().readUtf8());
        try {
            return answer(path, q);
        } catch (NumberFormatException e) {
            return error(1, "参数错误: " + e.getMessage());
        }
    }

    private MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            // ---------- start: config, SMS, login ----------
            case "app/config/admin/init/url": {
                String host = baseUrl.replaceFirst("/+$", "");
                return ok(obj("initUrlOne", host, "initUrlTwo", host, "initUrlThree", host));
            }
            case "app/user/v1/register/sms": {
                String mobile = q.get("mobile");
                if (!BackendState.isPhone(mobile)) {
                    return error(1, "请输入正确的手机号");
                }
                state.sendSms(mobile);
                return ok(null);
            }
            case "app/user/v1/register": {
                String mobile = q.get("mobile");
                if (!BackendState.isPhone(mobile)) {
                    return error(1, "请输入正确的手机号");
                }
                if (part(UserEndpoints.class).deleted(mobile)) {
                    return error(1, "该账号已注销");
                }
                boolean known = state.isKnown(mobile);
                BackendState.User user = state.loginWithSms(mobile, q.get("smsCode"));
                if (user == null) {
                    return error(1, "验证码错误");
                }
                return ok(loginUser(user, known));
            }
            case "app/user/v1/quit": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                state.logout(user);
                return ok(null);
            }
            case "app/game/v1/bind/info": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                return ok(obj("bindMobile", phoneOf(user), "real", user.real));
            }
            case "app/commodity/v2/game/realName": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                String idNo = q.get("idNo");
                String name = q.get("name");
                if (idNo == null || !idNo.matches("\\d{17}[\\dXx]") || name == null || name.trim().isEmpty()) {
                    return error(1, "实名信息有误");
                }
                user.real = true;
                return ok(true);
            }
            case "app/commodity/v1/game/true/name": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                return ok(user.real);
            }
            case "app/commodity/v1/game/user/buy/charge":
                // chargeFlag: the user has recharged, that is, has a paid order (as the VIP level reads them)
                return ok(obj("promulgate", part(HomeEndpoints.class).notice(),
                        "chargeFlag", user(q) != null && part(UserEndpoints.class).paid(user(q)) > 0, "tabDesc", "",
                        "loginFlag", user(q) != null, "gameFlag", true, "realFlag", true, "otherFlag", true,
                        "teamShare", "", "showShield", "", "musicUrl", ""));
            case "app/commodity/v1/game/user/buy":
                // nothing can be bought from this backend, so no one has bought the games
                return ok(false);

            // ---------- the game tab ----------
            case "app/config/v1/activity/list":
                return ok(banners(parseInt(q.get("type"), 0)));
            case "game/user/v2/mac/list": {
                List<Object> list = new ArrayList<>();
                for (String gameType : q.getOrDefault("gameType", "").split(",")) { // a section's types, e.g. 6,7
                    for (BackendState.Machine machine : state.machines(parseInt(gameType, 0))) {
                        list.add(device(machine));
                    }
                }
                return ok(list);
            }
            case "game/user/v1/hot/play/mac": {
                BackendState.Machine machine = state.machine(q.get("gameMac"));
                if (machine == null) {
                    return error(1, "设备不存在");
                }
                return ok(device(machine));
            }
            case "game/user/v1/hot/play/list": // no one is on a machine
            case "app/game/v1/carousel/list":  // no wins yet
            case "app/game/v1/room/score/list": // no scores yet
                return ok(new ArrayList<>());
            case "game/user/v1/score":
            case "game/user/v2/score": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                return ok(score(user));
            }
            case "game/user/v3/score": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                return ok(obj("cardNum", "0", "score", score(user)));
            }
            case "game/user/v1/score/exchange": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                if (!state.exchangeScore(user, parseLong(q.get("coin")))) {
                    return error(1, "积分不足");
                }
                return ok(null);
            }
            case "game/user/v1/user/sign": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                if (!state.signIn(user)) {
                    return error(1, "今日已签到");
                }
                return ok("签到成功");
            }
            case "app/game/v1/user/open/check/teenagers": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                return ok(user.teenagers);
            }
            case "app/game/v1/user/open/teenagers": {
                BackendState.User user = user(q);
                if (user == null) return relogin();
                String password = q.get("password");
                if (parseInt(q.get("type"), 0) == 1) {
                    if (password == null || password.isEmpty()) {
                        return error(1, "请输入密码");
                    }
                    user.teenagers = true;
                    user.teenagersPassword = password;
                } else {
                    if (user.teenagers && !java.util.Objects.equals(password, user.teenagersPassword)) {
                        return error(1, "密码错误");
                    }
                    user.teenagers = false;
                    user.teenagersPassword = null;
                }
                return ok(null);
            }
            default:
                for (Endpoints part : parts) {
                    MockResponse answer = part.answer(path, q);
                    if (answer != null) {
                        return answer;
                    }
                }
                return error(404, "no such endpoint: /" + path);
        }
    }

    // ---------- the shapes of the app's beans ----------

    /** The user's phone: the one bound (wx/bind/mobile), else the one signed in with; a WeChat account has none until it binds one. */
    String phoneOf(BackendState.User user) {
        String bound = part(HomeEndpoints.class).boundPhone(user.userId);
        return bound != null ? bound : BackendState.isPhone(user.phone) ? user.phone : "";
    }

    Map<String, Object> loginUser(BackendState.User user, boolean known) {
        return obj("userId", user.userId, "token", user.token, "phone", phoneOf(user), "mobile", phoneOf(user),
                "nickName", user.nickName, "userPic", picture(user), "userFlag", known, "mangeFlag", user.admin,
                "forceRealFlag", false, "inviteFlag", false, "real", user.real, "gameMangeFlag", user.manager ? 1 : 0, "gender", 0);
    }

    Map<String, Object> score(BackendState.User user) {
        return obj("currentTime", System.currentTimeMillis(), "gameCoin", String.valueOf(user.coins),
                "gameScore", String.valueOf(user.score), "praiseNum", "0", "rankCharge", "0",
                "rankName", "", "rankId", 0, "rankUrl", "");
    }

    /** The game types whose rooms show their video through the SFU (the sf and ttq rooms). */
    private static final List<Integer> SFU_TYPES = java.util.Arrays.asList(13, 14, 19, 20, 21, 22, 23, 24, 25);

    Map<String, Object> device(BackendState.Machine machine) {
        return obj("gameMac", machine.gameMac, "gameType", machine.gameType, "roomGroup", machine.roomGroup,
                "gameName", "游戏" + machine.gameType + "-" + machine.roomGroup % 100,
                "gameImage", baseUrl + "static/" + machine.gameMac + ".png",
                "seat", 1, "showStatus", 0, "status", 0, "gameState", 1, "macStatus", 0,
                "roomUserNum", 1, "playNum", "0", "inRoom", "0", "userList", new ArrayList<>(),
                "roomType", 0, "dareStatus", 0, "score", "1",
                "streamUrl", baseUrl + "rtc/v1/play/", "serviceStreamUrl", "webrtc://" + baseUrl.replaceFirst("^https?://", "").replaceFirst("/+$", "") + "/live/" + machine.gameMac,
                "roomId", SFU_TYPES.contains(machine.gameType) ? "room-" + machine.gameMac : "", "sfuType", "1");
    }

    /** The backend's activity banners for one list type, shown at the top (showType 3). */
    List<Object> banners(int type) {
        List<Object> list = part(HomeEndpoints.class).homeBanners(type); // the home's own banners and entries
        if (list != null) return list;
        list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            list.add(obj("activityName", "activity" + type + "-" + i, "activityTitle", "活动" + i,
                    "imageUrl", baseUrl + "static/banner" + type + "-" + i + ".png",
                    "smallImageUrl", baseUrl + "static/banner" + type + "-" + i + "s.png",
                    "html5Url", "", "type", type, "isLogin", 0, "num", "", "windowFlag", 0, "showType", 3,
                    "isNeedHead", 0));
        }
        return list;
    }

    String picture(BackendState.User user) {
        return baseUrl + "static/user" + user.userId + ".png";
    }

    // ---------- envelope and helpers ----------

    BackendState.User user(Map<String, String> q) {
        return state.byToken(q.get("token"));
    }

    MockResponse ok(Object data) {
        return json(obj("code", "0", "info", "success", "data", data));
    }

    MockResponse relogin() {
        return error(100, "请重新登录");
    }

    MockResponse error(int code, String info) {
        return json(obj("code", String.valueOf(code), "info", info, "data", null));
    }

    MockResponse json(Object body) {
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store")
                .setBody(gson.toJson(body));
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static int parseInt(String value, int fallback) {
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    static long parseLong(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
