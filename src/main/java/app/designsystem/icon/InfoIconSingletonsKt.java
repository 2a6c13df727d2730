/*
 * Builds preview content for the outlined and filled info icons on the same pattern as the chevron
 * previews: two stored composable lambdas, two forwarding content methods and two private bodies.
 * A body either skips when its change mask reports nothing new, or emits one box node painted with
 * the theme's secondary background colour. It then configures that node and draws one info icon
 * inside it, tinted with icon.primary.
 */
package app.designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.AppTheme;
import kotlin.Unit;

/** Preview content for the info icons, each drawn inside a box on the theme background. */
public abstract class InfoIconSingletonsKt {
    /**
     * The keys 1407833713 and 235454129 match the keys the two bodies pass to traceEventStart.
     * PreviewLambdaSet3 gets the arguments 11 and 12.
     */
    public static final ComposableLambda InfoOutlinedLambda = ComposableLambdaKt.composableLambdaInstance(1407833713, false, new PreviewLambdaSet3(11));
    public static final ComposableLambda InfoFilledLambda = ComposableLambdaKt.composableLambdaInstance(235454129, false, new PreviewLambdaSet3(12));

    /**
     * Forwards the composer and change mask unchanged and returns the body's Unit.
     */
    public static Unit InfoOutlinedContent(Composer composer, int changed) {
        return InfoOutlinedBody(composer, changed);
    }

    public static Unit InfoFilledContent(Composer composer, int changed) {
        return InfoFilledBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit InfoOutlinedBody(Composer composer, int changed) {
        // With changed = 2, the composer may skip. With changed = 0 or 3, the body runs.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1407833713, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$InfoKt.lambda$1407833713.<anonymous> (Info.kt:50)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.secondary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            // The composite key is folded to an int by Long.hashCode before it is stored on the
            // node.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, backgroundModifier);
            rn.i_2.y0.getClass();
            rn.g composeNodeFactory = rn.h_2.b;
            // invalidApplier raises an error when no applier is present, before any node is
            // started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only while inserting. Otherwise the existing box node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            // The tint is wrapped in a new ym.u before being passed, whereas the chevron previews
            // pass the colour directly. A new wrapper is allocated each time this body executes.
            InfoIconsKt.InfoOutlinedIcon_gKt5lHk(null, null, new ym.u(appTheme.getColors(composer, 6).icon.primary), composer, 0, 3);
            // Closes the box opened by startReusableNode, after the icon has been added as its
            // child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Identical to InfoOutlinedBody except for the icon function and the trace key 235454129.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit InfoFilledBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(235454129, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$InfoKt.lambda$235454129.<anonymous> (Info.kt:64)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.secondary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, backgroundModifier);
            rn.i_2.y0.getClass();
            rn.g composeNodeFactory = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            // Uses the same primary tint and ym.u wrapping as the outlined icon, so the two
            // previews differ only in the icon drawn.
            InfoIconsKt.InfoFilledIcon_gKt5lHk(null, null, new ym.u(appTheme.getColors(composer, 6).icon.primary), composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned on both paths, matching the forwarding in InfoFilledContent.
        return Unit.INSTANCE;
    }
}
