/*
 * Wraps each subscribe method in a frame handler keyed to its destination, and, as a lifecycle
 * bean, opens a STOMP-over-WebSocket connection on start. On connection it subscribes every
 * handler collected so far and publishes a connected event. A transport error schedules `start`
 * again after the configured delay. `register` must run before the session connects, because
 * `afterConnected` subscribes only the handlers present then. The `future` field doubles as the
 * running flag: `start` sets it and `stop` clears it.
 */
package ru.zaldadex.stomp;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.SmartLifecycle;
import org.springframework.messaging.converter.MappingJackson2MessageConverter;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

import lombok.RequiredArgsConstructor;
import ru.zaldadex.stomp.events.StompAfterConnectedEvent;

/**
 * Connects, subscribes the endpoints and reconnects.
 */
@Component(StompClientConfigUtils.STOMP_SUBSCRIBE_ENDPOINT_REGISTRY_BEAN_NAME)
@RequiredArgsConstructor
class StompSubscribeEndpointRegistry extends StompSessionHandlerAdapter implements SmartLifecycle {
    private final StompClientProperties properties;
    private final ApplicationEventPublisher publisher;
    /**
     * The keys are new anonymous handler objects compared by identity, so registering the same
     * method twice gives two subscriptions.
     */
    private final Map<StompFrameHandler, String> endpoints = new HashMap<>();
    private final WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private volatile ListenableFuture<StompSession> future;

    void register(Object bean, Method method) {
        ReflectionUtils.makeAccessible(method);
        endpoints.put(new StompFrameHandler() {
            @Override
            public Type getPayloadType(StompHeaders headers) {
                // The first parameter's type tells the message converter what to build from the
                // frame body.
                return method.getParameterTypes()[0];
            }

            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                // The converted payload is passed to the bean's method as its only argument.
                ReflectionUtils.invokeMethod(method, bean, payload);
            }
        }, method.getAnnotation(Subscribe.class).value());
    }

    @Override
    public void start() {
        // The converter is set before connecting, so every frame body is converted with Jackson.
        client.setMessageConverter(new MappingJackson2MessageConverter());
        ConnectConfig config = new ConnectConfig(properties, this);
        future = client.connect(config.getUrl(), config.getHandshakeHeaders(), config.getSessionHandler());
    }

    @Override
    public void afterConnected(StompSession session, StompHeaders connectedHeaders) {
        endpoints.forEach((handler, destination) -> session.subscribe(destination, handler));
        publisher.publishEvent(new StompAfterConnectedEvent(session, connectedHeaders));
    }

    @Override
    public void handleTransportError(StompSession session, Throwable exception) {
        // Reconnects by running `start` again on the single scheduler thread, 5000 ms later by
        // default. Each error schedules one more attempt.
        scheduler.schedule(this::start, properties.getReconnectDelay(), TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop() {
        // Pending reconnect attempts are dropped before the connection future is released.
        scheduler.shutdownNow();
        future.addCallback(new DisconnectCallback());
        future = null;
    }

    @Override
    public boolean isRunning() {
        // Reports running from the time `start` assigns the future until `stop` clears it.
        return future != null;
    }
}
