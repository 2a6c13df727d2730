/*
 * Holds two singleton composable lambdas, one for the rounded and one for the filled slideshow
 * icon. Each is shown centered on a rectangle filled with the theme's secondary background color.
 * The two invoke methods forward to the private bodies, which differ only in their keys, trace
 * labels and the icon function they call. Each body checks whether it may skip, then emits one
 * layout node directly. It gathers the modifier, measure policy, composition locals and composite
 * key hash, and creates the node or reuses the existing one. It writes those values through
 * Updater, emits the icon tinted with the theme's primary content color as its child, and closes
 * the node.
 */
package designsystem.icon;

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

import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.Unit;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class SlideshowIconSingletons {
    /**
     * Created once when the class loads, with its own fixed key and tracked set to false, so all
     * callers share one instance of the rounded-icon lambda.
     */
    public static final ComposableLambda slideshowRoundedIcon = ComposableLambdaKt.composableLambdaInstance(1237312530, false,
            new PreviewContentDispatch(29));
    /**
     * The filled-icon lambda has a different key from the rounded one. Because keys identify
     * groups, the two must stay distinct.
     */
    public static final ComposableLambda slideshowFilledIcon = ComposableLambdaKt.composableLambdaInstance(-1415775137, false,
            new IconSampleDispatch(0));

    // Entry point used by the dispatcher to run the filled icon lambda body.
    public static Unit invokeSlideshowFilledIcon(Composer composer, int changed) {
        return lambda__1415775137$lambda$0(composer, changed);
    }

    // Entry point used by the dispatcher to run the rounded icon lambda body.
    public static Unit invokeSlideshowRoundedIcon(Composer composer, int changed) {
        return lambda_1237312530$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda_1237312530$lambda$0(Composer composer, int changed) {
        // The body takes no parameters of its own. A changed value with bit 1 set and bit 0 clear
        // lets the composer skip it; for example, changed 2 gives (2 & 3) == 2 and the body is
        // skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1237312530, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SlideshowKt.lambda$1237312530.<anonymous> (Slideshow.kt:50)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // The background color is read from the theme for the current composition on each run
            // that is not skipped. It is painted over a rectangle by the background modifier.
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.RECTANGLE;
            Modifier backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.CENTER, false);
            // The hash is taken before the node starts, so it identifies this call position, and
            // Long.hashCode narrows it to an int.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            // Node emission needs an applier. invalidApplier is called when none is attached,
            // before startReusableNode.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only while inserting. Otherwise useNode moves to the node
            // emitted on the previous pass.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The Updater writes below apply to the current node and must stay between
            // startReusableNode and endNode.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCAL_MAP);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.APPLY_ON_DEACTIVATED_NODE);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
            // The rounded icon is emitted inside the open node, so it becomes its child. Defaults
            // 3 leaves its modifier and description omitted, and the tint is the theme's primary
            // content color.
            SlideshowIconKt.SlideshowRoundedIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
            // Closing the node here matches startReusableNode, so later emissions are not nested
            // under it.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__1415775137$lambda$0(Composer composer, int changed) {
        // The same skip rule applies: only a changed value whose low two bits equal 2 allows
        // skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1415775137, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SlideshowKt.lambda$-1415775137.<anonymous> (Slideshow.kt:64)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // This body uses the same background and centered layout as the rounded variant. Only
            // the child icon call differs.
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.RECTANGLE;
            Modifier backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.CENTER, false);
            // The key hash is read before the node is opened, as in the rounded body.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            // The applier check guards the node emission that follows.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Inserting creates the node from CONSTRUCTOR; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCAL_MAP);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.APPLY_ON_DEACTIVATED_NODE);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
            // The filled icon is emitted as the node's only child. Modifier and description are
            // left to its defaults (mask 3), and the tint is the primary content color.
            SlideshowIconKt.SlideshowFilledIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the node and its child from the previous run are left in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
