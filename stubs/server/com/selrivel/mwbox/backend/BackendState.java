/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the backend's data, kept
 * in memory for the life of one server. Users are created by their first SMS login, each login
 * hands out a new token, SMS codes are remembered per phone until a login uses them, and coins and
 * score change only through the requests that earn or spend them.
 */
package com.selrivel.mwbox.backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class BackendState {

    /** One account of the backend. */
    static final class User {
        final String userId;
        final String phone;
        String token;
        String nickName;
        long coins;
        long score;
        boolean real;
        boolean teenagers;
        String teenagersPassword;
        String lastSignDay;
        /** A room admin (the login's mangeFlag): only a test's own call makes one. */
        boolean admin;
        /** A community manager (the login's gameMangeFlag): only a test's own call makes one. */
        boolean manager;
        /** What the user did, by day and kind ("yyyy-MM-dd:kind") and in all ("kind"), see count: PlayEndpoints' tasks and coins back. */
        final Map<String, Long> did = new HashMap<>();

        User(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
            this.nickName = "用户" + phone.substring(phone.length() - 4);
        }
    }

    /** One arcade machine on the floor. */
    static final class Machine {
        final String gameMac;
        final int gameType;
        final int roomGroup;

        Machine(String gameMac, int gameType, int roomGroup) {
            this.gameMac = gameMac;
            this.gameType = gameType;
            this.roomGroup = roomGroup;
        }
    }

    /** Score a user gives for one coin in an exchange (the vip info's rankConvert). */
    static final long SCORE_PER_COIN = 100;
    /** Machines the floor holds for each game type. */
    static final int MACHINES_PER_TYPE = 4;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, List<Machine>> machines = new HashMap<>();
    private long nextUserId = 100001;

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Makes and remembers a new 6-digit code for the phone; an earlier code stops counting. */
    synchronized String sendSms(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Checks the code sent to the phone and uses it up. Returns null when no code was sent or it
     * does not match.
     */
    synchronized User loginWithSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return null;
        }
        smsCodes.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User(String.valueOf(nextUserId++), phone);
            usersByPhone.put(phone, user);
        }
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return user;
    }

    synchronized boolean isKnown(String phone) {
        return usersByPhone.containsKey(phone);
    }

    synchronized User byToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    synchronized User byUserId(String userId) {
        for (User user : usersByPhone.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    synchronized User byPhone(String phone) {
        return usersByPhone.get(phone);
    }

    synchronized void logout(User user) {
        usersByToken.remove(user.token);
        user.token = null;
    }

    /** Spends coins; false (and nothing spent) when the user has fewer. */
    synchronized boolean spendCoins(User user, long coins) {
        if (coins <= 0 || user.coins < coins) {
            return false;
        }
        user.coins -= coins;
        count(user, "spent", coins);
        return true;
    }

    /**
     * Counts what the user did, today and in all, by kind: "spent" the coins spent, "dare" a challenge
     * round started, "dareWon" one won, "team" a 魔鬼城 team round joined, "box" a team reward box earned,
     * "won" the score a settled round won ("won:" and the machine's game type: that of its game),
     * "freeTeamCard" a day's free team card spent.
     */
    synchronized void count(User user, String kind, long n) {
        user.did.merge(today() + ":" + kind, n, Long::sum);
        user.did.merge(kind, n, Long::sum);
    }

    /** What count counted of the kind for the user today. */
    synchronized long countedToday(User user, String kind) {
        return user.did.getOrDefault(today() + ":" + kind, 0L);
    }

    /** What count counted of the kind for the user on all days. */
    synchronized long countedInAll(User user, String kind) {
        return user.did.getOrDefault(kind, 0L);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** Turns score into coins at SCORE_PER_COIN; false when the score does not cover it. */
    synchronized boolean exchangeScore(User user, long coins) {
        long cost = coins * SCORE_PER_COIN;
        if (coins <= 0 || user.score < cost) {
            return false;
        }
        user.score -= cost;
        user.coins += coins;
        return true;
    }

    synchronized void grant(User user, long coins, long score) {
        user.coins += coins;
        user.score += score;
    }

    /** Daily sign-in: true the first time on a day, false after. */
    synchronized boolean signIn(User user) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (today.equals(user.lastSignDay)) {
            return false;
        }
        user.lastSignDay = today;
        return true;
    }

    /** The machines of one game type; the floor's machines of a type are set up on first ask. */
    synchronized List<Machine> machines(int gameType) {
        List<Machine> list = machines.get(gameType);
        if (list == null) {
            list = new ArrayList<>();
            for (int i = 1; i <= MACHINES_PER_TYPE; i++) {
                // room groups are the floor's, one to a room of any type (a section lists several types)
                list.add(new Machine(String.format(Locale.ROOT, "mac%02d%02d", gameType, i), gameType, gameType * 100 + i));
            }
            machines.put(gameType, list);
        }
        return new ArrayList<>(list);
    }

    synchronized Machine machine(String gameMac) {
        for (List<Machine> list : machines.values()) {
            for (Machine machine : list) {
                if (machine.gameMac.equals(gameMac)) {
                    return machine;
                }
            }
        }
        return null;
    }
}
