/*
 * Base for reflected elements; it exposes their annotations as an untyped List.
 */
package reflect;

import java.util.List;

public interface KAnnotatedElement {
   List getAnnotations();
}
