/*
 * An annotation with no members, retained at run time so that reflection can detect it.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InternalMarker {
}
