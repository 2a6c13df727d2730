package reflect;

import kotlin.Function;

/**
 * A function reference that is also a Function; it redeclares isSuspend from KCallable.
 */
public interface KFunction extends KCallable, Function {
   boolean isInline();

   boolean isExternal();

   boolean isOperator();

   boolean isInfix();

   @Override
   boolean isSuspend();
}
