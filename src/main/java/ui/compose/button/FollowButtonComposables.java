/*
 * Provides two stored composable lambdas that each draw FollowButton in a fixed state, one not
 * followed and one followed. Each field's key equals the FunctionKeyMeta key of the render method
 * for the same state. The public content methods forward the composer and change flags to those
 * private bodies. Both bodies run the same steps: skip when nothing changed; otherwise fetch or
 * create a remembered callback and call FollowButton with the state flag.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.init.PipelineMapper;

public abstract class FollowButtonComposables {
    /**
     * Key 1818193832 pairs this field with renderFollowButtonUnfollowed, and key 790738634 pairs
     * the next field with renderFollowButtonFollowed.
     */
    public static final ComposableLambda unfollowedLambda = ComposableLambdaKt.composableLambdaInstance(1818193832, false, new ComposableSingletonDispatcher(25));
    public static final ComposableLambda followedLambda = ComposableLambdaKt.composableLambdaInstance(790738634, false, new ComposableSingletonDispatcher(26));

    public static Unit followedContent(Composer composer, int i) {
        return renderFollowButtonFollowed(composer, i);
    }

    public static Unit unfollowedContent(Composer composer, int i) {
        return renderFollowButtonUnfollowed(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2876, key = 1818193832, startOffset = 2785)
    private static final Unit renderFollowButtonUnfollowed(Composer composer, int i) {
        // When shouldExecute returns false, FollowButton is not called, and skipToGroupEnd moves
        // the composer past this group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1818193832, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$FollowButtonKt.lambda$1818193832.<anonymous> (FollowButton.kt:66)");
            }
            // The empty sentinel marks first composition. The new PipelineMapper is stored so that
            // later recompositions pass FollowButton the same Function1 instance rather than a
            // fresh one.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PipelineMapper(17);
                composer.updateRememberedValue(rememberedValue);
            }
            // The first argument is false here and true in renderFollowButtonFollowed. The stored
            // callback also differs: PipelineMapper 17 here, 18 there.
            FollowButtonKt.FollowButton(false, (Function1) rememberedValue, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3095, key = 790738634, startOffset = 2993)
    private static final Unit renderFollowButtonFollowed(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(790738634, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$FollowButtonKt.lambda$790738634.<anonymous> (FollowButton.kt:76)");
            }
            // The same remember steps as the unfollowed body, but the value lives in this group's
            // own slot, so its PipelineMapper 18 instance is kept separately from the other
            // body's.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PipelineMapper(18);
                composer.updateRememberedValue(rememberedValue);
            }
            FollowButtonKt.FollowButton(true, (Function1) rememberedValue, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
