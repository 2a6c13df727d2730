/*
 * Renders a sample AllShowCard inside a themed, padded layout node and keeps one composable lambda
 * for it in a static field. The body emits the node through the Composer by hand and writes the
 * node's properties. It then composes AllShowCard as the node's child, with a hard-coded show
 * model and a remembered callback.
 */
package ui.compose.card;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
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

import app.theme.Dimens;
import app.theme.ThemeAccessor;
import com.google.android.gms.internal.measurement.a4_2;
import insider.event.DispatchFunction;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import settings.video.WindowLayoutLoader;
import ui.model.ShowCardUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class AllShowCardSingletons {
    /**
     * Created once when the class loads, with key 336971142 and tracking turned off. The key is
     * the same one used by the lambda body's FunctionKeyMeta and trace event.
     */
    public static final ComposableLambda allShowCardLambda = ComposableLambdaKt.composableLambdaInstance(336971142, false, new DispatchFunction(27));

    public static Unit allShowCardContent(Composer composer, int i) {
        return lambda_336971142$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6245, key = 336971142, startOffset = 5524)
    private static final Unit lambda_336971142$lambda$0(Composer composer, int i) {
        // The body runs only when the composer agrees; otherwise the group is skipped. The first
        // argument is false just when the low two bits of i equal 2 (for example i = 6 gives 6 & 3
        // = 2), and bit 0 of i is passed as the second argument.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(336971142, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$AllShowCardKt.lambda$336971142.<anonymous> (AllShowCard.kt:134)");
            }
            long j = ThemeAccessor.instance.getColors(composer, 0).background.value;
            ym.y0_2 shape = ym.z0_2.a;
            // Background is applied before padding, so the colour fills the full bounds and the
            // padding only insets the content inside it.
            Modifier modifierPadding = PaddingKt.padding_3ABfNKs(BackgroundKt.background_bw27NRU(Modifier.Companion, j, shape), Dimens.padding);
            pn.b1_2 measurePolicyC = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = a4_2.H(composer, modifierPadding);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens a reusable node that endNode closes below; the two calls must stay paired.
            composer.startReusableNode();
            // A new node is built from the factory only while inserting; on later passes the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // Node properties are written in this order: measure policy, composition locals, key
            // hash, the reconcile block, then the modifier.
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructor_impl, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl_2(composerConstructor_impl, modifierMaterialize, ComposeNodeSetters.setModifier);
            ShowCardUiModel showCardUiModel = new ShowCardUiModel("1", "The Intelligence", "Our daily podcast on the stories that matter. Gain a fresh perspective on world events.", null, "Daily", "the-intelligence", "podcasts");
            // The callback is remembered in the composer's slot. One WindowLayoutLoader(29) is
            // created on the first pass, when the slot holds the empty marker, and is reused
            // afterwards.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new WindowLayoutLoader(29);
                composer.updateRememberedValue(objRememberedValue);
            }
            AllShowCardKt.AllShowCard(showCardUiModel, (Function0) objRememberedValue, null, null, composer, 48, 12);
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
