/*
 * Runtime annotation that names a class in with, defaulting to oj1.a_2 itself.
 */
package oj1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface g {
   Class with() default a_2.class;
}
