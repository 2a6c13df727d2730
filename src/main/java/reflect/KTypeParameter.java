/*
 * A type parameter view that reports its name, upper bounds and declared variance.
 */
package reflect;

import java.util.List;

public interface KTypeParameter extends KClassifier {
   String getName();

   List getUpperBounds();

   KVariance variance();
}
