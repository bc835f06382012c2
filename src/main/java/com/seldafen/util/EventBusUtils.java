/*
 * Hands an event to the default greenrobot EventBus, which delivers it to its registered
 * subscribers.
 */
package com.seldafen.util;

import de.greenrobot.event.EventBus;

public final class EventBusUtils {

    private EventBusUtils() {}

    public static void postEventBus(Object event) {
        EventBus.getDefault().post(event);
    }
}
