/*
 * Holds two composable lambda singletons and their bodies: a menu icon that fills its space, and a
 * preview that puts a MenuIconButton on the theme's primary background. Each singleton is created
 * once with a fixed key and a HomeIconContent instance. The invoke methods let that content reach
 * the private bodies. Both bodies skip when their changed flags say nothing changed, and end any
 * trace they started.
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
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.g0;

import designsystem.icon.MenuIconComposables;

import app.theme.ThemeAccessor;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import measure.MeasurePolicy;
import graphics.Shape;
import graphics.ShapeDefaults;

import node.ComposeNode;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class MenuIconButtonComposables {
    /**
     * Created once at class load and shared by every caller; the key matches the function metadata
     * of menuIconContentBody.
     */
    public static final ComposableLambda menuIconContent = ComposableLambdaKt.composableLambdaInstance(-529551971, false, new HomeIconContent(15));

    /**
     * The key matches menuIconButtonPreviewBody's function metadata.
     */
    public static final ComposableLambda menuIconButtonPreview = ComposableLambdaKt.composableLambdaInstance(1855950856, false, new HomeIconContent(16));

    public static Unit invokeMenuIconButtonPreview(Composer composer, int changed) {
        return menuIconButtonPreviewBody(composer, changed);
    }

    public static Unit invokeMenuIconContent(Composer composer, int changed) {
        return menuIconContentBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1283, key = 1855950856, startOffset = 1083)
    private static final Unit menuIconButtonPreviewBody(Composer composer, int changed) {
        // Mask 3 reads bit 0 and the "unchanged" bit of the single flag slot. Only the value 2
        // with bit 0 clear lets the body be skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1855950856, changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuIconButtonKt.lambda$1855950856.<anonymous> (MenuIconButton.kt:34)");
            }
            // The container's background is the theme's primary background colour with the default
            // shape; its child sits at the top start.
            long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).background.primary;
            Shape shape = ShapeDefaults.DEFAULT;
            Modifier background_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.TopStart, false);
            // The key hash and locals are read before the node is created or reused, because the
            // setters write them into it.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier contentModifier = a4_2.H(composer, background_bw27NRU);
            ComposeNode.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A new box node is created only when inserting; on recomposition the existing one is
            // reused and updated.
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
            // The click handler is remembered in the composition slot, so each recomposition
            // passes MenuIconButton the same instance.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new CollectionHolder(0);
                composer.updateRememberedValue(rememberedValue);
            }
            // Changed 6 marks the click handler as static. Defaults 6 marks the second and third
            // arguments as omitted, so the passed null and false are replaced by the button's own
            // defaults.
            MenuIconButtonKt.MenuIconButton((Function0) rememberedValue, null, false, composer, 6, 6);
            // endNode closes the box, making the MenuIconButton its child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 872, key = -529551971, startOffset = 816)
    private static final Unit menuIconContentBody(Composer composer, int changed) {
        // The same skip rule as the preview body: only a changed value of 2 with bit 0 clear skips
        // drawing.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-529551971, changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuIconButtonKt.lambda$-529551971.<anonymous> (MenuIconButton.kt:22)");
            }
            // The icon fills all available width and height; its colour and other optional
            // arguments are left to defaults through mask 6.
            MenuIconComposables.MenuIcon_FNF3uiM(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, 0L, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
