/*
 * Kind named "KFunction" and tied to ClassNames.K_FUNCTION, exposed as one shared static instance
 * built through KindBase.
 */
package reflect.kinds;

import builtins.ClassNames;
import naming.ClassName;

public final class KFunctionKind
        extends KindBase
{
    public static final KFunctionKind kFunctionKind = new KFunctionKind("KFunction", ClassNames.K_FUNCTION);

    public KFunctionKind(final String s, final ClassName h)
    {
        super(s, h);
    }
}
