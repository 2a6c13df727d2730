/*
 * Provides two composable singletons used around the settings icon. One draws SettingsIcon filling
 * all available space. The other emits a Box node on the theme background and composes a
 * SettingsIconButton inside it, with a click action remembered once per slot. Both static lambdas
 * wrap a ComposableSwitchLambda under a fixed key, and the public invoke methods route to the
 * private content functions.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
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

import designsystem.icon.SettingsIconKt;

import modifier.AlignmentDefaults;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import layout.LayoutPolicy;

import shape.OutlineShape;
import shape.RectangleShapes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class SettingsIconButtonComposables {
    /**
     * The key passed to composableLambdaInstance equals the FunctionKeyMeta and trace key of
     * settingsIconLambdaContent. The two must be changed together.
     */
    public static final ComposableLambda settingsIconLambda = ComposableLambdaKt.composableLambdaInstance(-336196459, false, new ComposableSwitchLambda(24));
    /**
     * Uses key 516159624, matching settingsIconButtonLambdaContent's FunctionKeyMeta and trace
     * key.
     */
    public static final ComposableLambda settingsIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(516159624, false, new ComposableSwitchLambda(25));

    /**
     * Public entry points onto the private content functions; they add no logic of their own.
     */
    public static Unit invokeSettingsIcon(Composer composer, int changed) {
        return settingsIconLambdaContent(composer, changed);
    }

    public static Unit invokeSettingsIconButton(Composer composer, int changed) {
        return settingsIconButtonLambdaContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -336196459, startOffset = 1276, endOffset = 1336)
    private static final Unit settingsIconLambdaContent(Composer composer, int changed) {
        // Low two bits equal to 2 report no parameter change, so the body may be skipped unless
        // the force bit (changed & 1) is set. Example: changed 2 can skip, while changed 0 runs
        // the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-336196459, changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$SettingsIconButtonKt.lambda$-336196459.<anonymous> (SettingsIconButton.kt:32)");
            }
            // Fill fraction 1.0 makes the icon take the full width and height of its constraints.
            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // Only the modifier is supplied explicitly; the remaining arguments are null or 0L.
            SettingsIconKt.SettingsIcon_FNF3uiM(modifier, null, 0L, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping must go through skipToGroupEnd so the slot table stays aligned with the
            // skipped group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 516159624, startOffset = 1555, endOffset = 1759)
    private static final Unit settingsIconButtonLambdaContent(Composer composer, int changed) {
        // Same skip rule as settingsIconLambdaContent. Changed values other than 2 in the low bits
        // always run the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(516159624, changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$SettingsIconButtonKt.lambda$516159624.<anonymous> (SettingsIconButton.kt:44)");
            }
            // Box node on the theme background that hosts the button
            long bgColor = ThemeAccessor.INSTANCE.getColors(composer, 0).surface.background;
            OutlineShape shape = RectangleShapes.rectangle;
            Modifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, bgColor, shape);
            // Top-start Box alignment without propagating minimum constraints, taken from the
            // shared policy cache.
            LayoutPolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(AlignmentDefaults.topStart, false);
            // Folds the long composite key into an int, the type the key-hash setter takes.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, bgModifier);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Node emission needs an applier. invalidApplier reports its absence before the node
            // is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Paired with endNode below. The settings button composed in between becomes this
            // box's child.
            composer.startReusableNode();
            // First composition creates the node from the factory, and recomposition reuses the
            // existing one.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setters run in this fixed order on the node's updater. The modifier is applied
            // last, after reconcile.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Empty marks the first pass, so a ButtonPreviewAction is built and stored in the
            // slot. Later passes read back that same instance, which keeps the button's callback
            // stable.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new ButtonPreviewAction(12);
                composer.updateRememberedValue(onClick);
            }
            // Composed inside the Box node. Only the callback is given; the other arguments are
            // null or false.
            SettingsIconButtonKt.SettingsIconButton((Function0) onClick, null, false, composer, 6, 6);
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
