/*
 * Previews the saved-badge icon on a box painted with the theme background. The private body
 * builds the box node by hand and emits the icon inside it. invokeContent exposes that body, and
 * savedBadgePreview wraps a ComposableDispatcher in a static ComposableLambda with the matching
 * key.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import app.ui.theme.AppTheme;
import pn.b1_2;
import rm.b_2;
import rm.q_2;
import rm.t;
import app.ui.node.g;
import app.ui.node.h_2;
import app.ui.node.i_2;
import xw.r_2;
import ym.u;
import ym.z0_2;

import kotlin.Unit;

public abstract class SavedBadgeSingletons {
    public static Unit invokeContent(Composer composer, int i) {
        return content(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit content(Composer composer, int i) {
        // If the low two bits of i are 2 and the composer agrees to skip, nothing is emitted and
        // the method still returns Unit.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1042506991, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SavedBadgeKt.lambda$1042506991.<anonymous> (SavedBadge.kt:36)");
            }
            AppTheme appTheme = AppTheme.instance;
            t backgroundModifier = BackgroundKt.background_bw27NRU(q_2.a, appTheme.getColors(composer, 6).background.color, z0_2.a);
            b1_2 measurePolicy = BoxKt.c(b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            t modifier = r_2.z(composer, backgroundModifier);
            i_2.y0.getClass();
            g nodeFactory = h_2.b;
            // Checked before startReusableNode, so a composer without an applier fails before any
            // node bookkeeping begins.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // getInserting is true on first composition, so the node is created once and picked up
            // by useNode on later recompositions.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, h_2.f);
            Updater.init_impl_2(nodeComposer, hashCode, h_2.i);
            Updater.reconcile_impl(nodeComposer, h_2.j);
            Updater.set_impl_2(nodeComposer, modifier, h_2.d);
            // Unlike the sibling icon previews, the colour here comes from savedBadge rather than
            // icons and is wrapped in a new u before being passed.
            SavedBadgeIconKt.SavedBadgeIcon_gKt5lHk(null, null, new u(appTheme.getColors(composer, 6).savedBadge.color), composer, 0, 3);
            // Closes the node opened above; every path that starts the node reaches this call,
            // keeping the composer's node stack balanced.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static final ComposableLambda savedBadgePreview = ComposableLambdaKt.composableLambdaInstance(1042506991, false, new ComposableDispatcher(7));
}
