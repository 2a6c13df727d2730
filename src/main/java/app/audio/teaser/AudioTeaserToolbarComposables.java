/*
 * Holds five preview bodies for the audio teaser toolbar, each wrapped in a composable lambda with
 * its own fixed key. When the composer does not skip a body, it reads the theme's background color
 * and emits one box node carrying that background and a box measure policy. It then calls
 * AudioTeaserToolbarKt.AudioTeaserToolbar_ImXVKpI inside that box. Every call uses the same label
 * strings and leading flags, but each variant passes a different mix of later arguments. The
 * public static methods forward straight to the private bodies. Each body remembers its click
 * action in the composition, so recompositions reuse one instance.
 */
package app.audio.teaser;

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
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.google.android.gms.internal.measurement.a4_2;

import app.theme.ThemeAccessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Preview content for the audio teaser toolbar variants, each drawn in a box on the theme background.
 */
public abstract class AudioTeaserToolbarComposables {
    /**
     * Each lambda is built once at class load. Its integer key is the same one its body passes to
     * traceEventStart and declares in FunctionKeyMeta, so a trace event can be matched to the
     * lambda that produced it.
     */
    public static final ComposableLambda inverseToolbarLambda = ComposableLambdaKt.composableLambdaInstance(1987598636, false, new IndexedFunction2(14));
    public static final ComposableLambda defaultToolbarLambda = ComposableLambdaKt.composableLambdaInstance(-1211900622, false, new IndexedFunction2(11));
    /**
     * The playing and second variants differ from the default one only in the fourteenth toolbar
     * argument, 1 and 2 respectively.
     */
    public static final ComposableLambda playingToolbarLambda = ComposableLambdaKt.composableLambdaInstance(124514924, false, new IndexedFunction2(12));
    public static final ComposableLambda secondToolbarLambda = ComposableLambdaKt.composableLambdaInstance(1436933284, false, new IndexedFunction2(13));
    public static final ComposableLambda progressToolbarLambda = ComposableLambdaKt.composableLambdaInstance(1897536605, false, new IndexedFunction2(15));

    /**
     * Forwards to the inverse body with the caller's composer and change flags, bypassing the
     * ComposableLambda wrapper, so the caller's composer must already be positioned where this
     * content belongs.
     */
    public static Unit inverseToolbar(Composer composer, int changed) {
        return lambda_1987598636$lambda$0(composer, changed);
    }

    /**
     * Forwards to the default body; see the default lambda for the shared steps every variant
     * runs.
     */
    public static Unit defaultToolbar(Composer composer, int changed) {
        return lambda__1211900622$lambda$0(composer, changed);
    }

    /**
     * Forwards to the playing body, whose toolbar call passes 1 as the fourteenth argument.
     */
    public static Unit playingToolbar(Composer composer, int changed) {
        return lambda_124514924$lambda$0(composer, changed);
    }

    /**
     * Forwards to the second body, whose toolbar call passes 2 as the fourteenth argument.
     */
    public static Unit secondToolbar(Composer composer, int changed) {
        return lambda_1436933284$lambda$0(composer, changed);
    }

    /**
     * Forwards to the progress body, the only one that supplies a time text and a fraction.
     */
    public static Unit progressToolbar(Composer composer, int changed) {
        return lambda_1897536605$lambda$0(composer, changed);
    }

