/*
 * A reflected class view that offers modifier flags, the object instance, instance checks and
 * names. It redeclares hashCode, so every implementation must define its own.
 */
package reflect;

import java.util.List;

public interface KClass extends DeclarationContainer, KAnnotatedElement, KClassifier {
   boolean isAbstract();

   boolean isCompanion();

   boolean isData();

   boolean isFinal();

   Object objectInstance();

   boolean isInstance(Object value);

   String getSimpleName();

   String getQualifiedName();

   List getTypeParameters();

   @Override
   int hashCode();
}
