/*
 * Adapts three composables to a two-argument function, chosen by kind: the player top app bar, a
 * back handler and ad slot content. The shared content field holds a different function type for
 * each kind and is cast on every call, so kind and content must agree or the cast throws.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.compose.AdSlotKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.tasks4.o_2;

public final class ScreenLambda implements Function2 {
    public final bf1.g content;
    public final int flags;
    public final boolean flag;
    public final int kind;
    public final int flags2;

    /**
     * The general constructor. content is cast to Function0 for kind 0 and to Function3 for any
     * kind other than 0 and 1.
     */
    public ScreenLambda(int i, int flags2, int kind, bf1.g obj, boolean z) {
        this.kind = kind;
        this.content = obj;
        this.flag = z;
        this.flags = i;
        this.flags2 = flags2;
    }

    /**
     * Always builds kind 1, the back handler, with the given function as its action.
     */
    public ScreenLambda(boolean z, Function0 function0, int i, int i2) {
        this.kind = 1;
        this.flag = z;
        this.content = function0;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Function0 navigateBack = (Function0) this.content;
                ((Integer) p2).intValue();
                // Bit 0 is ORed into flags to force the call, and flags2 goes through unchanged as
                // the last argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PlayerScreenKt.PlayerScreenTopAppBar(navigateBack, this.flag, (Composer) p1, changed, this.flags2);
                return Unit.INSTANCE;
            case 1:
                Function0 action = (Function0) this.content;
                ((Integer) p2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                o_2.BackHandler(this.flag, action, (Composer) p1, changed2, this.flags2);
                return Unit.INSTANCE;
            default:
                Function3 content = (Function3) this.content;
                // Only this case uses the value of p2: it goes to adSlotContent as the change
                // mask, alongside the stored flag, flags and flags2, with no bit added.
                int intValue3 = ((Integer) p2).intValue();
                return AdSlotKt.adSlotContent(content, this.flag, this.flags, this.flags2, (Composer) p1, intValue3);
        }
    }
}
