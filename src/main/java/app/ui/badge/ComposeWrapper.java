/*
 * Adapts a stored composable call into a Function2 that takes a Composer and an Integer. The
 * constructor used sets kind, which picks the target: LiskovBadge, PlayerHeaderChrome or
 * feedCollectionContainer. The three constructors differ only in parameter order. The Integer
 * passed to invoke is unboxed but not used; the stored changed value is what reaches the target.
 */
package app.ui.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import feature.player.composables.PlayerHeaderChromeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.feed.FeedScreenKt;

import androidx.compose.ui.Modifier;

public final class ComposeWrapper implements Function2 {
    /**
     * 0 for the (Function2, Modifier, boolean) constructor, 1 for (boolean, Modifier, Function2)
     * and 2 for (Modifier, boolean, Function2).
     */
    public final int kind;
    public final Function2 content;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ComposeWrapper(Function2 function2, Modifier modifier2, boolean z, int i, int i2) {
        this.kind = 0;
        this.content = function2;
        this.modifier = modifier2;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Function2 function2 = this.content;
                Modifier modifier2 = this.modifier;
                boolean z = this.enabled;
                int i = this.changed;
                int i2 = this.defaults;
                // ORs bit 0 into the stored flags before updateChangedFlags, so changed 6 becomes
                // 7. Kind 1 does the same, while kind 2 passes changed as it is.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                LiskovBadgeKt.LiskovBadge(function2, modifier2, z, composer, updateChangedFlags, i2);
                return Unit.INSTANCE;
            case 1:
                boolean z2 = this.enabled;
                int i3 = this.changed;
                Modifier modifier22 = this.modifier;
                Function2 function22 = this.content;
                int i4 = this.defaults;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                PlayerHeaderChromeKt.PlayerHeaderChrome(z2, modifier22, function22, composer2, updateChangedFlags2, i4);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 2 returns whatever feedCollectionContainer returns rather than
                // Unit.INSTANCE.
                return FeedScreenKt.feedCollectionContainer(this.content, this.modifier, this.enabled, composer3, this.changed, this.defaults);
        }
    }

    public ComposeWrapper(Modifier modifier2, boolean z, Function2 function2, int i, int i2) {
        this.kind = 2;
        this.modifier = modifier2;
        this.enabled = z;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }

    public ComposeWrapper(boolean z, Modifier modifier2, Function2 function2, int i, int i2) {
        this.kind = 1;
        this.enabled = z;
        this.modifier = modifier2;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }
}
