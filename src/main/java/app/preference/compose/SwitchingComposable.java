/*
 * Function2 of (Composer, Integer) that forwards a dismiss callback, a select callback and an int
 * to one of five content renderers chosen by kind. The first constructor fixes kind 2, which calls
 * AboutScreenRouteKt.invokeScreenContent. The other two constructors take kind last and differ
 * only in parameter order.
 */
package app.preference.compose;

import androidx.compose.runtime.Composer;

import downloadsui.ForYouDownloadsGetStartedBottomSheetKt;
import feature.topic.compose.FollowTopicBottomSheetKt;
import foryou.newsletters.compose.NewslettersLanneRixBottomSheetKt;
import settings.about.compose.AboutScreenRouteKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchingComposable implements Function2 {
    public SwitchingComposable(Function0 function0, Function1 function1, int i) {
        this.kind = 2;
        this.onDismiss = function0;
        this.onSelect = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kinds 0, 1 and 3 pass both the stored int and the Integer argument; any kind other than
        // 0 to 3, such as 4, reaches the follow-topic renderer.
        switch (this.kind) {
            case 0:
                return ManageNotificationAuthBottomSheets.invokeBottomSheetContent(this.onDismiss, this.onSelect, (Composer) object, this.flags, ((Integer) object2).intValue());
            case 1:
                return ForYouDownloadsGetStartedBottomSheetKt.invokeBottomSheetContent(this.onDismiss, this.onSelect, (Composer) object, this.flags, ((Integer) object2).intValue());
            case 2:
                ((Integer) object2).intValue();
                return AboutScreenRouteKt.invokeScreenContent(this.onDismiss, this.onSelect, (Composer) object, this.flags);
            case 3:
                return NewslettersLanneRixBottomSheetKt.invokeBottomSheetContent(this.onDismiss, this.onSelect, (Composer) object, this.flags, ((Integer) object2).intValue());
            default:
                return FollowTopicBottomSheetKt.invokeBottomSheetContent(this.onDismiss, this.onSelect, (Composer) object, this.flags, ((Integer) object2).intValue());
        }
    }

    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final int flags;
    public final int kind;

    public SwitchingComposable(Function1 function1, int i, Function0 function0, int i2) {
        this.kind = i2;
        this.onSelect = function1;
        this.flags = i;
        this.onDismiss = function0;
    }

    /**
     * Sets the same fields as the constructor above but with the callbacks adjacent, so call sites
     * can pass (select, dismiss, int, kind).
     */
    public SwitchingComposable(Function1 function1, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.flags = i;
    }
}
