/*
 * Calls one of two bottom-sheet content composables again with its saved arguments. Kind 0 calls
 * FollowTopicBottomSheetContent_YOXvOpU and any other kind calls
 * ManageNotificationAuthBottomSheetContent_YOXvOpU. Both get $onSelect, $index, $onDismiss, the
 * composer and a refreshed change mask.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.torlalia.compose2.ManageNotificationAuthBottomSheetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentLambda implements Function2 {
    public final int kind;
    public final Function1 $onSelect;
    public final int $index;
    public final Function0 $onDismiss;
    public final int $$changed;

    /**
     * kind comes last in the parameter list and the changed mask fourth, so callers pass
     * (onSelect, index, onDismiss, changed, kind).
     */
    public BottomSheetContentLambda(Function1 function1, int i, Function0 function0, int i2, int i3) {
        this.kind = i3;
        this.$onSelect = function1;
        this.$index = i;
        this.$onDismiss = function0;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches OR $$changed with 1 before updateChangedFlags; for example, a
                // stored mask of 6 becomes 7.
                FollowTopicBottomSheetKt.FollowTopicBottomSheetContent_YOXvOpU(this.$onSelect, this.$index, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.a;
            default:
                ManageNotificationAuthBottomSheetKt.ManageNotificationAuthBottomSheetContent_YOXvOpU(this.$onSelect, this.$index, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.a;
        }
    }
}
