/*
 * Reaches into a running BackendStandIn through its private fields state and dispatcher, then
 * calls the endpoint parts those hold. This lets a test grant cards or read the last order without
 * going through the app. user and part are package-private so RoomCards and TeamRounds use the
 * same way in. If either field is renamed, field throws IllegalStateException.
 */
package com.selrivel.mwbox.backend;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * A test's way to give a user a gift card or a coin card at the backend stand-in (paying never issues
 * one there), and to read the coin card the user's last order carried.
 */
public final class Cards {

    private Cards() {
    }

    public static void grantGiftCard(BackendStandIn backend, String phone, int type, long coinsPerDay) {
        part(backend, Home3Endpoints.class).grantGiftCard(user(backend, phone), type, coinsPerDay);
    }

    /** Returns the card's id. */
    public static String grantCoinCard(BackendStandIn backend, String phone, int rate) {
        return part(backend, Home3Endpoints.class).grantCoinCard(user(backend, phone), rate);
    }

    /** The coin card (nuggetId) the last order was created with. */
    public static Object lastOrderCoinCard(BackendStandIn backend) {
        // The UserEndpoints' own orders list is read in place; with no orders yet, size()-1 is -1
        // and get throws IndexOutOfBoundsException.
        List<?> orders = (List<?>) field(part(backend, UserEndpoints.class), "orders");
        // Each order is read as a map, and the result is whatever was stored under nuggetId.
        return ((Map<?, ?>) orders.get(orders.size() - 1)).get("nuggetId");
    }

    /** The stand-in's user of the phone (for this package's test helpers: RoomCards, TeamRounds). */
    static BackendState.User user(BackendStandIn backend, String phone) {
        return ((BackendState) field(backend, "state")).byPhone(phone);
    }

    /** The stand-in's part of the type, as its dispatcher finds it. */
    static <T extends BackendDispatcher.Endpoints> T part(BackendStandIn backend, Class<T> type) {
        return ((BackendDispatcher) field(backend, "dispatcher")).part(type);
    }

    static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the owner's runtime class and not its superclasses,
            // so the field must be declared directly on it.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
