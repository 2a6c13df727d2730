/*
 * Defines one cached composable lambda that shows the account-creation sheet content inside a
 * full-size layout node. The body opens a node through the Composer, writes its measure policy,
 * composition locals and key hash, and hands the modifier and description text to
 * Helpers.updateAndCreate. The resulting AnnotatedString, fixed title, button and login strings,
 * and two remembered callbacks then go to LanneRixBottomSheetContent_2k87HQI before the node is
 * closed. invokeContent is the public path into the private body.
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

import com.google.android.gms.internal.measurement.a4_2;

import app.trace.Helpers;

import app.config5.MappingFunction;

import app.coroutines10.LambdaFunction;

import app.ui.downloads.IndexedFunction2;

import app.windowsize.AudioTrackIds;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import androidx.compose.ui.text.AnnotatedString;

public abstract class LanneRixSheetSingletons {
    /**
     * Key 1823707480 is shared with the body's FunctionKeyMeta and trace call; index 17 is the
     * only IndexedFunction2 index used here.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1823707480, false, new IndexedFunction2(17));

    @Composable
    @FunctionKeyMeta(key = 1823707480, startOffset = 1893, endOffset = 2663)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contentBody(Composer composer, int changed) {
        // Skips only when the low two bits of changed are exactly 2; any other value runs the
        // body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1823707480, changed, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$LanneRixBottomSheetContentKt.lambda$1823707480.<anonymous> (LanneRixBottomSheetContent.kt:57)");
            }
            Modifier modifier = j4.fillMaxSize(Modifier.Companion, 1.0f);
            MeasurePolicy measurePolicy = g0.c(Alignment.BOX_DEFAULT, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifier);
            ComposeNodes.COMPANION.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            // A null applier stops here, before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Creates the node while inserting and reuses it on recomposition; the matching
            // endNode follows the child content.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // Node values are written in the same order as in the error sheet, up to the key-hash
            // reconcile.
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
            Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.APPLY_DEFERRED_KEY_HASH);
            // No direct SET_MODIFIER update is made here; instead, the modifier and its setter go
            // to Helpers.updateAndCreate along with the description text, and its returned
            // AnnotatedString becomes the description.
            AnnotatedString description = Helpers.updateAndCreate(nodeComposer, materializedModifier, ComposeNodeSetters.SET_MODIFIER, "Set up an account to follow topics, enjoy unlimited\naccess to newsdaily.example and manage your\nnotifications");
            Set trackIds = AudioTrackIds.VALUES;
            // Two remember slots are read in a fixed order, MappingFunction(6) first and
            // LambdaFunction(22) second; Compose matches slots by position, so reordering them or
            // making either read conditional would hand each call the other's cached object.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new MappingFunction(6);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function = (Function1) rememberedValue;
            Object rememberedAction = composer.rememberedValue();
            if (rememberedAction == companion.getEmpty()) {
                rememberedAction = new LambdaFunction(22);
                composer.updateRememberedValue(rememberedAction);
            }
            // The remembered MappingFunction goes in as the Function1 argument and the
            // LambdaFunction as the Function0 argument, so both keep their identity across
            // recompositions.
            LanneRixBottomSheetContentKt.LanneRixBottomSheetContent_2k87HQI("Create an account to\nfollow topics", description, "Create Account", "Already have an account? [Log in](https://myaccount.newsdaily.example/s/login)", function, 0, (Function0) rememberedAction, null, 0, composer, 1600902, 384);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit invokeContent(Composer composer, int changed) {
        return contentBody(composer, changed);
    }
}
