/*
 * Holds the captured values for two no-argument callbacks and runs one of them, chosen by
 * $r8$classId, which each constructor fixes. Variant 0 handles a masthead tab action: it reads the
 * current HomeUiState and either records the tab-selection parameters in shared state or forwards
 * them to the onTabAction callback. Variant 1 builds a new MastheadTabAction1 from its haptic
 * feedback, its callback and three MutableStates, then passes it with the scope to d0_2.C. Both
 * variants return Unit, and invoke casts the generic fields back to the types the matching
 * constructor stored.
 */
package app.home.tabs;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.home.HomeUiState;

import app.videohome.tabs.VideoHomeTabType;

import haptics.HapticFeedback;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import masthead.MastheadTabAction1;

import offsets.OffsetValue;

import pi1.b0_2;
import pi1.d0_2;

// Two lambdas share this class; $r8$classId selects which one runs.
public final class MastheadTabAction implements Function0 {
    /**
     * Set to 0 by the tab-action constructor and to 1 by the scope constructor; invoke treats any
     * value other than 0 as variant 1.
     */
    public final int $r8$classId;
    /**
     * The Object fields hold different types per variant, so the casts in invoke only succeed when
     * $r8$classId matches the constructor that filled them.
     */
    public final Object $onTabActionOrScope;
    public final Object $stateOrFeedback;
    public final MutableState $flipSnackBar$delegate;
    public final MutableState $flipSnackBar$delegate$1;
    public final MutableState $flipSnackBar$delegate$2;
    public final Object $offsetStateOrCallback;

    public MastheadTabAction(Function1 function1, State state, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$r8$classId = 0;
        this.$onTabActionOrScope = function1;
        this.$stateOrFeedback = state;
        this.$flipSnackBar$delegate = mutableState;
        this.$flipSnackBar$delegate$1 = mutableState2;
        this.$flipSnackBar$delegate$2 = mutableState3;
        this.$offsetStateOrCallback = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                Function1 onTabAction = (Function1) this.$onTabActionOrScope;
                State state = (State) this.$stateOrFeedback;
                MutableState offsetState = (MutableState) this.$offsetStateOrCallback;
                // With isInsiderLive set, the parameters are kept rather than sent: the map goes
                // into the first state, the second is set to true, and the offset state takes the
                // current value of the third.
                if (((HomeUiState) state.getValue()).featureFlags.isInsiderLive) {
                    VideoHomeTabType tabType = VideoHomeTabType.SHORTS;
                    Map mapOf = MapsKt.mapOf(TuplesKt.to("video_home_tab_selection", 1), TuplesKt.to("collection_type", "masthead"));
                    this.$flipSnackBar$delegate.setValue(mapOf);
                    this.$flipSnackBar$delegate$1.setValue(Boolean.TRUE);
                    offsetState.setValue((OffsetValue) this.$flipSnackBar$delegate$2.getValue());
                } else {
                    VideoHomeTabType tabType = VideoHomeTabType.SHORTS;
                    // Without the flag, the same two-entry map, tab selection 1 and collection
                    // type masthead, goes straight to onTabAction.
                    onTabAction.invoke(MapsKt.mapOf(TuplesKt.to("video_home_tab_selection", 1), TuplesKt.to("collection_type", "masthead")));
                }
                break;
            }
            default: {
                b0_2 scope = (b0_2) this.$onTabActionOrScope;
                HapticFeedback view = (HapticFeedback) this.$stateOrFeedback;
                Function0 callback = (Function0) this.$offsetStateOrCallback;
                d0_2.C(scope, null, null, new MastheadTabAction1(view, callback, this.$flipSnackBar$delegate, this.$flipSnackBar$delegate$1, this.$flipSnackBar$delegate$2, null), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public MastheadTabAction(b0_2 coroutineScope, HapticFeedback hapticFeedback, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$r8$classId = 1;
        this.$onTabActionOrScope = coroutineScope;
        this.$stateOrFeedback = hapticFeedback;
        this.$offsetStateOrCallback = function0;
        this.$flipSnackBar$delegate = mutableState;
        this.$flipSnackBar$delegate$1 = mutableState2;
        this.$flipSnackBar$delegate$2 = mutableState3;
    }
}
