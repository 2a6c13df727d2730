package reflect;

import app.result.Tag2;

/**
 * A function reference that is also a Tag2; it redeclares isSuspend from KCallable.
 */
public interface KFunction extends KCallable, Tag2 {
   boolean isInline();

   boolean isExternal();

   boolean isOperator();

   boolean isInfix();

   @Override
   boolean isSuspend();
}
