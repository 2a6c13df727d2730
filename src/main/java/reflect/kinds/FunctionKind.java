/*
 * Kind named "Function" and tied to ClassNames.FUNCTION, exposed as one shared static instance
 * built through KindBase.
 */
package reflect.kinds;

import builtins.ClassNames;
import naming.ClassName;

public final class FunctionKind
        extends KindBase
{
    public static final FunctionKind functionKind = new FunctionKind("Function", ClassNames.FUNCTION);

    public FunctionKind(final String s, final ClassName h)
    {
        super(s, h);
    }
}
