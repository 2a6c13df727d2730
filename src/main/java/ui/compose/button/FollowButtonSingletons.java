/*
 * Holds two composable lambdas, each rendering FollowButton with a remembered callback. The two
 * bodies differ only in the boolean first argument (false for the body keyed 1818193832, true for
 * the body keyed 790738634) and in the LambdaSwitch index they remember (8 versus 9). Both lambdas
 * are built once at class load with ContentLambdaSwitch indices 17 and 18. The public Content
 * methods forward to the private bodies.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import player.composables.LambdaSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class FollowButtonSingletons {
    /**
     * Each key here must stay equal to the key in the matching body's FunctionKeyMeta and trace
     * call.
     */
    public static final ComposableLambda uncheckedFollowButtonLambda = ComposableLambdaKt.composableLambdaInstance(1818193832, false, new ContentLambdaSwitch(17));

    public static final ComposableLambda checkedFollowButtonLambda = ComposableLambdaKt.composableLambdaInstance(790738634, false, new ContentLambdaSwitch(18));

    public static Unit checkedFollowButtonContent(Composer composer, int i) {
        return lambda_790738634$lambda$0(composer, i);
    }

    public static Unit uncheckedFollowButtonContent(Composer composer, int i) {
        return lambda_1818193832$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2876, key = 1818193832, startOffset = 2785)
    private static final Unit lambda_1818193832$lambda$0(Composer composer, int i) {
        // If the low two bits of i equal 2, the composer may skip this body and keep its previous
        // output.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1818193832, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$FollowButtonKt.lambda$1818193832.<anonymous> (FollowButton.kt:66)");
            }
            // The callback is built only while the slot is empty, so the Function1 keeps one
            // identity across recompositions and FollowButton receives an unchanged callback.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LambdaSwitch(8);
                composer.updateRememberedValue(rememberedValue);
            }
            // The null leaves FollowButton's third argument to its own default.
            FollowButtonKt.FollowButton(false, (Function1) rememberedValue, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3095, key = 790738634, startOffset = 2993)
    private static final Unit lambda_790738634$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(790738634, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$FollowButtonKt.lambda$790738634.<anonymous> (FollowButton.kt:76)");
            }
            // The same remember step as the other body, but it holds LambdaSwitch index 9.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LambdaSwitch(9);
                composer.updateRememberedValue(rememberedValue);
            }
            // Differs from the other body only in passing true as the first argument.
            FollowButtonKt.FollowButton(true, (Function1) rememberedValue, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
