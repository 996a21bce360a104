/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the community and team
 * endpoints. It keeps posts, praises and moderation, teams and their members in memory and answers
 * from the request and that state; users are BackendState's (a user that logged in).
 */
package com.selrivel.mwbox.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class SocialEndpoints implements BackendDispatcher.Endpoints {

    /** One post of the community. status: 0 waiting for review, 1 passed, 2 rejected. */
    static final class Post {
        final String communityId;
        final BackendState.User author;
        final long createTime;
        String content;
        List<String> images;
        int status;
        int hotStatus;
        int mangeStatus;
        int coinStatus;
        String cause = "";
        /** The users who praised it, first praise first. */
        final LinkedHashSet<BackendState.User> praisers = new LinkedHashSet<>();

        Post(String communityId, BackendState.User author, String content, List<String> images, long createTime) {
            this.communityId = communityId;
            this.author = author;
            this.content = content;
            this.images = images;
            this.createTime = createTime;
        }
    }

    private final BackendDispatcher http;
    private final BackendState state;
    /** The posts, newest first. */
    private final List<Post> posts = new ArrayList<>();
    private long nextPostId = 1;
    private long nextUpload = 1;
    /** The teams, by team number. */
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private long nextTeamNo = 100001;

    /** A team: its leader first among the members; public teams show in the team hall's list. */
    static final class Team {
        final String teamNo;
        final int gameType;
        final int teamPublic;
        final String coin;
        final int number;
        final String rankName;
        final List<BackendState.User> members = new ArrayList<>();
        /** The machine a full team is matched to when its leader starts it (empty until then). */
        BackendState.Machine machine;

        Team(String teamNo, int gameType, int teamPublic, String coin, int number, String rankName) {
            this.teamNo = teamNo;
            this.gameType = gameType;
            this.teamPublic = teamPublic;
            this.coin = coin;
            this.number = number;
            this.rankName = rankName;
        }
    }

    /** The users seen in requests, by id (the invite socket names its user by id). */
    private final Map<String, BackendState.User> usersById = new LinkedHashMap<>();
    /** The open invite sockets, by user id. */
    private final Map<String, WebSocket> sockets = new LinkedHashMap<>();
    /** Each user's invite switch: 0 takes invites, 1 doesn't. */
    private final Map<String, Integer> inviteSwitch = new LinkedHashMap<>();
    /** Invites by the invited user's id, newest first. */
    private final Map<String, List<Invite>> invites = new LinkedHashMap<>();
    /** The users each user has been in a team with (最近), latest first, by user id; kept after the team. */
    private final Map<String, List<BackendState.User>> teamedWith = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    /** An invite into a team: from whom, to which team, its status (0 open, 1 accepted, 2 declined). */
    static final class Invite {
        final BackendState.User from;
        final String teamNo;
        final int teamNumber;
        final int teamPublic;
        final int gameType;
        final String roomInfo;
        final long time = System.currentTimeMillis();
        int status;

        Invite(BackendState.User from, String teamNo, int teamNumber, int teamPublic, int gameType, String roomInfo) {
            this.from = from;
            this.teamNo = teamNo;
            this.teamNumber = teamNumber;
            this.teamPublic = teamPublic;
            this.gameType = gameType;
            this.roomInfo = roomInfo;
        }
    }

    SocialEndpoints(BackendDispatcher http, BackendState state) {
        this.http = http;
        this.state = state;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        synchronized (this) {
            BackendState.User caller = http.user(q);
            if (caller != null) {
                usersById.put(caller.userId, caller);
            }
            if (path.startsWith("team/socket/")) {
                BackendState.User user = usersById.get(q.get("userId"));
                if (user == null) return http.error(100, "请重新登录");
                return new MockResponse().withWebSocketUpgrade(new InviteListener(user));
            }
            switch (path) {
                case "app/community/v1/list":
                    return communityList(q);
                case "app/community/v1/publish/invitation":
                    return publish(q);
                case "app/community/v1/list/modify":
                    return modify(q);
                case "app/community/v1/list/praise":
                    return praise(q);
                case "app/community/v1/praise/list": {
                    BackendState.User user = http.user(q);
                    if (user == null) return http.relogin();
                    Post post = post(q.get("communityId"));
                    if (post == null) return http.error(1, "帖子不存在");
                    int page = BackendDispatcher.parseInt(q.get("page"), 1);
                    int size = BackendDispatcher.parseInt(q.get("size"), 5);
                    // one more than the page holds tells the app that more follow
                    return http.ok(praisers(post, (page - 1) * size, size + 1));
                }
                case "app/community/community/red/point/flag":
                    return http.ok(BackendDispatcher.obj("flag", false));
                case "app/community/v1/admin/upload": {
                    BackendState.User user = http.user(q);
                    if (user == null) return http.relogin();
                    return http.ok(baseUrl(user) + "static/community/" + user.userId + "-" + nextUpload++ + ".png");
                }
                case "team/user/v1/hall":
                    return hall(q);
                case "team/user/v1/public":
                    return publicTeams(q);
                case "game/user/v1/create/team":
                    return createTeam(q);
                case "game/user/v1/join/team":
                    return joinTeam(q);
                case "team/user/v1/exit": {
                    BackendState.User user = http.user(q);
                    if (user == null) return http.relogin();
                    Team team = teamOf(user);
                    return http.ok(team == null ? null : team(team));
                }
                case "game/user/v1/end/team":
                    return outTeam(q);
                case "game/user/v1/start/team": {
                    BackendState.User user = http.user(q);
                    if (user == null) return http.relogin();
                    // the leader starts the full team: it is matched to the first machine of its game
                    Team team = teams.get(q.get("teamNo"));
                    if (team == null || team.members.get(0) != user || team.members.size() < team.number) {
                        return http.error(1, "只有满员队伍的队长可以开始");
                    }
                    if (!state.spendCoins(user, BackendDispatcher.parseLong(q.get("coin")))) {
                        return http.error(1, "游戏币不足");
                    }
                    team.machine = state.machines(team.gameType).get(0);
                    return http.ok(true);
                }
                case "game/user/v1/flushed/team": {
                    BackendState.User user = http.user(q);
                    if (user == null) return http.relogin();
                    Team team = teams.get(q.get("teamNo"));
                    boolean member = team != null && team.members.contains(user);
                    List<Object> list = new ArrayList<>();
                    // each member of a matched team (start/team) is confirmed on a seat of its machine
                    if (member) {
                        for (BackendState.User m : team.members) {
                            Map<String, Object> row = teamUser(m, team);
                            row.put("teamNumber", team.number);
                            row.put("teamPublic", team.teamPublic);
                            row.put("gameType", team.gameType);
                            row.put("gameName", "游戏" + team.gameType);
                            row.put("gameNameDesc", "游戏" + team.gameType);
                            row.put("roomMange", m == team.members.get(0));
                            row.put("groupKey", team.machine == null ? "" : "group" + team.teamNo);
                            row.put("gameMac", team.machine == null ? "" : team.machine.gameMac);
                            row.put("roomGroup", team.machine == null ? 0 : team.machine.roomGroup);
                            // the machine's price, as its device row carries it: the room the team
                            // enters takes the member row's score for its device's (TeamBaseBean)
                            row.put("score", team.machine == null ? "" : http.device(team.machine).get("score"));
                            row.put("seat", team.members.indexOf(m) + 1);
                            row.put("confirm", team.machine != null);
                            list.add(row);
                        }
                    }
                    // as TeamActivity.showTeamDetail reads them: freeFlag, the team is there;
                    // removeFlag with it, the user is still in it; ultimateFlag, the matched team
                    // may enter its machine once the page has its device (ultimate 1)
                    return http.ok(BackendDispatcher.obj("freeFlag", team != null, "removeFlag", member,
                            "ultimateFlag", member && team.machine != null && "1".equals(q.get("ultimate")),
                            "resultList", list));
                }
                case "team/user/v1/hall/info": {
                    BackendState.User user = http.user(q);
                    if (user == null) return http.relogin();
                    return http.ok(BackendDispatcher.obj("rankList", realms(),
                            "teamCardNum", String.valueOf(teamCards(user))));
                }
                case "team/user/v1/rank/desc":
                    if (http.user(q) == null) return http.relogin();
                    return http.ok(realms());
                case "app/game/v1/team/box/list":
                    return boxList(q);
                case "app/game/v1/team/box/open":
                    return openBox(q);
                case "app/game/v1/team/box/config/list/new": {
                    if (http.user(q) == null) return http.relogin();
                    // the box each average team score earns, 魔鬼城 (listOne) and 魔方 (listTwo)
                    List<String> one = new ArrayList<>();
                    List<String> two = new ArrayList<>();
                    for (int type = 1; type <= BOX_NAMES.length; type++) {
                        one.add("人均" + (20 + (type - 1) * 30) + "分：" + BOX_NAMES[type - 1] + "宝箱");
                        two.add("人均" + (100 + (type - 1) * 150) + "分：" + BOX_NAMES[type - 1] + "宝箱");
                    }
                    return http.ok(BackendDispatcher.obj("listOne", one, "listTwo", two));
                }
                default:
                    return null;
            }
        }
    }

    /** The realms (境界) a team can ask of its members, by the score they start at. */
    static final String[] REALM_NAMES = {"练气", "筑基", "金丹", "元婴"};
    static final long REALM_STEP = 1000;
    /** The free team cards each user gets a day, valid that day (当日有效), spent before earned ones. */
    static final int DAILY_TEAM_CARDS = 3;
    /** The team cards each user earned (the soul tasks' exchanges, 任务's 今日组队卡) and has not spent, by user id. */
    private final Map<String, Integer> teamCards = new LinkedHashMap<>();

    private List<Object> realms() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < REALM_NAMES.length; i++) {
            list.add(BackendDispatcher.obj("configId", String.valueOf(i + 1), "rankName", REALM_NAMES[i],
                    "rankScore", String.valueOf(i * REALM_STEP), "nextRankScore", String.valueOf((i + 1) * REALM_STEP),
                    "rankImageSmall", ""));
        }
        return list;
    }

    /** The team cards the user holds: the day's free ones left and the earned ones. */
    synchronized int teamCards(BackendState.User user) {
        return DAILY_TEAM_CARDS - (int) state.countedToday(user, "freeTeamCard") + teamCards.getOrDefault(user.userId, 0);
    }

    synchronized void earnTeamCards(BackendState.User user, int count) {
        teamCards.merge(user.userId, count, Integer::sum);
    }

    /** Creating a team spends one team card, a free one of the day first; false when the user has none. */
    private synchronized boolean spendTeamCard(BackendState.User user) {
        if (state.countedToday(user, "freeTeamCard") < DAILY_TEAM_CARDS) {
            state.count(user, "freeTeamCard", 1);
            return true;
        }
        if (teamCards.getOrDefault(user.userId, 0) == 0) return false;
        teamCards.merge(user.userId, -1, Integer::sum);
        return true;
    }

    // ---------- team boxes ----------

    /** The box names by score type (1 first), and the score a box of type 1 holds per type step. */
    static final String[] BOX_NAMES = {"青铜", "白银", "黄金"};
    static final int BOX_SCORE = 50;
    /** The reward boxes each user's team rounds earned, newest first, by user id. */
    private final Map<String, List<Box>> boxes = new LinkedHashMap<>();
    private long nextBoxId = 1;

    /** A reward box: status 1 not opened, 2 opened (and the score it gave). */
    static final class Box {
        final String boxId;
        final int scoreType;
        final Team team;
        final long time = System.currentTimeMillis();
        int status = 1;
        String score = "";

        Box(String boxId, int scoreType, Team team) {
            this.boxId = boxId;
            this.scoreType = scoreType;
            this.team = team;
        }
    }

    /** A team round ended: each member earns a box of the score type. */
    synchronized void earnBoxes(Team team, int scoreType) {
        for (BackendState.User member : team.members) {
            boxes.computeIfAbsent(member.userId, id -> new ArrayList<>())
                    .add(0, new Box(String.valueOf(nextBoxId++), scoreType, team));
            state.count(member, "box", 1);
        }
    }

    /** The user's team, or a team of the user alone (a test's round without a team at hand). */
    synchronized Team teamForRound(BackendState.User user) {
        Team team = teamOf(user);
        if (team == null) {
            team = new Team(String.valueOf(nextTeamNo++), 11, 0, "20", 2, "");
            team.members.add(user);
        }
        return team;
    }

    private MockResponse boxList(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        int page = Math.max(1, BackendDispatcher.parseInt(q.get("page"), 1));
        int size = Math.max(1, BackendDispatcher.parseInt(q.get("size"), 10));
        List<Box> mine = boxes.getOrDefault(user.userId, new ArrayList<>());
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            Box box = mine.get(i);
            List<Object> infoList = new ArrayList<>();
            for (BackendState.User member : box.team.members) {
                infoList.add(BackendDispatcher.obj("userPic", http.picture(member), "nickName", nick(member),
                        "channel", ""));
            }
            list.add(BackendDispatcher.obj("scoreType", box.scoreType, "boxId", box.boxId,
                    "scoreName", BOX_NAMES[box.scoreType - 1], "teamNumber", String.valueOf(box.team.number),
                    "teamTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(box.time)),
                    "teamCoin", box.team.coin, "teamStatus", box.status, "score", box.score,
                    "extraScore", String.valueOf(box.scoreType * 10), "teamNo", box.team.teamNo,
                    "infoList", infoList));
        }
        return http.ok(list);
    }

    /** Opens one of the user's boxes: its score goes to the user's score; the answer is that score. */
    private MockResponse openBox(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        Box box = null;
        for (Box b : boxes.getOrDefault(user.userId, new ArrayList<>())) {
            if (b.boxId.equals(q.get("boxId"))) box = b;
        }
        if (box == null) return http.error(1, "宝箱不存在");
        if (box.status != 1) return http.error(1, "宝箱已开启");
        int score = box.scoreType * BOX_SCORE;
        state.grant(user, 0, score);
        box.status = 2;
        box.score = String.valueOf(score);
        return http.ok(box.score);
    }

    // ---------- team ----------

    private MockResponse hall(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        Team team = teamOf(user);
        int realm = realm(user);
        String realmImage = realmImage(user, realm);
        return http.ok(BackendDispatcher.obj("userPic", http.picture(user), "nickName", nick(user), "gender", 0,
                "grade", String.valueOf(PlayEndpoints.grade(user.score)), "rankImageSmall", realmImage, "rankImageBig", realmImage, "rankName", REALM_NAMES[realm], "rankIndex", "1",
                "gameScore", String.valueOf(user.score), "gameCoin", String.valueOf(user.coins), "coinRankIndex", "1",
                "teamCardNum", String.valueOf(teamCards(user)), "configId", team == null ? "" : team.teamNo, "teamSwitch", 0));
    }

    private MockResponse publicTeams(Map<String, String> q) {
        if (http.user(q) == null) return http.relogin();
        List<Object> list = new ArrayList<>();
        for (Team team : teams.values()) {
            if (team.teamPublic == 1 && team.members.size() < team.number) {
                List<Object> users = new ArrayList<>();
                for (BackendState.User member : team.members) {
                    users.add(teamUser(member, team));
                }
                list.add(BackendDispatcher.obj("gameName", "游戏" + team.gameType, "grade", "1", "teamCoin", team.coin,
                        "teamNo", team.teamNo, "gameType", team.gameType, "teamNumber", team.number,
                        "rankName", team.rankName, "userList", users));
            }
        }
        return http.ok(list);
    }

    private MockResponse createTeam(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        if (teamOf(user) != null) return http.error(1, "你已在队伍中");
        int number = BackendDispatcher.parseInt(q.get("number"), 0);
        if (number < 2 || number > 4) return http.error(1, "请选择2-4人组");
        if (!spendTeamCard(user)) return http.error(1, "组队卡不足");
        String coin = q.get("coin") == null || q.get("coin").isEmpty() ? "0" : q.get("coin");
        Team team = new Team(String.valueOf(nextTeamNo++), BackendDispatcher.parseInt(q.get("gameType"), 0),
                BackendDispatcher.parseInt(q.get("teamPublic"), 0), coin, number,
                q.get("rankName") == null ? "" : q.get("rankName"));
        team.members.add(user);
        teams.put(team.teamNo, team);
        return http.ok(team(team));
    }

    private MockResponse joinTeam(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        Team team = teams.get(q.get("teamNo"));
        if (team == null) return http.error(1, "队伍不存在");
        if (team.members.contains(user)) return http.ok(team(team));
        if (teamOf(user) != null) return http.error(1, "你已在队伍中");
        if (team.members.size() >= team.number) return http.error(1, "队伍已满");
        for (BackendState.User member : team.members) {
            teamed(user, member);
            teamed(member, user);
        }
        team.members.add(user);
        return http.ok(team(team));
    }

    /** Leaves the team, or (the leader, with beUserId) removes a member; a team its leader leaves ends. */
    private MockResponse outTeam(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        Team team = teams.get(q.get("teamNo"));
        if (team == null) team = teamOf(user);
        if (team == null || !team.members.contains(user)) return http.error(1, "你不在该队伍中");
        String beUserId = q.get("beUserId");
        if (beUserId != null && !beUserId.isEmpty() && !beUserId.equals(user.userId)) {
            if (team.members.get(0) != user) return http.error(1, "只有队长可以移除队员");
            team.members.removeIf(member -> member.userId.equals(beUserId));
        } else if (team.members.get(0) == user) {
            teams.remove(team.teamNo);
        } else {
            team.members.remove(user);
        }
        return http.ok(null);
    }

    private void teamed(BackendState.User user, BackendState.User other) {
        List<BackendState.User> list = teamedWith.computeIfAbsent(user.userId, id -> new ArrayList<>());
        list.remove(other);
        list.add(0, other);
    }

    Team teamOf(BackendState.User user) {
        for (Team team : teams.values()) {
            if (team.members.contains(user)) {
                return team;
            }
        }
        return null;
    }

    private Map<String, Object> team(Team team) {
        return BackendDispatcher.obj("gameType", team.gameType, "teamNo", team.teamNo,
                "teamNumber", String.valueOf(team.number), "teamPublic", String.valueOf(team.teamPublic),
                "teamCoin", team.coin);
    }

    private Map<String, Object> teamUser(BackendState.User member, Team team) {
        int realm = realm(member);
        return BackendDispatcher.obj("userId", member.userId, "userPic", http.picture(member), "nickName", nick(member),
                "gender", 0, "teamCoin", team.coin, "score", String.valueOf(member.score), "rankName", "",
                "rankUserName", REALM_NAMES[realm], "rankUserImage", realmImage(member, realm),
                "teamNo", team.teamNo, "confirm", false);
    }

    // ---------- community ----------

    private MockResponse communityList(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        int type = BackendDispatcher.parseInt(q.get("type"), 1);
        int page = Math.max(1, BackendDispatcher.parseInt(q.get("page"), 1));
        int size = Math.max(1, BackendDispatcher.parseInt(q.get("size"), 7));
        List<Post> shown = new ArrayList<>();
        for (Post post : posts) {
            // type 2 is the user's own posts; the feed (type 1) holds everyone's
            if (type != 2 || post.author == user) {
                shown.add(post);
            }
        }
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = (page - 1) * size; i < shown.size() && i < page * size; i++) {
            list.add(row(shown.get(i), user, now));
        }
        // the weekly ranking: authors by the praises their posts got
        Map<BackendState.User, Integer> received = new LinkedHashMap<>();
        int total = 0;
        for (Post post : posts) {
            if (!post.praisers.isEmpty()) {
                received.merge(post.author, post.praisers.size(), Integer::sum);
                total += post.praisers.size();
            }
        }
        List<Map.Entry<BackendState.User, Integer>> ranked = new ArrayList<>(received.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> praiseList = new ArrayList<>();
        for (Map.Entry<BackendState.User, Integer> entry : ranked) {
            praiseList.add(BackendDispatcher.obj("userId", entry.getKey().userId, "nickName", nick(entry.getKey()),
                    "userPic", http.picture(entry.getKey()), "gender", 0, "praiseNum", String.valueOf(entry.getValue())));
        }
        return http.ok(BackendDispatcher.obj("coin", "0", "totalPraiseNum", String.valueOf(total),
                "praiseList", praiseList, "communityList", list));
    }

    private Map<String, Object> row(Post post, BackendState.User user, long now) {
        return BackendDispatcher.obj("communityId", post.communityId, "userId", post.author.userId,
                "nickName", nick(post.author), "userPic", http.picture(post.author), "gender", 0,
                "content", post.content, "imageUrl", post.images, "createTime", post.createTime, "sysTime", now,
                "status", post.status, "hotStatus", post.hotStatus, "mangeStatus", post.mangeStatus,
                "coinStatus", post.coinStatus, "cause", post.cause, "grade", 1, "coin", "0",
                "praiseNum", String.valueOf(post.praisers.size()), "praiseStatus", post.praisers.contains(user),
                "detailList", praisers(post, 0, 6), "rankName", "", "rankUrl", "");
    }

    private List<Object> praisers(Post post, int from, int count) {
        List<BackendState.User> all = new ArrayList<>(post.praisers);
        List<Object> list = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + count; i++) {
            list.add(BackendDispatcher.obj("nickName", nick(all.get(i)), "userPic", http.picture(all.get(i))));
        }
        return list;
    }

    private MockResponse publish(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        String content = q.get("content");
        List<String> images = images(q.get("imageUrl"));
        if (content == null || content.trim().length() < 5 || content.length() > 200) {
            return http.error(1, "帖子内容需5-200个字符");
        }
        if (images.isEmpty()) {
            return http.error(1, "至少上传一张图片");
        }
        posts.add(0, new Post(String.valueOf(nextPostId++), user, content, images, System.currentTimeMillis()));
        return http.ok(null);
    }

    /**
     * The post operations (type): 1 edit (the author; back to review), 2 delete (the author), 3
     * report, 4 reject with a cause, 5 pass, 6 set the manage option, 7 delete (admin), 8 and 9 set
     * and clear the hot flag; 4 to 9 are a community manager's (BackendState.User.manager).
     */
    private MockResponse modify(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        Post post = post(q.get("communityId"));
        if (post == null) return http.error(1, "帖子不存在");
        int type = BackendDispatcher.parseInt(q.get("type"), 0);
        if (type >= 4 && type <= 9 && !user.manager) return http.error(1, "无管理权限");
        switch (type) {
            case 1: {
                if (post.author != user) return http.error(1, "只能修改自己的帖子");
                String content = q.get("content");
                List<String> images = images(q.get("imageUrl"));
                if (content == null || content.trim().length() < 5 || content.length() > 200 || images.isEmpty()) {
                    return http.error(1, "帖子内容需5-200个字符，且至少一张图片");
                }
                post.content = content;
                post.images = images;
                post.status = 0;
                post.cause = "";
                break;
            }
            case 2:
                if (post.author != user) return http.error(1, "只能删除自己的帖子");
                posts.remove(post);
                break;
            case 3:
                post.coinStatus = 1;
                break;
            case 4: {
                String cause = q.get("cause");
                if (cause == null || cause.trim().isEmpty()) return http.error(1, "请输入驳回原因");
                post.status = 2;
                post.cause = cause;
                break;
            }
            case 5:
                post.status = 1;
                break;
            case 6:
                post.mangeStatus = 1;
                break;
            case 7:
                posts.remove(post);
                break;
            case 8:
                post.hotStatus = 1;
                break;
            case 9:
                post.hotStatus = 0;
                break;
            default:
                return http.error(1, "未知操作");
        }
        return http.ok(null);
    }

    private MockResponse praise(Map<String, String> q) {
        BackendState.User user = http.user(q);
        if (user == null) return http.relogin();
        Post post = post(q.get("communityId"));
        if (post == null) return http.error(1, "帖子不存在");
        if (post.status != 1) return http.error(1, "帖子审核中");
        if (!post.praisers.add(user)) return http.error(1, "已点赞");
        return http.ok(null);
    }

    private Post post(String communityId) {
        for (Post post : posts) {
            if (post.communityId.equals(communityId)) {
                return post;
            }
        }
        return null;
    }

    // ---------- the invite socket (InviteSocket) ----------

    /** One user's invite socket: frames in the shapes InviteSocket parses, by "cmd". */
    private final class InviteListener extends WebSocketListener {
        private final BackendState.User user;

        InviteListener(BackendState.User user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (SocialEndpoints.this) {
                sockets.put(user.userId, webSocket);
            }
            String key = java.util.Base64.getEncoder().encodeToString(
                    java.util.UUID.randomUUID().toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            webSocket.send(gson.toJson(BackendDispatcher.obj("cmd", "open", "key", key)));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (SocialEndpoints.this) {
                JsonObject in = JsonParser.parseString(text).getAsJsonObject();
                String cmd = in.has("cmd") ? in.get("cmd").getAsString() : "";
                Map<String, Object> out = inviteAnswer(user, cmd, in);
                if (out != null) {
                    webSocket.send(gson.toJson(out));
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (SocialEndpoints.this) {
                sockets.remove(user.userId, webSocket);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (SocialEndpoints.this) {
                sockets.remove(user.userId, webSocket);
            }
        }
    }

    private Map<String, Object> inviteAnswer(BackendState.User user, String cmd, JsonObject in) {
        long now = System.currentTimeMillis();
        switch (cmd) {
            case "heartbeat":
                return BackendDispatcher.obj("cmd", "heatTime");
            case "enterRoom":
                return BackendDispatcher.obj("cmd", "enterRoom", "ret", 1, "nowTime", now,
                        "inviteSwitch", inviteSwitch.getOrDefault(user.userId, 0), "inviteUserInfo", invitesTo(user, 1));
            case "inviteInfo": {
                int page = in.has("page") ? in.get("page").getAsInt() : 1;
                return BackendDispatcher.obj("cmd", "inviteInfo", "ret", 1, "nowTime", now,
                        "inviteSwitch", inviteSwitch.getOrDefault(user.userId, 0), "resultList", invitesTo(user, page));
            }
            case "inviteSwitch": {
                int status = in.get("inviteSwitch").getAsInt();
                inviteSwitch.put(user.userId, status);
                return BackendDispatcher.obj("cmd", "inviteSwitch", "ret", 1, "msg", "", "inviteSwitch", status);
            }
            case "changeInviteStatus": {
                String from = in.get("changeUserId").getAsString();
                int status = in.get("changeInviteStatus").getAsInt();
                for (Invite invite : invites.getOrDefault(user.userId, new ArrayList<>())) {
                    if (invite.from.userId.equals(from) && invite.status == 0) {
                        invite.status = status;
                        // the inviter's team page reads the change as an invite frame's inviteUser (1008)
                        WebSocket inviter = sockets.get(from);
                        if (inviter != null) {
                            inviter.send(gson.toJson(BackendDispatcher.obj("cmd", "invite", "ret", 1, "inviteUser", invitedRow(user, invite.from))));
                        }
                        return BackendDispatcher.obj("cmd", "changeInviteStatus", "ret", 1, "msg", "",
                                "changeUserId", from, "changeInviteStatus", status);
                    }
                }
                return BackendDispatcher.obj("cmd", "changeInviteStatus", "ret", 2, "msg", "邀请已失效",
                        "changeUserId", from, "changeInviteStatus", status);
            }
            case "allOnlineUser":
            case "nearTeamList": {
                List<Object> online = new ArrayList<>();
                // 全部: the users with an open invite socket; 最近: the users teamed with, latest first
                List<BackendState.User> users = new ArrayList<>();
                if (cmd.equals("nearTeamList")) {
                    users.addAll(teamedWith.getOrDefault(user.userId, new ArrayList<>()));
                } else {
                    sockets.keySet().forEach(id -> users.add(usersById.get(id)));
                }
                for (BackendState.User other : users) {
                    if (other != null && other != user && fits(other, text(in, "userStatus"), text(in, "userRanksLimits"))) {
                        online.add(invitedRow(other, user));
                    }
                }
                return BackendDispatcher.obj("cmd", cmd, "ret", 1, "nowTime", now, "resultList", online);
            }
            case "inviteUserInfo": {
                BackendState.User other = usersById.get(in.get("selectUserId").getAsString());
                if (other == null) return BackendDispatcher.obj("cmd", cmd, "ret", 2, "msg", "用户不存在");
                return BackendDispatcher.obj("cmd", cmd, "ret", 1, "userInfo", inviteUser(other, null));
            }
            case "invite": {
                BackendState.User to = usersById.get(in.get("userIdTeam").getAsString());
                WebSocket socket = to == null ? null : sockets.get(to.userId);
                if (socket == null) {
                    return BackendDispatcher.obj("cmd", "invite", "ret", 2, "msg", "对方不在线");
                }
                if (inviteSwitch.getOrDefault(to.userId, 0) != 0) {
                    return BackendDispatcher.obj("cmd", "invite", "ret", 2, "msg", "对方未开启组队邀请");
                }
                Invite invite = new Invite(user, text(in, "teamNo"), in.has("teamNumberNum") ? in.get("teamNumberNum").getAsInt() : 0,
                        in.has("teamPublic") ? in.get("teamPublic").getAsInt() : 0,
                        in.has("gameType") ? in.get("gameType").getAsInt() : 0, text(in, "roomInfo"));
                invites.computeIfAbsent(to.userId, id -> new ArrayList<>()).add(0, invite);
                socket.send(gson.toJson(BackendDispatcher.obj("cmd", "invite", "ret", 1, "userInviteInfo", inviteUser(user, invite))));
                return BackendDispatcher.obj("cmd", "invite", "ret", 1, "inviteUser", invitedRow(to, user));
            }
            default:
                return null;
        }
    }

    private List<Object> invitesTo(BackendState.User user, int page) {
        List<Invite> all = invites.getOrDefault(user.userId, new ArrayList<>());
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * 10; i >= 0 && i < all.size() && i < page * 10; i++) {
            list.add(inviteUser(all.get(i).from, all.get(i)));
        }
        return list;
    }

    /** The inviter's row for an invited user: 1 已邀请 while its last invite stands unanswered (0), else that answer. */
    private Map<String, Object> invitedRow(BackendState.User to, BackendState.User inviter) {
        Map<String, Object> row = inviteUser(to, null);
        for (Invite invite : invites.getOrDefault(to.userId, new ArrayList<>())) {
            if (invite.from.userId.equals(inviter.userId)) {
                row.put("inviteStatus", invite.status == 0 ? 1 : invite.status);
                break;
            }
        }
        return row;
    }

    private Map<String, Object> inviteUser(BackendState.User user, Invite invite) {
        int realm = realm(user);
        String realmImage = realmImage(user, realm);
        Map<String, Object> bean = BackendDispatcher.obj("userId", user.userId, "inviteUserId", user.userId,
                "userNick", nick(user), "userImage", http.picture(user), "gender", 0, "rankName", REALM_NAMES[realm],
                "rankUrl", realmImage, "rankId", String.valueOf(realm + 1), "userScoreRank", String.valueOf(realm + 1),
                "userScoreRankName", REALM_NAMES[realm], "userScoreRankImg", realmImage, "userStatus",
                !sockets.containsKey(user.userId) ? 3 : teamOf(user) != null ? 1 : 0, "ladderGrade", PlayEndpoints.grade(user.score), "province", "", "city", "");
        if (invite != null) {
            bean.put("teamNo", invite.teamNo);
            bean.put("teamNumberNum", String.valueOf(invite.teamNumber));
            bean.put("teamPublic", invite.teamPublic);
            bean.put("gameType", invite.gameType);
            bean.put("roomInfo", invite.roomInfo);
            bean.put("inviteTime", invite.time);
            bean.put("inviteStatus", invite.status);
        }
        return bean;
    }

    /**
     * The invite panel's filter (TeamScreenDialog): status 0 online and in no team, 1 in a team, 4
     * (or none) either; realms, the configIds of the realms asked (none: any), a user's realm by score.
     */
    private boolean fits(BackendState.User user, String status, String realms) {
        boolean inTeam = teamOf(user) != null;
        if (("0".equals(status) && inTeam) || ("1".equals(status) && !inTeam)) {
            return false;
        }
        String realm = String.valueOf(realm(user) + 1);
        return realms.isEmpty() || Arrays.asList(realms.split(",")).contains(realm);
    }

    /** A user's realm by score, as an index into REALM_NAMES (its configId less one). */
    private static int realm(BackendState.User user) {
        return (int) Math.min(user.score / REALM_STEP, REALM_NAMES.length - 1);
    }

    /** The picture of a realm (an index into REALM_NAMES), served by the stand-in as static/realm<configId>.png. */
    private String realmImage(BackendState.User user, int realm) {
        return baseUrl(user) + "static/realm" + (realm + 1) + ".png";
    }

    private static String text(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : "";
    }

    // ---------- helpers ----------

    private static List<String> images(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String url : Arrays.asList(joined.split(","))) {
                if (!url.trim().isEmpty()) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    static String nick(BackendState.User user) {
        return user.nickName == null || user.nickName.isEmpty() ? "用户" + user.userId : user.nickName;
    }

    /** The server's own address (the user pictures it hands out start with it). */
    private String baseUrl(BackendState.User user) {
        String picture = http.picture(user);
        return picture.substring(0, picture.indexOf("static/"));
    }
}
