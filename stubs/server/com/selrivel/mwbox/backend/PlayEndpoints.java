/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the endpoints of the "play"
 * part (the 任务 tab's sign-in and tasks, the 比赛 tab's ladder and challenge, the gift centre's
 * new-user week, the welfare, lottery and exchange). Answers from the request and the state kept here
 * (sign days, claimed tasks and new-user days, draws, cards, the players seen) and in BackendState
 * (users, coins, score, what count counted: coins spent, rounds, boxes) and UserEndpoints (shares). Reward tables and task targets are this
 * backend's settings. The lottery
 * wheel (turntable) spends the user's draws, which only a test's own call grants (the games that would
 * earn them are not rebuilt); each draw lands on a slot of WHEEL by its weight and credits its reward.
 */
package com.selrivel.mwbox.backend;

import static com.selrivel.mwbox.backend.BackendDispatcher.obj;
import static com.selrivel.mwbox.backend.BackendDispatcher.parseInt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class PlayEndpoints implements BackendDispatcher.Endpoints {

    /** Score for the 1st to 7th day of a sign-in week. */
    static final int[] SIGN_SCORE = {10, 20, 30, 40, 50, 60, 100};
    /**
     * Weekly tasks as the app reads their types (TaskInfoWeekBean): type, name, target, reward. Type 1 is
     * the week's free challenge card (its target the ladder grade 3, 白银三; its reward one dare card); the
     * others ask for days signed this week and give score.
     */
    static final Object[][] WEEK_TASKS = {{1, "本周挑战卡", 3, 1}, {3, "本周签到3天", 3, 150}, {5, "本周签到5天", 5, 300}};
    /**
     * Daily tasks the backend sees done, as TaskInfoBean reads them: type, its done / claimed / progress
     * fields, its target and reward fields (null where the app fixes them), target, score. Types 8, 11 and
     * 12 count the coins spent today, 21 the shares; the others what BackendState.count counted today:
     * 18 and 26 the challenge rounds played, 19 and 20 those won, 27 the team boxes earned, 28 and 29 the
     * 魔鬼城 team rounds, 9, 13 and 14 the score that settled rounds won; 15 and 25 (the day's free
     * challenge and team cards, no progress field) the ladder grade (3, 白银三) and give cards, not score.
     */
    static final Object[][] DAY_TASKS = {
            {15, "dareCard", "dareCardNumFlag", null, null, null, 3, 3},
            {25, "teamCard", "teamCardNumFlag", null, null, null, 3, 2},
            {8, "consumeCoin", "consumeCoinTotalFlag", "consumeCoinTotal", "consumeCoinTotalNum", "consumeCoinScore", 200, 100},
            {11, "consumeCoinFive", "consumeCoinTotalFiveFlag", "consumeCoinTotalFive", "consumeCoinFiveTotalNum", "consumeCoinFiveScore", 500, 200},
            {12, "consumeCoinOneZero", "consumeCoinTotalOneZeroFlag", "consumeCoinTotalOneZero", "consumeCoinOneZeroTotalNum", "consumeCoinOneZeroScore", 1000, 300},
            {21, "firstShare", "firstShareFlag", "firstShareNum", null, null, 1, 50},
            {18, "firstDare", "firstDareFlag", "firstDareNum", null, null, 1, 50},
            {26, "dareFiveTime", "dareFiveTimeFlag", "dareFiveTimeNum", null, null, 5, 188},
            {19, "firstDareSuccess", "firstDareSuccessFlag", "firstDareSuccessNum", null, null, 1, 100},
            {20, "firstDareFiveSuccess", "firstDareFiveSuccessFlag", "firstDareFiveSuccessNum", null, null, 5, 888},
            {27, "boxFiveTime", "boxFiveTimeFlag", "boxFiveTimeNum", null, null, 5, 666},
            {28, "firstDevilTeam", "firstDevilTeamFlag", "firstDevilTeamNum", null, null, 1, 88},
            {29, "devilTeamThreeTime", "devilTeamThreeTimeFlag", "devilTeamThreeTimeNum", null, null, 3, 188},
            {9, "winScore", "winScoreTotalFlag", "winScoreTotal", "winScoreTotalNum", "winScoreScore", 3000, 100},
            {13, "winScoreOneZero", "winScoreTotalOneZeroFlag", "winScoreTotalOneZero", "winScoreOneZeroTotalNum", "winScoreOneZeroScore", 10000, 500},
            {14, "winScoreTwoZero", "winScoreTotalTwoZeroFlag", "winScoreTotalTwoZero", "winScoreTwoZeroTotalNum", "winScoreTwoZeroScore", 20000, 1000}};
    /**
     * The progress of the daily tasks this backend does not count (charges, which are never paid here):
     * none made, so "0" of each.
     */
    static final String[] DAY_TASKS_UNCOUNTED = {
            "dayChargeAmountZeroTotal", "dayChargeAmountOneTotal", "dayChargeAmountTwoTotal", "dayChargeAmountThreeTotal",
            "dayChargeAmountFiveTotal", "dayChargeAmountOneZeroTotal", "dayChargeAmountTwoZeroTotal",
            "dayChargeAmountFiveZeroTotal"};
    /** Coins back: the share (percent) of the coins spent that a user may claim. */
    static final int COINS_BACK_PERCENT = 10;
    /**
     * The challenge list's games: those whose rooms start a challenge round as one (dareStartGame with the
     * stake): 魔鬼城 (1), bbl (5) and 牛魔王 (7). The coin pusher (3) starts its rounds plainly.
     */
    static final int[] CHALLENGE_GAMES = {1, 5, 7};
    /** The game types of each day rank (rankType): 1 魔鬼城, 2 bbl, 3 the coin pushers, 4 the sf rooms. */
    static final Map<Integer, int[]> DAY_RANK_GAMES = new HashMap<>();

    static {
        DAY_RANK_GAMES.put(1, new int[]{1});
        DAY_RANK_GAMES.put(2, new int[]{5});
        DAY_RANK_GAMES.put(3, new int[]{3, 8, 11});
        DAY_RANK_GAMES.put(4, new int[]{13, 19, 20, 25});
    }

    /** Coins of the ladder reward for places 1 to 5 of a board. */
    static final int[] LADDER_COINS = {1000, 500, 300, 200, 100};
    /** The price of a 勇者卡 (dare card) and of the sign gift, in yuan. */
    static final String DARE_CARD_PRICE = "6";
    static final String SIGN_GIFT_PRICE = "6";
    /** The card task: each this much (yuan) of paid orders earns a dare card to claim. */
    static final int CARD_TASK_AMOUNT = 30;
    /** The new-user gift packs' prices in yuan, and the coins of the new-user sign week's days. */
    static final int[] NEW_USER_PRICES = {1, 6, 30};
    static final int[] NEW_USER_SIGN_COINS = {20, 20, 30, 30, 40, 40, 80};
    /** The lottery wheel's slots: reward, count, type (0 coins, 1 score) and weight. */
    static final Object[][] WHEEL = {{"电玩币", 10, 0, 40}, {"积分", 50, 1, 30}, {"电玩币", 50, 0, 20}, {"积分", 200, 1, 10}};

    /** What this part keeps of one user. */
    static final class Player {
        final BackendState.User user;
        /** Days signed in, yyyy-MM-dd. */
        final Set<String> signDays = new HashSet<>();
        /** Claimed weekly tasks, "week:type", and daily ones, "day:type". */
        final Set<String> weekClaims = new HashSet<>();
        final Set<String> dayClaims = new HashSet<>();
        /** Coins spent that a coins-back claim has settled, and the claims (newest first). */
        long coinsBackSettled;
        final List<Map<String, Object>> coinsBackClaims = new ArrayList<>();
        int dareCards;
        /** The dare cards the challenge last given to the user (dare/mac) asks, which its start in the room spends. */
        int challengeCards;
        /** Dare cards claimed from the card task. */
        int cardTaskClaims;
        /** Lottery draws left. */
        int draws;
        /** Days of the new-user sign week claimed (keys 1 to 7), and the day of the last claim. */
        final List<Integer> newUserClaims = new ArrayList<>();
        String newUserClaimDay = "";

        Player(BackendState.User user) {
            this.user = user;
        }
    }

    private final BackendDispatcher dispatcher;
    private final BackendState state;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final java.util.Random random = new java.util.Random();

    PlayEndpoints(BackendDispatcher dispatcher, BackendState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    /** Gives the user dare cards, as a paid card order would (a test's own call; the cashier stays unpaid). */
    synchronized void grantDareCards(BackendState.User user, int cards) {
        player(user).dareCards += cards;
    }

    /** Whether the user holds the dare cards of the challenge last given (dare/mac), which its start spends. */
    synchronized boolean holdsChallengeCards(BackendState.User user) {
        return player(user).dareCards >= player(user).challengeCards;
    }

    /** Spends the dare cards of the challenge last given, as its round starts in the room (once). */
    synchronized void spendChallengeCards(BackendState.User user) {
        Player player = player(user);
        player.dareCards -= player.challengeCards;
        player.challengeCards = 0;
    }

    /** The dare cards the user holds (我的's 挑战卡). Unlocked: UserEndpoints asks it holding its own lock. */
    int dareCards(BackendState.User user) {
        Player player = players.get(user.userId);
        return player == null ? 0 : player.dareCards;
    }

    /** Gives the user lottery draws, as the games would (a test's own call). */
    synchronized void grantDraws(BackendState.User user, int draws) {
        player(user).draws += draws;
    }

    /** The user's lottery draws left (the turntable's userNum). */
    synchronized int draws(BackendState.User user) {
        return player(user).draws;
    }

    /** The wheel's slots as the turntable lists them (rewardInfo). */
    static String wheelInfo() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < WHEEL.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"index\":").append(i).append(",\"reward\":\"")
                    .append(WHEEL[i][1]).append(WHEEL[i][0]).append("\",\"probability\":").append(WHEEL[i][3]).append('}');
        }
        return json.append(']').toString();
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            case "app/game/activity/v1/user/turntable":
            case "game/user/v1/user/h5/sign":
            case "game/user/v1/user/h5/sign/list":
            case "game/task/v1/list":
            case "game/task/v1/week/list":
            case "game/task/v1/user/receive":
            case "app/game/v1/user/card":
            case "app/game/v1/user/card/receive":
            case "app/game/v1/user/charge/sign/chargeInfo":
            case "app/game/v1/ladder/rank/list":
            case "app/game/v1/ladder/rank/list/coin":
            case "app/game/v1/ladder/rank/list/history":
            case "app/dara/v1/user/info":
            case "app/dara/v1/game/list":
            case "app/dara/v1/rank/list":
            case "app/game/v1/day/rank":
            case "game/user/v1/dare/mac":
            case "app/game/activity/v1/charge/coin/list":
            case "app/game/activity/v1/charge/coin/receive":
            case "app/game/activity/v1/charge/coin/detail":
            case "app/game/v1/user/charge/newUser/chargeInfo":
            case "app/game/v1/new/user/receive":
            case "app/game/activity/v1/user/charge/back/info":
            case "app/game/activity/v1/user/charge/back/receive":
                break;
            default:
                return null;
        }
        BackendState.User user = dispatcher.user(q);
        if (user == null) return dispatcher.relogin();
        synchronized (this) {
            return answer(path, q, player(user));
        }
    }

    private Player player(BackendState.User user) {
        Player player = players.get(user.userId);
        if (player == null) {
            player = new Player(user);
            players.put(user.userId, player);
        }
        return player;
    }

    private MockResponse answer(String path, Map<String, String> q, Player player) {
        BackendState.User user = player.user;
        switch (path) {
            // ---------- the lottery wheel ----------
            case "app/game/activity/v1/user/turntable": {
                int times = parseInt(q.get("turntableTimes"), 0);
                if (times < 1) {
                    return dispatcher.error(1, "抽奖次数错误");
                }
                if (player.draws < times) {
                    return dispatcher.error(1, "抽奖次数不足");
                }
                player.draws -= times;
                int total = 0;
                for (Object[] slot : WHEEL) total += (Integer) slot[3];
                List<Object> results = new ArrayList<>();
                for (int i = 0; i < times; i++) {
                    int pick = random.nextInt(total);
                    Object[] slot = WHEEL[0];
                    for (Object[] s : WHEEL) {
                        slot = s;
                        if ((pick -= (Integer) s[3]) < 0) break;
                    }
                    int count = (Integer) slot[1];
                    boolean coins = (Integer) slot[2] == 0;
                    state.grant(user, coins ? count : 0, coins ? 0 : count);
                    dispatcher.part(UserEndpoints.class).record(user, 5, coins ? 2 : 1, 2, String.valueOf(count), String.valueOf(count), "抽奖 " + slot[0]);
                    results.add(obj("rewardNum", String.valueOf(count), "rewardInfo", slot[0], "type", slot[2],
                            "userNum", String.valueOf(player.draws)));
                }
                return dispatcher.ok(results);
            }
            // ---------- sign-in and tasks ----------
            case "game/user/v1/user/h5/sign": {
                int streak = streak(player);
                if (!state.signIn(user)) {
                    return dispatcher.error(1, "今日已签到");
                }
                player.signDays.add(day(0));
                int score = SIGN_SCORE[streak % 7];
                state.grant(user, 0, score);
                dispatcher.part(UserEndpoints.class).record(user, 5, 1, 2, String.valueOf(score), String.valueOf(score), "签到");
                return dispatcher.ok(obj("signScore", String.valueOf(score), "signDay", String.valueOf(streak + 1)));
            }
            case "game/user/v1/user/h5/sign/list": {
                boolean today = player.signDays.contains(day(0));
                int streak = streak(player);
                // the week of seven days the streak is in; today is the next one when not yet signed
                int signed = today ? (streak - 1) % 7 + 1 : streak % 7;
                int todayIndex = today ? signed - 1 : signed;
                List<Object> week = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    week.add(obj("isSign", i < signed, "signScore", String.valueOf(SIGN_SCORE[i]),
                            "isToday", i == todayIndex ? 1 : 0));
                }
                return dispatcher.ok(obj("signDay", String.valueOf(streak), "score", week));
            }
            case "game/task/v1/list": {
                boolean today = player.signDays.contains(day(0));
                Map<String, Object> tasks = obj("daySign", today, "daySignFlag", today);
                int finished = today ? 1 : 0;
                for (String progress : DAY_TASKS_UNCOUNTED) {
                    tasks.put(progress, "0");
                }
                for (Object[] task : DAY_TASKS) {
                    long done = dayProgress(player, (Integer) task[0]);
                    boolean finish = done >= (Integer) task[6];
                    finished += finish ? 1 : 0;
                    tasks.put((String) task[1], finish);
                    tasks.put((String) task[2], player.dayClaims.contains(day(0) + ":" + task[0]));
                    if (task[3] != null) tasks.put((String) task[3], String.valueOf(Math.min(done, (Integer) task[6])));
                    if (task[4] != null) {
                        tasks.put((String) task[4], String.valueOf(task[6]));
                        tasks.put((String) task[5], String.valueOf(task[7]));
                    }
                }
                tasks.put("finishNum", String.valueOf(finished));
                return dispatcher.ok(tasks);
            }
            case "game/task/v1/week/list": {
                List<Object> list = new ArrayList<>();
                int signed = signedThisWeek(player);
                for (Object[] task : WEEK_TASKS) {
                    int target = (Integer) task[2];
                    int done = (Integer) task[0] == 1 ? grade(user.score) : signed;
                    list.add(obj("taskType", task[0], "name", task[1], "finishQuota", String.valueOf(target),
                            "finishNum", String.valueOf(Math.min(done, target)), "finish", done >= target,
                            "finishReceive", player.weekClaims.contains(week() + ":" + task[0]),
                            "score", String.valueOf(task[3]), "taskUrl", "ddBox://mall/mall/taskActivity"));
                }
                return dispatcher.ok(list);
            }
            case "game/task/v1/user/receive": {
                int taskType = parseInt(q.get("taskType"), 0);
                if (parseInt(q.get("receiveType"), 0) != 2) {
                    for (Object[] task : DAY_TASKS) {
                        if ((Integer) task[0] != taskType) continue;
                        if (dayProgress(player, taskType) < (Integer) task[6]) {
                            return dispatcher.error(1, "任务未完成");
                        }
                        if (!player.dayClaims.add(day(0) + ":" + taskType)) {
                            return dispatcher.error(1, "奖励已领取");
                        }
                        if (taskType == 15) {
                            player.dareCards += (Integer) task[7];
                        } else if (taskType == 25) {
                            dispatcher.part(SocialEndpoints.class).earnTeamCards(user, (Integer) task[7]);
                        } else {
                            state.grant(user, 0, (Integer) task[7]);
                        }
                        return dispatcher.ok(obj());
                    }
                    return dispatcher.error(1, "任务未完成");
                }
                for (Object[] task : WEEK_TASKS) {
                    if ((Integer) task[0] != taskType) continue;
                    if ((taskType == 1 ? grade(user.score) : signedThisWeek(player)) < (Integer) task[2]) {
                        return dispatcher.error(1, "任务未完成");
                    }
                    if (!player.weekClaims.add(week() + ":" + taskType)) {
                        return dispatcher.error(1, "奖励已领取");
                    }
                    if (taskType == 1) {
                        player.dareCards += (Integer) task[3];
                    } else {
                        state.grant(user, 0, (Integer) task[3]);
                    }
                    return dispatcher.ok(obj());
                }
                return dispatcher.error(1, "任务不存在");
            }
            case "app/game/v1/user/card": {
                // progress toward the next card from the paid orders (none is ever paid here), the cards due
                long paid = dispatcher.part(UserEndpoints.class).paid(user);
                return dispatcher.ok(obj("amount", String.valueOf(CARD_TASK_AMOUNT),
                        "remainder", String.valueOf(paid % CARD_TASK_AMOUNT), "number", String.valueOf(cardsDue(player)),
                        "endTime", day(0)));
            }
            case "app/game/v1/user/card/receive": {
                int due = cardsDue(player);
                if (due == 0) {
                    return dispatcher.error(1, "暂无可领取的卡片");
                }
                player.cardTaskClaims += due;
                player.dareCards += due;
                return dispatcher.ok(obj());
            }
            case "app/game/v1/user/charge/sign/chargeInfo": {
                // a limited-time gift for those who signed in today, until midnight
                if (!player.signDays.contains(day(0))) {
                    return dispatcher.ok(null);
                }
                return dispatcher.ok(obj("chargeId", "sign_gift", "tabTypeDesc", "签到限时礼包", "imageUrl", "",
                        "amount", SIGN_GIFT_PRICE, "sysTime", System.currentTimeMillis(), "endTime", midnight()));
            }

            // ---------- the ladder ----------
            case "app/game/v1/ladder/rank/list": {
                List<Object> ranks = new ArrayList<>();
                for (Player other : byScore()) {
                    String score = String.valueOf(other.user.score);
                    ranks.add(obj("userId", other.user.userId, "nickName", other.user.nickName,
                            "userPic", dispatcher.picture(other.user), "channel", 0, "quarterScore", score,
                            "monthScore", score, "weekScore", score, "grade", grade(other.user.score), "gender", 0,
                            "address", "", "rankName", "", "rankUrl", ""));
                }
                String score = String.valueOf(user.score);
                // the four tips the app reads (CompetitionInfoBean): the reward rows' (the day the season's rewards
                // are given), then the footer's: the user's place, the user's score, the coins of the places rewarded
                String tips = new SimpleDateFormat("M月d日发放", Locale.ROOT).format(new Date(quarterEnd()))
                        + ",我的排名：第" + rankOf(player) + "名,我的季度积分：" + score
                        + ",前" + LADDER_COINS.length + "名共" + java.util.Arrays.stream(LADDER_COINS).sum() + "币";
                Map<String, Object> ladder = obj("season", "1", "quarterScore", score, "monthScore", score,
                        "weekScore", score, "grade", grade(user.score),
                        "quarterTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(quarterEnd())),
                        "rewordInfo", tips);
                return dispatcher.ok(obj("aclIndex", score, "ladderInfo", ladder, "rankList", ranks));
            }
            case "app/game/v1/ladder/rank/list/coin": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < LADDER_COINS.length; i++) {
                    list.add(obj("rank", String.valueOf(i + 1), "rankCoin", LADDER_COINS[i] + "币", "mTip", ""));
                }
                return dispatcher.ok(list);
            }
            case "app/game/v1/ladder/rank/list/history":
                // this backend's first season is still running: no past season to show
                return dispatcher.ok(obj("topic", new ArrayList<>(), "rankList", new ArrayList<>()));

            // ---------- the challenge ----------
            case "app/dara/v1/user/info":
                return dispatcher.ok(obj("nickName", user.nickName, "userPic", dispatcher.picture(user),
                        "dareCardNum", String.valueOf(player.dareCards), "cardAmount", DARE_CARD_PRICE,
                        "chargeId", "dare_card", "rankLevel", duelRank(user)[1], "rankLevelInit", 3, "danLevel", "",
                        "rankName", duelRank(user)[2], "rankUrl", "", "season", "1",
                        "seasonTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(quarterEnd())),
                        "todayPool", String.valueOf(players.size() * 100), "todayIndex", String.valueOf(rankOf(player)),
                        "seasonIndex", String.valueOf(rankOf(player)),
                        "todayVictory", String.valueOf(dareWon(user, true)),
                        "remainTime", midnight() - System.currentTimeMillis(), "userRankLevel", "",
                        "imageUrl", "", "smallImageUrl", ""));
            case "app/dara/v1/game/list": {
                List<Object> config = new ArrayList<>();
                // three stakes a game: the app sorts them into its three tiers
                for (int gameType : CHALLENGE_GAMES) {
                    for (int tier = 1; tier <= 3; tier++) {
                        int coin = 100 * tier;
                        config.add(obj("gameType", gameType, "gameName", "游戏" + gameType, "imageUrl", "",
                                "gameCoin", String.valueOf(coin), "daraCoin", coin + "," + 2 * coin + "," + 3 * coin,
                                "daraCard", String.valueOf(tier), "daraTime", 60, "daraTask", String.valueOf(3 * coin),
                                "daraReward", String.valueOf(5 * coin), "daraRewordTrue", String.valueOf(5 * coin),
                                "rankLevel", String.valueOf(tier)));
                    }
                }
                return dispatcher.ok(obj("configList", config, "resultList", new ArrayList<>()));
            }
            case "game/user/v1/dare/mac": {
                // a challenge is given a machine of its game when the user holds the dare cards of its stake
                // (the room spends them, and the coins chosen, when the challenge starts there: dareStartGame)
                int gameType = parseInt(q.get("gameType"), 0);
                int cards = 0;
                for (int tier = 1; tier <= 3; tier++) {
                    if (String.valueOf(100 * tier).equals(q.get("coin"))) cards = tier;
                }
                if (cards == 0) {
                    return dispatcher.error(1, "挑战不存在");
                }
                if (player.dareCards < cards) {
                    return dispatcher.error(1, "勇者卡不足");
                }
                List<BackendState.Machine> machines = state.machines(gameType);
                if (machines.isEmpty()) {
                    return dispatcher.error(1, "暂无空闲设备");
                }
                player.challengeCards = cards;
                return dispatcher.ok(dispatcher.device(machines.get(0)));
            }
            case "app/dara/v1/rank/list": {
                // the challenge rounds won: today's (rankType 1 今日榜, 2 加分榜, a star each) or in all, the
                // duel rank (3 段位榜)
                boolean today = parseInt(q.get("rankType"), 1) != 3;
                List<Player> ranked = new ArrayList<>(players.values());
                ranked.sort((a, b) -> Long.compare(dareWon(b.user, today), dareWon(a.user, today)));
                List<Object> list = new ArrayList<>();
                for (Player other : ranked) {
                    Object[] rank = duelRank(other.user);
                    String won = String.valueOf(state.countedInAll(other.user, "dareWon"));
                    list.add(obj("userId", other.user.userId, "id", other.user.userId, "rankName", rank[2],
                            "rankLevel", rank[1], "rankLevelInit", String.valueOf(rank[0]), "danLevel", rank[2],
                            "victoryNum", won, "todayVictory", String.valueOf(dareWon(other.user, true)),
                            "seasonVictory", won, "totalVictory", won, "imageUrl", "", "smallImageUrl", dispatcher.picture(other.user)));
                }
                return dispatcher.ok(list);
            }
            case "app/game/v1/day/rank": {
                // a room's day rank (rankType 1 魔鬼城, 2 bbl, 3 the coin pushers, 4 the sf rooms): the players
                // by the score their settled rounds in its rooms won today
                int[] gameTypes = DAY_RANK_GAMES.getOrDefault(parseInt(q.get("rankType"), 0), new int[0]);
                Map<Player, Long> won = new HashMap<>();
                for (Player other : players.values()) {
                    long score = 0;
                    for (int gameType : gameTypes) score += state.countedToday(other.user, "won:" + gameType);
                    if (score > 0) won.put(other, score);
                }
                List<Player> ranked = new ArrayList<>(won.keySet());
                ranked.sort((a, b) -> Long.compare(won.get(b), won.get(a)));
                List<Object> list = new ArrayList<>();
                for (Player other : ranked) {
                    list.add(obj("userId", other.user.userId, "nickName", other.user.nickName,
                            "userPic", dispatcher.picture(other.user), "score", String.valueOf(won.get(other)),
                            "coin", String.valueOf(other.user.coins), "gender", 0, "rankName", "", "rankUrl", ""));
                }
                return dispatcher.ok(list);
            }
            // ---------- 回馈 (coins back): a share of the coins spent, claimed once for what was spent so far ----------
            case "app/game/activity/v1/charge/coin/list": {
                long back = coinsBack(player);
                List<Object> claims = new ArrayList<>();
                for (Player other : players.values()) {
                    for (Map<String, Object> claim : other.coinsBackClaims) {
                        claims.add(obj("nickName", other.user.nickName, "userPic", dispatcher.picture(other.user),
                                "score", claim.get("score"), "createTime", claim.get("time")));
                    }
                }
                return dispatcher.ok(obj("currentCoin", String.valueOf(state.countedInAll(user, "spent") - player.coinsBackSettled),
                        "lastCoin", String.valueOf(back), "receive", back == 0 && player.coinsBackSettled > 0 ? 1 : 0,
                        "coinList", claims));
            }
            case "app/game/activity/v1/charge/coin/receive": {
                long spent = state.countedInAll(user, "spent");
                long back = coinsBack(player);
                if (back == 0) {
                    return dispatcher.error(1, "暂无可领取");
                }
                player.coinsBackSettled = spent;
                state.grant(user, back, 0);
                long now = System.currentTimeMillis();
                player.coinsBackClaims.add(0, obj("id", "g" + now, "time", now,
                        "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(now)),
                        "remark", "消费回馈", "desc", "消费回馈", "direction", 1, "type", 1,
                        "score", String.valueOf(back), "amount", String.valueOf(back), "consumeCoin", String.valueOf(spent)));
                return dispatcher.ok(null);
            }
            case "app/game/activity/v1/charge/coin/detail":
                return dispatcher.ok(player.coinsBackClaims);

            // ---------- the gift centre's new-user cards and sign week ----------
            case "app/game/v1/user/charge/newUser/chargeInfo": {
                List<Object> gifts = new ArrayList<>();
                for (int i = 0; i < NEW_USER_PRICES.length; i++) {
                    int price = NEW_USER_PRICES[i];
                    gifts.add(obj("chargeId", "new_user_" + price, "amount", String.valueOf(price),
                            "amountShow", String.valueOf(price), "amountScore", String.valueOf(price * 15),
                            "chargeAmount", String.valueOf(price), "tabTypeDesc", "新人礼包 " + (price * 15) + "电玩币",
                            "imageUrl", "", "imageShowUrl", "", "sysTime", System.currentTimeMillis(),
                            "endTime", midnight(), "limitFlag", true));
                }
                boolean claimedToday = day(0).equals(player.newUserClaimDay);
                List<Object> regular = new ArrayList<>();
                List<Object> advanced = new ArrayList<>();
                for (int key = 1; key <= NEW_USER_SIGN_COINS.length; key++) {
                    int flag = player.newUserClaims.contains(key) ? 2
                            : key == player.newUserClaims.size() + 1 && !claimedToday ? 1 : 0;
                    regular.add(obj("key", key, "receiveFlag", flag, "coin", String.valueOf(NEW_USER_SIGN_COINS[key - 1])));
                    // the advanced week opens with the sign gift's charge, which is never paid here
                    advanced.add(obj("key", key, "receiveFlag", 0, "coin", String.valueOf(NEW_USER_SIGN_COINS[key - 1] * 3)));
                }
                Map<String, Object> charge = obj("chargeId", "new_user_sign", "amount", SIGN_GIFT_PRICE,
                        "amountScore", String.valueOf(parseInt(SIGN_GIFT_PRICE, 0) * 15), "chargeAmount", SIGN_GIFT_PRICE,
                        "tabTypeDesc", "新人签到礼包");
                return dispatcher.ok(obj("newUser", gifts, "newUserSignInfo", obj("userReceiveMaps", regular,
                        "userReceiveMaps2", advanced, "chargeConfig", charge, "chargeFlag", false)));
            }
            case "app/game/v1/new/user/receive": {
                int key = parseInt(q.get("receiveKey"), 0);
                if (parseInt(q.get("flag"), 0) != 0) {
                    return dispatcher.error(1, "请先购买新人签到礼包");
                }
                if (player.newUserClaims.contains(key)) {
                    return dispatcher.error(1, "当前已是领取状态");
                }
                if (key != player.newUserClaims.size() + 1 || day(0).equals(player.newUserClaimDay)) {
                    return dispatcher.error(1, "当前不可签到");
                }
                player.newUserClaims.add(key);
                player.newUserClaimDay = day(0);
                state.grant(user, NEW_USER_SIGN_COINS[key - 1], 0);
                return dispatcher.ok(obj("coin", String.valueOf(NEW_USER_SIGN_COINS[key - 1])));
            }

            // ---------- 财神礼 (coins back on this month's charges); nothing is ever paid here ----------
            case "app/game/activity/v1/user/charge/back/info": {
                Calendar end = Calendar.getInstance();
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                return dispatcher.ok(obj("score", "0", "receiveScore", "0", "userCharge", "0", "backRate", "5",
                        "limitTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(end.getTime()),
                        "exampleRemark", "例如您本月充值100元，可以额外领取50电玩币哦"));
            }
            case "app/game/activity/v1/user/charge/back/receive":
                return dispatcher.error(1, "暂无可领取");
            default:
                return null;
        }
    }

    /** What a daily task of the type counts today (see DAY_TASKS). */
    private long dayProgress(Player player, int taskType) {
        switch (taskType) {
            case 15:
            case 25:
                return grade(player.user.score);
            case 21:
                return dispatcher.part(UserEndpoints.class).shares(player.user);
            case 18:
            case 26:
                return state.countedToday(player.user, "dare");
            case 19:
            case 20:
                return state.countedToday(player.user, "dareWon");
            case 27:
                return state.countedToday(player.user, "box");
            case 28:
            case 29:
                return state.countedToday(player.user, "team");
            case 9:
            case 13:
            case 14:
                return state.countedToday(player.user, "won");
            default:
                return state.countedToday(player.user, "spent");
        }
    }

    /** Dare cards the card task has earned (a card for each CARD_TASK_AMOUNT paid) and not yet given. */
    private int cardsDue(Player player) {
        return (int) (dispatcher.part(UserEndpoints.class).paid(player.user) / CARD_TASK_AMOUNT) - player.cardTaskClaims;
    }

    /** The challenge rounds the user won today, or in all. */
    private long dareWon(BackendState.User user, boolean today) {
        return today ? state.countedToday(user, "dareWon") : state.countedInAll(user, "dareWon");
    }

    /** The user's duel rank from the challenge rounds won (duelRank(long)). */
    private Object[] duelRank(BackendState.User user) {
        return duelRank(state.countedInAll(user, "dareWon"));
    }

    /**
     * The duel rank of a number of won challenge rounds, as the room's settlement (RoomEndpoints) and the
     * challenge's info and rank tell it: a won round lights a star; 3 stars make 青铜, 4 白银, 5 黄金, then
     * 王者. Its tier, stars lit, name.
     */
    static Object[] duelRank(long stars) {
        int tier = stars < 3 ? 3 : stars < 7 ? 4 : stars < 12 ? 5 : 0;
        long lit = stars < 3 ? stars : stars < 7 ? stars - 3 : stars < 12 ? stars - 7 : stars - 12;
        return new Object[]{tier, lit, tier == 3 ? "青铜" : tier == 4 ? "白银" : tier == 5 ? "黄金" : "王者"};
    }

    /** The coins back the user may claim: a share of the coins spent since the last claim. */
    private long coinsBack(Player player) {
        return (state.countedInAll(player.user, "spent") - player.coinsBackSettled) * COINS_BACK_PERCENT / 100;
    }

    private List<Player> byScore() {
        List<Player> list = new ArrayList<>(players.values());
        list.sort((a, b) -> Long.compare(b.user.score, a.user.score));
        return list;
    }

    private int rankOf(Player player) {
        return byScore().indexOf(player) + 1;
    }

    static int grade(long score) {
        return (int) Math.min(20, 1 + score / 1000);
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private static int streak(Player player) {
        int offset = player.signDays.contains(day(0)) ? 0 : -1;
        int streak = 0;
        while (player.signDays.contains(day(offset - streak))) {
            streak++;
        }
        return streak;
    }

    /** Days signed since this week's Monday. */
    private static int signedThisWeek(Player player) {
        int sinceMonday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int count = 0;
        for (int i = 0; i <= sinceMonday; i++) {
            if (player.signDays.contains(day(-i))) count++;
        }
        return count;
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.getTime());
    }

    /** This week, as the Monday it starts on. */
    private static String week() {
        return day(-((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7));
    }

    private static long midnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long quarterEnd() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, month - month % 3 + 3);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() - 1000;
    }
}
