/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the team rounds of the
 * mgc room, which can't be had here. A team (SocialEndpoints) that enters its machine together plays
 * one team round, a minute long (its setting) from its first member's start. The room socket
 * (RoomEndpoints) tells a member who starts on a seat the round's time and the team's score
 * (teamScore: the score each member won since the round began, their total and average); the room's
 * month card message (monthCard) ends the member's part of the round: cardChargeFlag 0 gives it up
 * (the member shows as 已离队 to the team), 1 goes on playing on the seat alone. It serves no HTTP
 * path of its own.
 */
package com.selrivel.mwbox.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class MgcEndpoints implements BackendDispatcher.Endpoints {

    /** How long a team round lasts (a setting: a test may shorten it, so its time runs out without a long wait). */
    private long teamRoundMillis = 60_000;
    /** The statuses of a member in the team round. */
    static final String PLAYING = "游戏中", LEFT = "已离队", ON_ALONE = "单人续玩";

    private final BackendDispatcher dispatcher;
    private final BackendState state;
    /** The team rounds, by team number. */
    private final Map<String, TeamRound> rounds = new LinkedHashMap<>();

    /** One team round: its time, and each member's score at its start and status, by user id. */
    static final class TeamRound {
        final long end;
        final List<BackendState.User> members;
        final Map<String, Long> scoreAtStart = new LinkedHashMap<>();
        final Map<String, String> status = new LinkedHashMap<>();

        TeamRound(List<BackendState.User> members, long millis) {
            this.end = System.currentTimeMillis() + millis;
            this.members = members;
            for (BackendState.User member : members) {
                scoreAtStart.put(member.userId, member.score);
                status.put(member.userId, PLAYING);
            }
        }
    }

    MgcEndpoints(BackendDispatcher dispatcher, BackendState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        return null;
    }

    /** The team round of the user's team (begun now if it has none), or null when the user is in no such team. */
    private TeamRound round(String teamNo, BackendState.User user) {
        if (teamNo == null || teamNo.isEmpty()) return null;
        TeamRound round = rounds.get(teamNo);
        if (round == null) {
            SocialEndpoints.Team team = dispatcher.part(SocialEndpoints.class).teamForRound(user);
            if (!teamNo.equals(team.teamNo)) return null;
            round = new TeamRound(team.members, teamRoundMillis);
            rounds.put(teamNo, round);
        }
        return round.members.contains(user) ? round : null;
    }

    /** The team's score as the room reads it (teamScore), for a member of teamNo's round; null for anyone else. */
    synchronized Map<String, Object> teamScore(String teamNo, BackendState.User user) {
        TeamRound round = round(teamNo, user);
        if (round == null) return null;
        long total = 0;
        String[] seats = new String[4];
        for (int i = 0; i < round.members.size() && i < seats.length; i++) {
            BackendState.User member = round.members.get(i);
            long won = member.score - round.scoreAtStart.get(member.userId);
            total += won;
            seats[i] = round.status.get(member.userId) + "," + member.nickName + " " + won + "分";
        }
        return BackendDispatcher.obj("cmd", "teamScore", "ret", 1, "sysTime", System.currentTimeMillis(),
                "teamEndTime", round.end, "teamTotalScore", String.valueOf(total),
                "avgScore", String.valueOf((double) total / round.members.size()),
                "oneSeat", seats[0], "twoSeat", seats[1], "threeSeat", seats[2], "fourSeat", seats[3]);
    }

    /** The member's month card choice: 0 leaves the team round, 1 plays on alone; the team's score after it, or null. */
    synchronized Map<String, Object> monthCard(String teamNo, BackendState.User user, int cardChargeFlag) {
        TeamRound round = round(teamNo, user);
        if (round == null) return null;
        round.status.put(user.userId, cardChargeFlag == 1 ? ON_ALONE : LEFT);
        return teamScore(teamNo, user);
    }

    synchronized void setTeamRoundMillis(long millis) {
        teamRoundMillis = millis;
    }

    /** The user's status in their team's round, or null. */
    synchronized String statusOf(BackendState.User user) {
        for (TeamRound round : rounds.values()) {
            if (round.status.containsKey(user.userId)) return round.status.get(user.userId);
        }
        return null;
    }
}
