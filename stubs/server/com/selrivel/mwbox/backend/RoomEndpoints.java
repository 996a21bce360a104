/*
 * Stand-in for the game backend's room websocket (game/socket/<userId>), which can't be had here: the
 * arcade machines are not rebuilt. It answers the messages that app/request/GameRequestBuilder builds,
 * in the shapes app/request/MessageParser and GameRoomSocket read, from the request and its in-memory
 * state: who sits on which seat of which machine, the user's coins (a start costs the machine's price)
 * and score (what a round wins is credited when it is settled, and the round goes into the user's records:
 * UserEndpoints' 游戏记录, 当前记录 and, for a challenge round, 挑战记录), and the notes (音符) each operation on a seat
 * collects for the coin pusher's note tasks (app/game/v1/circus/list), whose rewards are claimed as score.
 * A challenge round (dareStartGame) costs the coins staked and the dare cards of the challenge given (PlayEndpoints),
 * and settles with the dare's end and the player's duel rank (stars lit by won rounds).
 * It also keeps each user's 独享卡 (solo cards, type 4: only a test's own call hands them out), which userCard
 * uses one at a time on the machine, and the sound setting each user last sent; a dare round that wins
 * tells the others in the room (dareMsg, whose lucky share RoomdlgEndpoints hands out), and an admin's
 * removal (RoomdlgEndpoints) takes a player off the seats. A held fire button's auto launch (autoLaunch)
 * counts a shot and lasts until its stopEx (mgc).
 */
package com.selrivel.mwbox.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

final class RoomEndpoints implements BackendDispatcher.Endpoints {

    /** Coins one start costs (the price the devices carry as "score"). */
    static final long PRICE = 1;
    /** Score one operation (a shot, a push), or each coin of a video coin pusher's spin, wins while the player is on a seat. */
    static final long SCORE_PER_OPERATION = 10;

    private final BackendDispatcher dispatcher;
    private final BackendState state;
    private final Gson gson = new Gson();
    /** Seats of each machine (by mac): seat number to the user on it. */
    private final Map<String, Map<Integer, BackendState.User>> seats = new HashMap<>();
    /** The open sockets, each in the room (mac) it entered. */
    private final List<RoomSocket> sockets = new CopyOnWriteArrayList<>();
    /** Notes each user collected (one for each operation on a seat), by user id, and the note tasks claimed. */
    private final Map<String, Integer> notes = new HashMap<>();
    private final java.util.Set<String> claimedNotes = new java.util.HashSet<>();
    /** Solo cards (独享卡) each user holds, and the sound setting (soundType) each user last sent, by user id. */
    private final Map<String, Integer> soloCards = new HashMap<>();
    private final Map<String, Integer> sounds = new HashMap<>();
    /** The solo card's id and type. */
    static final int SOLO_CARD = 4;

