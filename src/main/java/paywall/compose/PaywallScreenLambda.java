/*
 * Adapts one of seven top-bar or account-message composables to a Kotlin Function2 of (Composer,
 * Integer), chosen by the selector stored at construction. Both constructors fill the same fields
 * and differ only in the order in which they accept the callbacks and the modifier. invoke unpacks
 * the fields and forwards them together with the composer and two flag ints.
 */
package paywall.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bookmark.compose.BookmarksContentWithPullRefreshKt;
import consent.notification.NotificationConsentScreens;
import app.explore.compose.ExploreScreenKt;
import app.feed.events.FeedScreenKt;
import androidx.compose.ui.Modifier;
import auth.debug.AuthDebugScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import solvetia.compose.SolvetiaTopBarKt;

public final class PaywallScreenLambda implements Function2 {

    /**
     * Argument order is (callback, callback, modifier); the last int is the selector, not a flag.
     */
    public PaywallScreenLambda(Function0 function0, Function0 function1, Modifier modifier2, int i, int i2, int i3) {
        this.selector = i3;
        this.firstCallback = function0;
        this.secondCallback = function1;
        this.uiState = modifier2;
        this.flags = i;
        this.extraFlags = i2;
    }

    /**
     * Argument order is (callback, modifier, callback) but fills the same fields, so the overload
     * only decides which callback lands in firstCallback and which in secondCallback.
     */
    public PaywallScreenLambda(Function0 function0, Modifier modifier2, Function0 function1, int i, int i2, int i3) {
        this.selector = i3;
        this.firstCallback = function0;
        this.uiState = modifier2;
        this.secondCallback = function1;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $i$f$updateChangedFlags;
        Composer $composer;
        int $changed;
        // Example: built as (a, b, m, 6, 0, 0), selector 0 calls PaywallTopBar(a, m, b, composer,
        // updateChangedFlags(7), 0), since 6 | 1 is 7. Any selector outside 0 to 5 falls through
        // to AuthDebugScreen.
        int i = this.selector;
        Function0 modifier2 = this.firstCallback;
        Function0 bookmarks = this.secondCallback;
        Modifier modifier22 = this.uiState;
        int extraFlags = this.extraFlags;
        switch (i) {
            case 0:
                $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                $changed = this.flags;
                // Bit 0 of the stored flags is set and the result passed through
                // updateChangedFlags before the call; extraFlags is passed as stored.
                $i$f$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                // Cases 0 and 3 pass (first, modifier, second), while cases 1, 2 and default pass
                // (first, second, modifier), matching each callee's parameter order.
                PaywallTopBarKt.PaywallTopBar(modifier2, modifier22, bookmarks, $composer, $i$f$updateChangedFlags, extraFlags);
                break;
            case 1:
                $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                $changed = this.flags;
                $i$f$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                ExploreScreenKt.MainMenuTopBar(modifier2, bookmarks, modifier22, $composer, $i$f$updateChangedFlags, extraFlags);
                break;
            case 2:
                $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                $changed = this.flags;
                $i$f$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                BookmarksContentWithPullRefreshKt.BookmarkCreateAccountMessage(modifier2, bookmarks, modifier22, $composer, $i$f$updateChangedFlags, extraFlags);
                break;
            case 3:
                $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                $changed = this.flags;
                $i$f$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                SolvetiaTopBarKt.SolvetiaTopBar(modifier2, modifier22, bookmarks, $composer, $i$f$updateChangedFlags, extraFlags);
                break;
            case 4:
                $composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Cases 4 and 5 pass the stored flags unchanged and return whatever the callee
                // returns instead of Unit.INSTANCE.
                return NotificationConsentScreens.CoordinateColumn(modifier2, bookmarks, modifier22, $composer, this.flags, extraFlags);
            case 5:
                $composer = (Composer) obj;
                ((Integer) obj2).getClass();

                return FeedScreenKt.invokeFeedCreateAccountMessage(modifier2, bookmarks, modifier22, $composer, this.flags, extraFlags);
            default:
                $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                $changed = this.flags;

                $i$f$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                AuthDebugScreenKt.AuthDebugScreen(modifier2, bookmarks, modifier22, $composer, $i$f$updateChangedFlags, extraFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Set only by the constructors and never changed, so one instance always calls the same
     * composable.
     */
    private final int selector;
    private final Function0 firstCallback;
    private final Function0 secondCallback;
    private final Modifier uiState;
    private final int flags;
    private final int extraFlags;
}
