/*
 * Source-only field marker with two settings, an auto-increment flag (default false) and a sort
 * order (default NONE); the compiler discards both.
 */
package aeon;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Id {
    enum Order {
        NONE, ASCENDING, DESCENDING
    }

    boolean autoIncrement() default false;

    Order order() default Order.NONE;
}
