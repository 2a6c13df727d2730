/*
 * Holds two composable lambda singletons that draw the play icon's filled and rounded variants on
 * a themed background. Each ComposableLambda wraps a ComposeLambdaDispatch instance (3 for filled,
 * 2 for rounded). The public content methods are plain entry points that forward to the private
 * bodies. Each body emits one layout node whose modifier paints the theme's secondary background
 * colour in DefaultShapes, then places the icon inside it, tinted with the theme's primary content
 * colour.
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

import graphics.Color2;
import graphics.DefaultShapes;
import graphics.Shape2;

import kotlin.Unit;

import measure.MeasurePolicy2;

import modifier.Alignments;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public abstract class PlayIconSingletons {

    /**
     * Key 590232049 matches the traceEventStart key in playFilledIconBody, and 416324054 below
     * matches playRoundedIconBody; false is passed as composableLambdaInstance's tracked flag.
     */
    public static final ComposableLambda playFilledIconLambda = ComposableLambdaKt.composableLambdaInstance(590232049, false, new ComposeLambdaDispatch(3));
    public static final ComposableLambda playRoundedIconLambda = ComposableLambdaKt.composableLambdaInstance(416324054, false, new ComposeLambdaDispatch(2));

    /**
     * Delegates unchanged; the body returns Unit.INSTANCE on both the run and the skip path.
     */
    public static Unit playFilledIconContent(Composer composer, int changed) {
        return playFilledIconBody(composer, changed);
    }

    public static Unit playRoundedIconContent(Composer composer, int changed) {
        return playRoundedIconBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit playFilledIconBody(Composer composer, int changed) {
        // Runs unless the low two bits of changed equal 2, that is bit 1 set and bit 0 clear; any
        // other value, including 0 or a forced bit 0, executes the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(590232049, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayKt.lambda$590232049.<anonymous> (Play.kt:73)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // Theme colours are read through the composer; the secondary background colour and
            // DefaultShapes form the modifier that paints behind the icon.
            long backgroundColor = themeAccessor.getColors(composer, 6).background.secondary;
            Shape2 shape = DefaultShapes.INSTANCE;
            Modifier backgroundModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy2 boxMeasurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.INSTANCE, false);
            // The compound key hash and composition locals are captured before the node starts,
            // since the setters below write them onto the node being emitted.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // A null applier means there is no node tree to emit into, which invalidApplier
            // reports before any node is touched.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Reusable node start: while the composer is inserting, a new node is built from the
            // factory, otherwise the node already at this position is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Writes the measure policy, composition locals, key hash, reuse callback and modifier
            // onto the node, in that order, before any child is emitted.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, boxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReuse);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            long iconColor = themeAccessor.getColors(composer, 6).content.primary;
            // The icon is the node's only child: changed 0 leaves every slot unknown, and defaults
            // 3 sets bits 0 and 1 so the two null arguments count as omitted; only the tint is
            // supplied.
            PlayKt.PlayFilledIcon_gKt5lHk(null, null, new Color2(iconColor), composer, 0, 3);
            // Closes the node opened by startReusableNode, after the child icon has been emitted
            // into it.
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
    private static final Unit playRoundedIconBody(Composer composer, int changed) {
        // Same flow as the filled body, differing only in group key 416324054, the trace label and
        // the PlayRoundedIcon_gKt5lHk call at the end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(416324054, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayKt.lambda$416324054.<anonymous> (Play.kt:59)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            long backgroundColor = themeAccessor.getColors(composer, 6).background.secondary;
            Shape2 shape = DefaultShapes.INSTANCE;
            Modifier backgroundModifier = androidx.compose.foundation.BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy2 boxMeasurePolicy = androidx.compose.foundation.layout.g0.c(Alignments.INSTANCE, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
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
            Updater.set_impl_2(nodeComposer, boxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReuse);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            long iconColor = themeAccessor.getColors(composer, 6).content.primary;
            PlayKt.PlayRoundedIcon_gKt5lHk(null, null, new Color2(iconColor), composer, 0, 3);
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
