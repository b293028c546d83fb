package ru.zaldadex.stomp;

abstract class StompClientConfigUtils {
    /**
     * The bean name of the internally managed Stomp subscribe annotation processor.
     */
    public static final String STOMP_SUBSCRIBE_ANNOTATION_BEAN_POST_PROCESSOR_BEAN_NAME =
            "defaultStompSubscribeAnnotationBeanPostProcessor";

    /**
     * Bean name under which the subscribe endpoint registry is registered.
     */
    public static final String STOMP_SUBSCRIBE_ENDPOINT_REGISTRY_BEAN_NAME =
            "defaultStompClientSubscribeEndpointRegistry";
}
