/*
 * Keeps two cached composable lambdas for an error bottom sheet: a close icon and a full-size
 * error content area. The close icon body draws the close image with a localized content
 * description in the theme's primary content color. The content body builds one layout node
 * through the Composer, writes its measure policy, composition locals, key hash and modifier, then
 * composes ErrorBottomSheet with the generic message inside that node before closing it. Each
 * private body is reached through its public invoke method, and both use the same changed-bits
 * skip rule.
 */
package app.ui.bottomsheet;

import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4;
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

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import app.theme.ThemeAccessor;

import app.lambdas2.IconKt;

import app.airship2.AppUtils;

import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.downloads.IndexedFunction2;

import kotlin.Unit;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public abstract class ErrorSheetSingletons {
    /**
     * Keys 1899398055 and -190481052 reappear in each body's FunctionKeyMeta and traceEventStart
     * and must stay in step with them.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1899398055, false, new IndexedFunction2(21));
    public static final ComposableLambda errorContentLambda = ComposableLambdaKt.composableLambdaInstance(-190481052, false, new IndexedFunction2(22));

    @Composable
    @FunctionKeyMeta(key = 1899398055, startOffset = 2122, endOffset = 2381)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit closeIconBody(Composer composer, int changed) {
        // Skips only when the low two bits of changed are exactly 2, as in the delete sheet
        // bodies.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1899398055, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$ErrorBottomSheetKt.lambda$1899398055.<anonymous> (ErrorBottomSheet.kt:53)");
            }
            // The content description is looked up from R.string.icon_close on each composition,
            // so it follows the current configuration.
            IconKt.Icon_ww6aTOc(AppUtils.getCloseIcon(), StringResources_androidKt.stringResource(R.string.icon_close, composer, 0), null, ThemeAccessor.INSTANCE.getColors(composer, 0).content.primary, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = -190481052, startOffset = 3144, endOffset = 3444)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit errorContentBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-190481052, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$ErrorBottomSheetKt.lambda$-190481052.<anonymous> (ErrorBottomSheet.kt:88)");
            }
            Modifier modifier = j4.fillMaxSize(Modifier.Companion, 1.0f);
            MeasurePolicy measurePolicy = g0.c(Alignment.BOX_DEFAULT, false);
            // The 64-bit composite key hash is folded to an int with Long.hashCode before it is
            // written to the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodes.COMPANION.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            // A null applier means the call is not inside a UI composition, and invalidApplier
            // reports this before any node is touched.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // While inserting, a fresh node is made from ComposeNodeSetters.CONSTRUCTOR; on
            // recomposition the existing node is reused. startReusableNode pairs with the endNode
            // call after the child content.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Node values are written in a fixed order: measure policy, composition locals, key
            // hash, the deferred key-hash reconcile and lastly the modifier.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.APPLY_DEFERRED_KEY_HASH);
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
            // ErrorBottomSheet is the node's only child, given the generic message resource and
            // ErrorSheetType.GENERIC.
            ErrorComponents.ErrorBottomSheet(R.string.error_component_message_generic, null, ErrorSheetType.GENERIC, null, null, composer, 384, 26);
            // Closes the node opened by startReusableNode; without it the composer's group
            // structure would stay open.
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
     * Public entry points to the two private bodies.
     */
    public static Unit invokeCloseIcon(Composer composer, int changed) {
        return closeIconBody(composer, changed);
    }

    public static Unit invokeErrorContent(Composer composer, int changed) {
        return errorContentBody(composer, changed);
    }
}
