/*
 * Defines one static composable lambda that previews PodcastCard inside a white box. The public
 * content method forwards to the private body. The body checks whether it may skip, starts a trace
 * when one is in progress, and emits a box layout node. It then remembers a single action and
 * calls the card with fixed strings. The node is started before the card call and ended after it,
 * so the card is composed as the box's child.
 */
package ui.compose.card;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.g0;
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

import com.google.android.gms.internal.measurement.a4_2;

import graphics.BasicShapes;
import graphics.GraphicsShape;
import layout.LayoutPolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import modifier.UiModifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import app.theme.ThemeAccessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PodcastCardLambdas {
    /**
     * Its key, -1881205894, equals the key on podcastCardBody. The false argument makes the
     * instance untracked.
     */
    public static final ComposableLambda podcastCardLambda = ComposableLambdaKt.composableLambdaInstance(-1881205894, false, new LambdaDispatcher(2));

    public static Unit podcastCardContent(Composer composer, int i) {
        return podcastCardBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1881205894, startOffset = 4519, endOffset = 4947)
    private static final Unit podcastCardBody(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2, as with $changed 2, the composer may skip
        // straight to the group end. Any other pair, such as 3, runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1881205894, $changed, -1, "com.example.liskov.core.ui.compose.card.ComposableSingletons$PodcastCardKt.lambda$-1881205894.<anonymous> (PodcastCard.kt:111)");
            }
            // The background colour is read from the theme each time the body runs and is drawn
            // with the rectangle shape.
            long bgWhite = ThemeAccessor.INSTANCE.getColors($composer, 0).surfaces.backgroundWhite;
            GraphicsShape shape = BasicShapes.rectangle;
            UiModifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion.empty, bgWhite, shape);
            LayoutPolicy boxMeasurePolicy = g0.c(Alignments.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = a4_2.H($composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.nodeFactory;
            // A null applier leads to invalidApplier, which throws, so no node is created outside
            // a UI composition.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node is created from the factory while inserting and reused otherwise. The
            // Updater calls then write the measure policy, locals, key hash and modifier onto it.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(composeNodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeComposer, boxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileKeyHash);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // There is a single remembered slot: the action is built on first composition and the
            // same instance is returned afterwards.
            Object rememberedAction = $composer.rememberedValue();
            if (rememberedAction == Composer.Companion_2.getEmpty()) {
                rememberedAction = new VoidAction(7);
                $composer.updateRememberedValue(rememberedAction);
            }
            // Fixed title and description strings, an empty third string and a null fourth
            // argument. The remembered action is passed as the callback.
            PodcastCardKt.PodcastCard("The Intelligence", "Gain a fresh perspective on the events and trends shaping your world with our daily podcast.", "", null, (Function0) rememberedAction, $composer, 25014, 8);
            // Closes the node started above. It must follow the card call so the card lands inside
            // the box, and it must precede the trace end.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
