/*
 * Provides three preview composables for the followed-topics list as shared ComposableLambda
 * fields: a list of three sample topics, a plain preview and an empty state. Each field is built
 * once when the class loads. Its key equals the traceEventStart key of one private body below, and
 * each invoke method calls that body directly. Every body has the same shape. It asks the composer
 * whether to run, wraps the work in a trace event only while tracing is active, and otherwise
 * skips to the group end.
 */
package feature.foryou.topics;

import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.theme.AppTheme;
import androidx.compose.ui.Modifier;
import topicmodel.TopicItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class TopicsComposableSingletons {
    /**
     * The fields live for the whole process, so each composition gets the same lambda instance
     * back and needs no new allocation on recomposition.
     */
    public static final ComposableLambda lambda_topicsPreview = ComposableLambdaKt.composableLambdaInstance(-407335010, false, new ComposableLambdaDispatcher(2));
    public static final ComposableLambda lambda_plainPreview = ComposableLambdaKt.composableLambdaInstance(527907136, false, new ComposableLambdaDispatcher(3));
    public static final ComposableLambda lambda_emptyPreview = ComposableLambdaKt.composableLambdaInstance(-143220711, false, new ComposableLambdaDispatcher(4));

    /**
     * Runs the plain preview body at once with the caller's composer and flags, without going
     * through the shared lambda field.
     */
    public static Unit invokePlainPreview(Composer composer, int i) {
        return lambda_527907136$lambda$0(composer, i);
    }

    public static Unit invokeEmptyPreview(Composer composer, int i) {
        return lambda__143220711$lambda$0(composer, i);
    }

    public static Unit invokeTopicsPreview(Composer composer, int i) {
        return lambda__407335010$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10099, key = 527907136, startOffset = 10033)
    private static final Unit lambda_527907136$lambda$0(Composer composer, int i) {
        // If the low two bits of i equal 2, no input is reported as changed. Unless bit 0 forces a
        // run, the composer may then skip and keep the earlier output through skipToGroupEnd.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Start and end are gated on the same check, so a trace event is never left open or
            // closed without its start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(527907136, i, -1, "com.example.reader.feature.for_you.topics.compose.ComposableSingletons$FollowingTopicsContentKt.lambda$527907136.<anonymous> (FollowingTopicsContent.kt:265)");
            }
            // This preview passes only the composer, so it supplies no modifier or sample data of
            // its own.
            FollowingTopicsComposables.FollowingTopicsPreviewContent(composer);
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
    @FunctionKeyMeta(endOffset = 10333, key = -143220711, startOffset = 10197)
    private static final Unit lambda__143220711$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-143220711, i, -1, "com.example.reader.feature.for_you.topics.compose.ComposableSingletons$FollowingTopicsContentKt.lambda$-143220711.<anonymous> (FollowingTopicsContent.kt:273)");
            }
            // The padding comes from the theme's dimensions, which are read through the current
            // composer, so this read has to happen inside composition.
            float padding = AppTheme.INSTANCE.getDimen(composer, 0).spacing.getScreenPadding();
            FollowingTopicsComposables.FollowingTopicEmptyContent(m3_2.c(Modifier.Companion, padding, 0.0F, 2), composer, 0, 0);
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
    @FunctionKeyMeta(endOffset = 9937, key = -407335010, startOffset = 9531)
    private static final Unit lambda__407335010$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-407335010, i, -1, "com.example.reader.feature.for_you.topics.compose.ComposableSingletons$FollowingTopicsContentKt.lambda$-407335010.<anonymous> (FollowingTopicsContent.kt:250)");
            }
            // Same theme lookup as the empty preview, so both previews get matching screen
            // padding.
            float padding = AppTheme.INSTANCE.getDimen(composer, 0).spacing.getScreenPadding();
            Modifier modifier = m3_2.c(Modifier.Companion, padding, 0.0F, 2);
            // All three sample topics carry true as their third value. The final argument 4 sets
            // bit 2, which matches the third parameter that is passed as null.
            FollowingTopicsComposables.FollowingTopicsContent(CollectionsKt.listOf(new TopicItem[]{new TopicItem("slug1", "Science", true), new TopicItem("slug2", "technology", true), new TopicItem("slug3", "Health", true)}), modifier, null, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
