/*
 * Holds one shared ComposableLambda whose key matches the FunctionKeyMeta key of
 * renderSheetContent, plus that body. The body emits a full-size box layout node and places the
 * bottom-sheet content inside it. Two callbacks are remembered so that recompositions reuse them.
 * renderSheet is the public entry that runs the private body.
 */
package app.preference.compose;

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

import app.compose.dispatch.SwitchLambda;
import app.explore.search.LambdaDispatcher;
import app.player2.StateActionLambda;
import app.windowsize.AudioTrackIds;

import com.google.android.gms.internal.measurement.ComposeInterop;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class ManageNotificationAuthSingletons {
    /**
     * Created once at class load; the false argument marks it untracked, and its block is
     * SwitchLambda(16).
     */
    public static final ComposableLambda manageNotificationAuthLambda = ComposableLambdaKt.composableLambdaInstance(933221905, false, new SwitchLambda(16));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2193, key = 933221905, startOffset = 1857)
    private static final Unit renderSheetContent(Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2 and the composer agrees to
        // skip. For example, changed 2 gives (2 & 3) == 2, so the call may skip to the group end,
        // while changed 0 asks for the body to run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(933221905, changed, -1, "com.priraro.liskov.feature.preference_centre.compose.ComposableSingletons$ManageNotificationAuthBottomSheetKt.lambda$933221905.<anonymous> (ManageNotificationAuthBottomSheet.kt:53)");
            }
            Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // Box measure policy using Alignment.contentAlignment with propagateMinConstraints
            // off.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.contentAlignment, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposeInterop.materializeModifier(composer, fillModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // A missing applier means this is not running under a UI composer, and invalidApplier
            // reports that before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new node is built from the factory; on recomposition the
            // existing node is reused, and the Updater writes below apply to whichever one is
            // current.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Configures the node in place: measure policy, composition locals and key hash first,
            // then reconcile, then the modifier, all before any child is emitted.
            Composer updaterComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updaterComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updaterComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updaterComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updaterComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(updaterComposer, materializedModifier, ComposeNodeSetters.setModifier);
            Set set = AudioTrackIds.ids;
            Composer.Companion companion = Composer.Companion;
            // Remembered once per slot: the first composition stores a new StateActionLambda(15),
            // and later ones get the same instance back, so the content call sees an unchanged
            // callback.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new StateActionLambda(15);
                composer.updateRememberedValue(objRememberedValue);
            }
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new LambdaDispatcher(9);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // Content emitted here becomes the box's child; endNode must follow to close the node
            // opened above.
            ManageNotificationAuthBottomSheets.ManageNotificationAuthBottomSheetContent_YOXvOpU((Function1) objRememberedValue, 0, (Function0) objRememberedValue2, composer, 390);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted box and content in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry to the private body, with the same Composer and flags.
     */
    public static Unit renderSheet(Composer composer, int changed) {
        return renderSheetContent(composer, changed);
    }
}
