/*
 * Holds one composable lambda that draws the articles-audio icon inside a box filled with the
 * theme's surface color and the default shape. renderContent emits that box node directly. It
 * builds a background modifier and a box measure policy, starts or reuses a layout node, and
 * writes the policy, composition locals, key hash and modifier onto it. It then emits the icon as
 * the node's child, tinted with the theme's content color, and closes the node.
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

import app.compose.layout.MeasurePolicy2;
import app.compose.nodes.ComposeNodeFactory;
import app.compose.nodes.ComposeNodeSetters;
import app.compose.nodes.ComposeNodes;
import app.compose.ui.AiIconPreviewLambda;
import app.modifier.Alignment2;
import androidx.compose.ui.Modifier;
import app.style.Shape2;
import app.style.ShapeDefaults2;
import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class ArticlesAudioLambdas {
    /**
     * Key -206653621 is the same one renderContent passes to traceEventStart, so trace events line
     * up with this lambda; the false argument creates the instance without tracking.
     */
    public static final ComposableLambda articlesAudioLambda = ComposableLambdaKt.composableLambdaInstance(-206653621, false,new AiIconPreviewLambda(25));

    /**
     * Public static entry that hands the composer and change flags straight to the private body.
     */
    public static Unit invoke(Composer composer, int i) {
        return renderContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderContent(Composer composer, int i) {
        // The body runs unless the flags show the unchanged pattern (low two bits equal to 2) and
        // the composer may skip; bit 0 forces a run. When it is skipped, skipToGroupEnd keeps the
        // node emitted last time.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-206653621, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ArticlesAudioKt.lambda$-206653621.<anonymous> (ArticlesAudio.kt:35)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long surfaceColor = theme.getColors(composer, 6).surface.value;
            Shape2 shape = ShapeDefaults2.Default;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, surfaceColor, shape);
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.Default, false);
            // The composite key hash is a long, folded to an int with Long.hashCode before it is
            // written onto the node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            // invalidApplier throws, so a node is never started on a composer that has no applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a fresh node is built from the factory; on later passes the
            // node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SetLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.ReconcileBlock);
            Updater.set_impl_2(nodeComposer, materializeModifier, ComposeNodeSetters.SetModifier);
            // Emitted between the setters and endNode, so the icon becomes the box's child.
            // Default mask 3 leaves modifier and description at their defaults, and flag word 0
            // makes the icon compare the tint itself.
            ArticlesAudioIconKt.ArticlesAudioIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.value, composer, 0,
                    3
            );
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
