/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the live room. One room is
 * on air; the HTTP side reports it (live/user/v2/live/list), its gifts, crystals and ranks, and the
 * live socket (ApiConfig.sLiveSocketUrl, live/socket/...) is a MockWebServer websocket that answers
 * each command from the room's in-memory state (users in the room, muted users, the open welfare,
 * the gift switch, crystals) and broadcasts the room's messages to everyone in it. A test may make
 * its user the room's anchor (makeAnchor) and move the room's clock ahead (passTime), so a welfare
 * opens without the minute's wait.
 */
package com.selrivel.mwbox.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class LiveEndpoints implements BackendDispatcher.Endpoints {

    static final String LIVE_ID = "live1";
    static final String ANCHOR_ID = "900001";
    /** Coins one crystal costs (the gift panel's exchange: crystals x 10). */
    static final long COINS_PER_CRYSTAL = 10;

    private final BackendDispatcher http;
    private final BackendState state;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Users seen by the HTTP side, by id (the socket names its user by id only). */
    private final Map<String, BackendState.User> usersById = new HashMap<>();
    /** Open sockets of users who entered the room, by user id. */
    private final Map<String, WebSocket> inRoom = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> roomUsers = new LinkedHashMap<>();
    private final Set<String> muted = new HashSet<>();
    private final Map<String, Long> crystals = new HashMap<>();
    /** Crystals each user has given in gifts: the crystal rank. */
    private final Map<String, Long> given = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();
    private String welfareId;
    /** The open welfare: shares left, amount a share, 1 score or 2 coins, when claiming opens. */
    private long welfareLeft;
    private long welfareCoin;
    private int welfareType;
    private long welfareOpensAt;
    private int giftStatus = 1;
    /** When the live gift opens (the app's LiveDateRefreshView and LiveCountdownDialog read a timestamp). */
    private long giftOpensAt = System.currentTimeMillis() + 10 * 60_000L;
    private int welfareCount;
    /** The room's anchor (liveUserId): a test may make its user the anchor (makeAnchor). */
    private String anchorId = ANCHOR_ID;
    /** How far a test has moved the room's clock past this machine's (passTime), so its waits take no time. */
    private long clockAhead;

    LiveEndpoints(BackendDispatcher http, BackendState state) {
        this.http = http;
        this.state = state;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        if (path.startsWith("live/socket/")) {
            return new MockResponse().withWebSocketUpgrade(new Session(q.get("userId")));
        }
        if (!path.startsWith("live/user/")) {
            return null;
        }
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        synchronized (this) {
            usersById.put(user.userId, user);
        }
        switch (path) {
            case "live/user/v2/live/list":
                return http.ok(BackendDispatcher.obj("liveInfo", liveInfo(), "liveUserFlag", false,
                        "giftStatus", giftStatus, "liveGiftTime", giftOpensAt, "nowTime", now(),
                        "firstCharge", charges().subList(0, 1),
                        "liveShareUrl", http.picture(user).replaceFirst("static/.*$", "") + "live/share/" + LIVE_ID));
            case "live/user/v1/gift/list": {
                List<Object> gifts = new ArrayList<>();
                String[] names = {"鲜花", "火箭", "跑车"};
                for (int i = 0; i < names.length; i++) {
                    gifts.add(BackendDispatcher.obj("giftId", String.valueOf(i + 1), "score", String.valueOf((i + 1) * 10),
                            "giftName", names[i], "svgaPic", "", "showPic", "static/gift" + (i + 1) + ".png"));
                }
                return http.ok(BackendDispatcher.obj("aclCoin", String.valueOf(user.coins),
                        "crystal", String.valueOf(crystal(user.userId)), "giftList", gifts));
            }
            case "live/user/v1/crystal":
                return http.ok(BackendDispatcher.obj("crystal", String.valueOf(crystal(user.userId)),
                        "aclCoin", String.valueOf(user.coins)));
            case "live/user/v1/crystal/exchange": {
                long num = BackendDispatcher.parseLong(q.get("crystalNum"));
                if (!state.spendCoins(user, num * COINS_PER_CRYSTAL)) {
                    return http.error(1, "电玩币不足，请充值");
                }
                synchronized (this) {
                    crystals.put(user.userId, crystal(user.userId) + num);
                }
                return http.ok("兑换成功");
            }
            case "live/user/v1/limit/gift2": {
                List<Object> list = charges();
                synchronized (this) {
                    return http.ok(BackendDispatcher.obj("giftStatus", giftStatus, "liveGiftTime", giftOpensAt,
                            "nowTime", now(), "chargeList", list));
                }
            }
            case "live/user/v1/crystal/rank":
                return http.ok(rank(user));
            default:
                return null;
        }
    }

    synchronized void makeAnchor(String userId) {
        anchorId = userId;
    }

    synchronized void passTime(long millis) {
        clockAhead += millis;
    }

    private synchronized long now() {
        return System.currentTimeMillis() + clockAhead;
    }

    /** The room's deposit offers (LiveDepositBean). */
    private static List<Object> charges() {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            list.add(BackendDispatcher.obj("chargeId", "live" + i, "crystal", String.valueOf(i * 60),
                    "amountShow", String.valueOf(i * 6), "amountScore", String.valueOf(i * 600),
                    "amount", String.valueOf(i * 6), "remark", "直播间充值", "discounts", "", "tabTypeDesc", "", "amountType", 1));
        }
        return list;
    }

    private Map<String, Object> liveInfo() {
        return BackendDispatcher.obj("id", LIVE_ID, "liveUserId", anchorId, "gameName", "主播的推币机",
                "gameType", 1, "liveName", "直播间", "liveImage", "", "liveTime", "2026-01-01 20:00:00",
                "liveEndTime", "2026-01-01 23:00:00", "liveDesc", "", "remark", "房间号 8", "liveStatus", 1,
                "liveUrl", "rtmp://127.0.0.1/live/" + LIVE_ID, "giftStatus", giftStatus);
    }

    private synchronized long crystal(String userId) {
        Long value = crystals.get(userId);
        return value == null ? 0 : value;
    }

    private synchronized Map<String, Object> rank(BackendState.User user) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(given.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : entries) {
            BackendState.User u = usersById.get(e.getKey());
            list.add(BackendDispatcher.obj("userId", e.getKey(), "nickName", u == null ? e.getKey() : u.nickName,
                    "score", String.valueOf(e.getValue()), "rankIndex", list.size() + 1, "grade", 1, "gender", 0,
                    "userPic", u == null ? "" : http.picture(u), "rankName", "", "rankUrl", ""));
        }
        int index = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getKey().equals(user.userId)) index = i + 1;
        }
        return BackendDispatcher.obj("crystal", String.valueOf(crystal(user.userId)), "indexStr", index, "rankList", list);
    }

    // ---------- the live socket ----------

    private synchronized void broadcast(Map<String, Object> message) {
        String text = gson.toJson(message);
        for (WebSocket socket : inRoom.values()) {
            socket.send(text);
        }
    }

    private synchronized Map<String, Object> roomState(String cmd) {
        return BackendDispatcher.obj("cmd", cmd, "ret", 1, "roomUser", new ArrayList<>(roomUsers.values()),
                "totalNum", String.valueOf(roomUsers.size()), "giftStatus", giftStatus, "sysTime", now());
    }

    private final class Session extends WebSocketListener {
        private final String userId;

        Session(String userId) {
            this.userId = userId;
        }

        private void reply(WebSocket socket, Object... keysAndValues) {
            socket.send(gson.toJson(BackendDispatcher.obj(keysAndValues)));
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            String key = UUID.randomUUID().toString();
            reply(socket, "cmd", "open", "key", Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject in = JsonParser.parseString(text).getAsJsonObject();
            String cmd = in.has("cmd") ? in.get("cmd").getAsString() : "";
            BackendState.User user;
            synchronized (LiveEndpoints.this) {
                user = usersById.get(userId);
            }
            switch (cmd) {
                case "heartbeat":
                    reply(socket, "cmd", "heatTime");
                    break;
                case "enterRoom": {
                    Map<String, Object> me = BackendDispatcher.obj("userId", userId, "userNick", str(in, "userNick"),
                            "userImage", str(in, "userImage"), "rankName", str(in, "rankName"), "rankUrl", str(in, "rankUrl"),
                            "gender", in.has("gender") ? in.get("gender").getAsInt() : 0);
                    synchronized (LiveEndpoints.this) {
                        inRoom.put(userId, socket);
                        roomUsers.put(userId, me);
                    }
                    Map<String, Object> message = roomState("enterRoom");
                    message.put("userRoom", me);
                    synchronized (LiveEndpoints.this) {
                        if (welfareId != null) {
                            message.put("welfareId", welfareId);
                            message.put("checkFlag", claimed.contains(welfareId + "/" + userId));
                            message.put("coinEndTime", welfareOpensAt);
                        }
                    }
                    broadcast(message);
                    break;
                }
                case "exitRoom":
                    synchronized (LiveEndpoints.this) {
                        inRoom.remove(userId);
                        roomUsers.remove(userId);
                    }
                    break;
                case "chatRoom": {
                    boolean isMuted;
                    Map<String, Object> me;
                    synchronized (LiveEndpoints.this) {
                        isMuted = muted.contains(userId);
                        me = roomUsers.get(userId);
                    }
                    if (me == null) {
                        reply(socket, "cmd", "chatRoom", "ret", 2, "msg", "请先进入直播间");
                    } else if (isMuted) {
                        reply(socket, "cmd", "chatRoom", "ret", 2, "msg", "您已被禁言");
                    } else {
                        Map<String, Object> message = roomState("chatRoom");
                        message.put("userRoom", new LinkedHashMap<>(me));
                        message.put("msgInfo", str(in, "msgInfo"));
                        broadcast(message);
                    }
                    break;
                }
                case "praise": {
                    Map<String, Object> me;
                    synchronized (LiveEndpoints.this) {
                        me = roomUsers.get(userId);
                    }
                    broadcast(BackendDispatcher.obj("cmd", "praise", "ret", 1, "praiseNum", str(in, "praiseNum"),
                            "userNick", me == null ? "" : me.get("userNick"), "userImage", me == null ? "" : me.get("userImage")));
                    break;
                }
                case "gift": {
                    long cost = BackendDispatcher.parseLong(str(in, "score"));
                    Map<String, Object> me;
                    synchronized (LiveEndpoints.this) {
                        me = roomUsers.get(userId);
                        boolean paid = me != null && cost > 0 && crystal(userId) >= cost;
                        if (paid) {
                            crystals.put(userId, crystal(userId) - cost);
                            given.merge(userId, cost, Long::sum);
                        }
                        if (!paid) {
                            me = null;
                        }
                    }
                    if (me == null) {
                        reply(socket, "cmd", "gift", "ret", 2, "msg", "水晶不足");
                        break;
                    }
                    broadcast(BackendDispatcher.obj("cmd", "gift", "ret", 1, "giftName", str(in, "giftName"),
                            "showPic", str(in, "showPic"), "svgPic", str(in, "svgPic"),
                            "userNick", me == null ? "" : me.get("userNick"), "userImage", me == null ? "" : me.get("userImage")));
                    break;
                }
                case "welfare": {
                    if (!inRoomNow()) {
                        reply(socket, "cmd", "welfare", "ret", 2, "msg", "请先进入直播间");
                        break;
                    }
                    long number = BackendDispatcher.parseLong(str(in, "number"));
                    long coin = BackendDispatcher.parseLong(str(in, "coin"));
                    long minutes = BackendDispatcher.parseLong(str(in, "coinTime"));
                    if (number < 1 || coin < 1 || minutes < 1) {
                        reply(socket, "cmd", "welfare", "ret", 2, "msg", "福利设置有误");
                        break;
                    }
                    Map<String, Object> message = roomState("welfare");
                    synchronized (LiveEndpoints.this) {
                        welfareId = String.valueOf(++welfareCount);
                        welfareLeft = number;
                        welfareCoin = coin;
                        welfareType = in.has("coinType") ? in.get("coinType").getAsInt() : 1;
                        welfareOpensAt = now() + minutes * 60_000L;
                        message.put("welfareId", welfareId);
                        message.put("coinEndTime", welfareOpensAt);
                    }
                    broadcast(message);
                    break;
                }
                case "welfareReceive": {
                    String id = str(in, "welfareId");
                    String refusal = null;
                    long coin;
                    int type;
                    synchronized (LiveEndpoints.this) {
                        coin = welfareCoin;
                        type = welfareType;
                        if (user == null || !id.equals(welfareId)) {
                            refusal = "福利已结束";
                        } else if (now() < welfareOpensAt) {
                            refusal = "福利还未开抢";
                        } else if (claimed.contains(id + "/" + userId)) {
                            refusal = "您已领取过该福利";
                        } else if (welfareLeft < 1) {
                            refusal = "福利已领完";
                        } else {
                            claimed.add(id + "/" + userId);
                            welfareLeft--;
                        }
                    }
                    if (refusal != null) {
                        reply(socket, "cmd", "welfareReceive", "ret", 2, "msg", refusal);
                        break;
                    }
                    if (type == 2) {
                        state.grant(user, coin, 0);
                    } else {
                        state.grant(user, 0, coin);
                    }
                    reply(socket, "cmd", "welfareReceive", "ret", 1, "score", String.valueOf(coin));
                    break;
                }
                case "switchGift": {
                    long minutes = BackendDispatcher.parseLong(str(in, "giftTime"));
                    int status;
                    synchronized (LiveEndpoints.this) {
                        giftStatus = minutes > 0 ? 1 : 0;
                        giftOpensAt = now() + Math.max(minutes, 0) * 60_000L;
                        status = giftStatus;
                    }
                    broadcast(BackendDispatcher.obj("cmd", "switchGift", "giftStatus", status));
                    break;
                }
                case "mushin": {
                    String target = str(in, "userId");
                    int status = in.has("liveStatus") ? in.get("liveStatus").getAsInt() : 0;
                    synchronized (LiveEndpoints.this) {
                        if (status == 1) muted.add(target); else muted.remove(target);
                    }
                    reply(socket, "cmd", "mushin", "ret", 1, "userId", target, "liveStatus", status);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            leave(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            leave(socket);
        }

        private boolean inRoomNow() {
            synchronized (LiveEndpoints.this) {
                return roomUsers.containsKey(userId);
            }
        }

        private void leave(WebSocket socket) {
            synchronized (LiveEndpoints.this) {
                if (inRoom.get(userId) == socket) {
                    inRoom.remove(userId);
                    roomUsers.remove(userId);
                }
            }
        }
    }

    private static String str(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : "";
    }
}