    /**
     * Default variant: the fourth argument is false, the fourteenth is 0, and every argument from
     * the seventh on is left at its default. Both the run path and the skip path return
     * Unit.INSTANCE.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10563, key = -1211900622, startOffset = 10108)
    private static final Unit lambda__1211900622$lambda$0(Composer composer, int changed) {
        // Bits 0 and 1 of changed hold this call's change state, and the value 2 there means
        // nothing changed, so only then may the composer skip. For example, changed = 2 gives (2 &
        // 3) == 2 and a false first argument, while changed = 0 or 3 gives true and forces the
        // body to run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Start and end events are emitted only while a trace is running; the two checks must
            // stay paired so each start has its end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1211900622, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$-1211900622.<anonymous> (AudioTeaserToolbar.kt:220)");
            }
            // The color is read from the current theme's palette on every run, so the preview box
            // matches whatever theme surrounds it.
            long background = ThemeAccessor.INSTANCE.getColors(composer, 0).palette.background;
            ym.y0_2 shape = ym.z0_2.a;
            // The modifier starts from rm.q_2.a and adds the palette color with the shape above;
            // after materialization below it becomes the box node's modifier.
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, background, shape);
            // maybeCachedBoxMeasurePolicy may hand back a shared policy for these arguments, so
            // the updater check below will often find the stored value unchanged.
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            // The 64-bit composite key hash is folded to an int by XORing its high and low 32-bit
            // halves; for example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = a4_2.H(composer, backgroundModifier);
            rn.g constructor = rn.h_2.b;
            // Without an applier no UI node can be hosted, so invalidApplier reports the problem
            // before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be balanced by the endNode after the toolbar call. On first
            // composition a fresh node is created from the constructor; otherwise the existing
            // node is reused and only its changed properties are written below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Each set_impl_2 applies its setter only while inserting or when the value differs
            // from the one stored last time, so an unchanged recomposition touches nothing on the
            // node.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(nodeComposer, hashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            // On the first run the action is stored in the composition's slot table and later runs
            // read it back, so the toolbar receives the same Function0 instance each time rather
            // than a new one. getEmpty marks a slot that has never been written.
            Object action = composer.rememberedValue();
            if (action == Composer.Companion.getEmpty()) {
                action = new IndexedAction(5);
                composer.updateRememberedValue(action);
            }
            // In the last mask each set bit marks an argument left at its default. Here 32704 is
            // 0x7FC0, which sets bits 6 through 14 and matches the nulls, zeros and false passed
            // from the seventh argument on.
            AudioTeaserToolbarKt.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, false, (Function0) action, true, null, null, 0.0F, null, false, null, 0.0F, 0, 0L, composer, 224694, 0, 32704);
            // Closes the node opened by startReusableNode, with the toolbar emitted as its child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and skipping is allowed, so the composer jumps past this group and
            // keeps what it emitted last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same box and background as the default body; it differs only in remembering
     * IndexedAction(2), passing 1 as the fourteenth argument, and in the masks.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11246, key = 124514924, startOffset = 10734)
    private static final Unit lambda_124514924$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(124514924, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$124514924.<anonymous> (AudioTeaserToolbar.kt:241)");
            }
            long background = ThemeAccessor.INSTANCE.getColors(composer, 0).palette.background;
            ym.y0_2 shape = ym.z0_2.a;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, background, shape);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = a4_2.H(composer, backgroundModifier);
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(nodeComposer, hashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            Object action = composer.rememberedValue();
            if (action == Composer.Companion.getEmpty()) {
                action = new IndexedAction(2);
                composer.updateRememberedValue(action);
            }
            // The fourteenth argument is given here, so its default bit 13 is cleared: 32704 minus
            // 8192 gives 24512. The second change mask 3072 sets bits 10 and 11, where the default
            // call passes 0.
            AudioTeaserToolbarKt.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, false, (Function0) action, true, null, null, 0.0F, null, false, null, 0.0F, 1, 0L, composer, 224694, 3072, 24512);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Like the playing body, but it remembers IndexedAction(1) and passes 2 as the fourteenth
     * argument.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11926, key = 1436933284, startOffset = 11415)
    private static final Unit lambda_1436933284$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1436933284, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$1436933284.<anonymous> (AudioTeaserToolbar.kt:263)");
            }
            long background = ThemeAccessor.INSTANCE.getColors(composer, 0).palette.background;
            ym.y0_2 shape = ym.z0_2.a;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, background, shape);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = a4_2.H(composer, backgroundModifier);
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(nodeComposer, hashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            Object action = composer.rememberedValue();
            if (action == Composer.Companion.getEmpty()) {
                action = new IndexedAction(1);
                composer.updateRememberedValue(action);
            }
            // The masks match the playing call, because only the value of the fourteenth argument
            // changes, not which arguments are given.
            AudioTeaserToolbarKt.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, false, (Function0) action, true, null, null, 0.0F, null, false, null, 0.0F, 2, 0L, composer, 224694, 3072, 24512);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Inverse variant: identical to the default body except that the fourth argument is true and
     * the remembered action uses index 3.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12553, key = 1987598636, startOffset = 12099)
    private static final Unit lambda_1987598636$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1987598636, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$1987598636.<anonymous> (AudioTeaserToolbar.kt:285)");
            }
            long background = ThemeAccessor.INSTANCE.getColors(composer, 0).palette.background;
            ym.y0_2 shape = ym.z0_2.a;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, background, shape);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = a4_2.H(composer, backgroundModifier);
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(nodeComposer, hashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            Object action = composer.rememberedValue();
            if (action == Composer.Companion.getEmpty()) {
                action = new IndexedAction(3);
                composer.updateRememberedValue(action);
            }
            // The fourth argument is passed explicitly in every variant (bit 3 is clear in 32704),
            // so flipping it to true leaves the masks 0 and 32704 unchanged from the default call.
            AudioTeaserToolbarKt.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, true, (Function0) action, true, null, null, 0.0F, null, false, null, 0.0F, 0, 0L, composer, 224694, 0, 32704);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Progress variant: the only body that sets the eleventh argument to true and supplies the
     * text "02:34" and the value 0.6F.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 13366, key = 1897536605, startOffset = 12752)
    private static final Unit lambda_1897536605$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1897536605, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$AudioTeaserToolbarKt.lambda$1897536605.<anonymous> (AudioTeaserToolbar.kt:306)");
            }
            long background = ThemeAccessor.INSTANCE.getColors(composer, 0).palette.background;
            ym.y0_2 shape = ym.z0_2.a;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, background, shape);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = a4_2.H(composer, backgroundModifier);
            rn.g constructor = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(nodeComposer, hashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            Object action = composer.rememberedValue();
            if (action == Composer.Companion.getEmpty()) {
                action = new IndexedAction(4);
                composer.updateRememberedValue(action);
            }
            // Arguments eleven to thirteen are supplied, so bits 10, 11 and 12 are cleared from
            // the default mask: 32704 minus 1024, 2048 and 4096 gives 25536. The second change
            // mask becomes 438 for these added values.
            AudioTeaserToolbarKt.AudioTeaserToolbar_ImXVKpI("26:10", "Apr 17th 2024", true, false, (Function0) action, true, null, null, 0.0F, null, true, "02:34", 0.6F, 0, 0L, composer, 224694, 438, 25536);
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
