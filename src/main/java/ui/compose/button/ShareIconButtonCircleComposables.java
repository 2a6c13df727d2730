/*
 * Provides a preview of the circular share button on the theme's primary background, exposed as a
 * composable lambda singleton. The singleton is built once with a fixed key around a
 * ButtonPreviewLambda, and shareIconButtonCircleLambda gives that content access to the private
 * body. The body skips when its flags report no change. Otherwise it emits a box node holding the
 * share button with a remembered click handler.
 */
package ui.compose.button;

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

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.g0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.theme.ThemeAccessor;
import androidx.compose.ui.Modifier;
import modifier.Alignment;
import measure.MeasurePolicy;
import graphics.Shape;
import graphics.ShapeDefaults;
import node.ComposeNodeSetters;
import node.ComposeNode;
import node.ComposeNodeFactory;
import com.google.android.gms.internal.measurement.a4_2;

public abstract class ShareIconButtonCircleComposables {
    /**
     * Created once at class load; the key matches shareIconButtonCircleBody's function metadata.
     */
    public static final ComposableLambda shareIconButtonCircleContent = ComposableLambdaKt.composableLambdaInstance(-1510630704, false, new ButtonPreviewLambda(27));

    public static Unit shareIconButtonCircleLambda(Composer composer, int changed) {
        return shareIconButtonCircleBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2438, key = -1510630704, startOffset = 2231)
    private static final Unit shareIconButtonCircleBody(Composer composer, int changed) {
        // Mask 3 reads bit 0 and the "unchanged" bit. A changed value of 2 with bit 0 clear skips
        // the body, and any other value draws it.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1510630704, changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$ShareIconButtonCircleKt.lambda$-1510630704.<anonymous> (ShareIconButtonCircle.kt:57)");
            }
            // The background uses the theme's primary background colour and the default shape. The
            // child is aligned top start.
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier background_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.TopStart, false);
            // The key hash and composition locals are captured before the node exists, because the
            // setters below store them on it.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier contentModifier = a4_2.H(composer, background_bw27NRU);
            ComposeNode.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The box node is created only while inserting; later recompositions reuse and update
            // it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeUpdater = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeUpdater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeUpdater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeUpdater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeUpdater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeUpdater, contentModifier, ComposeNodeSetters.setModifier);
            // The click handler is remembered once in the slot, so recompositions do not hand the
            // button a new instance.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new CollectionHolder(13);
                composer.updateRememberedValue(rememberedValue);
            }
            // Defaults mask 126 sets bits 1 to 6, marking every argument after the click handler
            // as omitted, so the nulls, false and zero colours are replaced by the button's
            // defaults. Changed 6 marks the click handler as static.
            ShareIconButtonCircleKt.ShareIconButtonCircle_vtnTUvE((Function0) rememberedValue, null, false, null, 0L, 0L, 0L, composer, 6, 126);
            // endNode closes the box, making the share button its only child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
