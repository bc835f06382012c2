package com.seldafen.event;

/**
 * Posted on every connectivity broadcast: true only when the active network is connected.
 */
public class NetWorkChangedEvent {

    private final boolean connected;

    public NetWorkChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
