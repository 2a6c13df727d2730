/*
 * Draws two restore-subscription cards stacked in a centred column. Both cards use the same title,
 * body and button text: one gets PaywallCardType.FULL_DIGITAL_ACCESS with false as its first
 * argument, and the other gets PODCAST with true. paywallRestoreContent is the public entry and
 * delegates to paywallRestoreBody. That body opens a layout node, fills in its setters, emits the
 * two PaywallRestoreSubscription calls as its children and closes the node. The callbacks handed
 * to each card are remembered in composition slots, so they are built on the first composition and
 * reused afterwards.
 */
package paywall.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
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

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.lambda.MapFactory;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.modifier.ModifierUtils;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppDimens;
import app.ui.theme.LiskovThemeKt;
import app.windowsize.ComponentItem;
import feature.foryou.topics.ClickHandler;
import feature.foryou.topics.ComposableLambdaDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import paywall.content.PaywallActions;
import paywall.domain.PaywallCardType;

/**
 * Holds no instance state; every member is static and shared by all callers.
 */
public abstract class RestoreSubscriptionSingletons {

    /**
     * Composable lambda instance built once when the class loads; its key matches the key on
     * paywallRestoreBody's FunctionKeyMeta and trace calls.
     */
    public static final ComposableLambda restoreSubscriptionLambda = ComposableLambdaKt.composableLambdaInstance(-1693906215, false, new ComposableLambdaDispatcher(13));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5222, key = -1693906215, startOffset = 3743)
    private static final Unit paywallRestoreBody(Composer composer, int i) {
        // The composer decides from these two values whether to run the body. With i = 2 the first
        // argument is false and the body may be skipped; with i = 1 or 0 it is true and the body
        // runs. When the body does not run, skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace events are only emitted while a trace is being recorded, and each start is
            // paired with the traceEventEnd after endNode.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1693906215, i, -1, "com.example.liskov.feature.paywall.compose.ComposableSingletons$PaywallRestoreSubscriptionKt.lambda$-1693906215.<anonymous> (PaywallRestoreSubscription.kt:90)");
            }

            // Children are spaced by AppDimens.spacing and centred horizontally.
            MeasurePolicy verticalArrangement$iv = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(AppDimens.spacing), Alignment.CenterHorizontally, composer, 0);
            // Composite key hash for this position in the composition; it is written onto the node
            // below.
            int k$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap$iv = composer.getCurrentCompositionLocalMap();
            // Materialises the empty companion modifier against this composer before it is set on
            // the node.
            Modifier modifier$iv = ModifierUtils.materialize(composer, Modifier.Companion);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // invalidApplier is called when the composer has no applier, before any node is
            // started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // The first composition creates a fresh node from the factory, and later compositions
            // reuse the node already in the slot table. Every node opened here must be closed by
            // endNode after the children are emitted.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Composer $this$Column_u24lambda_u240 = Updater.constructor_impl(composer);
            // Pushes the measure policy, composition locals, key hash, reconcile step and modifier
            // onto the current node, in this order every time the body runs.
            Updater.set_impl_2($this$Column_u24lambda_u240, verticalArrangement$iv, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2($this$Column_u24lambda_u240, localMap$iv, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl_2($this$Column_u24lambda_u240, k$iv, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl($this$Column_u24lambda_u240, ComposeNodeSetters.reconcile);
            Updater.set_impl_2($this$Column_u24lambda_u240, modifier$iv, ComposeNodeSetters.setModifier);

            // Window size class is derived from the current Configuration, which is read as a
            // composition local, so a configuration change recomposes this card.
            ComponentItem windowSize$iv = LiskovThemeKt.computeWindowSizeClass(composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()));
            PaywallActions copy$default = new PaywallActions("Restore Your Subscription", "If you've previously subscribed, you can restore your access to all content.", "Restore Subscription");
            PaywallCardType cardType$iv = PaywallCardType.FULL_DIGITAL_ACCESS;
            // rememberedValue reads slots by position, so the six remember blocks in this body
            // must keep their order; swapping or removing one would hand a stored callback to the
            // wrong parameter on the next recomposition. The empty sentinel marks the first
            // composition, when the instance is created and stored.
            Object value$iv = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (value$iv == companion.getEmpty()) {
                value$iv = new MapFactory(23);
                composer.updateRememberedValue(value$iv);
            }

            Function0 obj$iv = (Function0)value$iv;
            Object value$iv_ = composer.rememberedValue();
            if (value$iv_ == companion.getEmpty()) {
                value$iv_ = new ClickHandler(6);
                composer.updateRememberedValue(value$iv_);
            }

            Function1 isMobile$iv = (Function1)value$iv_;
            Object value$iv__ = composer.rememberedValue();
            if (value$iv__ == companion.getEmpty()) {
                value$iv__ = new ClickHandler(7);
                composer.updateRememberedValue(value$iv__);
            }

            // First card: false, full digital access, and the callbacks from the first three
            // slots. The two int arguments are passed through unchanged, and null fills the
            // optional parameter.
            PaywallRestoreSubscriptionKt.PaywallRestoreSubscription(false, windowSize$iv, obj$iv, isMobile$iv, cardType$iv, copy$default, (Function1)value$iv__, null, composer, 1600902, 128);
            // Second card repeats the same steps with its own three slots and card type PODCAST,
            // and passes true.
            ComponentItem windowSize$iv_ = LiskovThemeKt.computeWindowSizeClass(composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()));
            PaywallActions copy$default_ = new PaywallActions("Restore Your Subscription", "If you've previously subscribed, you can restore your access to all content.", "Restore Subscription");
            PaywallCardType cardType$iv_ = PaywallCardType.PODCAST;
            Object value$iv___ = composer.rememberedValue();
            if (value$iv___ == companion.getEmpty()) {
                value$iv___ = new MapFactory(24);
                composer.updateRememberedValue(value$iv___);
            }

            Function0 obj$iv_ = (Function0)value$iv___;
            Object value$iv____ = composer.rememberedValue();
            if (value$iv____ == companion.getEmpty()) {
                value$iv____ = new ClickHandler(8);
                composer.updateRememberedValue(value$iv____);
            }

            Function1 isMobile$iv_ = (Function1)value$iv____;
            Object value$iv_____ = composer.rememberedValue();
            if (value$iv_____ == companion.getEmpty()) {
                value$iv_____ = new ClickHandler(9);
                composer.updateRememberedValue(value$iv_____);
            }

            PaywallRestoreSubscriptionKt.PaywallRestoreSubscription(true, windowSize$iv_, obj$iv_, isMobile$iv_, cardType$iv_, copy$default_, (Function1)value$iv_____, null, composer, 1600902, 128);
            // Closes the column node opened by startReusableNode, so both cards above are its
            // children.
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
     * Public entry point; returns Unit.INSTANCE from the private body whether that body ran or
     * skipped.
     */
    public static Unit paywallRestoreContent(Composer composer, int i) {
        return paywallRestoreBody(composer, i);

    }
}
