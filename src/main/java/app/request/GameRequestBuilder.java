/*
 * Builds the JSON command strings the client sends over three connections: the game room
 * (GameRoomSocket), the invite channel (InviteSocket) and the live room (LiveWebSocketManager).
 * Each builder reads a time string from its connection's singleton and signs the command with
 * computeSign over the command name, that time and the connection's key. It then adds the app
 * version and the command's own fields before serializing. Most builders fill a fastjson
 * JSONObject; the three heartbeats, stop and stopEx fill fixed String.format templates instead.
 * The class keeps no state of its own, so each result reflects whatever the singletons, App config
 * and SpUtils hold at the moment of the call.
 */
package app.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.LiveGiftBean;

import app.util.CryptoUtil;
import app.util.SpUtils;

/**
 * Every method only returns a finished JSON string; none sends it, and none touches a connection
 * beyond reading its time, key and identifiers.
 */
public class GameRequestBuilder {

    /**
     * Passes -1 so the valueKey field is left out entirely; buildMultipleRequest(3) yields cmd
     * "multiple" with "type":"3" and no valueKey.
     */
    public static String buildMultipleRequest(int multi) {
        return buildMultipleWithValueRequest(multi, -1);
    }

    public static String buildMultipleWithValueRequest(int multi, int valueKey) {
        // The time is read once and used both inside the sign and as the "time" field, so the two
        // always carry the same value.
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "multiple");
        body.put("sign", computeSign("multiple", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        // The multiplier travels as a JSON string ("3", not 3), like the type in stop, move and
        // startGame, but unlike operation and autoLaunch, which send a number.
        body.put("type", String.valueOf(multi));
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("version", App.getAppConfig().getVersion());
        // -1 is the "absent" marker, so a real valueKey of -1 can never be sent, while 0 and any
        // other value are added as a JSON number.
        if (valueKey != -1) {
            body.put("valueKey", valueKey);
        }
        return body.toJSONString();
    }

    /*
     * The button-panel rooms (gamepanel Jbcs/Nmw) send their panel commands under these names.
     * They are the room commands the other rooms send for the same controls: a direction press
     * (2 left, 3 right) is a move and its release (-1) a stop, the held stop button a stopEx, the
     * timer button a multiple, the start after the score check a startGame (dareStartGame with
     * the challenge coin), and the timed settle after a screenshot a settleEx.
     */
    public static String buttonMessage(int button, int seat) {
        // The button code becomes buildMoveRequest's mode and the seat its multi, so
        // buttonMessage(3, 2) sends cmd "right" with "type":"2"; codes 0 and 1 would give "next"
        // and "up".
        return buildMoveRequest(button, seat);
    }

    public static String cancelButtonMessage(int seat) {
        // The seat is sent as the stop command's "type" string, so seat 2 gives "type":"2".
        return buildStopRequest(seat);
    }

    /** The auto mode ending stops the seat, as a button release does. */
    public static String autoStopMessage(int seat) {
        return buildStopRequest(seat);
    }

    /**
     * Same seat-as-type mapping as cancelButtonMessage, but the command and its sign use "stopEx".
     */
    public static String gameStopMessage(int seat) {
        return buildStopExRequest(seat);
    }

    /**
     * Goes through buildMultipleRequest, so the seat lands in "type" and no valueKey is ever added
     * from this path.
     */
    public static String refreshTimerMessage(int seat) {
        return buildMultipleRequest(seat);
    }

    /**
     * The seat fills startGame's "type"; userType comes from the app config, not from the caller.
     */
    public static String coinAddedMessage(int seat) {
        return buildStartGameRequest(seat);
    }

    /**
     * The coin string is copied unchanged into the "coin" field of dareStartGame.
     */
    public static String challengeCoinMessage(int seat, String coin) {
        return buildDareStartGameRequest(seat, coin);
    }

    /**
     * Uses the synchronous settleEx builder, not settleExAsync; a null or empty settleId leaves
     * the settleId field out while downType is always sent.
     */
    public static String delayedActionMessage(int seat, String settleId, int downType) {
        return buildSettleRequest(seat, settleId, downType);
    }

    /*
     * The Mgc room's long-press button sends what the Shj room's does for the same press: a click
     * an operation, a press the auto launch in mode 1 or 2 (the mute toggle), a release a stopEx.
     * Its seat stop is the seat's stop, as autoStopMessage.
     */
    public static String buildOperateRequest(int seat) {
        // The seat becomes the operation command's "type" and, unlike stop, is sent as a JSON
        // number.
        return buildOperationRequest(seat);
    }

    public static String buildOperateModeRequest(int seat, int mode) {
        // The mode becomes autoType; passing -1 as the mode drops autoType and sends a plain
        // autoLaunch for the seat.
        return buildAutoLaunchByTypeRequest(seat, mode);
    }

    public static String buildOperateStopRequest(int seat) {
        // Same request gameStopMessage produces for a seat.
        return buildStopExRequest(seat);
    }

    public static String buildLeaveSeatRequest(int seat) {
        // Sends the plain stop, identical to cancelButtonMessage and autoStopMessage for the same
        // seat.
        return buildStopRequest(seat);
    }

    public static String buildOperationDefaultRequest() {
        // Fixes the operation type at 1, the value buildOperateRequest would send for seat 1.
        return buildOperationRequest(1);
    }

    public static String buildOperationRequest(int restart) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "operation");
        body.put("sign", computeSign("operation", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        // Put as an int, so the JSON carries "type":1 rather than "type":"1".
        body.put("type", restart);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Leaves the game room: only sign, time, mac and version, with no seat or user id.
     */
    public static String buildExitRoomRequest() {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "exitRoom");
        body.put("sign", computeSign("exitRoom", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    public static String buildHeartbeatRequest() {
        String time = GameRoomSocket.getInstance().getTime();
        // The values are inserted into the literal as they are, with no JSON escaping, and all
        // three appear as JSON strings; the game heartbeat carries no mac.
        return String.format("{\"cmd\":\"heartbeat\",\"time\":\"%1$s\",\"sign\":\"%2$s\",\"version\":\"%3$s\"}", time,
                computeSign("heartbeat", time, GameRoomSocket.getInstance().getSignKey()), App.getAppConfig().getVersion());
    }

    public static String buildSoundDefaultRequest() {
        // -1 makes buildSoundRequest omit soundType.
        return buildSoundRequest(-1);
    }

    public static String buildAutoLaunchByTypeRequest(int type, int autoUp) {
        // Pure pass-through; the second argument is buildAutoLaunchWithTypeRequest's autoType, so
        // -1 again means "omit".
        return buildAutoLaunchWithTypeRequest(type, autoUp);
    }

    public static String buildStopRequest(int multi) {
        String time = GameRoomSocket.getInstance().getTime();
        // Template form of the stop command; mac, type, time, sign and version are spliced in
        // without escaping and every one becomes a JSON string, e.g. multi 2 gives "type":"2".
        return String.format("{\"cmd\":\"stop\",\"mac\":\"%1$s\",\"type\":\"%2$s\",\"time\":\"%3$s\",\"sign\":\"%4$s\",\"version\":\"%5$s\"}",
                GameRoomSocket.getInstance().getMac(), String.valueOf(multi), time,
                computeSign("stop", time, GameRoomSocket.getInstance().getSignKey()), App.getAppConfig().getVersion());
    }

    public static String buildStopExRequest(int multi) {
        String time = GameRoomSocket.getInstance().getTime();
        // Identical template to buildStopRequest; only the command name and the name signed change
        // to "stopEx".
        return String.format("{\"cmd\":\"stopEx\",\"mac\":\"%1$s\",\"type\":\"%2$s\",\"time\":\"%3$s\",\"sign\":\"%4$s\",\"version\":\"%5$s\"}",
                GameRoomSocket.getInstance().getMac(), String.valueOf(multi), time,
                computeSign("stopEx", time, GameRoomSocket.getInstance().getSignKey()), App.getAppConfig().getVersion());
    }

    public static String buildMoveRequest(int mode, int multi) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        // The mode picks the command and the same name is signed: 0 next, 1 up, 2 left, and every
        // other value, 3 or negative alike, falls to the final branch and becomes "right".
        if (mode == 0) {
            body.put("cmd", "next");
            body.put("sign", computeSign("next", time, GameRoomSocket.getInstance().getSignKey()));
        } else if (mode == 1) {
            body.put("cmd", "up");
            body.put("sign", computeSign("up", time, GameRoomSocket.getInstance().getSignKey()));
        } else if (mode == 2) {
            body.put("cmd", "left");
            body.put("sign", computeSign("left", time, GameRoomSocket.getInstance().getSignKey()));
        } else {
            body.put("cmd", "right");
            body.put("sign", computeSign("right", time, GameRoomSocket.getInstance().getSignKey()));
        }
        // These fields are shared by all four directions and are added after the branch, so only
        // cmd and sign depend on the mode.
        body.put("time", time);
        body.put("type", String.valueOf(multi));
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    public static String buildGameEnterRoomRequest() {
        // Nickname and avatar come from local preferences; a null or empty value is sent as ""
        // rather than dropped.
        String nick = SpUtils.getString("user_key_nickname");
        String avatar = SpUtils.getString("user_key_userpic");
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "enterRoom");
        body.put("sign", computeSign("enterRoom", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("roomGroup", GameRoomSocket.getInstance().getRoomGroup());
        // The channel is always the string "2" for this game-room entry.
        body.put("channel", "2");
        body.put("userId", App.getAppConfig().userId);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userNick", TextUtils.isEmpty(nick) ? "" : nick);
        body.put("userImage", TextUtils.isEmpty(avatar) ? "" : avatar);
        body.put("gameType", GameRoomSocket.getInstance().getGameType());
        body.put("rankUrl", App.getAppConfig().rankUrl);
        body.put("rankName", App.getAppConfig().rankName);
        body.put("rankId", App.getAppConfig().rankId);
        // "1" when the app config's userTypeOne flag is set, otherwise "2"; the same rule is
        // repeated in every builder that sends userType except the live enterRoom.
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("userSeat", GameRoomSocket.getInstance().getUserSeat());
        body.put("gender", SpUtils.getInt("user_key_sex", 1));
        // Grade defaults to "1" and is replaced only when the app config holds a non-empty grade,
        // so a null or "" grade is sent as "1".
        String grade = "1";
        if (!TextUtils.isEmpty(App.getAppConfig().grade)) {
            grade = App.getAppConfig().grade;
        }
        body.put("grade", grade);
        // The room id is taken from the socket's owner name, not from a separate room id.
        body.put("roomId", GameRoomSocket.getInstance().getOwnerName());
        body.put("sfuType", GameRoomSocket.getInstance().getSfuType());
        String teamNo = GameRoomSocket.getInstance().getTeamNo();
        // The three team fields go together: with no team number none are sent, with one all three
        // are.
        if (!TextUtils.isEmpty(teamNo)) {
            body.put("teamNo", teamNo);
            body.put("teamGroup", GameRoomSocket.getInstance().getTeamGroup());
            body.put("teamMange", GameRoomSocket.getInstance().isTeamManage());
        }
        return body.toJSONString();
    }

    public static String buildSoundRequest(int soundType) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "sound");
        // -1 leaves soundType out; any other value, 0 included, is sent as a number.
        if (soundType != -1) {
            body.put("soundType", soundType);
        }
        // Unlike most game-room commands, sound carries userId and appType (the app's channel id)
        // instead of a mac.
        body.put("sign", computeSign("sound", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("userId", App.getAppConfig().userId);
        body.put("version", App.getAppConfig().getVersion());
        body.put("appType", App.getInstance().getChannelId());
        return body.toJSONString();
    }

    /**
     * The direction goes out as the number trendSeat, while multi goes out as the string "type".
     */
    public static String buildDirectionRequest(int direction, int multi) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "direction");
        body.put("sign", computeSign("direction", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("type", String.valueOf(multi));
        body.put("trendSeat", direction);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    public static String buildBeansRequest(String bean, String time) {
        // The connection time is read into ts; the parameter called time does not feed the sign,
        // it is copied into "score", and bean fills "type".
        String ts = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "beans");
        body.put("sign", computeSign("beans", ts, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", ts);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("userId", App.getAppConfig().userId);
        body.put("type", bean);
        body.put("score", time);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    public static String buildAutoLaunchRequest(int type) {
        // -1 means the autoType field is left out.
        return buildAutoLaunchWithTypeRequest(type, -1);
    }

    public static String buildAutoLaunchWithTypeRequest(int type, int autoType) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "autoLaunch");
        body.put("mac", GameRoomSocket.getInstance().getMac());
        // Type is sent as a JSON number here, and autoType only when it is not -1.
        body.put("type", type);
        if (autoType != -1) {
            body.put("autoType", autoType);
        }
        body.put("time", time);
        body.put("sign", computeSign("autoLaunch", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("version", App.getAppConfig().getVersion());
        return body.toString();
    }

    /**
     * Requests the room's players, scoped by the socket's game type and room group.
     */
    public static String buildPlayUserRequest() {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "playUser");
        body.put("sign", computeSign("playUser", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("gameType", GameRoomSocket.getInstance().getGameType());
        body.put("roomGroup", GameRoomSocket.getInstance().getRoomGroup());
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Both card values are copied as given into cardNum and cardIdOther, next to the
     * config-derived userType.
     */
    public static String buildUserCardRequest(String cardId, String showCardPwd) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "userCard");
        body.put("sign", computeSign("userCard", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("version", App.getAppConfig().getVersion());
        body.put("cardNum", cardId);
        body.put("cardIdOther", showCardPwd);
        return body.toJSONString();
    }

    public static String buildUpdateUserRankRequest() {
        // From here the invite-channel builders take their time from InviteSocket and sign with
        // its room key; none of them sends a mac, and each sends the app-config userId.
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "updateUserRank");
        body.put("sign", computeSign("updateUserRank", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        return body.toJSONString();
    }

    /**
     * userId in the body is always the local user from the app config; the argument goes to
     * changeUserId as the user whose status changes.
     */
    public static String buildChangeInviteStatusRequest(String userId, int inviteStatus) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "changeInviteStatus");
        body.put("sign", computeSign("changeInviteStatus", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("changeUserId", userId);
        body.put("changeInviteStatus", inviteStatus);
        return body.toJSONString();
    }

    public static String buildInviteHeartbeatRequest() {
        String time = InviteSocket.getInstance().getTimestamp();
        // Same template and escaping as the game heartbeat, but timed and signed with InviteSocket
        // values.
        return String.format("{\"cmd\":\"heartbeat\",\"time\":\"%1$s\",\"sign\":\"%2$s\",\"version\":\"%3$s\"}", time,
                computeSign("heartbeat", time, InviteSocket.getInstance().getRoomKey()), App.getAppConfig().getVersion());
    }

    public static String buildNearTeamRequest(String teamNo, String userId) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "nearTeam");
        body.put("sign", computeSign("nearTeam", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("teamNo", teamNo);
        // The invited user id is optional: null or empty leaves inviteUserId out, and the team
        // number is sent alone.
        if (!TextUtils.isEmpty(userId)) {
            body.put("inviteUserId", userId);
        }
        return body.toJSONString();
    }

    public static String buildRemoveNearTeamRequest(String teamNo, String userId) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "removeNearTeam");
        body.put("sign", computeSign("removeNearTeam", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("teamNo", teamNo);
        // As in nearTeam, removeUserId is added only for a non-empty argument.
        if (!TextUtils.isEmpty(userId)) {
            body.put("removeUserId", userId);
        }
        return body.toJSONString();
    }

    /**
     * Page is a number; the two list arguments go out unchanged as the strings userStatus and
     * userRanksLimits.
     */
    public static String buildNearTeamListRequest(int page, String ranksList, String limitList) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "nearTeamList");
        body.put("sign", computeSign("nearTeamList", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("page", page);
        body.put("userStatus", ranksList);
        body.put("userRanksLimits", limitList);
        return body.toJSONString();
    }

    /**
     * The looked-up user goes in selectUserId, separate from the caller's own userId.
     */
    public static String buildInviteUserInfoRequest(String userId) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "inviteUserInfo");
        body.put("sign", computeSign("inviteUserInfo", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("selectUserId", userId);
        return body.toJSONString();
    }

    /**
     * The switch status is sent as the number inviteSwitch.
     */
    public static String buildInviteSwitchRequest(int status) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "inviteSwitch");
        body.put("sign", computeSign("inviteSwitch", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("inviteSwitch", status);
        return body.toJSONString();
    }

    /**
     * Pages the invite list with only the page number beyond the common invite fields.
     */
    public static String buildInviteInfoRequest(int page) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "inviteInfo");
        body.put("sign", computeSign("inviteInfo", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("page", page);
        return body.toJSONString();
    }

    /**
     * Each argument lands under a key of a different name: userId to userIdTeam, id to limitRank,
     * userType to teamNo, condition to teamNumberNum, type to teamPublic, userRank to roomInfo and
     * game to gameType.
     */
    public static String buildInviteRequest(String userId, String id, String userType, int condition, int type,
                                            String userRank, int game) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "invite");
        body.put("sign", computeSign("invite", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("userIdTeam", userId);
        body.put("limitRank", id);
        body.put("teamNo", userType);
        body.put("teamNumberNum", condition);
        body.put("teamPublic", type);
        body.put("roomInfo", userRank);
        body.put("gameType", game);
        return body.toJSONString();
    }

    /**
     * Game-room command: time, sign key and mac come from GameRoomSocket; status is sent as the
     * number cardChargeFlag.
     */
    public static String buildMonthCardRequest(int status) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "monthCard");
        body.put("sign", computeSign("monthCard", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("version", App.getAppConfig().getVersion());
        body.put("cardChargeFlag", status);
        return body.toJSONString();
    }

    /**
     * Invite-channel counterpart of the game enterRoom: same empty-to-"" profile rule, but no mac,
     * room, rank or team fields.
     */
    public static String buildInviteEnterRoomRequest() {
        String nick = SpUtils.getString("user_key_nickname");
        String avatar = SpUtils.getString("user_key_userpic");
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "enterRoom");
        body.put("sign", computeSign("enterRoom", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userNick", TextUtils.isEmpty(nick) ? "" : nick);
        body.put("userImage", TextUtils.isEmpty(avatar) ? "" : avatar);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("gender", SpUtils.getInt("user_key_sex", 1));
        return body.toJSONString();
    }

    /**
     * Same fields and types as buildNearTeamListRequest; only the command name differs.
     */
    public static String buildAllOnlineUsersRequest(int page, String ranksList, String limitList) {
        String time = InviteSocket.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "allOnlineUser");
        body.put("sign", computeSign("allOnlineUser", time, InviteSocket.getInstance().getRoomKey()));
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userId", App.getAppConfig().userId);
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("page", page);
        body.put("userStatus", ranksList);
        body.put("userRanksLimits", limitList);
        return body.toJSONString();
    }

    /**
     * Same fields as buildPlayUserRequest under the command "refresh".
     */
    public static String buildRefreshRequest() {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "refresh");
        body.put("sign", computeSign("refresh", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("gameType", GameRoomSocket.getInstance().getGameType());
        body.put("roomGroup", GameRoomSocket.getInstance().getRoomGroup());
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * rankType becomes the string "type" and the ranksList argument is sent unchanged as "coin".
     */
    public static String buildDareStartGameRequest(int rankType, String ranksList) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "dareStartGame");
        body.put("sign", computeSign("dareStartGame", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("type", String.valueOf(rankType));
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("coin", ranksList);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Same as dareStartGame without the coin field.
     */
    public static String buildStartGameRequest(int type) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "startGame");
        body.put("sign", computeSign("startGame", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("type", String.valueOf(type));
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("userType", App.getAppConfig().userTypeOne ? "1" : "2");
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Counted hasten: sends hastenNum and the mac but no userId, unlike buildHastenRequest, which
     * sends userId and no count; both use the command "hasten".
     */
    public static String buildHastenCountRequest(int times) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "hasten");
        body.put("time", time);
        body.put("sign", computeSign("hasten", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("hastenNum", times);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("version", App.getAppConfig().getVersion());
        body.put("appType", App.getInstance().getChannelId());
        return body.toJSONString();
    }

    /**
     * Identical to buildSettleRequest except the command and signed name "settleExAsync".
     */
    public static String buildSettleAsyncRequest(int rankType, String ranksList, int limitType) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "settleExAsync");
        body.put("sign", computeSign("settleExAsync", time, GameRoomSocket.getInstance().getSignKey()));
        // The settle id is optional: null or "" omits settleId, while type and downType are always
        // present.
        if (!TextUtils.isEmpty(ranksList)) {
            body.put("settleId", ranksList);
        }
        body.put("time", time);
        body.put("type", String.valueOf(rankType));
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("downType", limitType);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * rankType goes out as the string "type", limitType as the number downType, and ranksList as
     * settleId when non-empty.
     */
    public static String buildSettleRequest(int rankType, String ranksList, int limitType) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "settleEx");
        body.put("sign", computeSign("settleEx", time, GameRoomSocket.getInstance().getSignKey()));
        if (!TextUtils.isEmpty(ranksList)) {
            body.put("settleId", ranksList);
        }
        body.put("time", time);
        body.put("type", String.valueOf(rankType));
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("downType", limitType);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Hasten without a count, carrying userId and appType and no mac.
     */
    public static String buildHastenRequest() {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "hasten");
        body.put("sign", computeSign("hasten", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("userId", App.getAppConfig().userId);
        body.put("version", App.getAppConfig().getVersion());
        body.put("appType", App.getInstance().getChannelId());
        return body.toJSONString();
    }

    /**
     * limitType is the praised user's id (bePraiseUserId), rankType the praiseType, and roomGroup
     * comes from the argument rather than the socket.
     */
    public static String buildFavourRequest(int rankType, String limitType, String ranksList, int roomGroup) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "favour");
        body.put("sign", computeSign("favour", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("bePraiseUserId", limitType);
        body.put("praiseType", rankType);
        // A null or empty ranksList leaves streamUrl out.
        if (!TextUtils.isEmpty(ranksList)) {
            body.put("streamUrl", ranksList);
        }
        body.put("roomGroup", roomGroup);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Same as buildPowderRequest plus a coin string; amount is sent as the number "type".
     */
    public static String buildPowderCoinRequest(int amount, String coin) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "powder");
        body.put("sign", computeSign("powder", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("coin", coin);
        body.put("type", amount);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Powder without a coin field; amount is again a JSON number.
     */
    public static String buildPowderRequest(int amount) {
        String time = GameRoomSocket.getInstance().getTime();
        JSONObject body = new JSONObject();
        body.put("cmd", "powder");
        body.put("sign", computeSign("powder", time, GameRoomSocket.getInstance().getSignKey()));
        body.put("time", time);
        body.put("mac", GameRoomSocket.getInstance().getMac());
        body.put("type", amount);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    public static String computeSign(String cmd, String timestamp, String param) {
        // The digest input is the plain concatenation userId + cmd + timestamp + key, e.g. userId
        // "42", cmd "stop", time "123", key "k" gives digest("42stop123k"); a null part is
        // concatenated as the text "null".
        return CryptoUtil.digest(App.getAppConfig().userId + cmd + timestamp + param);
    }

    /**
     * Arguments map to keys of other names: type to coinType, cardNum to number, endTime to coin
     * and welfareId to coinTime.
     */
    public static String buildWelfareRequest(String cardNum, String endTime, int welfareId, int type) {
        // Live room commands are timed and signed through LiveWebSocketManager.
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "welfare");
        body.put("sign", computeSign("welfare", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("time", time);
        body.put("coinType", type);
        body.put("number", cardNum);
        body.put("coin", endTime);
        body.put("coinTime", welfareId);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * The argument is sent as welfareId, and liveUserId is the live manager's room id.
     */
    public static String buildWelfareReceiveRequest(String userId) {
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "welfareReceive");
        body.put("sign", computeSign("welfareReceive", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("time", time);
        body.put("liveUserId", LiveWebSocketManager.getInstance().getRoomId());
        body.put("welfareId", userId);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * The praise string goes into praiseNum, beside the live room id.
     */
    public static String buildPraiseRequest(String praiseType) {
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "praise");
        body.put("sign", computeSign("praise", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("time", time);
        body.put("praiseNum", praiseType);
        body.put("liveUserId", LiveWebSocketManager.getInstance().getRoomId());
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    public static String buildLiveHeartbeatRequest() {
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        // Same template as the other heartbeats, timed and signed with the live manager's
        // timestamp and session token.
        return String.format("{\"cmd\":\"heartbeat\",\"time\":\"%1$s\",\"sign\":\"%2$s\",\"version\":\"%3$s\"}", time,
                computeSign("heartbeat", time, LiveWebSocketManager.getInstance().getSessionToken()), App.getAppConfig().getVersion());
    }

    /**
     * The liveId sent is the manager's pending login key, the same value enterRoom sends.
     */
    public static String buildLiveExitRoomRequest() {
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "exitRoom");
        body.put("sign", computeSign("exitRoom", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("time", time);
        body.put("liveId", LiveWebSocketManager.getInstance().getPendingLoginKey());
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Fields are copied from the gift bean, with svgaPic going out under the key svgPic; a null
     * gift throws before anything is built.
     */
    public static String buildGiftRequest(LiveGiftBean gift) {
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "gift");
        body.put("sign", computeSign("gift", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("time", time);
        body.put("giftId", gift.giftId);
        body.put("score", gift.score);
        body.put("svgPic", gift.svgaPic);
        body.put("showPic", gift.showPic);
        body.put("giftName", gift.giftName);
        body.put("liveUserId", LiveWebSocketManager.getInstance().getRoomId());
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Live-room entry: profile fields as in the game enterRoom, plus the live room id and pending
     * login key.
     */
    public static String buildLiveEnterRoomRequest() {
        String nick = SpUtils.getString("user_key_nickname");
        String avatar = SpUtils.getString("user_key_userpic");
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "enterRoom");
        body.put("sign", computeSign("enterRoom", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("time", time);
        body.put("userId", App.getAppConfig().userId);
        body.put("version", App.getAppConfig().getVersion());
        body.put("userNick", TextUtils.isEmpty(nick) ? "" : nick);
        body.put("userImage", TextUtils.isEmpty(avatar) ? "" : avatar);
        body.put("rankUrl", App.getAppConfig().rankUrl);
        body.put("rankName", App.getAppConfig().rankName);
        body.put("rankId", App.getAppConfig().rankId);
        // Here userType follows the live manager's isAuthorized flag, not the app config's
        // userTypeOne flag.
        body.put("userType", LiveWebSocketManager.getInstance().isAuthorized() ? "1" : "2");
        body.put("liveUserId", LiveWebSocketManager.getInstance().getRoomId());
        body.put("liveId", LiveWebSocketManager.getInstance().getPendingLoginKey());
        body.put("gender", SpUtils.getInt("user_key_sex", 1));
        return body.toJSONString();
    }

    /**
     * The type argument is sent as the number giftTime.
     */
    public static String buildSwitchGiftRequest(int type) {
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "switchGift");
        body.put("sign", computeSign("switchGift", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("giftTime", type);
        body.put("time", time);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * The message text is put as a plain value, so fastjson escapes quotes and backslashes when
     * the body is serialized.
     */
    public static String buildChatRoomRequest(String msg) {
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "chatRoom");
        body.put("sign", computeSign("chatRoom", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("time", time);
        body.put("msgInfo", msg);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }

    /**
     * Unlike most builders, userId here is the argument, not the app config's user id; openStatus
     * goes out as liveStatus.
     */
    public static String buildMushinRequest(String userId, int openStatus) {
        String time = LiveWebSocketManager.getInstance().getTimestamp();
        JSONObject body = new JSONObject();
        body.put("cmd", "mushin");
        body.put("sign", computeSign("mushin", time, LiveWebSocketManager.getInstance().getSessionToken()));
        body.put("time", time);
        body.put("userId", userId);
        body.put("liveStatus", openStatus);
        body.put("version", App.getAppConfig().getVersion());
        return body.toJSONString();
    }
}
