package ru.zaldadex.stomp;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

/**
 * Registers the stomp client beans.
 */
@EnableConfigurationProperties(StompClientProperties.class)
@Import({StompSubscribeAnnotationBeanPostProcessor.class, StompSubscribeEndpointRegistry.class})
class StompClientBootstrapConfiguration {
}
