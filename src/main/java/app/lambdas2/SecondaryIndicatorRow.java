/*
 * Draws a secondary tab indicator under the tab at a captured index, given the list of tab
 * positions, a Composer and a flag word. The untyped invoke casts its arguments and delegates to
 * the typed one. The typed invoke either emits the indicator inside one replace group or emits an
 * empty replace group when the index has no position.
 */
package app.lambdas2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.InspectableValueKt;

import app.dispatch13.LambdaDispatcher;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class SecondaryIndicatorRow implements Function3 {
    public final int $index;

    public SecondaryIndicatorRow(int i) {
        this.$index = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((List<TabPosition>) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(List<TabPosition> tabPositions, Composer composer, int i) {
        Function1 inspectableWrapper;
        // Trace start here and trace end at the bottom are both gated on isTraceInProgress, so
        // they stay paired for each call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(906699528, i, -1, "androidx.compose.material3.TabRow.<anonymous> (TabRow.kt:1340)");
        }
        // Example: with three positions, index 2 draws under the third tab, while index 3 takes
        // the empty branch instead of reading past the list.
        if (this.$index < tabPositions.size()) {
            composer.startReplaceGroup(436390614);
            IndicatorSlots indicatorSlots = IndicatorSlots.instance;
            TabPosition currentPosition = tabPositions.get(this.$index);
            // The inspector wrapper around the position is allocated only when debug inspector
            // info is on. Otherwise the shared no-info value is used.
            if (InspectableValueKt.isDebugInspectorInfoEnabled()) {
                inspectableWrapper = new LambdaDispatcher(currentPosition, 2);
            } else {
                inspectableWrapper = InspectableValueKt.getNoInspectorInfo();
            }
            indicatorSlots.SecondaryIndicator_9IZ8Weo(com.google.android.gms.internal.measurement.a4_2.j(Modifier.Companion, inspectableWrapper, new IndicatorModifier(currentPosition)), 0.0f, 0L, composer, 3072, 6);
            composer.endReplaceGroup();
        } else {
            // The two branches use different group keys, which lets the composer tell them apart
            // when the index moves into or out of range.
            composer.startReplaceGroup(436548218);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
