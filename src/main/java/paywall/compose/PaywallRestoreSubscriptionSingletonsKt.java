/*
 * Composes a column that shows the restore-subscription paywall twice, sharing the same copy text.
 * The first call uses the full digital access plan with flag false, the second the podcast plan
 * with flag true. The content function is exposed through a statically created composable lambda,
 * and invokeContent forwards to it. Inside, a layout node is started and configured by hand, both
 * restore-subscription calls become its children, and the node is closed at the end. Each call
 * receives three remembered callbacks, so their instances survive recomposition.
 */
package paywall.compose;

import androidx.compose.foundation.layout.r0_2;
import androidx.compose.foundation.layout.x_2;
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
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.android.gms.internal.measurement.a4_2;

import app.theme.Dimens;
import app.theme.WindowSizeClassKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.windowsize.WindowSizeClass;

import pn.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import rn.ComposeNode;
import rn.ComposeNodeSetters;
import rn.NodeFactory;

import app.paywall4.BillingPlan;

import app.dialog.ActionFunction;

import typescale.preview.LambdaDispatcher;

import forYou.topics.CallbackFunction;

import yh0.RestoreSubscriptionCopy;

public abstract class PaywallRestoreSubscriptionSingletonsKt {

    public static final ComposableLambda restoreSubscriptionLambda;

    static {

        restoreSubscriptionLambda = ComposableLambdaKt.composableLambdaInstance(
                -1693906215,
                false,
                new LambdaDispatcher(28));
    }

    public static Unit invokeContent(Composer $composer, int $changed) {
        return paywallRestoreSubscriptionContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    @FunctionKeyMeta(
            key = -1693906215,
            startOffset = 3743,
            endOffset = 5222
    )
    private static Unit paywallRestoreSubscriptionContent(Composer $composer, int $changed) {

        // The body runs unless the low two bits of $changed equal 2 and the composer allows
        // skipping; otherwise it jumps to the group end without touching the node.
        if ($composer.shouldExecute(($changed & 3) != 2 ? true : false, $changed & 1)) {

            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-1693906215, $changed, -1, "com.priraro.liskov.feature.paywall.compose.ComposableSingletons$PaywallRestoreSubscriptionKt.lambda$-1693906215.<anonymous> (PaywallRestoreSubscription.kt:90)");

            // Children are stacked vertically with Dimens.itemSpacing between them and aligned
            // horizontally by Alignment.horizontal.
            MeasurePolicy columnMeasurePolicy$iv = r0_2.columnMeasurePolicy(x_2.a.spacedBy_0680j_4(Dimens.itemSpacing), Alignment.horizontal, $composer, 0);
            // The composite key hash identifies this position in the composition and is stored on
            // the node below. Long.hashCode folds the long into an int by XOR-ing its upper and
            // lower halves.
            int hash$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap$iv = $composer.getCurrentCompositionLocalMap();
            Modifier companion$iv$iv = a4_2.H($composer, Modifier.Companion);

            ComposeNode.companion.getClass();
            NodeFactory factory$iv$iv = ComposeNodeSetters.nodeFactory;

            // Emitting a layout node needs an applier; if there is none, invalidApplier is called
            // before any node work begins.
            if ($composer.getApplier() == null)
                ComposablesKt.invalidApplier();

            // On the first composition (inserting) a new node is built from the factory; on later
            // passes the node already at this position is reused.
            $composer.startReusableNode();
            if ($composer.getInserting())
                $composer.createNode(factory$iv$iv);
            else
                $composer.useNode();

            // The updater writes the measure policy, composition locals and key hash, runs
            // reconcile, then sets the modifier, so each node property is refreshed for the
            // current pass.
            Composer composer$iv = Updater.constructor_impl($composer);
            Updater.set_impl_2(composer$iv, columnMeasurePolicy$iv, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer$iv, localMap$iv, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composer$iv, hash$iv, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer$iv, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composer$iv, companion$iv$iv, ComposeNodeSetters.setModifier);

            WindowSizeClass sizeClass = WindowSizeClassKt.fromConfiguration($composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()));
            RestoreSubscriptionCopy copy = new RestoreSubscriptionCopy("Restore Your Subscription",
                    "If you've previously subscribed, you can restore your access to all content.",
                    "Restore Subscription");
            BillingPlan plan = BillingPlan.FULL_DIGITAL_ACCESS;
            // rememberedValue returns the Empty marker on first composition, so a new callback is
            // created and stored; later recompositions get the same instance back, keeping the
            // callback's identity stable. Remembered slots are read by position, so these six
            // reads must happen in the same order on every pass.
            Object action = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (action == companion.getEmpty()) {
                action = new ActionFunction(22);
                $composer.updateRememberedValue(action);
            }
            Function0 onAction = (Function0) action;
            Object callback = $composer.rememberedValue();
            if (callback == companion.getEmpty()) {
                callback = new CallbackFunction(5);
                $composer.updateRememberedValue(callback);
            }
            Function1 onCallback = (Function1) callback;
            Object secondCallback = $composer.rememberedValue();
            if (secondCallback == companion.getEmpty()) {
                secondCallback = new CallbackFunction(6);
                $composer.updateRememberedValue(secondCallback);
            }
            // First child: flag false with the full digital access plan.
            PaywallRestoreSubscriptionKt.PaywallRestoreSubscription(false, sizeClass, onAction, onCallback, plan, copy,
                    (Function1) secondCallback, null, $composer, 1600902, 128);

            // The size class is read again rather than reused, so each child consumes the
            // configuration local itself.
            WindowSizeClass sizeClass2 = WindowSizeClassKt.fromConfiguration($composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()));
            RestoreSubscriptionCopy copy2 = new RestoreSubscriptionCopy("Restore Your Subscription",
                    "If you've previously subscribed, you can restore your access to all content.",
                    "Restore Subscription");
            BillingPlan plan2 = BillingPlan.PODCAST;
            Object action2 = $composer.rememberedValue();
            if (action2 == companion.getEmpty()) {
                action2 = new ActionFunction(23);
                $composer.updateRememberedValue(action2);
            }
            Function0 onAction2 = (Function0) action2;
            Object callback2 = $composer.rememberedValue();
            if (callback2 == companion.getEmpty()) {
                callback2 = new CallbackFunction(7);
                $composer.updateRememberedValue(callback2);
            }
            Function1 onCallback2 = (Function1) callback2;
            Object secondCallback2 = $composer.rememberedValue();
            if (secondCallback2 == companion.getEmpty()) {
                secondCallback2 = new CallbackFunction(8);
                $composer.updateRememberedValue(secondCallback2);
            }
            // The second child differs only in its flag (true), the podcast plan and its own
            // remembered callbacks.
            PaywallRestoreSubscriptionKt.PaywallRestoreSubscription(true, sizeClass2, onAction2, onCallback2, plan2, copy2,
                    (Function1) secondCallback2, null, $composer, 1600902, 128);

            // Closes the node opened by startReusableNode; both restore-subscription calls above
            // were composed as its children.
            $composer.endNode();

            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();

        } else
            $composer.skipToGroupEnd();

        return Unit.INSTANCE;
    }
}
