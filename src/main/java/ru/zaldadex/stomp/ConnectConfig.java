/*
 * Holds the URL, handshake headers, reconnect delay and session handler that a STOMP connection
 * needs, all read once from the given properties and handler into final fields with getters.
 */
package ru.zaldadex.stomp;

import org.springframework.messaging.simp.stomp.StompSessionHandler;
import org.springframework.web.socket.WebSocketHttpHeaders;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Equality, hash code and toString cover all four fields.
 */
@ToString
@EqualsAndHashCode
class ConnectConfig {
    @Getter
    private final long reconnectDelay;
    @Getter
    private final String url;
    @Getter
    private final WebSocketHttpHeaders handshakeHeaders;
    @Getter
    private final StompSessionHandler sessionHandler;

    ConnectConfig(StompClientProperties properties, StompSessionHandler sessionHandler) {
        this.url = properties.getUrl();
        this.sessionHandler = sessionHandler;
        this.handshakeHeaders = properties.headers();
        this.reconnectDelay = properties.getReconnectDelay();
    }
}
