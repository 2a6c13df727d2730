/*
 * Kind named "SuspendFunction" and tied to ClassNames.SUSPEND_FUNCTION, exposed as one shared
 * static instance built through the KindBase constructor.
 */
package reflect.kinds;

import builtins.ClassNames;
import naming.ClassName;

public final class SuspendFunctionKind
        extends KindBase
{
    public static final SuspendFunctionKind suspendFunctionKind = new SuspendFunctionKind("SuspendFunction", ClassNames.SUSPEND_FUNCTION);

    public SuspendFunctionKind(final String s, final ClassName h)
    {
        super(s, h);
    }
}
