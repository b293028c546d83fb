/*
 * After each bean is initialized, scans its class and superclasses for methods annotated with
 * `Subscribe`. It hands each method, together with the bean instance, to the endpoint registry and
 * then returns the bean unchanged.
 */
package ru.zaldadex.stomp;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

import lombok.RequiredArgsConstructor;

/**
 * Registers every {@link Subscribe} method.
 */
@Component(StompClientConfigUtils.STOMP_SUBSCRIBE_ANNOTATION_BEAN_POST_PROCESSOR_BEAN_NAME)
@RequiredArgsConstructor
class StompSubscribeAnnotationBeanPostProcessor implements BeanPostProcessor {
    /**
     * `getObject` runs once for each matching method, so the registry bean is looked up at that
     * point rather than when this post-processor is constructed.
     */
    private final ObjectProvider<StompSubscribeEndpointRegistry> registry;

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        ReflectionUtils.doWithMethods(bean.getClass(), method -> registry.getObject().register(bean, method),
                method -> method.isAnnotationPresent(Subscribe.class));
        return bean;
    }
}
