/*
 * Source-only field marker; it never reaches class files, so only annotation processors and other
 * source tools can see it.
 */
package aeon;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Nullable {
}
