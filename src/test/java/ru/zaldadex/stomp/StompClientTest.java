/*
 * Boots an application that serves a STOMP broker endpoint at `/ws` on port 8089 and also acts as
 * a client of it. Once the client connects, the event listener sends "hello" to `/topic/greeting`.
 * The subscribed `greeting` method then receives it and completes a shared future, which the test
 * waits on for up to ten seconds.
 */
package ru.zaldadex.stomp;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.event.EventListener;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

import ru.zaldadex.stomp.events.StompAfterConnectedEvent;

/**
 * Runs the client against the simple broker.
 */
@EnableAutoConfiguration
@EnableWebSocketMessageBroker
@EnableStompClient
class StompClientTest implements WebSocketMessageBrokerConfigurer {
    /**
     * The field is static so the test thread and the bean instance created by `SpringApplication`
     * share one future; the first `complete` call fixes its value.
     */
    static final CompletableFuture<String> RECEIVED = new CompletableFuture<>();

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        registry.addEndpoint("/ws");
        registry.setPreserveReceiveOrder(true);
    }

    @Subscribe("/topic/greeting")
    void greeting(String message) {
        RECEIVED.complete(message);
    }

    @EventListener
    void connected(StompAfterConnectedEvent event) {
        event.getSession().send("/topic/greeting", "hello");
    }

    @Test
    void receivesGreeting() throws Exception {
        SpringApplication.run(StompClientTest.class, "--server.port=8089",
                "--stomp.client.url=ws://localhost:8089/ws");
        Assertions.assertEquals("hello", RECEIVED.get(10, TimeUnit.SECONDS));
    }
}
