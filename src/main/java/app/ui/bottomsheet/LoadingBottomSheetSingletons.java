/*
 * Holds two composable lambdas created once at class load for a loading bottom sheet: a themed
 * close icon and the loading sheet placed in a full-size centered box. Each ComposableLambda key
 * matches the FunctionKeyMeta key on its private body. loadingContent and iconCloseContent forward
 * the Composer and changed flags to those bodies. Both bodies skip when the flags allow and wrap
 * their output in optional tracing.
 */
package app.ui.bottomsheet;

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

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.ComposeInterop;

import app.ui.downloads.IndexedFunction2;

import material.IconKt;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import androidx.compose.ui.res.StringResources_androidKt;

import app.theme.ThemeAccessor;

import app.airship2.AppUtils;

import kotlin.Unit;

public abstract class LoadingBottomSheetSingletons {
    /**
     * The keys 558788673 and -769101236 must stay equal to the FunctionKeyMeta keys on
     * iconCloseBody and loadingBody. The false argument creates both lambdas untracked.
     */
    public static final ComposableLambda iconCloseLambda = ComposableLambdaKt.composableLambdaInstance(558788673, false, new IndexedFunction2(26));
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(-769101236, false, new IndexedFunction2(27));

    public static Unit loadingContent(Composer composer, int i) {
        return loadingBody(composer, i);
    }

    public static Unit iconCloseContent(Composer composer, int i) {
        return iconCloseBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 558788673, startOffset = 1656, endOffset = 1891)
    private static final Unit iconCloseBody(Composer composer, int i) {
        // If the low two bits of i are exactly 2, false is passed and the group may be skipped.
        // For example, i = 2 allows a skip, while i = 3 passes true and the icon is drawn again.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(558788673, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$LoadingBottomSheetKt.lambda$558788673.<anonymous> (LoadingBottomSheet.kt:43)");
            }
            // Same close icon as the generic sheet: its description comes from R.string.icon_close
            // and its color from the theme's icon tint, read through this composer.
            IconKt.Icon_ww6aTOc(
                    AppUtils.getCloseIcon(),
                    StringResources_androidKt.stringResource(R.string.icon_close, composer, 0),
                    null,
                    ThemeAccessor.INSTANCE.getColors(composer, 0).iconColors.tint,
                    composer, 0, 4
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -769101236, startOffset = 2241, endOffset = 2405)
    private static final Unit loadingBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-769101236, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$LoadingBottomSheetKt.lambda$-769101236.<anonymous> (LoadingBottomSheet.kt:61)");
            }
            // Sets up a box that fills the available size and centers its child. These values feed
            // the node writes that follow.
            Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.center, false);
            // Long.hashCode XORs the two 32-bit halves of the key hash, so 0x100000002 becomes 3.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier resolvedModifier = ComposeInterop.resolveModifier(composer, fillModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
            // A null applier leads to invalidApplier before any node is opened.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // createNode runs only while inserting, on first composition; on recomposition useNode
            // keeps the existing node. The node stays open until endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Applies the measure policy, locals and key hash, runs reconcile, and then sets the
            // resolved modifier, all on the node just opened.
            Composer nodeUpdater = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeUpdater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeUpdater, currentCompositionLocalMap, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.set_impl_2(nodeUpdater, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeUpdater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeUpdater, resolvedModifier, ComposeNodeSetters.setModifier);
            // Emits the loading sheet as the box's only child, with null as its first argument.
            LoadingBottomSheetKt.LoadingBottomSheet(null, composer, 0, 1);
            // Closes the node started by startReusableNode so the group structure stays balanced.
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
