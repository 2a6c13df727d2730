/*
 * Holds six captured values for one of four composable bodies and forwards them, with invoke's
 * scope, Composer and Integer, when called as a Function3. A generic constructor takes kind from
 * the caller and fills F$0 to F$5 in order. Two other constructors fix kind 2 and kind 0 and place
 * values so that those branches read them in parameter order. The generic constructor types its
 * last value as Function0, matching branches 1, 2 and the default, which all read F$5 as a
 * Function0.
 */
package compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.collections2.EpisodeList;
import app.foryou2.ForYouBulkFollowTopicsHandler;
import app.foryou2.ForYouMyTopicsHandler;
import app.foryou2.ForYouOnboardingTopicsHandler;
import app.foryou2.ForYouTopicsUiState;
import androidx.compose.foundation.lazy.LazyListState;
import ki1.b0_2;
import app.lambdas2.md_2;
import playback.SleepTimerOption;
import app.player.ui.PlayerQueueCallbacks;
import player.PlayerScreenComposables;
import app.player.queue.PlayerModals;
import foryou.topics.compose.ForYouTopicsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Composable lambda holder: kind selects which body runs with the six captured values.
public final class ConvivaConnector implements Function3 {
    /**
     * 0, 1 and 2 select listed branches. Any other value runs the topics screen body in the
     * default branch.
     */
    public final int kind;
    public final Object F$0;
    public final Object F$1;
    public final Object F$2;
    public final Object F$3;
    public final Object F$4;
    public final Object F$5;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts are unchecked, so a mismatch between kind and slot contents surfaces only when
        // invoke is called.
        switch (this.kind) {
            case 0:
                // Kind 0 reads F$3 before F$2, which the kind 0 constructor matches by storing its
                // third argument in F$3 and its fourth in F$2.
                return LiskovExposedDropdownMenuKt._RuntimeDataAttrs$lambda$37((List) this.F$0, (Function1) this.F$1, (rm.t) this.F$3, (Function1) this.F$2, (MutableState) this.F$4, (MutableState) this.F$5,
                        (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return PlayerScreenComposables.playerSpeedSheetContent((List) this.F$0, (SleepTimerOption) this.F$1, (PlayerQueueCallbacks) this.F$2, (b0_2) this.F$3, (md_2) this.F$4, (Function0) this.F$5, (t0_2) obj,
                        (Composer) obj2, (Integer) obj3);
            case 2:
                // Kind 2 reads F$2 before F$1. The kind 2 constructor stores the SleepTimerOption
                // in F$2 and the function in F$1 to match.
                return PlayerModals.playerSpeedSheetContent((EpisodeList) this.F$0, (SleepTimerOption) this.F$2, (Function1) this.F$1, (b0_2) this.F$3, (md_2) this.F$4, (Function0) this.F$5, (t0_2) obj,
                        (Composer) obj2, (Integer) obj3);
            default:
                return ForYouTopicsScreenKt.invokeScreenContent((ForYouTopicsUiState) this.F$0, (ForYouMyTopicsHandler) this.F$1, (ForYouBulkFollowTopicsHandler) this.F$2, (ForYouOnboardingTopicsHandler) this.F$3, (LazyListState) this.F$4, (Function0) this.F$5, (o3_2) obj,
                        (Composer) obj2, (Integer) obj3);
        }
    }

    /**
     * The caller supplies kind, and values go to F$0 through F$5 in order. This lines up with
     * branch 1 and the default branch, which read the slots sequentially.
     */
    public ConvivaConnector(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Function0 function0, int i) {
        this.kind = i;
        this.F$0 = obj;
        this.F$1 = obj2;
        this.F$2 = obj3;
        this.F$3 = obj4;
        this.F$4 = obj5;
        this.F$5 = function0;
    }

    public ConvivaConnector(EpisodeList episodeList, SleepTimerOption sleepTimerOption, Function1 function1, b0_2 coroutineScope, md_2 delayer, Function0 function0) {
        this.kind = 2;
        this.F$0 = episodeList;
        this.F$2 = sleepTimerOption;
        this.F$1 = function1;
        this.F$3 = coroutineScope;
        this.F$4 = delayer;
        this.F$5 = function0;
    }

    /**
     * Fixes kind 0, and its two MutableState arguments land in F$4 and F$5, the last two slots the
     * kind 0 branch passes.
     */
    public ConvivaConnector(List list, Function1 function1, rm.t modifier2, Function1 function12, MutableState mutableState, MutableState mutableState2) {
        this.kind = 0;
        this.F$0 = list;
        this.F$1 = function1;
        this.F$3 = modifier2;
        this.F$2 = function12;
        this.F$4 = mutableState;
        this.F$5 = mutableState2;
    }
}
