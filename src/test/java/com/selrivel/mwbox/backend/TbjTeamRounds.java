package com.selrivel.mwbox.backend;

import java.lang.reflect.Field;

/**
 * A test's way to the backend stand-in's team rounds (TbjteamEndpoints): the length of the rounds it
 * starts (a short one lets a test see a round end), a round's end, and whether a member gave it up.
 */
public final class TbjTeamRounds {

    private TbjTeamRounds() {
    }

    public static void setRoundLength(BackendStandIn backend, long millis) {
        part(backend).setRoundLength(millis);
    }

    /** The end of the team's round (0 without one). */
    public static long roundEnd(BackendStandIn backend, String teamNo) {
        return part(backend).roundEnd(teamNo);
    }

    public static boolean gaveUp(BackendStandIn backend, String teamNo, String phone) {
        return part(backend).gaveUp(teamNo, ((BackendState) field(backend, "state")).byPhone(phone));
    }

    private static TbjteamEndpoints part(BackendStandIn backend) {
        return ((BackendDispatcher) field(backend, "dispatcher")).part(TbjteamEndpoints.class);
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
