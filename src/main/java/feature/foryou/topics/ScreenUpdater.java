/*
 * Calls either the topics screen composable or its inner content again with the exact arguments of
 * an earlier call, as a Function2 that takes a composer. Kind 0 selects ForYouTopicsScreen and any
 * other kind selects ForYouTopicScreenContent. Both receive the same seven captured values, a
 * changed word recomputed on each call and the original default flags unchanged.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.foryou2.BulkFollowHandler;
import app.foryou2.ForYouActions;
import app.foryou2.ForYouCollectionState;
import app.foryou2.ForYouState;
import lazylist.LazyListState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Restarts either the topics screen or its content with the captured arguments. */
public final class ScreenUpdater implements Function2 {
    public final int kind;
    public final ForYouState uiState;
    public final ForYouActions callbacks;
    public final ForYouCollectionState filters;
    public final BulkFollowHandler selection;
    public final LazyListState listState;
    public final Modifier modifier;
    public final Function0 onBack;
    /**
     * These hold the flag words from the original call. defaultFlags is passed on as stored, while
     * changed is adjusted before each call.
     */
    public final int changed;
    public final int defaultFlags;

    public ScreenUpdater(ForYouState forYouState, ForYouActions forYouActions, ForYouCollectionState forYouCollectionState, BulkFollowHandler bulkFollowHandler, LazyListState lazyListState, Modifier modifier, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.uiState = forYouState;
        this.callbacks = forYouActions;
        this.filters = forYouCollectionState;
        this.selection = bulkFollowHandler;
        this.listState = lazyListState;
        this.modifier = modifier;
        this.onBack = function0;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Bit 0 is set before updateChangedFlags so the restarted call runs rather
                    // than skips. In these files that bit is what shouldExecute receives as its
                    // second argument.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ForYouTopicsScreenKt.ForYouTopicsScreen(this.uiState, this.callbacks, this.filters, this.selection, this.listState, this.modifier, this.onBack, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Same arguments and flag handling as case 0; only the target composable
                    // differs.
                    ForYouTopicsScreenKt.ForYouTopicScreenContent(this.uiState, this.callbacks, this.filters, this.selection, this.listState, this.modifier, this.onBack, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
