/*
 * Dispatches a two-argument composable call to one of thirty functions chosen by kind. Each call
 * passes the same stored model, flags and extraFlags together with the supplied composer, so one
 * class can serve as the callback for many screens. kind 0 to 28 map to specific targets, and any
 * other value falls to the default branch. Every branch dereferences the boxed changed argument
 * only to check it, then ignores its value.
 */
package app.feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import feature.topic.compose.TopicContentKt;
import feature.topic.compose.TopicScreenKt;

import feature.foryou.topics.FollowingTopicsComposables;
import feature.foryou.topics.ForYouCollectionsKt;

import cymedex.CymeDexScreenKt;
import cymedex.InsiderIntroHeaderComposables;

import app.podcasts.feed.PodcastsFeedSkeletonKt;

import feature.games.compose.GameComposables;

import app.version.compose.VersionUpdateComposables2;

import app.ads3.BannerAdDemo;
import app.ads3.WeeklyAdDemo;

import menu.MenuShimmerComposables;

import app.designpreviews.DesignPreviewsComposables;

import app.explore.search.EmptyStateKt;

import app.settings.remoteconfig.RemoteConfigScreenKt;

import videohome.VideoHomeScreenKt;

import app.home2.HomeScreenKt;

import app.player.ui.InsiderVideoPlayerKt;

import app.ads.weekly.WeeklyAdComposables;

import app.ads.compose.WeeklyInterstitialComposables;

import app.videodebug.VideoPlayerDebugScreenKt;

import app.qna.QnaSection;

import app.bookmark.compose.BookmarkListComposables;
import app.bookmark.compose.BookmarkScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rm.t;

public final class ComposableLoaderLambda implements Function2 {
    /**
     * kind picks the branch in invoke; the constructor takes it last even though it is declared
     * first.
     */
    public final int kind;
    public final t model;
    /**
     * flags is either forwarded as is or, with bit 0 set, run through updateChangedFlags,
     * depending on the branch. extraFlags is always forwarded untouched.
     */
    public final int flags;
    public final int extraFlags;

    public ComposableLoaderLambda(t model, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.model = model;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        Integer integer = (Integer) changedObject;
        // Branches come in two forms. Cases 0, 1, 5, 6, 7, 17, 22 and 24 return the target's
        // result directly. All others return Unit after calling the target.
        switch (kind) {
            case 0: {
                // getClass() on the boxed value serves only as a null check: a null changed
                // argument throws NullPointerException here.
                integer.getClass();
                // Direct-return branches pass flags untouched and return whatever the target
                // returns.
                return UnifiedPodcastsScreenKt.showEmptyContent(model, composer, flags, extraFlags);
            }
            case 1: {
                integer.getClass();
                return UnifiedPodcastsScreenKt.showEmpty(model, composer, flags, extraFlags);
            }
            case 2: {
                // intValue() likewise throws on null, and its result is discarded.
                integer.intValue();
                // Sets bit 0 before conversion, so flags 6 becomes 7 and flags 7 stays 7, and the
                // converted value replaces flags in the call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TopicContentKt.LoadMoreLoading(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TopicScreenKt.LoadingState(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }

            case 4: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FollowingTopicsComposables.FollowingTopicEmptyContent(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                integer.getClass();
                // Same direct form as cases 0 and 1: flags goes out unchanged.
                return ForYouCollectionsKt.loadingFooter(model, composer, flags, extraFlags);
            }
            case 6: {
                integer.getClass();
                return PodcastsFeedSkeletonKt.renderToolbarSkeleton(model, composer, flags, extraFlags);
            }
            case 7: {
                integer.getClass();
                return PodcastsFeedSkeletonKt.renderQuickLinkTileSkeleton(model, composer, flags, extraFlags);
            }
            case 8: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GameComposables.GameLoading(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                VersionUpdateComposables2.VersionUpdateLoading(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BannerAdDemo.SimpleBannerAdScreen(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WeeklyAdDemo.SimpleWeeklyAdScreen(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MenuShimmerComposables.MenuShimmer(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DesignPreviewsComposables.DesignPreviewsRoute(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EmptyStateKt.EmptyState(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RemoteConfigScreenKt.RemoteConfigScreenRoute(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                VideoHomeScreenKt.LoadingState(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                integer.getClass();
                // Direct form again, so this branch returns the target's result rather than Unit.
                return HomeScreenKt.updateLoadingState(model, composer, flags, extraFlags);
            }
            case 18: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InsiderVideoPlayerKt.PlayerLoading(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CymeDexScreenKt.InsiderSectionHeader(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InsiderIntroHeaderComposables.InsiderIntroHeader(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WeeklyAdComposables.WeeklyAdLoader(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                integer.getClass();
                return VideoPlayerDebugScreenKt.updateLoadingState(model, composer, flags, extraFlags);
            }
            case 23: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WeeklyInterstitialComposables.WeeklyInterstitialLoader(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                integer.getClass();
                // Last of the direct-return branches; cases 25 to 28 and the default all use the
                // converted flags.
                return QnaSection.updateLoadingState(model, composer, flags, extraFlags);
            }
            case 25: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BookmarkListComposables.BookmarkListShimmer(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BookmarkScreenKt.LoadingState(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BookmarkScreenKt.BookmarkEmptyState(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BookmarkScreenKt.BookmarkScreenHeader(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            // kind 29 and every value outside 0 to 28, negatives included, land here, so an
            // unknown kind renders this target rather than failing.
            default: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BookmarkScreenKt.LoadingFooter(model, composer, changedFlags, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
