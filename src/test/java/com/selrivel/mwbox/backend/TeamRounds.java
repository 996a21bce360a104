package com.selrivel.mwbox.backend;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A test's way to end a team round at the backend stand-in (no app call ends one here): the user's
 * team earns a reward box.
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
