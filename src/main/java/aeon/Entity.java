/*
 * Source-only marker for entity classes; the compiler drops it, so only annotation processors and
 * other source tools see it.
 */
package aeon;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Entity {
}
