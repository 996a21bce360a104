/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the endpoints of the user
 * centre (我的 tab, settings, feedback, exchange codes, game records) and of the deposit centre
 * (charge list, pay channels, orders; its cards are Home3Endpoints'). It answers from the request and the backend's
 * state; what only this part keeps (the redeem codes and who used them, the orders, the records,
 * the feedback) is held here in memory. No payment is ever made: an order stays unpaid, so it
 * credits nothing, and the VIP level (LEVELS, by the paid orders' yuan) stays the first, unless a
 * test's own call (BackendStandIn.payOrders) marks the user's orders paid.
 */
package com.selrivel.mwbox.backend;

import static com.selrivel.mwbox.backend.BackendDispatcher.obj;
import static com.selrivel.mwbox.backend.BackendDispatcher.parseInt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class UserEndpoints implements BackendDispatcher.Endpoints {

    /** The redeem codes this backend hands out, and the coins each one credits (once per code). */
    static final Map<String, Long> REDEEM_CODES = Map.of("WELCOME100", 100L, "GIFT500", 500L);
    /** Coins the charge items of a tab credit: one row per price, in yuan. */
    private static final int[] PRICES = {6, 30, 98, 198};
    /** The 卡片 tab's (2) cards, in yuan: their coins are spread over CARD_DAYS days. */
    private static final int[] CARD_PRICES = {30, 68, 128};
    private static final int CARD_DAYS = 30;
    /** The 特惠 tab's (4) week cards, in yuan: their coins at once, then a tenth of them each day for 7 days. */
    static final int[] WEEK_CARD_PRICES = {6, 30};
    /** The VIP levels: name, the paid yuan it starts at, and its 返利 (percent of a charge's coins). */
    static final Object[][] LEVELS = {{"VIP0", 0, 0}, {"VIP1", 6, 1}, {"VIP2", 100, 2}, {"VIP3", 500, 3},
            {"VIP4", 1000, 5}, {"VIP5", 3000, 8}, {"VIP6", 5000, 10}};
    /** The pay channels: the channel number is the order's pay way (1 Alipay, 2 WeChat, 3 web, 4 99bill fused pay). */
    private static final Object[][] CHANNELS = {{1, "alipay", "支付宝"}, {2, "wechat", "微信支付"}, {3, "h5", "网页支付"},
            {4, "kuaiqian", "快钱支付"}};

    private final BackendDispatcher backend;
    private final BackendState state;
    private final Set<String> usedCodes = new HashSet<>();
    private final Set<String> invited = new HashSet<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, String> pictures = new HashMap<>();
    private final Set<String> deleted = new HashSet<>();
    private final Set<String> claimed = new HashSet<>();
    /** The VIP tasks: range and coins by id (as task() lists them). */
    private static final Map<String, Object[]> TASKS = Map.of("login1", new Object[]{1, 10},
            "login7", new Object[]{7, 50}, "score1000", new Object[]{1000, 20});
    private int nextId = 1;
    /** The accounts signed in through WeChat, and the shares each user reported. */
    private final Set<String> wechat = new HashSet<>();
    private final Map<String, Integer> shares = new HashMap<>();

    UserEndpoints(BackendDispatcher backend, BackendState state) {
        this.backend = backend;
        this.state = state;
    }

    @Override
    public synchronized MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            case "role/tom/user/card": { // team cards: the team page's (SocialEndpoints); dare cards: the 比赛 tab's (PlayEndpoints)
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                return backend.ok(obj("teamCardNum", String.valueOf(backend.part(SocialEndpoints.class).teamCards(user)),
                        "dareCardNum", String.valueOf(backend.part(PlayEndpoints.class).dareCards(user))));
            }
            case "app/game/v1/user/member": { // the VIP level the user's paid orders reach in LEVELS
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                long paid = paid(user);
                int grade = grade(paid);
                Object[] next = LEVELS[Math.min(grade + 1, LEVELS.length - 1)];
                return backend.ok(obj("amount", String.valueOf(paid), "nextAmount", String.valueOf(Math.max(0, (Integer) next[1] - paid)),
                        "grade", String.valueOf(grade), "rankUrl", base(user) + "static/rank" + grade + ".png",
                        "rankCharge", String.valueOf(LEVELS[grade][2]), "rankConvert", String.valueOf(BackendState.SCORE_PER_COIN),
                        "rankName", LEVELS[grade][0], "nextRankName", next[0], "nickName", user.nickName,
                        "userPic", backend.picture(user)));
            }
            case "app/user/v1/update/info": { // avatar or nickname; the reply is the value now kept
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                String name = q.get("nickName");
                String pic = q.get("userPic");
                if (pic == null || pic.isEmpty()) { // a nickname
                    if (name == null || name.trim().isEmpty()) return backend.error(1, "昵称不能为空");
                    user.nickName = name.trim();
                    return backend.ok(user.nickName);
                }
                pictures.put(user.userId, pic);
                return backend.ok(pic);
            }
            case "app/user/v1/admin/saveImage": { // an uploaded image: its address on this backend
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                return backend.ok(base(user) + "static/upload" + (nextId++) + ".png");
            }
            case "app/user/v1/cancel/account": { // flag 0 asks the status (1: active), 1 deletes at once, 2 undoes
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                int flag = parseInt(q.get("flag"), 0);
                if (flag == 1) {
                    deleted.add(user.phone);
                    state.logout(user);
                }
                return backend.ok(1); // nothing is ever pending here, so an undo finds none
            }
            case "app/user/v1/wx/bind/account": { // restores a deleted account with an SMS code sent to it
                String mobile = q.get("mobile");
                String code = mobile == null ? null : state.lastSmsCode(mobile);
                if (code == null || !code.equals(q.get("smsCode"))) {
                    return backend.error(1, "验证码错误");
                }
                if (!deleted.remove(mobile)) {
                    return backend.error(1, "该账号未注销");
                }
                return backend.ok(true);
            }
            case "app/user/v1/question": {
                if (backend.user(q) == null) return backend.relogin();
                String text = q.get("title");
                if (text == null || text.trim().isEmpty()) {
                    return backend.error(1, "请输入反馈内容");
                }
                feedback.add(text);
                return backend.ok(null);
            }
            case "app/task/v1/new/kefu": {
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                return backend.ok(base(user) + "kefu");
            }
            case "app/game/v1/exchange/code": {
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                String code = q.get("code") == null ? "" : q.get("code").trim();
                Long coins = REDEEM_CODES.get(code);
                if (coins == null) {
                    return backend.error(1, "兑换码不存在");
                }
                if (!usedCodes.add(code)) {
                    return backend.error(1, "兑换码已使用");
                }
                state.grant(user, coins, 0);
                record(user, 5, 2, 2, String.valueOf(coins), String.valueOf(coins), "兑换码 " + code);
                return backend.ok("兑换成功，获得" + coins + "电玩币");
            }
            case "app/game/v1/user/accept/invite": { // another user's invite code is their phone number
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                String code = q.get("inviteCode");
                if (code == null || !state.isKnown(code) || code.equals(user.phone)) {
                    return backend.error(1, "邀请码错误");
                }
                if (!invited.add(user.userId)) {
                    return backend.error(1, "已填写过邀请码");
                }
                return backend.ok("填写成功");
            }
            case "app/game/v1/user/record": {
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                int type = parseInt(q.get("type"), 1);
                int page = parseInt(q.get("page"), 1);
                int size = parseInt(q.get("size"), 10);
                int otherType = parseInt(q.get("otherType"), 0); // 其他's 积分 (1) or 电玩币 (2)
                String year = q.get("dataYear"); // the year chosen on the screen: the records whose time is in it
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : records.getOrDefault(user.userId, new ArrayList<>())) {
                    if (((Integer) r.get("type")) == type && (otherType == 0 || (Integer) r.get("otherType") == otherType)
                            && (year == null || ((String) r.get("createTime")).startsWith(year))) list.add(r);
                }
                int from = Math.min(list.size(), (page - 1) * size);
                return backend.ok(list.subList(from, Math.min(list.size(), from + size)));
            }
            case "app/game/user/delete/detail": {
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                boolean removed = records.getOrDefault(user.userId, new ArrayList<>())
                        .removeIf(r -> r.get("id").equals(q.get("id")));
                return removed ? backend.ok(null) : backend.error(1, "记录不存在");
            }
            case "app/game/v2/charge/list": {
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                int tab = parseInt(q.get("tabType"), 1);
                int rebate = (Integer) LEVELS[grade(paid(user))][2];
                List<Object> list = new ArrayList<>();
                for (int price : tab == 2 ? CARD_PRICES : tab == 4 ? WEEK_CARD_PRICES : PRICES) {
                    long coins = coins(tab + "-" + price);
                    // as the cashier reads them: amountShow the level's 返利 in coins (a week card's:
                    // its daily rebate), crystal the days the coins are spread over (0: all at once),
                    // amountScore the coins
                    String show = String.valueOf(tab == 4 ? dailyRebate(tab + "-" + price) : coins * rebate / 100);
                    list.add(obj("id", tab + "-" + price, "amount", String.valueOf(price), "amountShow", show,
                            "crystal", String.valueOf(tab == 2 ? CARD_DAYS : 0), "amountScore", String.valueOf(coins), "amountType", tab,
                            "tabTypeDesc", "", "imageUrl", base(user) + "static/charge" + tab + "-" + price + ".png",
                            "imageHideUrl", "", "remark", coins + "电玩币", "limitFlag", false));
                }
                return backend.ok(list);
            }
            case "app/config/v1/buy/channel": {
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                List<Object> list = new ArrayList<>();
                for (Object[] c : CHANNELS) {
                    list.add(obj("id", String.valueOf(c[0]), "channel", c[0], "channelType", c[1], "title", c[2],
                            "desc", "", "chargePic", base(user) + "static/pay" + c[0] + ".png"));
                }
                return backend.ok(list);
            }
            case "app/order/v1/game/create": { // an unpaid order; its pay way decides the pay SDK
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                int way = parseInt(q.get("payWay"), 0);
                if (way < 1 || way > CHANNELS.length) {
                    return backend.error(1, "支付渠道不存在");
                }
                String order = "order" + (nextId++);
                String chargeId = q.get("chargeId") == null ? "" : q.get("chargeId");
                orders.add(obj("platformOrder", order, "userId", user.userId, "chargeId", chargeId,
                        "nuggetId", q.get("nuggetId"), "amount", price(chargeId), "paid", false));
                record(user, 3, 2, String.valueOf(coins(chargeId)), String.valueOf(price(chargeId)), "充值订单 " + order + " 未支付");
                Object wx = way == 2 ? obj("appId", "wx-stand-in", "partnerid", "stand-in", "prepayid", order,
                        "packageX", "Sign=WXPay", "nonceStr", order, "timeStamp", "0", "sign", "unsigned") : null;
                return backend.ok(obj("platformOrder", order, "amountType", way,
                        "orderInfo", way == 3 ? base(user) + "pay/" + order : "order_id=" + order, "wxOrderInfo", wx));
            }
            case "app/game/v1/user/member/list": { // VIP tasks: days logged in (a signed-in user has one) and score
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                List<Object> login = new ArrayList<>();
                login.add(task(user, "login1", 1, "累计登录1天", 1, 1, 10));
                login.add(task(user, "login7", 1, "累计登录7天", 7, 1, 50));
                List<Object> score = new ArrayList<>();
                score.add(task(user, "score1000", 5, "累计积分1000", 1000, user.score, 20));
                return backend.ok(obj("loginList", obj("loginDay", "1", "loginList", login),
                        "scoreList", obj("score", String.valueOf(user.score), "scoreList", score)));
            }
            case "app/game/v1/user/member/receive": { // claims a finished task's coins, once
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                Object[] t = TASKS.get(q.get("taskId"));
                if (t == null) return backend.error(1, "任务不存在");
                long progress = "score1000".equals(q.get("taskId")) ? user.score : 1;
                if (progress < (Integer) t[0]) return backend.error(1, "任务未完成");
                if (!claimed.add(user.userId + "/" + q.get("taskId"))) return backend.error(1, "已领取");
                state.grant(user, (Integer) t[1], 0);
                return backend.ok(null);
            }
            case "app/game/v1/user/charge/rank/chargeInfo": { // the level gifts: charge items of tab 5
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                List<Object> list = new ArrayList<>();
                for (int i = 1; i < PRICES.length; i++) {
                    int price = PRICES[i];
                    list.add(obj("tabType", "5", "amountType", "5", "amount", String.valueOf(price),
                            "amountShow", String.valueOf(price), "amountScore", String.valueOf(price * 12),
                            "chargeId", "5-" + price, "chargeAmount", String.valueOf(price), "dareNum", "0",
                            "exclusiveNum", "0", "tabTypeLimit", "1", "tabTypeTime", "", "crystal", String.valueOf(price * 12),
                            "tabTypeDesc", "等级礼包 " + (price * 12) + "电玩币"));
                }
                return backend.ok(list);
            }
            case "app/game/v1/task/charge": { // the daily gift: ¥6 for three days' coins; no order is ever paid
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                List<Object> days = new ArrayList<>();
                for (int day = 1; day <= 3; day++) {
                    days.add(obj("score", "0", "coinRate", String.valueOf(day * 10), "coin", String.valueOf(40 + day * 20)));
                }
                return backend.ok(obj("coinList", days, "signDay", 1, "chargeId", "day-6", "chargeFlag", false, "amount", "6"));
            }
            case "app/user/v1/wx/register": { // WeChat sign-in: the account of this openId (made on first use, named as on WeChat)
                String openId = q.get("openId");
                if (openId == null || openId.isEmpty()) return backend.error(1, "微信登录失败");
                String key = "wx" + openId;
                if (deleted.contains(key)) return backend.error(1, "该账号已注销");
                boolean known = state.isKnown(key);
                BackendState.User user = state.loginWithSms(key, state.sendSms(key));
                if (!known && q.get("nickName") != null && !q.get("nickName").isEmpty()) user.nickName = q.get("nickName");
                wechat.add(user.userId);
                return backend.ok(backend.loginUser(user, known));
            }
            case "app/user/v1/info": { // whether the account came through WeChat (sharing needs its unionId)
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                return backend.ok(wechat.contains(user.userId));
            }
            case "game/task/v1/user/share": { // a finished share, counted for the share task
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                shares.merge(user.userId, 1, Integer::sum);
                return backend.ok(null);
            }
            default:
                return null;
        }
    }

    /**
     * A VIP task of the user as the app reads it: finish 2 is not reached yet (its progress shows),
     * receive 2 is ready to claim and 1 claimed.
     */
    private Map<String, Object> task(BackendState.User user, String id, int type, String name, int range, long progress, int coins) {
        boolean done = progress >= range;
        boolean claimedAlready = claimed.contains(user.userId + "/" + id);
        return obj("id", id, "taskType", type, "taskName", name, "taskRange", String.valueOf(Math.min(progress, range)),
                "taskRangeEnd", String.valueOf(range), "taskFinish", done ? 1 : 2,
                "taskReceive", !done ? 0 : claimedAlready ? 1 : 2, "taskCoin", String.valueOf(coins));
    }

    /** This server's own address (with a trailing slash), as its picture addresses start. */
    private String base(BackendState.User user) {
        String picture = backend.picture(user);
        return picture.substring(0, picture.indexOf("static/"));
    }

    /** The price in yuan a charge id ends with ("1-6", "5-98", "day-6"), 0 for another. */
    private static int price(String chargeId) {
        String price = chargeId.substring(chargeId.lastIndexOf('-') + 1);
        return price.matches("\\d{1,6}") ? Integer.parseInt(price) : 0;
    }

    /** The coins a charge item gives: 10 a yuan, 12 for the level gifts (tab 5). */
    static long coins(String chargeId) {
        return price(chargeId) * (chargeId.startsWith("5-") ? 12L : 10L);
    }

    /** A week card's coins each day of its 7 days: a tenth of its coins. */
    static long dailyRebate(String chargeId) {
        return coins(chargeId) / 10;
    }

    /** Marks the user's orders paid, as a pay channel's answer would (only a test's own call; the cashier pays none). */
    synchronized void payOrders(BackendState.User user) {
        for (Map<String, Object> order : orders) {
            if (order.get("userId").equals(user.userId)) order.put("paid", true);
        }
    }

    /** The yuan the user's paid orders came to (none is paid but by a test's own call, payOrders). */
    synchronized long paid(BackendState.User user) {
        long paid = 0;
        for (Map<String, Object> order : orders) {
            if (order.get("userId").equals(user.userId) && Boolean.TRUE.equals(order.get("paid"))) {
                paid += (Integer) order.get("amount");
            }
        }
        return paid;
    }

    /** The highest level in LEVELS that the paid amount reaches. */
    private static int grade(long paid) {
        int grade = 0;
        while (grade + 1 < LEVELS.length && paid >= (Integer) LEVELS[grade + 1][1]) grade++;
        return grade;
    }

    /** Whether the account of the phone is deleted (its sign-in is refused until it is restored). */
    synchronized boolean deleted(String phone) {
        return deleted.contains(phone);
    }

    /** The shares the user reported (the share task's progress). */
    synchronized int shares(BackendState.User user) {
        return shares.getOrDefault(user.userId, 0);
    }

    private void record(BackendState.User user, int type, int direction, String score, String amount, String desc) {
        record(user, type, 0, direction, score, amount, desc);
    }

    /** Dates the user's newest record at the time (yyyy-MM-dd HH:mm:ss), e.g. in another year (only a test's own call). */
    synchronized void dateNewestRecord(BackendState.User user, String createTime) {
        records.get(user.userId).get(0).put("createTime", createTime);
    }

    /**
     * A record of the user's; the 其他 (type 5) ones are of 积分 (otherType 1) or of 电玩币 (otherType 2). A
     * 游戏记录 (type 1) shows its amount, the coins the round spent, as consumeCoin.
     */
    synchronized void record(BackendState.User user, int type, int otherType, int direction, String score, String amount, String desc) {
        records.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(0, obj("id", "r" + (nextId++),
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()),
                "remark", desc, "direction", direction, "type", type, "otherType", otherType, "desc", desc, "score", score,
                "amount", amount, "consumeCoin", type == 1 ? amount : "0"));
    }
}
