/*
 * Chooses which of two TransitionSpecs a text field animation uses, depending on the focus-state
 * pair being transitioned. The generic Function3 entry point casts its arguments and unboxes the
 * changed mask, then delegates to the typed composable invoke.
 */
package app.tasks4;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.animation.TransitionScope;
import app.animation.TransitionSpec;

import kotlin.jvm.functions.Function3;

public final class TextFieldTransition implements Function3 {
    public final TransitionSpec defaultTransition;
    public final TransitionSpec focusedTransition;

    public TextFieldTransition(TransitionSpec defaultTransition, TransitionSpec focusedTransition) {
        this.defaultTransition = defaultTransition;
        this.focusedTransition = focusedTransition;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return invoke((TransitionScope) scope, (Composer) composer, ((Number) changed).intValue());
    }

    @Composable
    public final TransitionSpec invoke(TransitionScope scope, Composer composer, int i) {
        // The replace group opened here must be closed by endReplaceGroup before returning, and
        // the trace start and end are both guarded by the same trace check.
        composer.startReplaceGroup(-984009111);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-984009111, i, -1, "androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:404)");
        }
        TransitionSpec spec;
        // Focused-to-UnfocusedEmpty always yields the default spec, while
        // UnfocusedEmpty-to-Focused or UnfocusedNotEmpty-to-UnfocusedEmpty yields the focused
        // spec. Any other pair, such as Focused-to-UnfocusedNotEmpty, falls back to default.
        if (!scope.isTransitioning(FocusState.Focused, FocusState.UnfocusedEmpty) && (scope.isTransitioning(FocusState.UnfocusedEmpty, FocusState.Focused) || scope.isTransitioning(FocusState.UnfocusedNotEmpty, FocusState.UnfocusedEmpty))) {
            spec = this.focusedTransition;
        } else {
            spec = this.defaultTransition;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return spec;
    }
}
