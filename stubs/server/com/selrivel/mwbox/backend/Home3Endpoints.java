/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): one-click sign-in and the
 * cards of the deposit centre. One-click sign-in (app/user/v1/automatic) exchanges the token of the
 * one-click SDK stand-in for the phone number it stands for, as the real backend asks the carrier,
 * and signs that phone's user in (made on first use). The online customer service answers a corp id
 * and this backend's service page. Gift cards (周卡/月卡, charge/card/list) give
 * their coins once a day on a claim (charge/card/receive); coin cards (掘金卡, nugget/list) add a
 * rate to a charge. No order is ever paid here, so neither kind is issued by paying: only a test's
 * own call gives a user one (grantGiftCard, grantCoinCard). The H5 cashier of an order (pay/<order>)
 * is a plain page that takes no payment.
 */
package com.selrivel.mwbox.backend;

import static com.selrivel.mwbox.backend.BackendDispatcher.obj;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;

final class Home3Endpoints implements BackendDispatcher.Endpoints {

    /** Prefix of the one-click SDK stand-in's tokens; the rest is the number, Base64 (URL-safe). */
    static final String ONE_CLICK_TOKEN_PREFIX = "standin-";

    /** One gift card of a user: its coins a day, its type (2..5) and the day its coins were last claimed. */
    static final class GiftCard {
        final String chargeId;
        final int type;
        final long coinsPerDay;
        final long endMillis;
        String claimedDay;

        GiftCard(String chargeId, int type, long coinsPerDay, long endMillis) {
            this.chargeId = chargeId;
            this.type = type;
            this.coinsPerDay = coinsPerDay;
            this.endMillis = endMillis;
        }
    }

    private final BackendDispatcher backend;
    private final BackendState state;
    /** Gift cards and coin cards by user id. */
    private final Map<String, List<GiftCard>> giftCards = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> coinCards = new ConcurrentHashMap<>();
    private int nextId = 1;

    Home3Endpoints(BackendDispatcher backend, BackendState state) {
        this.backend = backend;
        this.state = state;
    }

    /** Gives the user a gift card (a test's call: paying never issues one here). */
    synchronized void grantGiftCard(BackendState.User user, int type, long coinsPerDay) {
        giftCards.computeIfAbsent(user.userId, k -> new CopyOnWriteArrayList<>())
                .add(new GiftCard("card" + (nextId++), type, coinsPerDay, System.currentTimeMillis() + 30L * 86_400_000L));
    }

    /** Gives the user a coin card of the rate (percent); returns its id (a test's call). */
    synchronized String grantCoinCard(BackendState.User user, int rate) {
        String id = "nugget" + (nextId++);
        coinCards.computeIfAbsent(user.userId, k -> new CopyOnWriteArrayList<>()).add(obj("cardId", id,
                "cardName", "掘金卡", "cardNum", "1", "cardTime", time(System.currentTimeMillis() + 7L * 86_400_000L),
                "cardRate", String.valueOf(rate)));
        return id;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            case "app/user/v1/automatic": { // one-click sign-in: the token stands for the SIM's number
                String phone = phoneOf(q.get("accessToken"));
                if (!BackendState.isPhone(phone)) return backend.error(1, "一键登录失败,请使用其他方式登录");
                if (backend.part(UserEndpoints.class).deleted(phone)) return backend.error(1, "该账号已注销");
                boolean known = state.isKnown(phone);
                BackendState.User user = state.loginWithSms(phone, state.sendSms(phone));
                return backend.ok(backend.loginUser(user, known));
            }
            case "app/task/v1/online/kefu": { // online customer service (WeChat's chat): its corp id and this backend's service page
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                return backend.ok(obj("onlineKey", "stand-in-corp", "website", backend.baseUrl() + "client/service"));
            }
            case "app/game/v1/user/charge/card/list": { // gift cards, each with whether today's coins are claimed
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                List<Object> list = new ArrayList<>();
                for (GiftCard card : giftCards.getOrDefault(user.userId, List.of())) {
                    list.add(obj("chargeScore", String.valueOf(card.coinsPerDay), "chargeCardType", card.type,
                            "chargeEndTime", time(card.endMillis), "userId", user.userId, "chargeId", card.chargeId,
                            "chargeBeginTime", "", "receiveFlag", today().equals(card.claimedDay)));
                }
                return backend.ok(list);
            }
            case "app/game/v1/user/charge/card/receive": { // claims today's coins of every card at once
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                long coins = 0;
                synchronized (this) {
                    for (GiftCard card : giftCards.getOrDefault(user.userId, List.of())) {
                        if (!today().equals(card.claimedDay)) {
                            card.claimedDay = today();
                            coins += card.coinsPerDay;
                        }
                    }
                }
                if (coins == 0) return backend.error(1, "暂无可领取的电玩币");
                state.grant(user, coins, 0);
                return backend.ok(null);
            }
            case "app/game/v1/nugget/list": { // coin cards
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                return backend.ok(new ArrayList<>(coinCards.getOrDefault(user.userId, List.of())));
            }
            default: // the H5 cashier of an order (orderInfo of pay way 3): it takes no payment here
                if (!path.startsWith("pay/")) return null;
                String order = path.substring("pay/".length());
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                        "<!doctype html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h1>订单 "
                        + order + "</h1><p>未支付</p><p><a href=\"ddbox://mall/mall/webBack?ixScheme=0\">返回</a></p></body></html>");
        }
    }

    private static String phoneOf(String token) {
        if (token == null || !token.startsWith(ONE_CLICK_TOKEN_PREFIX)) return null;
        try {
            return new String(Base64.getUrlDecoder().decode(token.substring(ONE_CLICK_TOKEN_PREFIX.length())),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
