package com.selrivel.mwbox.backend;

import java.util.List;
import java.util.Map;

/**
 * A test's way to the room extras of the backend stand-in (RoomcardsEndpoints): what only play on the real
 * machines or a paid card hands out here (event cards, the super card, a machine's burst), and what the
 * stand-in has kept (cards held, team cards, SFU viewers, WebRTC play sessions).
 */
public final class RoomCards {

    private RoomCards() {
    }

    /** Gives the user count cards of the type (1 to 8) in the event ("soul", "super" or "gemstone"). */
    public static void grantCards(BackendStandIn backend, String phone, String event, int type, int count) {
        part(backend).grantCards(user(backend, phone), event, type, count);
    }

    /**
     * Reads the count under the same event and type keys that grantCards writes; EventPagesTest
     * expects 0 here after an exchange has used every card of a type.
     */
    public static int cards(BackendStandIn backend, String phone, String event, int type) {
        return part(backend).cards(user(backend, phone), event, type);
    }

    public static void grantSuperCard(BackendStandIn backend, String phone) {
        part(backend).grantSuperCard(user(backend, phone));
    }

    /** The team cards the user holds (SocialEndpoints' count, which exchanges add to). */
    public static int teamCards(BackendStandIn backend, String phone) {
        return Cards.part(backend, SocialEndpoints.class).teamCards(user(backend, phone));
    }

    /** A machine the user played on bursts: a record whose reward the user can claim. */
    public static String burst(BackendStandIn backend, String phone, String gameName, long recoveryNum, long rewardCoin) {
        // Always passes 1 as the fourth argument and returns only the created record's id, which a
        // test keeps for a later claim.
        return part(backend).burst(user(backend, phone), gameName, 1, recoveryNum, rewardCoin).id;
    }

    public static List<String> sfuViewers(BackendStandIn backend, String room) {
        return part(backend).sfuViewers(room);
    }

    public static Map<String, String> rtcSessions(BackendStandIn backend) {
        return part(backend).rtcSessions();
    }

    private static BackendState.User user(BackendStandIn backend, String phone) {
        return Cards.user(backend, phone);
    }

    /**
     * Looks up RoomcardsEndpoints through the dispatcher on every call rather than caching it.
     */
    private static RoomcardsEndpoints part(BackendStandIn backend) {
        return Cards.part(backend, RoomcardsEndpoints.class);
    }
}
