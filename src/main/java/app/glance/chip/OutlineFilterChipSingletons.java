/*
 * Holds two composable singletons, each drawing one outline filter chip inside a box painted with
 * the theme's primary background colour. Each ComposableLambda field is built once from a group
 * key and a LambdaDispatcher2 index, and the public invoke methods forward to the private bodies.
 * Both bodies take the same path: skip when Compose reports nothing changed, otherwise emit a Box
 * layout node, write its measure policy, locals, key hash and modifier, then remember a click
 * callback and place the chip inside. They differ only in label, selected flag and the
 * ClickCallbacks index.
 */
package app.glance.chip;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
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

import app.pool.LambdaDispatcher2;
import app.theme.Dimens;
import app.theme.ThemeAccessor;
import callbacks.ClickCallbacks;
import com.google.android.gms.internal.measurement.a4_2;
import graphics.Shape;
import graphics.ShapeDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class OutlineFilterChipSingletons {
    /**
     * The key 261013758 equals the FunctionKeyMeta key on dailyWeeklyChipContent, which ties this
     * lambda's composition group to that body.
     */
    public static final ComposableLambda dailyWeeklyChip = ComposableLambdaKt.composableLambdaInstance(261013758, false, new LambdaDispatcher2(22));
    /**
     * The key -1126550729 equals the FunctionKeyMeta key on allChipContent.
     */
    public static final ComposableLambda allChip = ComposableLambdaKt.composableLambdaInstance(-1126550729, false, new LambdaDispatcher2(23));

    /**
     * Forwards the composer and the changed bits unchanged to the private body, so outside code
     * has a way in; the result is always Unit.a.
     */
    public static Unit invokeDailyWeeklyChip(Composer composer, int i) {
        return dailyWeeklyChipContent(composer, i);
    }

    public static Unit invokeAllChip(Composer composer, int i) {
        return allChipContent(composer, i);
    }

    /**
     * Draws the unselected "Daily & weekly" chip in a top-start Box that has the primary
     * background in the default shape and is padded by Dimens.padding.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 261013758, startOffset = 6754, endOffset = 6992)
    private static final Unit dailyWeeklyChipContent(Composer composer, int i) {
        // The low two bits of i carry the caller's change state, and 2 means unchanged. For
        // example, i = 2 gives (2 & 3) != 2 as false and i & 1 as 0, so Compose may skip to the
        // group end; any set bit 0 forces a run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing runs only while a composition trace is recording, and the start call is
            // paired with traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(261013758, i, -1, "com.priraro.liskov.core.ui.compose.chip.ComposableSingletons$OutlineFilterChipKt.lambda$261013758.<anonymous> (OutlineFilterChip.kt:160)");
            }
            long background = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            Shape shape = ShapeDefaults.defaultShape;
            // The background is applied before the padding, so the colour fills the whole shape
            // and the padding insets the chip inside it.
            Modifier modifier = PaddingKt.padding_3ABfNKs(BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape), Dimens.padding);
            // This is a Box measure policy with top-start alignment, and false leaves child
            // minimum constraints unpropagated.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // The composite key hash is a long and is folded to an int, because the node setter
            // stores an int.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Emitting a node needs an attached applier, and invalidApplier fails when there is
            // none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created from the factory, and on
            // recomposition the existing node is reused. The writes below therefore run in both
            // cases.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Every write must happen while this node is current, after createNode or useNode and
            // before endNode.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier);
            // The callback is remembered, so each recomposition passes the same instance. The
            // Empty sentinel appears only when nothing is stored yet, which is when
            // ClickCallbacks(3) is created and saved.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new ClickCallbacks(3);
                composer.updateRememberedValue(onClick);
            }
            // The changed mask 438 is 6 + 48 + 384, which marks the first three arguments as
            // static, three bits per argument. The default mask 24 sets bits 3 and 4, so the two
            // null arguments take their defaults.
            OutlineFilterChipKt.OutlineFilterChip("Daily & weekly", false, (Function0) onClick, null, null, composer, 438, 24);
            // Closes the node opened by startReusableNode; every executing path reaches this call.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped group leaves the node it emitted earlier unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Uses the same Box layout as dailyWeeklyChipContent, but this chip reads "All", is selected
     * and uses ClickCallbacks(2).
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1126550729, startOffset = 7162, endOffset = 7388)
    private static final Unit allChipContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1126550729, i, -1, "com.priraro.liskov.core.ui.compose.chip.ComposableSingletons$OutlineFilterChipKt." + "lambda$-1126550729.<anonymous> (OutlineFilterChip.kt:171)");
            }
            long background = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier modifier = PaddingKt.padding_3ABfNKs(BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape), Dimens.padding);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifier);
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
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier);
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                // This callback is remembered under this lambda's own group, so it is stored apart
                // from the daily chip's callback.
                onClick = new ClickCallbacks(2);
                composer.updateRememberedValue(onClick);
            }
            // The selected value is true here, so this chip shows as active; the masks 438 and 24
            // have the same meaning as in the other chip.
            OutlineFilterChipKt.OutlineFilterChip("All", true, (Function0) onClick, null, null, composer, 438, 24);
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
