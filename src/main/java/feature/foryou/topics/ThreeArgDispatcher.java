/*
 * Lets one class carry four unrelated three-argument composable bodies: the topics screen content,
 * dropdown items, the sleep timer sheet and the continue playing sheet. Six values are stored
 * untyped when the object is built. On each call they are cast back to the types the chosen body
 * expects, and the call's scope, composer and flags are passed after them.
 */
package feature.foryou.topics;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.u0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.compose.ModalSheetState;
import app.foryou2.BulkFollowHandler;
import app.foryou2.ForYouActions;
import app.foryou2.ForYouCollectionState;
import app.foryou2.ForYouState;
import app.player.composables.PlayerModals;
import app.player.ui2.PlayerActions;
import app.player.ui2.PlayerScreenKt;
import kotlinx.coroutines.CoroutineScope;
import dropdown.DropdownItemsKt;
import lazylist.LazyListState;
import androidx.compose.ui.Modifier;
import options.Option;
import playback.ContinuePlayingItemList;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/* Dispatches to one of several composable content bodies selected by kind. */
public final class ThreeArgDispatcher implements Function3 {
    /**
     * Values 0, 1 and 2 select a named body; any other value falls through to the continue playing
     * sheet.
     */
    public final int kind;
    /**
     * The slots have no fixed meaning; it depends on kind. A caller must fill them in the order
     * the matching body casts them, or the call fails with ClassCastException.
     */
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    public final Object slot4;
    public final Object slot5;
    public final Object slot6;

    public ThreeArgDispatcher(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.slot1 = obj;
        this.slot2 = obj2;
        this.slot3 = obj3;
        this.slot4 = obj4;
        this.slot5 = obj5;
        this.slot6 = obj6;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                // Only this case casts the first call argument to o3_2; the other three cast it to
                // u0.
                return ForYouTopicsScreenKt.screenContentWithPadding((ForYouState) this.slot1, (ForYouActions) this.slot2, (ForYouCollectionState) this.slot3, (BulkFollowHandler) this.slot4, (LazyListState) this.slot5, (Function0) this.slot6, (o3_2) p1, (Composer) p2, (Integer) p3);
            case 1:
                return DropdownItemsKt.dropdownItemsContent((List) this.slot1, (Function1) this.slot2, (Modifier) this.slot3, (Function1) this.slot4, (MutableState) this.slot5, (MutableState) this.slot6, (u0) p1, (Composer) p2, (Integer) p3);
            case 2:
                // Both sheet bodies take a CoroutineScope, a ModalSheetState and a Function0 from
                // slots 4 to 6, so those positions line up between kind 2 and the default.
                return PlayerScreenKt.sleepTimerBottomSheetContent((List) this.slot1, (Option) this.slot2, (PlayerActions) this.slot3, (CoroutineScope) this.slot4, (ModalSheetState) this.slot5, (Function0) this.slot6, (u0) p1, (Composer) p2, (Integer) p3);
            default:
                return PlayerModals.continuePlayingSheetContent((ContinuePlayingItemList) this.slot1, (Option) this.slot2, (Function1) this.slot3, (CoroutineScope) this.slot4, (ModalSheetState) this.slot5, (Function0) this.slot6, (u0) p1, (Composer) p2, (Integer) p3);
        }
    }
}
