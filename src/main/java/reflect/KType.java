/*
 * A reflected type that reports its nullability flag, its classifier and an untyped list of
 * arguments.
 */
package reflect;

import java.util.List;

public interface KType extends KAnnotatedElement {
   boolean isMarkedNullable();

   KClassifier classifier();

   List arguments();
}
