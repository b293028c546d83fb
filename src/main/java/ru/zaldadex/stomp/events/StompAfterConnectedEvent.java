/*
 * Immutable event holding a STOMP session and the headers of its CONNECTED frame. Lombok's @Value
 * adds getters, equality and toString.
 */
package ru.zaldadex.stomp.events;

import java.beans.ConstructorProperties;

import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;

import lombok.Value;

/**
 * Push message after stomp connected
 * @see org.springframework.messaging.simp.stomp.StompSessionHandler#afterConnected(StompSession, StompHeaders)
 *
 */
@Value
public class StompAfterConnectedEvent {
    /**
     * Stomp session
     */
    StompSession session;

    /**
     * Stomp headers
     */
    StompHeaders connectedHeaders;

    /**
     * Maps the constructor parameters, in order, to property names, so tools that bind by name,
     * such as Jackson, can build the event.
     */
    @ConstructorProperties({"session", "connectedHeaders"})
    public StompAfterConnectedEvent(StompSession session, StompHeaders connectedHeaders) {
        this.session = session;
        this.connectedHeaders = connectedHeaders;
    }
}
