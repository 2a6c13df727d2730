/*
 * Holds two static composable lambdas: one whose body draws a gift icon button, and one whose body
 * shows a share tooltip. The static initializer builds both with composableLambdaInstance, and the
 * public GiftButtonContent and ShareContent forward to private bodies that do the composing.
 * shareBody passes giftButtonLambda to the tooltip component. Both fields are set during class
 * initialization, before any body can run.
 */
package tooltip;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.di.CallbackDispatcher;

import app.ui.collection.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.compose.button.GiftIconButtonKt;

public abstract class TooltipComposables {
    public static final ComposableLambda giftButtonLambda;
    public static final ComposableLambda shareLambda;

    public static Unit GiftButtonContent(Composer composer, int changed) {
        return giftButtonBody(composer, changed);
    }

    public static Unit ShareContent(Composer composer, int changed) {
        return shareBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 22169, key = 2094046371, startOffset = 21591)
    private static final Unit shareBody(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2 and the composer lets it skip.
        // On a skip, skipToGroupEnd keeps the group structure in step with the slot table.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(2094046371, changed, -1, "com.priraro.liskov.core.ui.compose.tooltip.ComposableSingletons$TooltipKt.lambda$2094046371.<anonymous> (Tooltip.kt:528)");
            TooltipText tooltipText = new TooltipText("Send any friend a story", "You can share free access to stories as part of your subscription. You can share free access to stories as part of your subscription");
            // The callback is created only on first composition, when the slot still holds
            // Composer.Empty. Later recompositions return the same instance, so the handler keeps
            // a stable action.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new CallbackDispatcher(12);
                composer.updateRememberedValue(remembered);
            }
            Function0 onAction = (Function0) remembered;
            // The handler combines the tooltip text, the "Share" label and the remembered action.
            // giftButtonLambda then goes to the tooltip component along with the handler.
            TooltipHandler tooltipHandler = new TooltipHandler(tooltipText, false, "Share", onAction, 38);
            TooltipKt.LiskovTooltipComponentDefault(tooltipHandler, giftButtonLambda, composer);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 22152, key = -1511295559, startOffset = 22091)
    private static final Unit giftButtonBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-1511295559, changed, -1, "com.priraro.liskov.core.ui.compose.tooltip.ComposableSingletons$TooltipKt.lambda$-1511295559.<anonymous> (Tooltip.kt:538)");
            // Same remember pattern as the share body, with CallbackDispatcher(11) instead of 12.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new CallbackDispatcher(11);
                composer.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            GiftIconButtonKt.GiftIconButton(function0, null, false, "Gift", composer, 3078, 6);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // These keys equal the key in each body's FunctionKeyMeta and traceEventStart call. Keep
        // them in step when one changes.
        int giftButtonKey = -1511295559;
        giftButtonLambda = ComposableLambdaKt
                .composableLambdaInstance(giftButtonKey, false, new LambdaDispatcher(1));
        shareLambda = ComposableLambdaKt
                .composableLambdaInstance(2094046371, false, new LambdaDispatcher(2));

    }
}
