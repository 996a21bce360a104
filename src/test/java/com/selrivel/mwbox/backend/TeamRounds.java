package com.selrivel.mwbox.backend;

/**
 * A test's way to the backend stand-in's team rounds: ending one (no app call ends one here), so the
 * user's team earns a reward box; and the rooms' team rounds (TbjteamEndpoints): the length of the
 * rounds it starts (a short one lets a test see a round end), a round's end, and whether a member gave it up.
 */
public final class TeamRounds {

    private TeamRounds() {
    }

    /** The user's team (or a team of the user alone) ends a round that earns a box of the score type. */
    public static void endRound(BackendStandIn backend, String phone, int scoreType) {
        SocialEndpoints social = Cards.part(backend, SocialEndpoints.class);
        social.earnBoxes(social.teamForRound(Cards.user(backend, phone)), scoreType);
    }

    public static void setRoundLength(BackendStandIn backend, long millis) {
        rooms(backend).setRoundLength(millis);
    }

    /** The end of the team's round (0 without one). */
    public static long roundEnd(BackendStandIn backend, String teamNo) {
        return rooms(backend).roundEnd(teamNo);
    }

    /**
     * The member is found by phone through Cards.user, the same lookup the other helpers use.
     */
    public static boolean gaveUp(BackendStandIn backend, String teamNo, String phone) {
        return rooms(backend).gaveUp(teamNo, Cards.user(backend, phone));
    }

    private static TbjteamEndpoints rooms(BackendStandIn backend) {
        return Cards.part(backend, TbjteamEndpoints.class);
    }
}
