/*
 * Holds two composable lambdas as static singletons, each rendering PodcastDetailHeader_AocweDQ
 * with fixed sample data: a title, a long description, a placeholder image URL and the colour
 * "#F5F4EF". Both fields are built once, at class initialization, through
 * composableLambdaInstance, each with its own key and wrapping a FoldFunction. invokeLambda1 and
 * invokeLambda2 are the public routes to the private bodies. The two bodies differ only in their
 * first argument, 0 versus 1.
 */
package app.podcast.detail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.Set;

import kotlin.Unit;

import app.onboarding.compose3.FoldFunction;
import shared.SharedSets;

public abstract class PodcastDetailHeaderSingletons {

    /**
     * Key 1435543070 also appears in the body's FunctionKeyMeta and traceEventStart call; change
     * all three together. The false argument leaves the lambda instance untracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1435543070, false, new FoldFunction(18));

    /**
     * Same pattern as lambda1, with key -1686238285 shared with the second body's annotation and
     * trace call.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1686238285, false, new FoldFunction(19));

    public static Unit invokeLambda1(Composer composer, int changed) {
        return lambda_1435543070$lambda$0(composer, changed);
    }

    public static Unit invokeLambda2(Composer composer, int changed) {
        return lambda__1686238285$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 26311, key = 1435543070, startOffset = 25142)
    private static final Unit lambda_1435543070$lambda$0(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2, and bit 0 is passed as the
        // force flag. For example, changed 2 lets the composer skip to skipToGroupEnd, while 0 or
        // 3 always runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1435543070, changed, -1, "com.priraro.liskov.feature.podcasts.compose.components.ComposableSingletons$PodcastDetailHeaderKt.lambda$1435543070.<anonymous> (PodcastDetailHeader.kt:543)");
            }
            Set sharedItems = SharedSets.items;
            // All inputs are fixed sample values: 0 first, then the title, description, image
            // placeholder and hex colour, then null and false. The last two ints are the change
            // and default masks for this call.
            PodcastDetailHeaderKt.PodcastDetailHeader_AocweDQ(0, "The Intelligence", "Xi Jinping is the most powerful person in the world. But the real story of China's leader remains a mystery. In this ten-part series Jordan Lee finds out how he rose to the top, and what it means for China\u2014and the rest of the world\u2014now that he has ripped up the rule book to stay in power, perhaps for the rest of his life.\nFor more on China listen to Sample Weekly\u2019s new weekly podcast Drum Tower (here) and subscribe to Sample Weekly with the best offer at news.example/chinapod\nHosted on Acast. See acast.com/privacy for more information.\nFor more on China listen to Sample Weekly\u2019s new weekly podcast Drum Tower (here) and subscribe to Sample Weekly with the best offer at news.example/chinapod\nHosted on Acast. See acast.com/privacy for more information.", "sample-image-url", "#F5F4EF", null, false, composer, 27696, 96);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the group's earlier output is kept and nothing is re-rendered.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 27653, key = -1686238285, startOffset = 26485)
    private static final Unit lambda__1686238285$lambda$0(Composer composer, int changed) {
        // Uses the same skip rule as the first lambda: the low two bits equal to 2 allow skipping,
        // and bit 0 forces execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1686238285, changed, -1, "com.priraro.liskov.feature.podcasts.compose.components.ComposableSingletons$PodcastDetailHeaderKt.lambda$-1686238285.<anonymous> (PodcastDetailHeader.kt:563)");
            }
            Set sharedItems = SharedSets.items;
            // Identical to the first lambda's call except for the leading 1, so the two previews
            // show the header with different values of that first parameter.
            PodcastDetailHeaderKt.PodcastDetailHeader_AocweDQ(1, "The Intelligence", "Xi Jinping is the most powerful person in the world. But the real story of China's leader remains a mystery. In this ten-part series Jordan Lee finds out how he rose to the top, and what it means for China\u2014and the rest of the world\u2014now that he has ripped up the rule book to stay in power, perhaps for the rest of his life.\nFor more on China listen to Sample Weekly\u2019s new weekly podcast Drum Tower (here) and subscribe to Sample Weekly with the best offer at news.example/chinapod\nHosted on Acast. See acast.com/privacy for more information.\nFor more on China listen to Sample Weekly\u2019s new weekly podcast Drum Tower (here) and subscribe to Sample Weekly with the best offer at news.example/chinapod\nHosted on Acast. See acast.com/privacy for more information.", "sample-image-url", "#F5F4EF", null, false, composer, 27696, 96);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
