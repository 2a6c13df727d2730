/*
 * Holds one shared ComposableLambda, keyed 78627931 and built around ap0.a_2(4), together with the
 * body that lays out a full-size node holding FollowTopicBottomSheet with fixed callbacks.
 * invokeContent runs that body directly. The body either skips when the composer allows it or
 * emits one node: it fills in the node's measure policy, locals, key hash and modifier, composes
 * the sheet inside it, then closes the node. The two callbacks are stored in the composition on
 * the first run, so later recompositions reuse the same instances.
 */
package feature.topic.compose;

import androidx.compose.foundation.layout.j4_2;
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

import java.util.Set;

import app.windowsize.ArticleIdSets;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class FollowTopicBottomSheetSingletons {

    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(78627931, false,
            new ap0.a_2(4));

    public static Unit invokeContent(Composer composer, int i) {
        return lambda_78627931$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2882, key = 78627931, startOffset = 2564)
    private static final Unit lambda_78627931$lambda$0(Composer composer, int i) {
        // When the low two bits of i equal 2, shouldExecute may report that nothing changed. In
        // that case the else branch skips to the group end without emitting anything.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and end sit under the same isTraceInProgress check, so events are
            // recorded only while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(78627931, i, -1, "com.example.news.feature.topic.compose.ComposableSingletons$FollowTopicBottomSheetKt.lambda$78627931.<anonymous> (FollowTopicBottomSheet.kt:73)");
            }
            rm.t modifierFillMaxSize = j4_2.fillMaxSize(rm.q_2.a, 1.0F);
            pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.h, false);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t modifierMaterialize = xw.r_2.z(composer, modifierFillMaxSize);
            rn.g constructor = rn.h_2.b;
            // A null applier goes to invalidApplier before any node work begins.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion a node is created from constructor; on recomposition the existing
            // node is reused. The setters below update the node in either case.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setters run in a fixed order: measure policy, locals, key hash, then modifier,
            // with reconcile_impl between the hash and the modifier. endNode below must stay
            // paired with startReusableNode.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.set_impl_2(nodeComposer, iHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, modifierMaterialize, rn.h_2.d);
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // getEmpty is the marker for a slot never written. Each callback is therefore
            // allocated once at this composition position and read back on every recomposition.
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new androidx.compose.runtime.snapshots.a_2(8);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new af0.j_2(17);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 function0 = (Function0) objRememberedValue2;
            Set articleIds = ArticleIdSets.defaultIds;
            // The remembered callbacks go in as the first two arguments, and 0 and null fill the
            // next two. The constants 54 and 8 are passed as the flag arguments.
            FollowTopicBottomSheetKt.FollowTopicBottomSheet_ZiMABEQ(function1, function0, 0, null, composer, 54, 8);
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
