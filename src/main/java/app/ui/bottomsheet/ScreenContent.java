/*
 * Restart callback shared by two composables. Each constructor records which target it belongs to
 * in classId, and invoke replays the stored arguments to that composable with the force bit set in
 * the changed word.
 */
package app.ui.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import settings.privacy.compose.PrivacyOptionsScreenKt;

public final class ScreenContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * Set only by the constructor: 0 means PlayerFixedQueueBottomSheet and 1 means
     * PrivacyOptionsScreen.
     */
    public final int classId;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final boolean flag;
    public final Modifier modifier;

    /**
     * This overload takes the callbacks first and is chosen for PrivacyOptionsScreen. The two
     * overloads differ only in parameter order.
     */
    public ScreenContent(Function0 first, Function0 second, Function0 third, Function0 fourth, boolean flag, Modifier modifier, int changed, int defaults) {
        this.classId = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * This overload takes the modifier first and is chosen for PlayerFixedQueueBottomSheet.
     */
    public ScreenContent(Modifier modifier, boolean flag, Function0 first, Function0 second, Function0 third, Function0 fourth, int changed, int defaults) {
        this.classId = 0;
        this.modifier = modifier;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any classId other than 0 falls through to PrivacyOptionsScreen. Each target receives the
        // stored changed word with bit 0 set, so it runs instead of skipping.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PlayerQueueBottomSheet.PlayerFixedQueueBottomSheet(this.modifier, this.flag, this.first, this.second, this.third, this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                Composer screenComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                PrivacyOptionsScreenKt.PrivacyOptionsScreen(this.first, this.second, this.third, this.fourth, this.flag, this.modifier, screenComposer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
