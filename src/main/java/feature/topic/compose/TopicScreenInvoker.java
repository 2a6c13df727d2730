/*
 * Captures the full argument list of TopicScreen_0gL7tps so the screen can be composed again with
 * the same inputs. The constructor stores every argument as given. invoke casts its first argument
 * to Composer, refreshes the three changed masks through updateChangedFlags and calls
 * TopicScreen_0gL7tps again, passing $$default untouched. Each instance is fixed once built.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import app.article.state.TopicUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import flow.s1_2;
import ug0.SnackbarState;

public final class TopicScreenInvoker implements Function2 {
    public final int $type;
    public final TopicUiState $viewModel;
    public final wu.a_2 $navigator;
    public final Set $selectedIds;
    public final Set $savedIds;
    public final String $account;
    public final int $count;
    public final Function3 $title;
    public final Function1 $onTopicClick;
    public final Function2 $onSave;
    public final Function0 $onDismiss;
    public final Function0 $onCancel;
    public final Function2 $onRetry;
    public final Function1 $onError;
    public final hl.w0 $analytics;
    public final boolean $isLoading;
    public final rm.t $modifier;
    public final boolean $isEnabled;
    public final Integer $state;
    public final s1_2 $colors;
    public final SnackbarState $theme;
    public final Function1 $orientation;
    public final TopicScreenParams $landscapeModeConfig;
    public final boolean $shouldSkipCoroutine;
    public final boolean $startRoute;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$default;

    /**
     * Several field names do not match the arguments they receive: $viewModel takes topicUiState,
     * $navigator takes pagingItems and $analytics takes listState. invoke passes the fields in the
     * constructor's order, so when a parameter is added or moved, both lists must change by
     * position.
     */
    public TopicScreenInvoker(int i, TopicUiState topicUiState, wu.a_2 pagingItems, Set set, Set set2, String str, int i2,
            Function3 function3, Function1 function1, Function2 function2, Function0 function0, Function0 function02,
            Function2 function22, Function1 function12, hl.w0 listState, boolean z, rm.t modifier, boolean z2,
            Integer num, s1_2 stateFlow, SnackbarState snackbarState, Function1 function13, TopicScreenParams params,
            boolean z3, boolean z4, int i3, int i4, int i5, int i6) {
        this.$type = i;
        this.$viewModel = topicUiState;
        this.$navigator = pagingItems;
        this.$selectedIds = set;
        this.$savedIds = set2;
        this.$account = str;
        this.$count = i2;
        this.$title = function3;
        this.$onTopicClick = function1;
        this.$onSave = function2;
        this.$onDismiss = function0;
        this.$onCancel = function02;
        this.$onRetry = function22;
        this.$onError = function12;
        this.$analytics = listState;
        this.$isLoading = z;
        this.$modifier = modifier;
        this.$isEnabled = z2;
        this.$state = num;
        this.$colors = stateFlow;
        this.$theme = snackbarState;
        this.$orientation = function13;
        this.$landscapeModeConfig = params;
        this.$shouldSkipCoroutine = z3;
        this.$startRoute = z4;
        this.$$changed = i3;
        this.$$changed1 = i4;
        this.$$changed2 = i5;
        this.$$default = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask is ORed with 1 before updateChangedFlags; the two extra masks go
        // through it unchanged. The Integer argument above is unboxed but its value is dropped, so
        // a null there throws NullPointerException.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // The screen call's result is ignored and Unit.a is always returned.
        TopicScreenKt.TopicScreen_0gL7tps(this.$type, this.$viewModel, this.$navigator, this.$selectedIds, this.$savedIds, this.$account, this.$count, this.$title, this.$onTopicClick, this.$onSave, this.$onDismiss, this.$onCancel, this.$onRetry, this.$onError, this.$analytics, this.$isLoading, this.$modifier, this.$isEnabled, this.$state, this.$colors, this.$theme, this.$orientation, this.$landscapeModeConfig, this.$shouldSkipCoroutine, this.$startRoute, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, this.$$default);
        return Unit.a;
    }
}
