/*
 * Kind named "KSuspendFunction", exposed as one static instance. It shares ClassNames.K_FUNCTION
 * with KFunctionKind, so the two differ only in their name string.
 */
package reflect.kinds;

import builtins.ClassNames;
import naming.ClassName;

public final class KSuspendFunctionKind
        extends KindBase
{
    public static final KSuspendFunctionKind kSuspendFunctionKind = new KSuspendFunctionKind("KSuspendFunction", ClassNames.K_FUNCTION);

    public KSuspendFunctionKind(final String s, final ClassName h)
    {
        super(s, h);
    }
}
