/*
 * Defines a Compose lambda and its body, which emits one box layout node. The node's background is
 * the theme's background fill, and the labs logo icon inside it is tinted with the theme's icon
 * tint. labsLogoLambda wraps IconComposableDispatch(2) under the key -734300593, which
 * labsLogoComposable also uses for tracing. labsLogoContent is a public entry that calls straight
 * into labsLogoComposable.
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
import graphics.Shapes;

import kotlin.Unit;

import measure.MeasurePolicy2;

import modifier.Alignments;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.NodeConstructor;

public abstract class LabsLogoPreviewComposables {
    /**
     * Created once at class load, with tracking set to false.
     */
    public static final ComposableLambda labsLogoLambda = ComposableLambdaKt.composableLambdaInstance(-734300593, false, new IconComposableDispatch(2));

    /**
     * Returns Unit.INSTANCE whether the body ran or was skipped.
     */
    public static Unit labsLogoContent(Composer composer, int i) {
        return labsLogoComposable(composer, i);
    }

    // Draws the labs logo on the theme background inside a box layout node.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit labsLogoComposable(Composer composer, int i) {
        // The low two bits of i carry the caller's change state. When they equal 2 the first
        // argument is false, and shouldExecute, given i & 1, may skip the whole body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-734300593, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$LabsLogoKt.lambda$-734300593.<anonymous> (LabsLogo.kt:35)");
            }
            ThemeAccessor theme = ThemeAccessor.instance;
            // Background comes from backgroundColors and the icon tint later from iconColors of
            // the same theme instance.
            long background = theme.getColors(composer, 6).backgroundColors.fill;
            Shape2 shape = Shapes.defaultShape;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape);
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.boxAlignment, false);
            // The key hash, composition locals and materialized modifier are computed before the
            // node starts, because the updater writes them into it.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = com.google.android.gms.internal.measurement.a4_2.H(composer, modifier);
            ComposeNodeFactory.companion.getClass();
            NodeConstructor constructor = ComposeNodeSetters.constructorSetter;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is
            // reused. Either path must be closed by endNode after the logo is drawn.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The key hash goes through init_impl_2, while the measure policy, locals and modifier
            // use set_impl_2.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Defaults 3 sets the two low bits that, in the QueueIcons icon functions, mark
            // modifier and description as omitted, so only the tint is supplied.
            LabsLogoIcons.LabsLogoIcon_FNF3uiM(null, null, theme.getColors(composer, 6).iconColors.tint, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted node and logo as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
