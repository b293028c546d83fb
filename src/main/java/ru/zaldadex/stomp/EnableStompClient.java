package ru.zaldadex.stomp;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Annotation that can be specified on a {@link org.springframework.context.annotation.Configuration Configuration}
 * class to import the stomp client bootstrap configuration.
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(StompClientBootstrapConfiguration.class)
public @interface EnableStompClient {

}
