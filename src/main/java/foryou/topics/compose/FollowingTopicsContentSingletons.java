/*
 * Supplies three shared ComposableLambda instances for the following-topics screen, each backed by
 * a private body that runs only when the composer says it must and that is otherwise skipped. One
 * body renders FollowingTopicsContent for a fixed list of three sample topics, one renders the
 * empty-state content, and one calls showStrangeFollowingTopicItemPreview. The first two give
 * their content a modifier built by m3_2.c from Modifier.Companion and the theme's horizontal
 * spacing, read through the composer. The static initializer creates all three lambdas once, at
 * class load, and pairs each field with a key taken from one of the bodies' trace calls.
 */
package foryou.topics.compose;

import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.identity.ManageTopicModel;
import app.theme.ThemeAccessor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import androidx.compose.ui.Modifier;

public abstract class FollowingTopicsContentSingletons {
    public static final ComposableLambda topicsHeaderLambda;
    public static final ComposableLambda emptyStateLambda;
    public static final ComposableLambda followingTopicsLambda;
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 9531, endOffset = 9937, key = -407335010)
    private static final Unit topicsContentBody(final Composer composer, int n) {
        // With n = 2 the first argument is false and bit 0 is clear, allowing a skip; any other
        // value in the low two bits makes the body run.
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-407335010, n, -1, "com.priraro.liskov.feature.for_you.topics.compose.ComposableSingletons$FollowingTopicsContentKt.lambda$-407335010.<anonymous> (FollowingTopicsContent.kt:250)");
            }
            // The spacing is read from the theme on each run, so a theme change reaches this
            // content on recomposition.
            final float d = ThemeAccessor.INSTANCE.getDimen(composer, 0).spacing.horizontal();
            final Modifier modifier = m3_2.c(Modifier.Companion, d, 0.0f, 2);
            // The sample list has three entries, slug1 to slug3, each with its flag set to true;
            // the remaining arguments, null, 0 and 4, go to the callee unchanged.
            FollowingTopicsContentKt.FollowingTopicsContent(CollectionsKt.listOf((Object[])new ManageTopicModel[] { new ManageTopicModel("slug1", "Science", true), new ManageTopicModel("slug2", "technology", true), new ManageTopicModel("slug3", "Health", true) }), modifier, null, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // Skipping reuses the output of the previous composition of this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    public static Unit topicsContent(final Composer composer, final int n) {
        return topicsContentBody(composer, n);
    }
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 10197, endOffset = 10333, key = -143220711)
    private static final Unit emptyContentBody(final Composer composer, int n) {
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-143220711, n, -1, "com.priraro.liskov.feature.for_you.topics.compose.ComposableSingletons$FollowingTopicsContentKt.lambda$-143220711.<anonymous> (FollowingTopicsContent.kt:273)");
            }
            final float d = ThemeAccessor.INSTANCE.getDimen(composer, 0).spacing.horizontal();
            // Same modifier construction as the topics body, but no list is passed, and the
            // trailing arguments are 0 and 0.
            FollowingTopicsContentKt.FollowingTopicEmptyContent(m3_2.c(Modifier.Companion, d, 0.0f, 2), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    public static Unit emptyContent(final Composer composer, final int n) {
        return emptyContentBody(composer, n);
    }
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 10033, endOffset = 10099, key = 527907136)
    private static final Unit strangeTopicItemContentBody(final Composer composer, int n) {
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(527907136, n, -1, "com.priraro.liskov.feature.for_you.topics.compose.ComposableSingletons$FollowingTopicsContentKt.lambda$527907136.<anonymous> (FollowingTopicsContent.kt:265)");
            }
            // Unlike the other two bodies, this one builds no modifier and reads nothing from the
            // theme.
            FollowingTopicsContentKt.showStrangeFollowingTopicItemPreview(composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    public static Unit strangeTopicItemContent(final Composer composer, final int n) {
        return strangeTopicItemContentBody(composer, n);
    }
    
    static {
        // topicsHeaderLambda uses the key of topicsContentBody, emptyStateLambda the key of
        // strangeTopicItemContentBody and followingTopicsLambda the key of emptyContentBody; each
        // wraps a ComposableSingletonsLambda with its own index, 4, 5 or 6.
        topicsHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-407335010, false, new ComposableSingletonsLambda(4));
        emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(527907136, false, new ComposableSingletonsLambda(5));
        followingTopicsLambda = ComposableLambdaKt.composableLambdaInstance(-143220711, false, new ComposableSingletonsLambda(6));
    }
}
