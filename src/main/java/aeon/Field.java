/*
 * Source-only marker for fields; the compiler drops it, so only source tools such as annotation
 * processors can read it.
 */
package aeon;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Field {
}
