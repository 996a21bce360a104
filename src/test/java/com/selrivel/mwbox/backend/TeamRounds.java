package com.selrivel.mwbox.backend;

import java.lang.reflect.Field;
import java.util.List;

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
        SocialEndpoints social = social(backend);
        BackendState.User user = ((BackendState) field(backend, "state")).byPhone(phone);
        social.earnBoxes(social.teamForRound(user), scoreType);
    }

    public static void setRoundLength(BackendStandIn backend, long millis) {
        rooms(backend).setRoundLength(millis);
    }

    /** The end of the team's round (0 without one). */
    public static long roundEnd(BackendStandIn backend, String teamNo) {
        return rooms(backend).roundEnd(teamNo);
    }

    public static boolean gaveUp(BackendStandIn backend, String teamNo, String phone) {
        return rooms(backend).gaveUp(teamNo, ((BackendState) field(backend, "state")).byPhone(phone));
    }

    private static TbjteamEndpoints rooms(BackendStandIn backend) {
        return ((BackendDispatcher) field(backend, "dispatcher")).part(TbjteamEndpoints.class);
    }

    private static SocialEndpoints social(BackendStandIn backend) {
        for (Object part : (List<?>) field(field(backend, "dispatcher"), "parts")) {
            if (part instanceof SocialEndpoints) return (SocialEndpoints) part;
        }
        throw new IllegalStateException("no SocialEndpoints");
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
