/*
 * Preview composition that draws one UpgradeButton inside a box painted with the theme's primary
 * background. The cached content lambda forwards to upgradeButtonPreviewContent. That body opens a
 * box node, writes its measure policy, locals, key hash and modifier, and emits the button with a
 * remembered ClickAction as the only child before closing the node.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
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
import app.theme.ThemeAccessor;
import com.google.android.gms.internal.measurement.a4_2;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import shape.ShapeDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class UpgradeButtonPreviews {
    /**
     * Created once at class load; its key 954774120 matches the FunctionKeyMeta key and the trace
     * key below. The false argument makes it an untracked lambda.
     */
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(954774120, false, new PreviewComposableDispatcher(22));

    /**
     * Public entry that passes composer and flags straight to the private body.
     */
    public static Unit content$lambda$0(Composer composer, int i) {
        return upgradeButtonPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3041, key = 954774120, startOffset = 2842)
    private static final Unit upgradeButtonPreviewContent(Composer composer, int i) {
        // The low two bits of i decide the first argument: i = 2 gives false so the body may be
        // skipped, while i = 1 gives true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // traceEventStart runs only while a trace is active, matching the guarded
                // traceEventEnd at the end of the body.
                ComposerKt.traceEventStart(954774120, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$UpgradeButtonKt.lambda$954774120.<anonymous> (UpgradeButton.kt:70)");
            }
            // The primary background colour is read through the composer and combined with
            // ShapeDefaults.DEFAULT into the box's background modifier.
            long j = ThemeAccessor.INSTANCE.getColors(composer, 0).backgrounds.primary;
            Modifier modifierBackground_bw27NRU = BackgroundKt.background_bw27NRU(Modifier.Companion, j, ShapeDefaults.DEFAULT);
            MeasurePolicy measurePolicyC = androidx.compose.foundation.layout.g0.c(Alignment.boxAlignment, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The modifier is resolved through a4_2.H before the node starts and written last in
            // the setter sequence.
            Modifier modifierComposeModifier = a4_2.H(composer, modifierBackground_bw27NRU);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // invalidApplier is called when the composer has no applier, before any node is
            // started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a fresh node comes from the factory; otherwise the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyC, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(composerConstructor_impl, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerConstructor_impl, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(composerConstructor_impl, modifierComposeModifier, ComposeNodeSetters.setModifier);
            // The ClickAction is created only when the slot is empty, so later passes hand
            // UpgradeButton the same instance.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ClickAction(26);
                composer.updateRememberedValue(objRememberedValue);
            }
            UpgradeButtonKt.UpgradeButton((Function0) objRememberedValue, null, null, composer, 6, 6);
            // endNode closes the box after its single child, pairing with startReusableNode above.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped pass the box and button from the previous composition are kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
