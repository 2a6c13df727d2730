/*
 * Describes something that can be invoked. call takes positional arguments and callBy takes a map
 * of them. It also reports the name, parameters, return type, visibility and modifier flags.
 */
package reflect;

import java.util.List;
import java.util.Map;

public interface KCallable extends KAnnotatedElement {
   Object call(Object... args);

   Object callBy(Map args);

   String getName();

   List getParameters();

   KType getReturnType();

   List getTypeParameters();

   KVisibility getVisibility();

   boolean isSuspend();

   boolean isOpen();

   boolean isAbstract();

   boolean isFinal();
}
