/*
 * Captures the arguments of a create-account composable so the call can be replayed when Compose
 * restarts it with a new composer. Variant 0 goes through recomposeContent, variant 1 draws the
 * two-column layout, and any other value draws the single-column layout. The first constructor
 * always yields variant 0; the second takes the variant explicitly and puts the modifier before
 * the callback.
 */
package app.createaccount.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import insider.createaccount.compose.InsiderCreateAccountDoubleColumnKt;
import insider.createaccount.compose.InsiderCreateAccountSingleColumnKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class InsiderCreateAccountScreenLambda implements Function2 {
    public final int $change;
    /**
     * Despite its name, this holds the constructor's defaults argument, which is passed unchanged
     * as the last argument of every call.
     */
    public final int $forceScroll;
    public final CaptionIconButtonPreviews $uiState;
    public final Function1 $onAction;
    public final Modifier $modifier;
    public final int variant;

    public InsiderCreateAccountScreenLambda(CaptionIconButtonPreviews uiState, Function1 onAction, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.$uiState = uiState;
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$change = changed;
        this.$forceScroll = defaults;
    }

    public InsiderCreateAccountScreenLambda(CaptionIconButtonPreviews uiState, Modifier modifier, Function1 onAction, int changed, int defaults, int variant) {
        this.variant = variant;
        this.$uiState = uiState;
        this.$modifier = modifier;
        this.$onAction = onAction;
        this.$change = changed;
        this.$forceScroll = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Here the stored flags go through unmodified, without the force bit the other
                // branches add.
                return InsiderCreateAccountScreenKt.recomposeContent(this.$uiState, this.$onAction, this.$modifier, (Composer) obj, this.$change, this.$forceScroll);
            case 1:
                // OR-ing 1 sets the force bit so the replayed call runs instead of skipping. For
                // example, stored flags 6 become 7 before updateChangedFlags adjusts them for the
                // restarted scope.
                InsiderCreateAccountDoubleColumnKt.InsiderCreateAccountDoubleColumn(this.$uiState, this.$modifier, this.$onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$change | 1), this.$forceScroll);
                return Unit.INSTANCE;
            default:
                InsiderCreateAccountSingleColumnKt.InsiderCreateAccountSingleColumn(this.$uiState, this.$modifier, this.$onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$change | 1), this.$forceScroll);
                return Unit.INSTANCE;
        }
    }
}