    RoomEndpoints(BackendDispatcher dispatcher, BackendState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        if (path.startsWith("game/socket/")) {
            BackendState.User user = state.byUserId(path.substring("game/socket/".length()));
            if (user == null) {
                return dispatcher.relogin();
            }
            return new MockResponse().withWebSocketUpgrade(new RoomSocket(user));
        }
        switch (path) {
            // ---------- the room presenters ----------
            case "app/game/v1/ladder/buff": {
                // no buff is bought on this backend (the cashier stays unpaid): slots one and two are empty, so
                // tapping one offers it (the offer its price and coins); slot three only tells its rate (a fraction)
                if (dispatcher.user(q) == null) return dispatcher.relogin();
                return dispatcher.ok(BackendDispatcher.obj("amount", "6", "amountOld", "12", "chargeId", "buff1",
                        "coin", "60", "score", "600", "desc", "加成10%", "buffSwitchOne", 0, "buffOne", "", "buffOneTime", 0,
                        "buffSwitchTwo", 0, "buffTwo", "", "buffTwoTime", 0,
                        "buffSwitchThree", 0, "buffThree", "0.3", "buffThreeTime", 0,
                        "sysTime", System.currentTimeMillis()));
            }
            case "app/game/v1/user/card/list": {
                // the user's prop cards: the solo cards a test handed out, none else
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                List<Object> cards = new ArrayList<>();
                int solo = soloCards(user.userId);
                if (solo > 0) {
                    cards.add(BackendDispatcher.obj("cardId", String.valueOf(SOLO_CARD), "cardName", "独享卡",
                            "cardType", SOLO_CARD, "cardNum", String.valueOf(solo), "userId", user.userId));
                }
                return dispatcher.ok(cards);
            }
            case "app/game/v1/user/charge/special/chargeInfo":
            case "app/game/v1/user/charge/break/chargeInfo": {
                // the gift packs a room offers (the refuel packs when coins run out), on sale until midnight; the
                // room's banner shows each special pack (chargeFlag picks its dialog) with its three tiers
                if (dispatcher.user(q) == null) return dispatcher.relogin();
                List<Object> packs = new ArrayList<>();
                int[] prices = path.contains("break") ? new int[]{1, 3, 6} : new int[]{6, 30, 98};
                java.util.Calendar midnight = java.util.Calendar.getInstance();
                midnight.add(java.util.Calendar.DAY_OF_YEAR, 1);
                midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
                midnight.set(java.util.Calendar.MINUTE, 0);
                for (int price : prices) {
                    packs.add(BackendDispatcher.obj("chargeId", (path.contains("break") ? "refuel" : "gift") + price,
                            "amount", String.valueOf(price), "amountShow", price + "元",
                            "amountScore", String.valueOf(price * 10), "chargeDesc", price * 10 + "金币",
                            "discounts", "送" + price + "金币", "tabTypeDesc", price * 10 + "金币礼包",
                            "imageUrl", dispatcher.baseUrl() + "static/gift" + price + ".png",
                            "imageShowUrl", dispatcher.baseUrl() + "static/gift" + price + "s.png",
                            "sysTime", System.currentTimeMillis(), "endTime", midnight.getTimeInMillis()));
                }
                if (path.contains("special")) {
                    List<Object> banners = new ArrayList<>();
                    for (int flag = 0; flag < packs.size(); flag++) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> banner = new java.util.LinkedHashMap<>((Map<String, Object>) packs.get(flag));
                        banner.put("chargeFlag", flag);
                        banner.put("chargeList", packs);
                        banners.add(banner);
                    }
                    return dispatcher.ok(banners);
                }
                return dispatcher.ok(packs);
            }
            case "app/game/v1/circus/list": {
                // the note (音符) tasks of the coin pusher: the three header tasks, then the list's, each with
                // the notes the user has collected on the seats and whether its reward was claimed
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                List<Object> header = new ArrayList<>();
                List<Object> list = new ArrayList<>();
                for (int[] task : NOTE_TASKS) {
                    (task[0] <= 3 ? header : list).add(noteTask(user, task));
                }
                return dispatcher.ok(BackendDispatcher.obj("coinList", header, "rewordList", list));
            }
            case "game/user/v1/ladder/coin": {
                // the notes the user has collected (the room reports them under its ladder)
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                return dispatcher.ok(String.valueOf(notes(user)));
            }
            case "game/task/v1/user/receive": {
                // a note task's reward (receiveType 3); the other task kinds are another part's
                if (BackendDispatcher.parseInt(q.get("receiveType"), 0) != 3) return null;
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                int taskType = BackendDispatcher.parseInt(q.get("taskType"), 0);
                for (int[] task : NOTE_TASKS) {
                    if (task[0] != taskType) continue;
                    synchronized (this) {
                        if (notes(user) < task[1]) return dispatcher.error(1, "任务未完成");
                        if (!claimedNotes.add(user.userId + ":" + taskType)) return dispatcher.error(1, "奖励已领取");
                    }
                    state.grant(user, 0, task[2]);
                    return dispatcher.ok(null);
                }
                return dispatcher.error(1, "任务不存在");
            }
            default:
                return null;
        }
    }

    /** The note tasks: type, notes needed, score rewarded. Types 1 to 3 are the room's header tasks. */
    private static final int[][] NOTE_TASKS = {{1, 1, 10}, {2, 5, 30}, {3, 10, 60}, {4, 20, 100}, {5, 50, 300}};

    private synchronized int notes(BackendState.User user) {
        return notes.getOrDefault(user.userId, 0);
    }

    private synchronized Map<String, Object> noteTask(BackendState.User user, int[] task) {
        return BackendDispatcher.obj("taskType", task[0], "taskName", "收集" + task[1] + "个音符",
                "taskScore", "+" + task[2], "coinTask", task[1], "coin", notes(user),
                "taskFlag", claimedNotes.contains(user.userId + ":" + task[0]));
    }

    synchronized int soloCards(String userId) {
        return soloCards.getOrDefault(userId, 0);
    }

    synchronized void grantSoloCards(String userId, int cards) {
        soloCards.merge(userId, cards, Integer::sum);
    }

    /**
     * A steward (staff on the operator's side) attends the machine, or is done with it: everyone in its
     * room is told over the socket (stewardMsg, status 1 attending, 0 done). Only a test's own call makes
     * the steward speak (rooms7).
     */
    void steward(String mac, int status) {
        for (RoomSocket socket : sockets) {
            if (mac != null && mac.equals(socket.mac)) {
                socket.send(BackendDispatcher.obj("cmd", "stewardMsg", "ret", 1, "mac", mac, "status", status));
            }
        }
    }

    /** The sound setting the user last sent, or null. */
    synchronized Integer soundOf(String userId) {
        return sounds.get(userId);
    }

    /**
     * Takes players off the machine's seats: the one whose user id or nickname is given, or everyone
     * seated when who is empty. Each one taken off is told (downMachine), and so is the room (playUser).
     * Returns how many were taken off.
     */
    int removeFromSeats(String mac, String who) {
        List<BackendState.User> removed = new ArrayList<>();
        synchronized (this) {
            java.util.Iterator<BackendState.User> it = seats(mac).values().iterator();
            while (it.hasNext()) {
                BackendState.User on = it.next();
                if (who == null || who.isEmpty() || who.equals(on.userId) || who.equals(on.nickName)) {
                    removed.add(on);
                    it.remove();
                }
            }
        }
        for (RoomSocket socket : sockets) {
            if (mac != null && mac.equals(socket.mac)) {
                socket.send(room(removed.contains(socket.user) ? "downMachine" : "playUser", mac, socket.user, socket.won));
            }
        }
        return removed.size();
    }

    /** The seat the user is on at the machine, or 0. */
    synchronized int seatOf(String mac, BackendState.User user) {
        for (Map.Entry<Integer, BackendState.User> e : seats(mac).entrySet()) {
            if (e.getValue() == user) {
                return e.getKey();
            }
        }
        return 0;
    }

    /** The seat the user is on at any machine, or 0 (roomsA: a left seat is freed). */
    synchronized int seatAnywhere(BackendState.User user) {
        for (String mac : seats.keySet()) {
            int seat = seatOf(mac, user);
            if (seat != 0) return seat;
        }
        return 0;
    }

    /** The machine (mac) whose seat the user holds, or null: a seat left by closing the app stays held. */
    synchronized String machineOf(BackendState.User user) {
        for (String mac : seats.keySet()) {
            if (seatOf(mac, user) != 0) return mac;
        }
        return null;
    }

    private Map<Integer, BackendState.User> seats(String mac) {
        return seats.computeIfAbsent(mac == null ? "" : mac, k -> new TreeMap<>());
    }

    private Map<String, Object> player(BackendState.User user, int seat) {
        return BackendDispatcher.obj("userId", user.userId, "userNick", user.nickName, "userImage", "",
                "userSeat", seat, "grade", 1, "gender", 1, "rankName", "", "rankUrl", "");
    }

    /**
     * The machine's room as MessageParser reads it: players by seat, viewers, the user's coins, the round's
     * win (score: the rooms show a downMachine's as the round's result) and the user's total (totalScore).
     */
    private synchronized Map<String, Object> room(String cmd, String mac, BackendState.User user, long round) {
        List<Object> playInfo = new ArrayList<>();
        for (Map.Entry<Integer, BackendState.User> e : seats(mac).entrySet()) {
            playInfo.add(player(e.getValue(), e.getKey()));
        }
        List<Object> roomInfo = new ArrayList<>();
        for (RoomSocket socket : sockets) {
            if (mac != null && mac.equals(socket.mac)) {
                roomInfo.add(player(socket.user, 0));
            }
        }
        return BackendDispatcher.obj("cmd", cmd, "ret", 1, "mac", mac, "playInfo", playInfo, "roomInfo", roomInfo,
                "coin", String.valueOf(user.coins), "score", String.valueOf(round), "totalScore", String.valueOf(user.score),
                "roomNum", String.valueOf(roomInfo.size()), "sysTime", System.currentTimeMillis());
    }

    private static Map<String, Object> failure(String cmd, int code, String msg) {
        return BackendDispatcher.obj("cmd", cmd, "ret", 2, "code", code, "msg", msg);
    }

    /** One user's connection. */
    final class RoomSocket extends WebSocketListener {
        final BackendState.User user;
        volatile String mac;
        WebSocket socket;
        String time;
        /** Score won on the seat since the last settlement, and the coins spent on it (the start, the powders). */
        long won;
        long spent;
        /** Whether the seat's round was started as a challenge (dareStartGame; roomsB). */
        boolean dare;
        /** The room's game type (enterRoom). */
        int gameType;

        RoomSocket(BackendState.User user) {
            this.user = user;
        }

        void send(Map<String, Object> message) {
            if (dare && String.valueOf(message.get("cmd")).startsWith("settleEx") && "1".equals(String.valueOf(message.get("ret")))) {
                // a challenge round's settlement offers the dare's end (dareFlag 1) with the player's duel
                // rank: a won round lights a star; 3 stars make 青铜, 4 白银, 5 黄金, then 王者 (roomsB)
                message.put("dareFlag", 1);
                dare = false;
                Object[] rank = PlayEndpoints.duelRank(state.countedInAll(user, "dareWon"));
                message.put("currentRankLevel", rank[0]);
                message.put("userCurrentRankLevel", rank[1]);
                message.put("currentKingRank", (Integer) rank[0] == 0);
                message.put("currentDanLevel", rank[2]);
                message.put("currentWinRankLevel", rank[0]);
                message.put("currentImageUrl", "");
            }
            socket.send(gson.toJson(message));
        }

        /** Tells the others in the same room what changed (a seat taken or left). */
        void broadcast(String cmd) {
            for (RoomSocket other : sockets) {
                if (other != this && mac != null && mac.equals(other.mac)) {
                    other.send(room(cmd, mac, other.user, other.won));
                }
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sockets.add(this);
            time = String.valueOf(System.currentTimeMillis());
            String key = Long.toHexString(Double.doubleToLongBits(Math.random()));
            send(BackendDispatcher.obj("cmd", "open", "time", time,
                    "key", Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8))));
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // the app's heartbeat is an empty frame
            send(BackendDispatcher.obj("cmd", "heatTime", "time", String.valueOf(System.currentTimeMillis())));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject m = new JsonParser().parse(text).getAsJsonObject();
            String cmd = m.has("cmd") ? m.get("cmd").getAsString() : "";
            if (!m.has("time") || !m.get("time").getAsString().equals(time)) {
                send(failure(cmd, 1, "会话已过期"));
                return;
            }
            String at = m.has("mac") ? m.get("mac").getAsString() : mac;
            switch (cmd) {
                case "enterRoom":
                    mac = at;
                    gameType = m.has("gameType") ? m.get("gameType").getAsInt() : 0;
                    send(room("enterRoom", mac, user, won));
                    broadcast("playUser");
                    break;
                case "startGame":
                case "dareStartGame": {
                    int seat = m.has("type") ? Integer.parseInt(m.get("type").getAsString()) : 1;
                    // a challenge's start costs the coins staked (its coin; the machine's price without one) and
                    // the dare cards of the challenge the user was given (PlayEndpoints' dare/mac)
                    boolean challenge = cmd.equals("dareStartGame");
                    String stake = m.has("coin") ? m.get("coin").getAsString() : "";
                    long price = challenge && stake.matches("\\d+") ? Long.parseLong(stake) : PRICE;
                    PlayEndpoints play = dispatcher.part(PlayEndpoints.class);
                    synchronized (RoomEndpoints.this) {
                        BackendState.User on = seats(mac).get(seat);
                        if (on != null && on != user) {
                            send(failure("startGame", 1, "座位已被占用"));
                            return;
                        }
                        if (challenge && !play.holdsChallengeCards(user)) {
                            send(failure("startGame", 2, "勇者卡不足"));
                            return;
                        }
                        if (!state.spendCoins(user, price)) {
                            send(failure("startGame", 2, "金币不足，请充值"));
                            return;
                        }
                        if (challenge) play.spendChallengeCards(user);
                        seats(mac).put(seat, user);
                    }
                    dare = challenge;
                    spent += price;
                    if (dare) state.count(user, "dare", 1);
                    send(room("startGame", mac, user, won));
                    // a member of the team matched to this machine is told its team round (tbjteam)
                    Map<String, Object> teamRound = dispatcher.part(TbjteamEndpoints.class).seated(mac, user);
                    if (teamRound != null) send(teamRound);
                    broadcast("playUser");
                    break;
                }
                case "direction":
                    // the bljx stick's stop (trendSeat 0: a tap on it, or its release) wins nothing, as a stop; its moves count below
                    if (m.has("trendSeat") && m.get("trendSeat").getAsInt() == 0) break;
                case "operation":
                case "next":
                case "up":
                case "left":
                case "right":
                case "hasten": {
                    if (seatOf(mac, user) == 0) {
                        send(failure("powder", 1, "请先上机"));
                        return;
                    }
                    won += SCORE_PER_OPERATION;
                    synchronized (RoomEndpoints.this) {
                        notes.merge(user.userId, 1, Integer::sum);
                    }
                    send(powder());
                    if (gameType == 2 && cmd.equals("operation")) {
                        // the claw machine's grab ends its round: the backend settles it
                        settle("settleEx");
                    }
                    break;
                }
                case "powder": {
                    // the seat dialog's powder names its coins; the plain powder (a tbj bet, the video spin) its amount as type
                    long coins = m.has("coin") ? Long.parseLong(m.get("coin").getAsString())
                            : m.has("type") ? m.get("type").getAsLong() : PRICE;
                    if (!state.spendCoins(user, coins)) {
                        send(failure("powder", 2, "金币不足，请充值"));
                        return;
                    }
                    spent += coins;
                    if ((gameType == 12 || gameType == 18) && seatOf(mac, user) != 0) {
                        // a video coin pusher's spin on the seat wins for each coin it used; the round's settle credits it
                        won += coins * SCORE_PER_OPERATION;
                    }
                    send(powder());
                    break;
                }
                case "settleEx":
                case "settleExAsync": {
                    boolean dareEnd = dare; // the settlement ends a challenge round
                    long round = settle(cmd);
                    int downType = m.has("downType") ? m.get("downType").getAsInt() : 0;
                    if ((downType == 1 || downType == 2 && (gameType == 11 || dareEnd)) && seatOf(mac, user) != 0) {
                        // downType 1 settles and takes the player down (2 goes on playing, but in the online
                        // coin pusher 2 is its countdown's end, and in a challenge round the challenge's end,
                        // after which the room closes: both take the player down too)
                        synchronized (RoomEndpoints.this) {
                            seats(mac).values().remove(user);
                        }
                        send(room("downMachine", mac, user, round));
                        broadcast("playUser");
                    }
                    break;
                }
                case "stop":
                case "stopEx":
                    // the release of a held control stops what it started, the player stays on the seat (a
                    // round's settle takes the player down): a move button or the stick, also a tap on it (stop),
                    // the panel rooms' stop button and the fire button's auto launch (stopEx)
                    break;
                case "exitRoom":
                    synchronized (RoomEndpoints.this) {
                        seats(mac).values().remove(user);
                    }
                    send(room("exitRoom", mac, user, won));
                    broadcast("playUser");
                    mac = null;
                    break;
                case "autoLaunch": {
                    // the fire button held on the seat: the machine fires by itself (a shot counted) in the
                    // launch mode sent (autoType 1 or 2) until its stopEx (mgc)
                    if (seatOf(mac, user) == 0) {
                        send(failure("powder", 1, "请先上机"));
                        return;
                    }
                    won += SCORE_PER_OPERATION;
                    send(powder());
                    break;
                }
                case "userCard": {
                    // uses one of the user's cards (cardIdOther names it) on the machine; everyone in the room is told
                    int cardId = m.has("cardIdOther") ? BackendDispatcher.parseInt(m.get("cardIdOther").getAsString(), 0) : 0;
                    synchronized (RoomEndpoints.this) {
                        if (cardId != SOLO_CARD || soloCards(user.userId) < 1) {
                            send(BackendDispatcher.obj("cmd", "userCard", "ret", 1, "msg", "暂无独享卡"));
                            return;
                        }
                        soloCards.merge(user.userId, -1, Integer::sum);
                    }
                    Map<String, Object> used = BackendDispatcher.obj("cmd", "userCard", "ret", 0, "msg", "", "cardName", "独享卡",
                            "cardType", SOLO_CARD, "cardTypeOther", SOLO_CARD, "cardIdOther", cardId,
                            "cardIdTime", System.currentTimeMillis());
                    send(used);
                    for (RoomSocket other : sockets) {
                        if (other != this && mac != null && mac.equals(other.mac)) other.send(used);
                    }
                    break;
                }
                case "sound":
                    // the machine's sound for this user: 0 off, 1 background, 2 game, 3 both
                    if (m.has("soundType")) {
                        synchronized (RoomEndpoints.this) {
                            sounds.put(user.userId, m.get("soundType").getAsInt());
                        }
                    }
                    break;
                case "monthCard": {
                    // the team round's end answered: cardChargeFlag 1 continues it, 0 gives it up (tbjteam)
                    int flag = m.has("cardChargeFlag") ? m.get("cardChargeFlag").getAsInt() : 0;
                    Map<String, Object> teamRound = dispatcher.part(TbjteamEndpoints.class).monthCard(mac, user, flag);
                    if (teamRound != null) send(teamRound);
                    break;
                }
                default:
                    // multiple and the like change nothing the backend keeps
                    break;
            }
        }

        /** The seat's powder answer: the user's coins, the round's win so far (score) and the total with it (totalScore). */
        Map<String, Object> powder() {
            return BackendDispatcher.obj("cmd", "powder", "ret", 1, "mac", mac, "coin", String.valueOf(user.coins),
                    "score", String.valueOf(won), "totalScore", String.valueOf(user.score + won));
        }

        /** Credits the round's score and tells the room the result (the round's win as score, the user's total as totalScore); returns the round's win. */
        long settle(String cmd) {
            state.grant(user, 0, won);
            state.count(user, "won", won);
            BackendState.Machine at = state.machine(mac);
            if (at != null) state.count(user, "won:" + at.gameType, won);
            long round = won;
            won = 0;
            long cost = spent;
            spent = 0;
            if (round > 0 || cost > 0) {
                // the round in the user's records: 游戏记录 (1) its win and the coins it spent, 当前记录 (2) the
                // coins it spent, 挑战记录 (4) a challenge round's win; each named as the machine's row is
                UserEndpoints records = dispatcher.part(UserEndpoints.class);
                String name = at == null ? mac : String.valueOf(dispatcher.device(at).get("gameName"));
                records.record(user, 1, 0, 2, String.valueOf(round), String.valueOf(cost), name);
                if (cost > 0) records.record(user, 2, 0, 1, String.valueOf(cost), String.valueOf(cost), name);
                if (dare) records.record(user, 4, 0, 2, String.valueOf(round), String.valueOf(cost), name);
            }
            boolean dareWon = dare && round > 0; // send() ends the dare round
            if (dareWon) state.count(user, "dareWon", 1); // before send(), whose duel rank counts it
            send(BackendDispatcher.obj("cmd", cmd, "ret", 1, "mac", mac, "coin", String.valueOf(user.coins),
                    "score", String.valueOf(round), "totalScore", String.valueOf(user.score)));
            if (dareWon) {
                // a dare won: the others in the room get its notice, with a lucky share to grab
                String msgId = dispatcher.part(RoomdlgEndpoints.class).newLuck(user);
                Map<String, Object> notice = BackendDispatcher.obj("cmd", "dareMsg", "ret", 1, "msgId", msgId,
                        "userNick", user.nickName, "userImage", "", "dareCoin", String.valueOf(round));
                for (RoomSocket other : sockets) {
                    if (other != this && mac != null && mac.equals(other.mac)) other.send(notice);
                }
            }
            return round;
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(this);
        }
    }
}
