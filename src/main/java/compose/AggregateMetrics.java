/*
 * Wraps one of seven composable bodies behind a single Function3 so it can be passed where a
 * three-argument lambda is expected. A constructor fixes kind and fills the five Object slots F$0
 * to F$4. Later, invoke casts those slots back to the types the chosen body needs and appends the
 * three call-time arguments: a layout scope, the Composer and an Integer. The slots are final, so
 * captured values cannot change between calls. Which slot a value lands in depends on which
 * constructor built the instance.
 */
package compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import cta.Cta;
import app.collections2.EpisodeList;
import androidx.compose.foundation.lazy.LazyListState;
import ki1.b0_2;
import app.lambdas2.l6_2;
import app.lambdas2.md_2;
import app.lambdas2.ok_2;
import app.player.ui.PlayerEventListener;
import app.player.ui.PlayerQueueCallbacks;
import player.PlayerScreenComposables;
import app.player.queue.PlayerModals;
import feature.player.composables.PlayerSpeedModalKt;
import app.videohome.FeedState;
import app.videohome.VideoHomeScreenKt;
import app.content.WeeklyScreenKt;
import app.weekly.WeeklyUiState;
import widget.compose.TwibWidgetDataLoadedKt;
import app.dispatch21.WidgetColors;
import app.transition.z_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable lambda holder: kind selects which body runs with the five captured values.
public final class AggregateMetrics implements Function3 {
    /**
     * Selects the branch in invoke. Values 0 to 5 name specific bodies, and every other value,
     * including the 6 set by the widget constructor, falls to the default branch.
     */
    public final int kind;
    /**
     * What a slot holds depends on kind, and invoke reads the slots in an order that differs per
     * branch. For example, kind 0 passes F$2 before F$1, so a value's slot and its argument
     * position need not match.
     */
    public final Object F$0;
    public final Object F$1;
    public final Object F$2;
    public final Object F$3;
    public final Object F$4;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch casts slots and arguments unchecked. A slot holding the wrong type for its
        // kind therefore throws ClassCastException only when invoke runs, not at construction.
        switch (this.kind) {
            case 0:
                // Kind 0 matches the five-argument MutableState constructor, which puts the first
                // state in F$0, the second in F$1, the list in F$4 and the two functions in F$2
                // and F$3.
                return LiskovExposedDropdownMenuKt._RuntimeDataAttrs$lambda$32((MutableState) this.F$0, (Function1) this.F$2, (MutableState) this.F$1, (List) this.F$4, (Function1) this.F$3, (l6_2) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return VideoHomeScreenKt.VideoHomeScreenContent((FeedState) this.F$0, (Function0) this.F$1, (LazyListState) this.F$2, (Function2) this.F$3, (Function2) this.F$4, (o3_2) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                // Kinds 2 and 3 both expect the list in F$4 and the remaining values in F$0 to
                // F$3, which is the layout the constructor taking a List first produces.
                return PlayerScreenComposables.sleepTimerModalContent((List) this.F$4, (PlayerQueueCallbacks) this.F$0, (b0_2) this.F$1, (md_2) this.F$2, (Function0) this.F$3, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return PlayerSpeedModalKt.bottomSheetContent$lambda$12((List) this.F$4, (PlayerEventListener) this.F$0, (b0_2) this.F$1, (md_2) this.F$2, (Function0) this.F$3, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return WeeklyScreenKt.weeklyTopBarContent((WeeklyUiState) this.F$0, (Cta) this.F$1, (ok_2) this.F$2, (Function0) this.F$3, (Cta) this.F$4, (z_2) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return PlayerModals.sleepTimerSheetContent((EpisodeList) this.F$0, (Function1) this.F$2, (b0_2) this.F$1, (md_2) this.F$3, (Function0) this.F$4, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            default:
                // Reached for kind 6 and any unlisted kind. The widget constructor stores the
                // string in F$3 and the function in F$2, matching the casts here.
                return TwibWidgetDataLoadedKt.TwibWidgetDataLoadedLambda((WidgetColors) this.F$0, (uq.a_2) this.F$1, (List) this.F$4, (String) this.F$3, (Function1) this.F$2, (cr.h_2) obj, (Composer) obj2, (Integer) obj3);
        }
    }

    /**
     * Arguments go to F$0 through F$4 in order, and the caller chooses kind, so the caller must
     * pick a kind whose casts fit the values given.
     */
    public AggregateMetrics(Object obj, Object obj2, Object obj3, we1.g obj4, Object obj5, int i) {
        this.kind = i;
        this.F$0 = obj;
        this.F$1 = obj2;
        this.F$2 = obj3;
        this.F$3 = obj4;
        this.F$4 = obj5;
    }

    /**
     * Stores the list in F$4 rather than F$0, which is the layout branches 2 and 3 read. The
     * caller passes kind.
     */
    public AggregateMetrics(List list, PlayerEventListener playerEventListener, b0_2 coroutineScope, md_2 delayer, Function0 function0, int i) {
        this.kind = i;
        this.F$4 = list;
        this.F$0 = playerEventListener;
        this.F$1 = coroutineScope;
        this.F$2 = delayer;
        this.F$3 = function0;
    }

    public AggregateMetrics(MutableState mutableState, Function1 function1, MutableState mutableState2, List list, Function1 function12) {
        this.kind = 0;
        this.F$0 = mutableState;
        this.F$2 = function1;
        this.F$1 = mutableState2;
        this.F$4 = list;
        this.F$3 = function12;
    }

    /**
     * Fixes kind 5 and places the function in F$2 and the delayer in F$3, the slots the kind 5
     * branch reads them from.
     */
    public AggregateMetrics(EpisodeList episodeList, Function1 function1, b0_2 coroutineScope, md_2 delayer, Function0 function0) {
        this.kind = 5;
        this.F$0 = episodeList;
        this.F$2 = function1;
        this.F$1 = coroutineScope;
        this.F$3 = delayer;
        this.F$4 = function0;
    }

    /**
     * Fixes kind 6, which has no case of its own and so is handled by the default branch.
     */
    public AggregateMetrics(WidgetColors widgetColors, uq.a_2 action2, List list, String str, Function1 function1) {
        this.kind = 6;
        this.F$0 = widgetColors;
        this.F$1 = action2;
        this.F$4 = list;
        this.F$3 = str;
        this.F$2 = function1;
    }
}
