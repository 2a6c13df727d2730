/*
 * Holds two composable lambdas that each draw one share icon, filled or rounded, inside a Box
 * painted with the theme's surface colour, for use as preview content. Each lambda is created once
 * through composableLambdaInstance and wraps an IconPreviewDispatch, which calls
 * shareFilledContent or shareRoundedContent; those public methods forward to the private bodies.
 * Both bodies follow one order: decide whether to skip, build the background modifier and Box
 * measure policy, emit or reuse one layout node, push its properties through Updater, draw the
 * icon inside the node, then close it.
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
import com.google.android.gms.internal.measurement.a4_2;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import measure.MeasurePolicy;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.Unit;

public abstract class ShareIconPreviews {

    /**
     * Key -541438339 matches the traceEventStart key in shareFilledLambdaBody, and the false flag
     * creates the lambda untracked.
     */
    public static final ComposableLambda shareFilledLambda = ComposableLambdaKt.composableLambdaInstance(-541438339, false, new IconPreviewDispatch(2));

    /**
     * Built the same way as shareFilledLambda, keyed by 1472775346, the trace key used in
     * shareRoundedLambdaBody.
     */
    public static final ComposableLambda shareRoundedLambda = ComposableLambdaKt.composableLambdaInstance(1472775346, false, new IconPreviewDispatch(1));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit shareFilledLambdaBody(Composer $composer, int $changed) {
        // Bits 0–1 of $changed equal to 2 mean the caller reports nothing changed, and only then
        // may the composer skip: $changed = 2 gives shouldExecute(false, 0), while $changed = 3
        // sets the force bit and the body runs.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Skipping leaves the previously emitted Box and icon in place without reading the
            // theme again.
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing work happens only while a trace is being recorded; the matching
                // traceEventEnd sits after endNode.
                ComposerKt.traceEventStart(-541438339, $changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ShareKt.lambda$-541438339.<anonymous> (Share.kt:63)");
            }
            ThemeAccessor companion2 = ThemeAccessor.INSTANCE;
            // The Box background is the theme's surface colour, drawn with the shape
            // ShapeDefaults.DEFAULT.
            long colorBackground = companion2.getColors($composer, 6).backgroundColors.surface;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, colorBackground, shape);
            // Box layout uses Alignment.DEFAULT with propagateMinConstraints off; the maybeCached
            // call may hand back a shared policy instead of building one.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            // Long.hashCode folds the 64-bit composite key into an int as (int)(v ^ (v >>> 32));
            // for v = 0x100000002 that gives 1 ^ 2 = 3.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H($composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.CONSTRUCTOR;
            // A null applier means the body is composing outside a node tree, so invalidApplier
            // reports it before any node is touched.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must precede createNode or useNode and be balanced by endNode: on
            // first insertion a node is built from the factory, on recomposition the existing node
            // is reused.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // Updater.set applies a value only when inserting or when it differs from the stored
            // one, init applies only on insertion, and reconcile runs on every pass; keep this
            // order, with the modifier set last.
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCAL_MAP);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.RECONCILE);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
            // The icon is emitted while the Box node is open, so it becomes that node's content,
            // tinted with the theme's primary icon colour.
            ShareIcons.ShareFilledIcon_FNF3uiM(null, null, companion2.getColors($composer, 6).iconColors.primary, $composer, 0, 3);
            // Closes the node opened by startReusableNode; leaving the body between the two calls
            // would unbalance the composer.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit shareRoundedLambdaBody(Composer composer, int changed) {
        // Same flow as shareFilledLambdaBody, differing only in the trace key, the source location
        // string and the ShareRoundedIcon call, so a change to the Box setup belongs in both
        // bodies.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1472775346, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ShareKt.lambda$1472775346.<anonymous> (Share.kt:49)");
            }
            ThemeAccessor companion3 = ThemeAccessor.INSTANCE;
            long colorBackground = companion3.getColors(composer, 6).backgroundColors.surface;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, colorBackground, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.DEFAULT, false);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCAL_MAP);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.RECONCILE);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
            // Draws the rounded share icon with the same primary icon tint and flag values as the
            // filled variant.
            ShareIcons.ShareRoundedIcon_FNF3uiM(null, null, companion3.getColors(composer, 6).iconColors.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    // Entry points invoked by IconPreviewDispatch.
    public static Unit shareFilledContent(Composer composer, int changed) {
        // Forwards the caller's changed bits unchanged so the body's skip check still sees them.
        return shareFilledLambdaBody(composer, changed);
    }

    public static Unit shareRoundedContent(Composer composer, int changed) {
        return shareRoundedLambdaBody(composer, changed);
    }
}
