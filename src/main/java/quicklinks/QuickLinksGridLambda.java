/*
 * Restarts QuickLinksGrid with the items, click handler, modifier, change flags and default mask
 * captured from the original call. invoke ignores the flags passed as its second argument. It sets
 * bit 0 on the captured flags before updateChangedFlags, passes the default mask unchanged and
 * returns Unit.INSTANCE.
 */
package quicklinks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import collections.ReadOnlyList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

// Restarts QuickLinksGrid with its captured arguments
public final class QuickLinksGridLambda implements Function2 {
    public final int index;
    public final ReadOnlyList $quickLinkItems;
    public final Function1 $onClick;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * Argument order differs from field order: the index comes last and the default mask just
     * before it.
     */
    public QuickLinksGridLambda(ReadOnlyList quickLinkItems, Function1 onClick, Modifier modifier, int changed, int defaults, int index) {
        this.index = index;
        $quickLinkItems = quickLinkItems;
        $onClick = onClick;
        $modifier = modifier;
        $$changed = changed;
        $$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both branches make the identical call, so every index, 0 or any other, restarts
        // QuickLinksGrid the same way.
        switch (index) {
            case 0:
                {
                    // The Integer cast and intValue below throw on a non-Integer or null second
                    // argument, though the value is discarded.
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    QuickLinksGridKt.QuickLinksGrid($quickLinkItems, $onClick, $modifier, composer, updateChangedFlags, $$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    QuickLinksGridKt.QuickLinksGrid($quickLinkItems, $onClick, $modifier, composer, updateChangedFlags, $$default);
                    return Unit.INSTANCE;
                }
        }
    }
}
