/*
 * Supplies two composable lambdas for the loading bottom sheet. One draws a theme-tinted close
 * icon. The other lays out a full-size Box and places ComponentProvider.LoadingBottomSheet inside
 * it. The lambdas are built once at class load with tracking off, and the public content methods
 * are the only outside route to the private bodies. Each body first decides from the change flags
 * whether to skip, then wraps its work in trace events that fire only while tracing is active.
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
import com.google.android.gms.internal.measurement.k4_2;

import app.ui.theme.AppTheme;

import pn.b1_2;

import kotlin.Unit;

/** Singleton composable lambdas for the loading bottom sheet. */
public abstract class LoadingBottomSheetPreviews {

    /**
     * Key 558788673 matches the annotation and trace key of iconCloseBody.
     */
    public static final ComposableLambda iconCloseLambda = ComposableLambdaKt.composableLambdaInstance(558788673, false, new app.player.ui2.LambdaDispatcher(21));

    /**
     * The negative key -769101236 is an ordinary int key and matches loadingSheetBody's annotation
     * and trace calls.
     */
    public static final ComposableLambda loadingSheetLambda = ComposableLambdaKt.composableLambdaInstance(-769101236, false, new app.player.ui2.LambdaDispatcher(22));

    public static Unit loadingSheetContent(Composer composer, int changed) {
        return loadingSheetBody(composer, changed);
    }

    public static Unit iconCloseContent(Composer composer, int changed) {
        return iconCloseBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 558788673, startOffset = 1656, endOffset = 1891)
    private static final Unit iconCloseBody(Composer composer, int changed) {
        // With changed = 2, the first argument is false and the composer may skip to the group
        // end, keeping the icon from the last pass; changed = 1 or 3 runs the body.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end sit in the same branch, so a skipped pass emits neither.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(558788673, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$LoadingBottomSheetKt.lambda$558788673.<anonymous> (LoadingBottomSheet.kt:43)");
            }

            km.v7_2.Icon_ww6aTOc(
                    k4_2.u(),

                    un.f_2.stringResource(R.string.icon_close, composer, 0), null,
                    AppTheme.INSTANCE.getColors(composer, 0).palette.iconTint,
                    composer, 0, 4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -769101236, startOffset = 2241, endOffset = 2405)
    private static final Unit loadingSheetBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-769101236, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$LoadingBottomSheetKt.lambda$-769101236.<anonymous> (LoadingBottomSheet.kt:61)");
            }
            // Box node filling the available size around the sheet
            rm.t modifier = SizeKt.fillMaxSize(rm.q_2.a, 1.0f);
            b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.h, false);
            // Reduces the 64-bit hash to an int by XOR of its halves; for example, 0x1_0000_0002
            // becomes 1 XOR 2 = 3.
            int hash1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
            rm.t materialized = xw.r_2.z(composer, modifier);

            rn.g factory = rn.h_2.b;
            // invalidApplier is called before any node work when no applier is attached, so
            // createNode is never reached without one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            // First composition inserts a new node from factory; later passes call useNode to keep
            // the existing node, and the Updater writes below apply to it.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);

            Updater.set_impl_2(nodeComposer, map, rn.h_2.f);

            Updater.set_impl_2(nodeComposer, hash1, rn.h_2.i);

            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materialized, rn.h_2.d);

            // Emitted while the Box node is open, so the loading sheet is the Box's only child.
            ComponentProvider.LoadingBottomSheet(null, composer, 0, 1);
            // Must come after the child so the Box is closed before tracing ends.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
