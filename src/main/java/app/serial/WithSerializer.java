/*
 * Runtime-visible annotation naming a Serializer class; it defaults to the Serializer interface
 * itself.
 */
package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WithSerializer {
    Class<? extends Serializer> with() default Serializer.class;
}
