/*
 * Supplies three cached composable bodies that each place a SelectionButton inside one layout node
 * with the theme's primary background. Each static ComposableLambda is built from a key and a
 * CollectionItemFragmentAdapter selector. The public bridges expose the private bodies. Each body
 * emits its node through the composer's start, create-or-reuse, update and end sequence before
 * calling SelectionButton inside it. The bodies differ only in the boolean, label, click-action
 * selector and int arguments passed to SelectionButton.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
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

import app.ui.theme.AppTheme;
import modifier.ModifierUtils;
import app.ui.node.ComposeNodeSetters;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class SelectionButtonSingletons {
    /**
     * Each key here equals the FunctionKeyMeta key of one body. -1529886712 is on unlabelledBody,
     * 57647596 on labelledBody and -329647315 on selectedBody, so the keys rather than the field
     * names pair fields with bodies.
     */
    public static final ComposableLambda labelledButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1529886712, false, new CollectionItemFragmentAdapter(11));
    public static final ComposableLambda unlabelledButtonLambda = ComposableLambdaKt.composableLambdaInstance(57647596, false, new CollectionItemFragmentAdapter(12));
    public static final ComposableLambda selectedButtonLambda = ComposableLambdaKt.composableLambdaInstance(-329647315, false, new CollectionItemFragmentAdapter(13));

    /**
     * Each bridge forwards composer and i unchanged to the private body named in its call.
     */
    public static final Unit labelledButtonLambda$lambda$0(Composer composer, int i) {
        return labelledBody(composer, i);
    }

    public static final Unit selectedButtonLambda$lambda$6(Composer composer, int i) {
        return selectedBody(composer, i);
    }

    public static final Unit unlabelledButtonLambda$lambda$5(Composer composer, int i) {
        return unlabelledBody(composer, i);
    }

    /**
     * Shows the full pattern the other two bodies repeat: the skip check, optional tracing, node
     * setup, remembered click action, the button, then endNode. This body passes true and a null
     * label.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 9449, key = -329647315, startOffset = 9231)
    private static final Unit selectedBody(Composer composer, int i) {
        // The body is skipped only when the low two bits of i equal 2 and the composer permits it.
        // A skip jumps past the whole node, so nothing is re-emitted.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-329647315, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$SelectionButtonKt.lambda$-329647315.<anonymous> (SelectionButton.kt:245)");
            }
            // The colour is read from AppTheme through this composer, so a theme change recomposes
            // the body with the new primary background.
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.primary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.c(rm.b_2.a, false);
            // The long composite key hash is folded to an int by XORing its two 32-bit halves. For
            // example, 0x100000002 becomes 1 XOR 2 = 3.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier z = ModifierUtils.materialize(composer, background);
            Function0 function0 = ComposeNodeSetters.nodeFactory;
            // A null applier means the body is running where no node can be emitted, and
            // invalidApplier reports this before any node is touched.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be paired with the endNode below. Everything emitted between
            // them becomes a child of this node.
            composer.startReusableNode();
            // On first composition a node is created from nodeFactory. On recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            // The node's values are written in a fixed order: measure policy, composition locals,
            // key hash, then reconcile, then modifier.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(updater, z, ComposeNodeSetters.setModifier);
            // The click action is stored in the slot only when the slot is Empty and is reused
            // afterwards, giving SelectionButton a stable Function0. Selector 0 is used here, and
            // 1 and 2 in the other bodies.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ButtonClickAction(0);
                composer.updateRememberedValue(rememberedValue);
            }
            // The int arguments 54 and 252 are forwarded unchanged.
            SelectionButtons.SelectionButton(true, (Function0) rememberedValue, null, false, null, null, false, null, composer, 54, 252);
            // Closes the node opened by startReusableNode. Leaving it out would unbalance the
            // composer's node stack.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same pattern as selectedBody, but passes false, the label "Artificial
     * Intelligence", ButtonClickAction(1) and the int arguments 1597494 and 172. Its key is the
     * one given to unlabelledButtonLambda.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 9072, key = 57647596, startOffset = 8802)
    private static final Unit labelledBody(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(57647596, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$SelectionButtonKt.lambda$57647596.<anonymous> (SelectionButton.kt:231)");
            }
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.primary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.c(rm.b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier z = ModifierUtils.materialize(composer, background);
            Function0 function0 = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(updater, z, ComposeNodeSetters.setModifier);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ButtonClickAction(1);
                composer.updateRememberedValue(rememberedValue);
            }
            SelectionButtons.SelectionButton(false, (Function0) rememberedValue, null, false, "Artificial Intelligence", null, false, null, composer, 1597494, 172);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same pattern with false, the same "Artificial Intelligence" label and
     * ButtonClickAction(2). It differs from labelledBody only in the int arguments 24630 and 236,
     * and its key is the one given to labelledButtonLambda.
     */
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(endOffset = 8651, key = -1529886712, startOffset = 8398)
    private static final Unit unlabelledBody(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1529886712, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$SelectionButtonKt.lambda$-1529886712.<anonymous> (SelectionButton.kt:217)");
            }
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).backgrounds.primary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.c(rm.b_2.a, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier z = ModifierUtils.materialize(composer, background);
            Function0 function0 = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(updater, z, ComposeNodeSetters.setModifier);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ButtonClickAction(2);
                composer.updateRememberedValue(rememberedValue);
            }
            SelectionButtons.SelectionButton(false, (Function0) rememberedValue, null, false, "Artificial Intelligence", null, false, null, composer, 24630, 236);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
