/*
 * Provides one preview of the podcast card drawn on the theme's primary background. podcastBody
 * delegates to the private composable body. That body emits a single Box layout node and composes
 * PodcastCard inside it with fixed text and a remembered click callback. Unlike the episode card
 * previews, the node is opened with startReusableNode and closed directly with endNode in the same
 * body. Those two calls must stay paired around the card call.
 */
package ui.compose.card;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.task.PreviewLambdaFactoryTi;
import app.ui.theme.AppTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import composeui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import composelayout.MeasurePolicy;
import composemodifier.ModifierUtils;
import composeshape.Shapes;

public abstract class PodcastCardSingletons {
    /**
     * Key -1881205894 is the same key as the body's FunctionKeyMeta, which ties this lambda to
     * that group.
     */
    public static final ComposableLambda podcastContent = ComposableLambdaKt.composableLambdaInstance(-1881205894, false, new PreviewLambdaFactoryTi(29));

    /**
     * Public entry point to the private body. It passes the composer and changed word through
     * unchanged.
     */
    public static Unit podcastBody(Composer composer, int i) {
        return lambda__1881205894$lambda$0(composer, i);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 4947, key = -1881205894, startOffset = 4519)
    private static final Unit lambda__1881205894$lambda$0(Composer composer, int i) {
        // The body runs only if bits 0-1 of the changed word differ from 2 or bit 0 forces it. For
        // example, i = 2 lets the composer skip via skipToGroupEnd.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1881205894, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$PodcastCardKt.lambda$-1881205894.<anonymous> (PodcastCard.kt:111)");
            }
            Modifier modifierBackground_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, Shapes.Rectangle);
            // This Box policy aligns children at the top-start corner. Passing false leaves the
            // incoming minimum constraints unpropagated to the child.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // materialize resolves the background modifier against this composer before it is
            // written to the node.
            Modifier modifierZ = ModifierUtils.materialize(composer, modifierBackground_bw27NRU);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // First composition creates the node. Recompositions reuse it, and only the setters
            // below apply changes.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Each setter writes to the node when inserting or when its value changed since the
            // last composition. The modifier is written after reconcile.
            Updater.set_impl_2(Updater.constructor_impl(composer), measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(composer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(composer, iHashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(composer, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(composer, modifierZ, ComposeNodeSetters.SetModifier);
            // Remembered so that the same click callback instance survives recompositions. It is
            // created only while the slot is still empty.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                objRememberedValue = new AudioClickLambda2(3);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Default mask 8 is binary 1000, which sets bit 3. The null fourth argument therefore
            // takes its default, and the other four are passed as given.
            PodcastCardKt.PodcastCard("The Intelligence", "Gain a fresh perspective on the events and trends shaping your world with our daily podcast.", "", null, (Function0) objRememberedValue, composer, 25014, 8);
            // Closes the Box node opened by startReusableNode. The card call above is its only
            // child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
