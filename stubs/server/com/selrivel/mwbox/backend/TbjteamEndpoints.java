/*
 * Stand-in for the game backend's team rounds on its machines, which can't be had here: a team that
 * SocialEndpoints matched to a machine plays one round on it together. The round starts when its first
 * member takes a seat and runs for ROUND_MILLIS (a test's own call may set another length); the room socket (RoomEndpoints) tells a seated member
 * the round as the rooms read it (teamScore: the server time, the round's end, the team's total and
 * average score won since the round started, and each member's row "status,nick score"). A member's
 * monthCard answers the round's end: cardChargeFlag 1 continues it (its end moves on by CONTINUE_MILLIS),
 * 0 gives it up (the member's row then reads 已离队). It serves no HTTP path of its own.
 */
package com.selrivel.mwbox.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class TbjteamEndpoints implements BackendDispatcher.Endpoints {

    /** How long a team round runs, and how much longer a member's continue makes it. */
    static final long ROUND_MILLIS = 5 * 60 * 1000;
    static final long CONTINUE_MILLIS = 90 * 1000;
    /** The row status of a member who gave the round up (GameTeamView marks it), and of one still in it. */
    static final String LEFT = "已离队";
    static final String IN = "在队";

    private final BackendDispatcher dispatcher;
    private final BackendState state;
    /** The length of a new round (ROUND_MILLIS unless a test's own call sets it). */
    private long roundMillis = ROUND_MILLIS;
    /** The running rounds, by team number. */
    private final Map<String, Round> rounds = new HashMap<>();

    /** One team's round on its machine: its end, each member's score at its start, who gave it up. */
    static final class Round {
        final SocialEndpoints.Team team;
        long endTime;
        final Map<BackendState.User, Long> startScores = new LinkedHashMap<>();
        final java.util.Set<BackendState.User> left = new java.util.HashSet<>();

        Round(SocialEndpoints.Team team, long endTime) {
            this.team = team;
            this.endTime = endTime;
        }
    }

    TbjteamEndpoints(BackendDispatcher dispatcher, BackendState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        return null;
    }

    /** The team matched to this machine that the user is in, or null. */
    private SocialEndpoints.Team teamAt(String mac, BackendState.User user) {
        SocialEndpoints social = dispatcher.part(SocialEndpoints.class);
        synchronized (social) {
            SocialEndpoints.Team team = social.teamOf(user);
            return team != null && team.machine != null && team.machine.gameMac.equals(mac) ? team : null;
        }
    }

    /**
     * A user took a seat of the machine: a member of the team matched to it starts the team's round
     * (or joins the running one) and is told it. Null for a user with no team on this machine.
     */
    synchronized Map<String, Object> seated(String mac, BackendState.User user) {
        SocialEndpoints.Team team = teamAt(mac, user);
        if (team == null) {
            return null;
        }
        Round round = rounds.computeIfAbsent(team.teamNo, no -> new Round(team, System.currentTimeMillis() + roundMillis));
        for (BackendState.User member : team.members) {
            // each member's round counts once for the 魔鬼城 (game type 1) team tasks
            if (round.startScores.putIfAbsent(member, member.score) == null && team.gameType == 1) {
                state.count(member, "team", 1);
            }
        }
        return teamScore(round);
    }

    /**
     * A member's answer to the round's end: 1 continues the round, 0 gives it up. The member is told the
     * continued round; one who gives up is told nothing more. Null for a user with no round here.
     */
    synchronized Map<String, Object> monthCard(String mac, BackendState.User user, int cardChargeFlag) {
        SocialEndpoints.Team team = teamAt(mac, user);
        Round round = team == null ? null : rounds.get(team.teamNo);
        if (round == null) {
            return null;
        }
        if (cardChargeFlag == 1) {
            round.left.remove(user);
            round.endTime = Math.max(round.endTime, System.currentTimeMillis()) + CONTINUE_MILLIS;
            return teamScore(round);
        }
        round.left.add(user);
        return null;
    }

    /** The round as the rooms read it (ShMsgBean / DeviceUserBaseBean's team fields). */
    private Map<String, Object> teamScore(Round round) {
        long total = 0;
        String[] rows = new String[4];
        List<BackendState.User> members = round.team.members;
        for (int i = 0; i < members.size(); i++) {
            BackendState.User member = members.get(i);
            long won = member.score - round.startScores.getOrDefault(member, member.score);
            total += won;
            if (i < rows.length) {
                rows[i] = (round.left.contains(member) ? LEFT : IN) + "," + member.nickName + " " + won;
            }
        }
        long avg = members.isEmpty() ? 0 : total / members.size();
        return BackendDispatcher.obj("cmd", "teamScore", "ret", 1, "sysTime", System.currentTimeMillis(),
                "teamEndTime", round.endTime, "teamTotalScore", String.valueOf(total), "avgScore", String.valueOf(avg),
                "oneSeat", rows[0], "twoSeat", rows[1], "threeSeat", rows[2], "fourSeat", rows[3]);
    }

    /** The team's round end (0 without a round), and whether the member gave it up. */
    synchronized long roundEnd(String teamNo) {
        Round round = rounds.get(teamNo);
        return round == null ? 0 : round.endTime;
    }

    synchronized boolean gaveUp(String teamNo, BackendState.User user) {
        Round round = rounds.get(teamNo);
        return round != null && round.left.contains(user);
    }

    /** A test's own call: the length of the rounds started from now on. */
    synchronized void setRoundLength(long millis) {
        roundMillis = millis;
    }
}
