/*
 * Supplies two preview bodies that each draw a caption icon, one filled and one rounded, inside a
 * themed box. Each public content method passes the composer and change flags straight to its
 * private body. The body either skips when the runtime allows it, or builds a box with the theme's
 * secondary background and the default shape and then emits the icon tinted with the primary
 * content color. The two ComposableLambda fields are created once at class load, each with its own
 * key and a dispatcher chosen by index. The bodies share no state beyond the theme singleton and
 * the composer they are given.
 */
package designsystem.icon;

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

import app.theme.ThemeAccessor;
import graphics.Color2;
import graphics.Shape2;
import graphics.ShapeDefaults2;
import kotlin.Unit;
import layout.MeasurePolicy2;
import modifier.Alignment2;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public abstract class CaptionIconComposables {
    /**
     * Built once at class initialisation with a fixed key, tracked set to false, and a dispatcher
     * selected by index 13.
     */
    public static final ComposableLambda captionFilledLambda = ComposableLambdaKt.composableLambdaInstance(-243093614, false, new ComposableDispatcher(13));
    /**
     * Built the same way but with a distinct key and dispatcher index 14, so the runtime treats
     * the two lambdas as separate groups.
     */
    public static final ComposableLambda captionRoundedLambda = ComposableLambdaKt.composableLambdaInstance(1026462767, false, new ComposableDispatcher(14));

    /**
     * Passes the change flags on unchanged, so the body decides on its own whether to skip.
     */
    public static Unit captionFilledContent(Composer composer, int i) {
        return captionFilledBody(composer, i);
    }

    /**
     * Counterpart entry for the rounded variant, with the same pass-through of composer and flags.
     */
    public static Unit captionRoundedContent(Composer composer, int i) {
        return captionRoundedBody(composer, i);
    }

    /**
     * Composes one box whose background color and shape come from the theme, with the filled
     * caption icon as its only child, and returns Unit so it can serve as a lambda result.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit captionFilledBody(Composer composer, int i) {
        // The low two bits of i carry the change state. With i = 2, 2 & 3 = 2, so false is passed
        // and the composer may skip. With i = 0, 0 != 2, so true is passed and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing starts only while a trace is active, and the end call below is guarded the
            // same way, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1026462767, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CaptionKt.lambda$1026462767.<anonymous> (Caption.kt:64)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // The theme is read through the current composer, so a change of theme colors shows up
            // on the next recomposition.
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape2 shape = ShapeDefaults2.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Box measure policy for the given alignment, with minimum constraints not propagated
            // (false); the call may return a shared cached instance.
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.$$INSTANCE, false);
            // Long.hashCode folds the 64-bit composite key into an int by XORing its high and low
            // halves, so 0x1_00000002 becomes 1 ^ 2 = 3.
            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory setConstructor = ComposeNodeSetters.constructor;
            // A missing applier is reported before the node is started, so no node is emitted
            // without an applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the box node that hosts the icon
            composer.startReusableNode();
            // On the first composition a new node is built from the constructor; on later passes
            // the node already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(setConstructor);
            } else {
                composer.useNode();
            }
            // Writes the node's values in a fixed order: measure policy, composition locals, key
            // hash, reconcile, and then the modifier.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(nodeComposer, compositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialize, ComposeNodeSetters.setModifier);
            // The tint is read from the theme again here instead of being kept from the background
            // lookup.
            long contentColor = theme.getColors(composer, 6).content.primary;
            // In the mask 3 (binary 11), each set bit makes the icon use its default for that
            // parameter, so the two leading nulls are replaced by defaults and only the Color2
            // tint is taken as given.
            CaptionIconComposables2.CaptionFilledIcon_gKt5lHk(null, null, new Color2(contentColor), composer, 0, 3);
            // Closes the node opened by startReusableNode, which makes the icon emitted above a
            // child of the box.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped pass the composer jumps to the end of this group and keeps the box and
            // icon it emitted earlier.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the filled body step for step; it differs only in its trace key and in emitting the
     * rounded caption icon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit captionRoundedBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-243093614, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CaptionKt.lambda$-243093614.<anonymous> (Caption.kt:50)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape2 shape = ShapeDefaults2.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.$$INSTANCE, false);
            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory setConstructor = ComposeNodeSetters.constructor;
            // Same applier check as the filled body, done before any node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the box node that hosts the icon
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(setConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(nodeComposer, compositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialize, ComposeNodeSetters.setModifier);
            long contentColor = theme.getColors(composer, 6).content.primary;
            // Uses the same default mask 3 as the filled variant: defaults for the first two
            // parameters and an explicit Color2 tint.
            CaptionIconComposables2.CaptionRoundedIcon_gKt5lHk(null, null, new Color2(contentColor), composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
