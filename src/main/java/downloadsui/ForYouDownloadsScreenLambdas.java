/*
 * Provides six preview compositions of ForYouDownloadsScreen, each kept as a composable lambda
 * singleton and backed by a private body with the same key. Each body builds a fixed
 * ForYouDownloadsUiState from a content type, an editions list, an episodes list, three booleans
 * and a trailing int. It then remembers one ActionHandler and passes both to the screen. The
 * previews cover three cases for each content type: a state with true as the first boolean and no
 * lists, an empty list, and sample data. Public methods at the end forward to the bodies
 * unchanged.
 */
package downloadsui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import actionbar.SwitchFunction2;
import app.downloads.model.DownloadedEditionUiModel;
import app.podcast.ui.EpisodeUiModel;
import app.scrollstate.ForYouDownloadsUiState;
import app.task2.DownloadState2;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import marker.ContentType;

public abstract class ForYouDownloadsScreenLambdas {
    /**
     * The six instances are created once when the class loads, each untracked (false), and each
     * shares its key with the body of the same preview below.
     */
    public static final ComposableLambda editionsSelectedPreview = ComposableLambdaKt.composableLambdaInstance(-1515840365, false, new SwitchFunction2(23));
    public static final ComposableLambda editionsEmptyPreview = ComposableLambdaKt.composableLambdaInstance(-1513744412, false, new SwitchFunction2(24));
    public static final ComposableLambda editionsListPreview = ComposableLambdaKt.composableLambdaInstance(1648908540, false, new SwitchFunction2(25));
    public static final ComposableLambda podcastsSelectedPreview = ComposableLambdaKt.composableLambdaInstance(1681928025, false, new SwitchFunction2(26));
    public static final ComposableLambda podcastsEmptyPreview = ComposableLambdaKt.composableLambdaInstance(254944298, false, new SwitchFunction2(27));
    public static final ComposableLambda podcastsEpisodesPreview = ComposableLambdaKt.composableLambdaInstance(643683702, false, new SwitchFunction2(28));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6148, key = -1515840365, startOffset = 5911)
    private static final Unit editionsSelectedBody(Composer composer, int changed) {
        // Every body uses the same guard: it composes unless bit 1 of the flags is set and the
        // lowest force bit is clear, and otherwise it keeps its previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1515840365, changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsScreenKt.lambda$-1515840365.<anonymous> (ForYouDownloadsScreen.kt:126)");
            }
            // Both lists are null, and the first boolean is true; every other preview passes false
            // there.
            ForYouDownloadsUiState uiState = new ForYouDownloadsUiState(ContentType.EDITIONS, (List) null, (List) null, true, false, false, 4078);
            // With no remember keys, ActionHandler(7) is created on first composition and reused
            // on every recomposition, so the screen always gets the same callback instance.
            Object rvPostLayoutScrollToPosition = composer.rememberedValue();

            if (rvPostLayoutScrollToPosition == Composer.Companion_2.getEmpty()) {
                rvPostLayoutScrollToPosition = new ActionHandler(7);
                composer.updateRememberedValue(rvPostLayoutScrollToPosition);
            }
            // Only the state and the callback are real inputs; null and 0 fill the remaining
            // parameters, and the same 48 and 124 flags are used by all six previews.
            ForYouDownloadsScreenKt.ForYouDownloadsScreen(uiState, (Function1) rvPostLayoutScrollToPosition, null, null, 0, null, null, composer, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6538, key = -1513744412, startOffset = 6260)
    private static final Unit editionsEmptyBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1513744412, changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsScreenKt.lambda$-1513744412.<anonymous> (ForYouDownloadsScreen.kt:140)");
            }
            // The editions slot gets an empty list here, while the first-boolean preview passes
            // null, so the screen receives an empty collection instead of a missing one.
            List emptyList = CollectionsKt.emptyList();
            ForYouDownloadsUiState uiState = new ForYouDownloadsUiState(ContentType.EDITIONS, emptyList, (List) null, false, false, false, 4074);
            Object rvPostLayoutScrollToPosition = composer.rememberedValue();

            if (rvPostLayoutScrollToPosition == Composer.Companion_2.getEmpty()) {
                rvPostLayoutScrollToPosition = new ActionHandler(9);
                composer.updateRememberedValue(rvPostLayoutScrollToPosition);
            }
            ForYouDownloadsScreenKt.ForYouDownloadsScreen(uiState, (Function1) rvPostLayoutScrollToPosition, null, null, 0, null, null, composer, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7915, key = 1648908540, startOffset = 6651)
    private static final Unit editionsListBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1648908540, changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsScreenKt.lambda$1648908540.<anonymous> (ForYouDownloadsScreen.kt:155)");
            }
            // Three sample editions, built with fixed ids, slugs, headlines and publication
            // labels. listOf keeps them in the order written.
            List listOf = CollectionsKt.listOf(new DownloadedEditionUiModel[]{new DownloadedEditionUiModel("1", "edition-jan-11", "The world this week", "Jan 11th 2025"), new DownloadedEditionUiModel("2", "edition-jan-4", "Trade winds: the impact of tariffs on emerging markets", "Jan 4th 2025"), new DownloadedEditionUiModel("3", "edition-dec-28", "The future of artificial intelligence", "Dec 28th 2024")});
            // The editions list takes the second slot, and episodes stay null.
            ForYouDownloadsUiState uiState = new ForYouDownloadsUiState(ContentType.EDITIONS, listOf, (List) null, false, false, false, 4074);
            Object rvPostLayoutScrollToPosition = composer.rememberedValue();

            if (rvPostLayoutScrollToPosition == Composer.Companion_2.getEmpty()) {
                rvPostLayoutScrollToPosition = new ActionHandler(10);
                composer.updateRememberedValue(rvPostLayoutScrollToPosition);
            }
            ForYouDownloadsScreenKt.ForYouDownloadsScreen(uiState, (Function1) rvPostLayoutScrollToPosition, null, null, 0, null, null, composer, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8266, key = 1681928025, startOffset = 8029)
    private static final Unit podcastsSelectedBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1681928025, changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsScreenKt.lambda$1681928025.<anonymous> (ForYouDownloadsScreen.kt:192)");
            }
            // Mirrors the editions preview that sets the first boolean, but with PODCASTS; both
            // lists are still null.
            ForYouDownloadsUiState uiState = new ForYouDownloadsUiState(ContentType.PODCASTS, (List) null, (List) null, true, false, false, 4078);
            Object rvPostLayoutScrollToPosition = composer.rememberedValue();

            if (rvPostLayoutScrollToPosition == Composer.Companion_2.getEmpty()) {
                rvPostLayoutScrollToPosition = new ActionHandler(12);
                composer.updateRememberedValue(rvPostLayoutScrollToPosition);
            }
            ForYouDownloadsScreenKt.ForYouDownloadsScreen(uiState, (Function1) rvPostLayoutScrollToPosition, null, null, 0, null, null, composer, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8656, key = 254944298, startOffset = 8378)
    private static final Unit podcastsEmptyBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(254944298, changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsScreenKt.lambda$254944298.<anonymous> (ForYouDownloadsScreen.kt:206)");
            }
            List emptyList = CollectionsKt.emptyList();
            // For podcasts the empty list goes into the third slot, the episodes list, and
            // editions are left null. The trailing int also differs from the editions variants.
            ForYouDownloadsUiState uiState = new ForYouDownloadsUiState(ContentType.PODCASTS, (List) null, emptyList, false, false, false, 4070);
            Object rvPostLayoutScrollToPosition = composer.rememberedValue();

            if (rvPostLayoutScrollToPosition == Composer.Companion_2.getEmpty()) {
                rvPostLayoutScrollToPosition = new ActionHandler(11);
                composer.updateRememberedValue(rvPostLayoutScrollToPosition);
            }
            ForYouDownloadsScreenKt.ForYouDownloadsScreen(uiState, (Function1) rvPostLayoutScrollToPosition, null, null, 0, null, null, composer, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10414, key = 643683702, startOffset = 8769)
    private static final Unit podcastsEpisodesBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(643683702, changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsScreenKt.lambda$643683702.<anonymous> (ForYouDownloadsScreen.kt:221)");
            }
            // Two sample episodes, both in DOWNLOADED state. Apart from their text fields, they
            // differ in the second boolean argument (false for the first, true for the second) and
            // in the trailing int passed to the constructor.
            List listOf = CollectionsKt.listOf(new EpisodeUiModel[]{new EpisodeUiModel("ep-1", "ep-1", "The world this week: politics", "audio-1", "24 min", "Jan 11th 2025", true, false, DownloadState2.DOWNLOADED, 0.0f, false, null, 0.0f, null, null, "Sample Audio Channel", null, false, null, null, null, false, 4160512), new EpisodeUiModel("ep-2", "ep-2", "AI and the future of work", "audio-2", "32 min", "Jan 9th 2025", true, true, DownloadState2.DOWNLOADED, 0.0f, false, null, 0.0f, null, null, "Babbage", null, false, null, null, null, false, 4159488)});
            // The episodes list takes the third slot, and editions are null, matching the shape of
            // the empty podcasts preview.
            ForYouDownloadsUiState uiState = new ForYouDownloadsUiState(ContentType.PODCASTS, (List) null, listOf, false, false, false, 4070);
            Object rvPostLayoutScrollToPosition = composer.rememberedValue();

            if (rvPostLayoutScrollToPosition == Composer.Companion_2.getEmpty()) {
                // Each preview remembers its own ActionHandler kind, from 7 to 12, and it is
                // created only on first composition.
                rvPostLayoutScrollToPosition = new ActionHandler(8);
                composer.updateRememberedValue(rvPostLayoutScrollToPosition);
            }
            ForYouDownloadsScreenKt.ForYouDownloadsScreen(uiState, (Function1) rvPostLayoutScrollToPosition, null, null, 0, null, null, composer, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Each wrapper forwards to the private body of the same name, passing the composer and flags
     * straight through.
     */
    public static Unit editionsSelectedContent(Composer composer, int changed) {
        return editionsSelectedBody(composer, changed);
    }

    public static Unit editionsListContent(Composer composer, int changed) {
        return editionsListBody(composer, changed);
    }

    public static Unit podcastsSelectedContent(Composer composer, int changed) {
        return podcastsSelectedBody(composer, changed);
    }

    public static Unit editionsEmptyContent(Composer composer, int changed) {
        return editionsEmptyBody(composer, changed);
    }

    public static Unit podcastsEpisodesContent(Composer composer, int changed) {
        return podcastsEpisodesBody(composer, changed);
    }

    public static Unit podcastsEmptyContent(Composer composer, int changed) {
        return podcastsEmptyBody(composer, changed);
    }
}
