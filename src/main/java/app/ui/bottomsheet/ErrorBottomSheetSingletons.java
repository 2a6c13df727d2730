/*
 * Provides two cached composable lambdas for the error bottom sheet: a close icon, and the sheet
 * content shown inside a full-size layout node. Each ComposableLambda is built when the class
 * loads with the key of the composable it stands for, and a static bridge method forwards to that
 * private function. Both bodies skip when the change flags allow, and they wrap their work in
 * trace events only while tracing is on.
 */
package app.ui.bottomsheet;

import androidx.compose.foundation.layout.SizeKt;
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

import app.player.ui2.LambdaDispatcher;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.k4_2;

import kotlin.Unit;

import app.compose.IconComponents;

import modifier.ModifierUtils;

import pn.b1_2;

import resources.StringResources;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

public abstract class ErrorBottomSheetSingletons {

    /**
     * Negative keys such as -190481052 are used unchanged, and each must equal its function's
     * FunctionKeyMeta key.
     */
    public static final ComposableLambda lambda1899398055 = ComposableLambdaKt.composableLambdaInstance(1899398055, false, new LambdaDispatcher(16));
    public static final ComposableLambda lambda190481052 = ComposableLambdaKt.composableLambdaInstance(-190481052, false, new LambdaDispatcher(17));

    public static Unit lambda$190481052$lambda$3(Composer composer, int i) {
        return errorBottomSheetContent(composer, i);
    }

    public static Unit lambda$1899398055$lambda$0(Composer composer, int i) {
        return errorCloseIconContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2381, key = 1899398055, startOffset = 2122)
    private static final Unit errorCloseIconContent(Composer composer, int i) {
        // A value of 2 in the low two bits of i means the inputs are unchanged. This lets
        // shouldExecute return false, so skipToGroupEnd keeps the last result.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1899398055, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$ErrorBottomSheetKt.lambda$1899398055.<anonymous> (ErrorBottomSheet.kt:53)");
            }
            // The content description comes from the icon_close string resource, and the tint
            // follows the theme's primary icon colour on each composition.
            IconComponents.Icon_ww6aTOc(k4_2.u(), StringResources.stringResource(R.string.icon_close, composer, 0), null, AppTheme.INSTANCE.getColors(composer, 0).icon.primary, composer, 0, 4);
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
    @FunctionKeyMeta(endOffset = 3444, key = -190481052, startOffset = 3144)
    private static final Unit errorBottomSheetContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-190481052, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$ErrorBottomSheetKt.lambda$-190481052.<anonymous> (ErrorBottomSheet.kt:88)");
            }
            Modifier modifier2 = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            b1_2 measurePolicy = g0.c(rm.b_2.h, false);
            // Long.hashCode XORs the two 32-bit halves of the composite key hash, so a value of
            // 0x300000005 becomes 3 ^ 5 = 6.
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, modifier2);
            ComposeNodes.INSTANCE.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Each startReusableNode needs the endNode below. A new node comes from the
            // Constructor factory only while inserting; otherwise the current node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals and key hash are written before reconcile,
            // and the modifier is applied after it.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(updater, iHashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.ReconcileBlock);
            Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.SetModifier);
            // The sheet shows the generic error message resource with ExecutionContext.GENERIC,
            // composed inside the node as its child.
            FeaturedVideoComponents.ErrorBottomSheet(R.string.error_component_message_generic, null, ExecutionContext.GENERIC, null, null, composer, 384, 26);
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
