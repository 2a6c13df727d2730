/*
 * Caches one composable lambda whose content is AddCircleIcon shown inside a node painted with the
 * theme's secondary background. The static initializer wraps an AiIconPreviewLambda in a
 * ComposableLambda. That lambda's key is the same one addIconBody passes to traceEventStart.
 * addIcon forwards straight to addIconBody. The body emits a single layout node, applies its
 * properties, and composes the icon tinted with the theme's primary icon color as the node's
 * content before closing it.
 */
package designsystem.icon;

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

import app.compose.ui.AiIconPreviewLambda;
import app.theme.ThemeAccessor;

import com.google.android.gms.internal.measurement.a4_2;

import graphics.Shape;
import graphics.ShapeDefaults;

import kotlin.Unit;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class AddIconSingletons {

    /**
     * Assigned once in the static block and shared by every caller; the false argument turns
     * tracking off for this instance.
     */
    public static final ComposableLambda addIconLambda;

    static {
        // The AiIconPreviewLambda argument 21 is passed through as given, and the key equals the
        // trace key used in addIconBody.
        addIconLambda = ComposableLambdaKt.composableLambdaInstance(1416800971, false, new AiIconPreviewLambda(21));
    }

    // Entry point for the composable lambda dispatcher.
    public static Unit addIcon(Composer composer, int i) {
        return addIconBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit addIconBody(Composer composer, int i) {
        // The low two bits of i equal 2 only when nothing changed. So i = 2 lets the composer
        // skip, while i = 0 or 3 composes, and bit 0 set forces composition regardless.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1416800971, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$AddKt.lambda$1416800971.<anonymous> (Add.kt:35)");
            }
            ThemeAccessor liskovThemeAccessor = ThemeAccessor.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            long backgroundColor = liskovThemeAccessor.getColors(composer, 6).background.secondary;
            Shape shape = ShapeDefaults.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifierCompanion, backgroundColor, shape);
            MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
            // Long.hashCode folds the 64-bit composite key into an int by XOR of its two halves,
            // because the node setter stores an int.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, backgroundModifier);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.constructor;
            // A node can only be emitted with an applier; without one, invalidApplier is called
            // before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // First composition creates a new node from the factory, while recomposition reuses
            // the node already at this position, so the setters below must run on both paths.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // set_impl_2 applies a value only when it differs from the stored one, init_impl_2
            // applies the key hash only on insertion, and reconcile_impl runs its callback on
            // every pass.
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Defaults mask 3 sets bits 1 and 2, so AddCircleIcon substitutes its own defaults for
            // the null modifier and description, and only the tint is supplied here.
            AddCircleIconKt.AddCircleIcon_FNF3uiM(null, null, liskovThemeAccessor.getColors(composer, 6).icon.primary, composer, 0, 3);
            // Closes the node opened by startReusableNode, making the icon composed above its
            // content.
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
