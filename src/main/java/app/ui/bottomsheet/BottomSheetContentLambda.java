/*
 * Packs the arguments of one of three composable calls into a single Function2 so that the call
 * can be run again later with a new Composer. Each constructor stores a fixed classId and copies
 * its parameters into shared, loosely typed slots. invoke switches on classId, casts the slots
 * back to the types that branch's target expects, and forwards the Composer it is given. Which
 * parameter sits in which slot differs per case, so a constructor and its invoke branch must
 * always be edited together.
 */
package app.ui.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.podcasts.components.PodcastsFeedFeaturedSeriesKt;

import events.ArticleTopicEvents;

import app.podcasts.feed.PodcastsFeedUiState;
import app.podcasts.feed.SeriesEpisodeUiModel;

import androidx.compose.foundation.lazy.LazyListState;

import app.lambdas2.ContentFetcher;

import androidx.compose.ui.Modifier;

import app.player.compact.UnifiedPodcastsScreenKt;

import app.task2.DownloadRequestStatus;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentLambda implements Function2 {
    /**
     * Picks the invoke branch. The three constructors set 0, 1 and 2, and invoke sends every value
     * other than 0 or 1 to the last branch.
     */
    public final int classId;
    public final int firstInt;
    /**
     * firstArg through fourthArg hold different types per classId. For example, thirdArg is an
     * AnnotatedString for 0, a ContentFetcher for 1 and a Function1 for 2. invoke casts without
     * checking, so a wrong type fails with ClassCastException only when invoke runs.
     */
    public final Object firstArg;
    public final String text;
    public final int secondInt;
    public final Object secondArg;
    public final Function1 callback;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Modifier modifier;
    /**
     * changed and defaults are flag words handed through to the target unchanged by the
     * constructors.
     */
    public final int changed;
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The Integer argument is unboxed only for its side effect and its value is
                // dropped, so a null there throws NullPointerException before the target is
                // called.
                Composer p0 = (Composer) obj;
                ((Integer) obj2).intValue();

                // Reads the slots in the first constructor's parameter order rather than slot
                // order: text, thirdArg, firstArg, secondArg, callback, firstInt, fourthArg.
                // changed gets its lowest bit set before updateChangedFlags sees it, so a stored 6
                // goes in as 7.
                LanneRixBottomSheetKt.LanneRixBottomSheetContent_2k87HQI(
                        this.text,
                        (AnnotatedString) this.thirdArg,
                        (String) this.firstArg,
                        (String) this.secondArg,
                        this.callback,
                        this.firstInt,
                        (Function0) this.fourthArg,
                        this.modifier, this.secondInt, p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer p02 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Slot order matches the second constructor's parameter list, with text placed
                // after callback. thirdArg must be a ContentFetcher and fourthArg a LazyListState.
                UnifiedPodcastsScreenKt.UnifiedPodcastsScreen_2k87HQI(
                        (PodcastsFeedUiState) this.firstArg, (ArticleTopicEvents) this.secondArg,
                        this.callback,
                        this.text, this.firstInt, this.secondInt, this.modifier, (ContentFetcher) this.thirdArg,
                        (LazyListState) this.fourthArg,
                        p02,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // Handles classId 2 and any other value besides 0 and 1. Calling getClass on the
                // Integer only checks it for null.
                Composer p03 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Returns whatever SeriesEpisodeRowWithFlags returns rather than Unit.INSTANCE,
                // and passes changed as stored, without setting bit 0.
                return PodcastsFeedFeaturedSeriesKt.SeriesEpisodeRowWithFlags(
                        this.firstInt,
                        (SeriesEpisodeUiModel) this.firstArg, this.text, this.secondInt, (DownloadRequestStatus) this.secondArg, this.callback,
                        (Function1) this.thirdArg,
                        (Function2) this.fourthArg, this.modifier, p03,
                        this.changed,
                        this.defaults);
        }
    }

    /**
     * Builds case 0. thirdArg must be an AnnotatedString and fourthArg a Function0, to match the
     * casts in invoke.
     */
    public BottomSheetContentLambda(String str, AnnotatedString annotatedText, String str2, String str3, Function1 function1, int i, Function0 function0, Modifier modifier2, int i2, int i3, int i4) {
        this.classId = 0;
        this.text = str;
        this.thirdArg = annotatedText;
        this.firstArg = str2;
        this.secondArg = str3;
        this.callback = function1;
        this.firstInt = i;
        this.fourthArg = function0;
        this.modifier = modifier2;
        this.secondInt = i2;
        this.changed = i3;
        this.defaults = i4;
    }

    /**
     * Builds case 1. The ContentFetcher and LazyListState go into thirdArg and fourthArg, which
     * invoke casts back to those types.
     */
    public BottomSheetContentLambda(PodcastsFeedUiState podcastsFeedUiState, ArticleTopicEvents articleTopicEvents, Function1 function1, String str, int i, int i2, Modifier modifier2, ContentFetcher contentFetcher, LazyListState lazyListState, int i3, int i4) {
        this.classId = 1;
        this.firstArg = podcastsFeedUiState;
        this.secondArg = articleTopicEvents;
        this.callback = function1;
        this.text = str;
        this.firstInt = i;
        this.secondInt = i2;
        this.modifier = modifier2;
        this.thirdArg = contentFetcher;
        this.fourthArg = lazyListState;
        this.changed = i3;
        this.defaults = i4;
    }

    /**
     * Builds case 2. The extra Function1 and Function2 callbacks go into thirdArg and fourthArg.
     */
    public BottomSheetContentLambda(int i, SeriesEpisodeUiModel seriesEpisodeUiModel, String str, int i2, DownloadRequestStatus downloadRequestStatus, Function1 function1, Function1 function12, Function2 function2, Modifier modifier2, int i3, int i4) {
        this.classId = 2;
        this.firstInt = i;
        this.firstArg = seriesEpisodeUiModel;
        this.text = str;
        this.secondInt = i2;
        this.secondArg = downloadRequestStatus;
        this.callback = function1;
        this.thirdArg = function12;
        this.fourthArg = function2;
        this.modifier = modifier2;
        this.changed = i3;
        this.defaults = i4;
    }
}
