/*
 * Stand-in for the maker's RxBus library (rxbus.ecaray.com.rxbuslib), which no registry serves:
 * marks a method of a registered object as a receiver of RxBus.post(value, tag) events.
 * clazz: the type of value the method takes; tag: the event tag. Called members only.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxBusReact {
    Class<?> clazz() default Object.class;

    String tag() default "";
}
