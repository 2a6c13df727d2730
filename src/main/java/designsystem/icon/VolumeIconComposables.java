/*
 * Supplies two preview bodies, one for the volume-up icon and one for the volume-off icon, each
 * drawn inside a themed box. Each public content method passes the composer and change flags to
 * its private body. The body either skips or emits a box with the theme's secondary background and
 * the default shape, and then places the icon inside it, tinted with the primary content color.
 * The two static lambdas are created once at class load with distinct keys and dispatcher indices
 * 18 and 19. Apart from the theme singleton, the bodies share no state.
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
import graphics.Shape2;
import graphics.ShapeDefaults2;
import kotlin.Unit;
import layout.MeasurePolicy2;
import modifier.Alignment2;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public abstract class VolumeIconComposables {
    /**
     * Lambda for the volume-up preview, keyed 2097721386, with tracked false and dispatcher index
     * 18.
     */
    public static final ComposableLambda volumeUpLambda = ComposableLambdaKt.composableLambdaInstance(2097721386, false, new IconPreviewDispatcherB(18));
    /**
     * Lambda for the volume-off preview, with its own key and dispatcher index 19, so the two stay
     * separate groups.
     */
    public static final ComposableLambda volumeOffLambda = ComposableLambdaKt.composableLambdaInstance(1548607180, false, new IconPreviewDispatcherB(19));

    /**
     * Sends the volume-up preview call to its body with the flags unchanged.
     */
    public static Unit volumeUpContent(Composer composer, int i) {
        return volumeUpBody(composer, i);
    }

    /**
     * Sends the volume-off preview call to its body with the flags unchanged.
     */
    public static Unit volumeOffContent(Composer composer, int i) {
        return volumeOffBody(composer, i);
    }

    /**
     * Emits a themed box holding the volume-off icon and returns Unit; it has the same structure
     * as the volume-up body below.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit volumeOffBody(Composer composer, int i) {
        // When the low two bits of i equal 2 the composer may skip. For example, i = 10 gives 10 &
        // 3 = 2, while i = 3 gives 3, which forces the body to run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Starts a trace event only while tracing is active; the matching end call is guarded
            // by the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1548607180, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$VolumeKt.lambda$1548607180.<anonymous> (Volume.kt:64)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            // The background comes from the theme's secondary background color, read through the
            // composer.
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape2 shape = ShapeDefaults2.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Box measure policy for the given alignment, with minimum constraints not propagated;
            // it may be a cached instance.
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.$$INSTANCE, false);
            // The 64-bit composite key becomes an int through Long.hashCode, which XORs its
            // halves; for example, 0xF_0000000F gives 15 ^ 15 = 0.
            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory setConstructor = ComposeNodeSetters.constructor;
            // Checks for a missing applier before starting the node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the box node that hosts the icon
            composer.startReusableNode();
            // A new node is built only while inserting; otherwise the node already in this slot is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(setConstructor);
            } else {
                composer.useNode();
            }
            // Sets the node's measure policy, locals, key hash, reconcile step and modifier in
            // that order, before any child is emitted.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(nodeComposer, compositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialize, ComposeNodeSetters.setModifier);
            // The tint is a fresh theme read. Mask 3 leaves the first two parameters at their
            // defaults, so the nulls passed there are not used.
            VolumeIcons.VolumeOffIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
            // Closes the box, which makes the volume-off icon its child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the box emitted earlier is kept as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as the volume-off body; it differs only in its trace key and in the icon it
     * emits.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit volumeUpBody(Composer composer, int i) {
        // The same two-bit skip test as the volume-off body: a value of 2 allows a skip, and any
        // other value runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2097721386, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$VolumeKt.lambda$2097721386.<anonymous> (Volume.kt:50)");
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
            // Passes the primary content color as a raw long, with default mask 3 covering the two
            // leading nulls.
            VolumeIcons.VolumeUpIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass leaves the earlier volume-up box and icon in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
