/*
 * Binds the `stomp.client` settings: the WebSocket URL, the reconnect delay in milliseconds (5000
 * by default) and a plain header map, which `headers()` copies into WebSocket handshake headers.
 */
package ru.zaldadex.stomp;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.web.socket.WebSocketHttpHeaders;

import lombok.Data;

/**
 * Settings under {@code stomp.client}.
 */
@Data
@ConfigurationProperties("stomp.client")
public class StompClientProperties {
    private String url;
    private long reconnectDelay = 5000;
    private Map<String, String> headers = new HashMap<>();

    WebSocketHttpHeaders headers() {
        WebSocketHttpHeaders result = new WebSocketHttpHeaders();
        // Each map entry becomes one header value, so an empty map gives empty handshake headers.
        headers.forEach(result::add);
        return result;
    }
}
