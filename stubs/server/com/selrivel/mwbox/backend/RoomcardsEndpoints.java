/*
 * Stand-in for the game backend's room extras, which can't be had here: the three events' cards and tasks
 * (mgc's 神狼 soul cards, tbj's 超钛币 super cards, bbl's 宝石 gemstone cards), the super card those tasks
 * ask for, the burst (爆机) records and their rewards, the settlement pictures the rooms upload, and the
 * video signalling: the SFU settings of the sf/ttq rooms, the SFU token server and the WebRTC play API that
 * answers an SDP offer. It answers from the request and its in-memory state. No card, super card or burst is
 * handed out by the backend here (they come from play on the real machines and from a paid card): only a
 * test's own call grants them. An exchange takes the task's cards and credits its coins (and, for the soul
 * tasks, team cards); claiming a burst credits its reward coins.
 */
package com.selrivel.mwbox.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class RoomcardsEndpoints implements BackendDispatcher.Endpoints {

    private static final String EVENT = "app/game/activity/v1/owner/";
    private static final String[] NUMS = {"", "one", "two", "three", "four", "five", "six", "seven", "eight"};

    /** One event task: its id, event, the cards it takes (type, count), the coins and team cards it pays, how often it can be done. */
    private static final class Task {
        final String id;
        final String event;
        final int[][] needs;
        final int coin;
        final int teamCards;
        final int limit;

        Task(String id, String event, int[][] needs, int coin, int teamCards, int limit) {
            this.id = id;
            this.event = event;
            this.needs = needs;
            this.coin = coin;
            this.teamCards = teamCards;
            this.limit = limit;
        }
    }

    private static final Task[] TASKS = {
            new Task("soul1", "soul", new int[][]{{1, 2}, {2, 1}}, 100, 5, 3),
            new Task("soul2", "soul", new int[][]{{5, 3}}, 300, 0, 1),
            new Task("super1", "super", new int[][]{{1, 2}, {2, 2}}, 200, 0, 3),
            new Task("super2", "super", new int[][]{{4, 3}}, 500, 0, 1),
            new Task("gemstone1", "gemstone", new int[][]{{1, 2}, {2, 1}}, 150, 0, 3),
            new Task("gemstone2", "gemstone", new int[][]{{4, 3}}, 400, 0, 1)};

    /** One burst of a machine a user played on, and whether its reward was claimed. */
    static final class Burst {
        final String id;
        final BackendState.User user;
        final String gameName;
        final int seat;
        final long recoveryNum;
        final long rewardCoin;
        final long time = System.currentTimeMillis();
        boolean received;

        Burst(String id, BackendState.User user, String gameName, int seat, long recoveryNum, long rewardCoin) {
            this.id = id;
            this.user = user;
            this.gameName = gameName;
            this.seat = seat;
            this.recoveryNum = recoveryNum;
            this.rewardCoin = rewardCoin;
        }
    }

    private final BackendDispatcher dispatcher;
    private final BackendState state;
    /** The cards each user holds: "userId:event" to the count of each card type (1 to 8). */
    private final Map<String, int[]> cards = new HashMap<>();
    /** How often each user has done each task: "userId:taskId" to the count. */
    private final Map<String, Integer> done = new HashMap<>();
    /** Users holding the super card. */
    private final Set<String> superCards = new HashSet<>();
    private final List<Burst> bursts = new ArrayList<>();
    /** Settlement pictures uploaded: settleId to the upload's size in bytes. */
    private final Map<String, Long> settleImages = new HashMap<>();
    /** SFU tokens issued: room to the users that asked to view it. */
    private final Map<String, List<String>> sfuViewers = new HashMap<>();
    /** WebRTC play sessions: session id to the stream it plays. */
    private final Map<String, String> rtcSessions = new HashMap<>();

    RoomcardsEndpoints(BackendDispatcher dispatcher, BackendState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    // ---------- what a test grants, and what it reads ----------

    synchronized void grantCards(BackendState.User user, String event, int type, int count) {
        cards.computeIfAbsent(user.userId + ":" + event, k -> new int[NUMS.length])[type] += count;
    }

    synchronized int cards(BackendState.User user, String event, int type) {
        int[] held = cards.get(user.userId + ":" + event);
        return held == null ? 0 : held[type];
    }

    synchronized void grantSuperCard(BackendState.User user) {
        superCards.add(user.userId);
    }

    synchronized boolean hasSuperCard(BackendState.User user) {
        return superCards.contains(user.userId);
    }

    synchronized Burst burst(BackendState.User user, String gameName, int seat, long recoveryNum, long rewardCoin) {
        Burst burst = new Burst("burst" + (bursts.size() + 1), user, gameName, seat, recoveryNum, rewardCoin);
        bursts.add(burst);
        return burst;
    }

    synchronized List<String> sfuViewers(String room) {
        return new ArrayList<>(sfuViewers.getOrDefault(room, new ArrayList<>()));
    }

    synchronized Map<String, String> rtcSessions() {
        return new HashMap<>(rtcSessions);
    }

    // ---------- the app's requests ----------

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            case EVENT + "soul/list": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                return dispatcher.ok(withTimes(BackendDispatcher.obj(
                        "soul", BackendDispatcher.obj("soulBoss", counts(user, "soul")),
                        "arms", BackendDispatcher.obj("soulArms", counts(user, "arms")))));
            }
            case EVENT + "super/list":
            case EVENT + "gemstone/list": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                String event = path.substring(EVENT.length(), path.indexOf("/list"));
                return dispatcher.ok(withTimes(BackendDispatcher.obj(
                        event.equals("super") ? "superNum" : "explosionNum", counts(user, event))));
            }
            case EVENT + "soul/task":
            case EVENT + "super/task":
            case EVENT + "gemstone/task": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                String event = path.substring(EVENT.length(), path.indexOf("/task"));
                List<Object> list = new ArrayList<>();
                for (Task task : TASKS) {
                    if (task.event.equals(event)) list.add(task(user, task));
                }
                return dispatcher.ok(withTimes(BackendDispatcher.obj("taskList", list)));
            }
            case EVENT + "soul/task/exchangeNew":
            case EVENT + "super/task/exchange":
            case EVENT + "gemstone/task/exchange": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                Task task = null;
                for (Task t : TASKS) {
                    if (t.id.equals(q.get("taskId")) && path.startsWith(EVENT + t.event + "/")) task = t;
                }
                if (task == null) return dispatcher.error(1, "任务不存在");
                synchronized (this) {
                    if (!superCards.contains(user.userId)) return dispatcher.error(1, "请先开通超级卡");
                    String key = user.userId + ":" + task.id;
                    if (done.getOrDefault(key, 0) >= task.limit) return dispatcher.error(1, "兑换次数已用完");
                    for (int[] need : task.needs) {
                        if (cards(user, task.event, need[0]) < need[1]) return dispatcher.error(1, "卡片不足");
                    }
                    for (int[] need : task.needs) grantCards(user, task.event, need[0], -need[1]);
                    done.merge(key, 1, Integer::sum);
                }
                // the team cards join the user's count, the one creating a team spends (SocialEndpoints)
                dispatcher.part(SocialEndpoints.class).earnTeamCards(user, task.teamCards);
                state.grant(user, task.coin, 0);
                if (task.event.equals("soul")) {
                    return dispatcher.ok(BackendDispatcher.obj("coin", String.valueOf(task.coin),
                            "card", task.teamCards == 0 ? "" : String.valueOf(task.teamCards)));
                }
                return dispatcher.ok(String.valueOf(task.coin));
            }
            case "app/game/v1/user/charge/card/whetherSuperCard": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                return dispatcher.ok(hasSuperCard(user));
            }
            case "app/game/activity/v1/burst/list": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                int page = Math.max(1, BackendDispatcher.parseInt(q.get("page"), 1));
                int size = Math.max(1, BackendDispatcher.parseInt(q.get("size"), 10));
                List<Object> list = new ArrayList<>();
                synchronized (this) {
                    List<Burst> own = new ArrayList<>();
                    for (Burst b : bursts) {
                        if (b.user == user) own.add(0, b);
                    }
                    for (int i = (page - 1) * size; i < Math.min(own.size(), page * size); i++) {
                        Burst b = own.get(i);
                        list.add(BackendDispatcher.obj("id", b.id, "gameName", b.gameName, "userId", user.userId,
                                "userSeat", String.valueOf(b.seat), "recoveryTime", time(b.time),
                                "recoveryNum", String.valueOf(b.recoveryNum), "rewardCoin", String.valueOf(b.rewardCoin),
                                "receiveFlag", b.received));
                    }
                }
                return dispatcher.ok(BackendDispatcher.obj("burstList", list));
            }
            case "app/game/activity/v1/burst/list/receive": {
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                Burst burst = null;
                synchronized (this) {
                    for (Burst b : bursts) {
                        if (b.user == user && b.id.equals(q.get("burstId"))) burst = b;
                    }
                    if (burst == null) return dispatcher.error(1, "记录不存在");
                    if (burst.received) return dispatcher.error(1, "奖励已领取");
                    burst.received = true;
                }
                state.grant(user, burst.rewardCoin, 0);
                return dispatcher.ok(String.valueOf(burst.rewardCoin));
            }
            case "app/game/v1/admin/settleImage": {
                if (dispatcher.user(q) == null) return dispatcher.relogin();
                String settleId = q.get("settleId");
                if (settleId == null || settleId.isEmpty()) return dispatcher.error(1, "缺少结算编号");
                synchronized (this) {
                    settleImages.put(settleId, (long) q.getOrDefault("body", "").length());
                }
                return dispatcher.ok(settleId);
            }
            case "game/user/v1/sfu/config": {
                // the SFU of the sf/ttq rooms: the TURN relay (this machine) with its user and password,
                // and the token server the conference client asks for a room's token
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                String host = dispatcher.baseUrl().replaceFirst("^https?://", "").replaceFirst("/+$", "");
                return dispatcher.ok(BackendDispatcher.obj("sfuIp", host, "sufName", "turn" + user.userId,
                        "sufPwd", Integer.toHexString((user.token + q.get("sfuType")).hashCode()),
                        "sfuUrlToken", dispatcher.baseUrl() + "sfu/token"));
            }
            case "sfu/token": {
                // the token server (POST {role, username, room}): the answer is the token itself
                JsonObject body = body(q);
                String room = body.has("room") ? body.get("room").getAsString() : "";
                if (room.isEmpty()) return new MockResponse().setResponseCode(400).setBody("no room");
                String username = body.has("username") ? body.get("username").getAsString() : "";
                synchronized (this) {
                    sfuViewers.computeIfAbsent(room, k -> new ArrayList<>()).add(username);
                }
                String token = "{\"room\":\"" + room + "\",\"user\":\"" + username + "\",\"role\":\""
                        + (body.has("role") ? body.get("role").getAsString() : "") + "\"}";
                return new MockResponse().setBody(Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
            }
            case "rtc/v1/play/": {
                // the WebRTC play API (POST {api, streamurl, clientip, sdp}): an answer to the offer, receive side
                // only, for each of its media sections
                JsonObject body = body(q);
                String offer = body.has("sdp") ? body.get("sdp").getAsString() : "";
                String stream = body.has("streamurl") ? body.get("streamurl").getAsString() : "";
                if (!offer.startsWith("v=0") || stream.isEmpty()) {
                    return dispatcher.json(BackendDispatcher.obj("code", 400, "server", "stand-in"));
                }
                String session;
                synchronized (this) {
                    session = "session" + (rtcSessions.size() + 1);
                    rtcSessions.put(session, stream);
                }
                return dispatcher.json(BackendDispatcher.obj("code", 0, "server", "stand-in", "sessionid", session,
                        "sdp", answerTo(offer, session)));
            }
            default:
                return null;
        }
    }

    /** The event's end, a week on, and the server time, in the form the event presenters parse. */
    private static Map<String, Object> withTimes(Map<String, Object> data) {
        long now = System.currentTimeMillis();
        data.put("sysTime", time(now));
        data.put("soulEndTime", time(now + 7L * 24 * 3600 * 1000));
        return data;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private synchronized Map<String, Object> counts(BackendState.User user, String event) {
        Map<String, Object> counts = BackendDispatcher.obj("userId", user.userId);
        for (int type = 1; type < NUMS.length; type++) {
            counts.put(NUMS[type] + "Num", String.valueOf(cards(user, event, type)));
        }
        return counts;
    }

    private static final Map<String, String[]> NAMES = new HashMap<>();

    static {
        NAMES.put("soul", new String[]{"", "狂暴飞龙", "修罗巨魔", "幻影死神", "骷髅暴君", "岩石巨魔", "千年南瓜怪", "系统爆机", "黄金城"});
        NAMES.put("super", new String[]{"", "JP1", "JP2", "JP3", "全盘奖", "连线", "小玛莉", "叠叠乐", "开心派对"});
        NAMES.put("gemstone", new String[]{"", "绿松石", "幸运宝珠", "连爆大挑战", "绯红水晶", "传奇宝石", "", "", ""});
    }

    private synchronized Map<String, Object> task(BackendState.User user, Task task) {
        Map<String, Object> bean = BackendDispatcher.obj("taskId", task.id, "soulTypeName", "收集兑换",
                "taskFinish", String.valueOf(done.getOrDefault(user.userId + ":" + task.id, 0)),
                "limitTimes", String.valueOf(task.limit), "coin", String.valueOf(task.coin),
                "cardNum", task.teamCards == 0 ? "" : String.valueOf(task.teamCards));
        String[] slot = {"One", "Two", "Three", "Four", "Five", "Six", "Seven"};
        for (int i = 0; i < task.needs.length; i++) {
            int type = task.needs[i][0];
            bean.put("soul" + slot[i] + "Type", type);
            bean.put("soul" + slot[i] + "Name", NAMES.get(task.event)[type]);
            bean.put("soul" + slot[i] + "Num", String.valueOf(task.needs[i][1]));
            bean.put("boss" + slot[i] + "Num", String.valueOf(cards(user, task.event, type)));
        }
        return bean;
    }

    private static JsonObject body(Map<String, String> q) {
        try {
            return new JsonParser().parse(q.getOrDefault("body", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** An SDP answer: the offer's media sections, each received only by the far end (it sends), with this side's ICE credentials. */
    private static String answerTo(String offer, String session) {
        // Unlike the answer a real WebRTC server returns, this one carries no a=fingerprint and no
        // a=candidate lines. WebRTC needs the DTLS fingerprint, so a browser peer given this
        // answer cannot set up media. Without candidates it also has no address to connect to. The
        // answer only serves code that reads or stores the SDP.
        StringBuilder answer = new StringBuilder("v=0\r\no=- ").append(Math.abs(session.hashCode()))
                .append(" 2 IN IP4 127.0.0.1\r\ns=stand-in\r\nt=0 0\r\n");
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("a=group:") || line.startsWith("m=") || line.startsWith("c=") || line.startsWith("a=mid:")
                    || line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-mux")) {
                answer.append(line).append("\r\n");
                if (line.startsWith("m=")) {
                    answer.append("a=ice-ufrag:").append(session).append("\r\na=ice-pwd:")
                            .append(Integer.toHexString(session.hashCode())).append("stand-in-pwd\r\na=setup:passive\r\na=sendonly\r\n");
                }
            }
        }
        return answer.toString();
    }
}
