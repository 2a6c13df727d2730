/*
 * Function2 of (Composer, Integer) that renders one of two bottom-sheet content composables with
 * captured callbacks and flags. Kind 0 picks ManageNotificationAuthBottomSheetContent, and every
 * other kind picks FollowTopicBottomSheetContent. Both get the same argument order.
 */
package app.preference.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import feature.topic.compose.FollowTopicBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetBodyInvoker implements Function2 {
    public SheetBodyInvoker(Function1 function1, int i, Function0 function0, int i2, int i3) {
        this.kind = i3;
        this.onAction = function1;
        this.flags = i;
        this.onDismiss = function0;
        this.baseFlags = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // kind comes from the constructor's last argument, and any value other than 0 takes the
        // default branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Only baseFlags gets bit 0 set and updated; flags is passed through as the second
                // argument unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1);
                ManageNotificationAuthBottomSheets.ManageNotificationAuthBottomSheetContent_YOXvOpU(this.onAction, this.flags, this.onDismiss, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) object;
                ((Integer) object2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1);
                FollowTopicBottomSheetKt.FollowTopicBottomSheetContent_YOXvOpU(this.onAction, this.flags, this.onDismiss, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public final Function1 onAction;
    public final int baseFlags;
    public final int kind;
    public final int flags;
    public final Function0 onDismiss;
}
