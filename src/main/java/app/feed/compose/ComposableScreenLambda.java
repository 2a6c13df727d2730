/*
 * Captures the arguments of one of about nineteen composable calls and replays that call when
 * invoke(Composer, Integer) runs. Each constructor spreads its arguments over four untyped slots,
 * count, changed and defaultMask. kind then picks the branch that casts the slots back and calls
 * one function, such as TopicHeader, ErrorBottomSheet or PodcastScreenRoute. The slots a
 * constructor writes must match the casts of the branch its kind selects; a mismatch surfaces only
 * as a ClassCastException at invoke time.
 */
package app.feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.FeaturedSeries;
import app.continuelistening.ShowList;
import app.continuelistening.TwibPodcast;

import app.pdfviewer.PageWindow;

import topic.ui.TopicUiModel;

import feature.topic.compose.TopicFollowUiState;
import feature.topic.compose.TopicHeaderKt;

import menu.data.MenuResponse;

import menu.MenuGroupListKt;

import app.ui.theme.ErrorInfo;

import gift.GiftLimitState;
import gift.GiftRecipient;
import gift.ReachedGiftLimit;
import gift.ReadyToGift;
import gift.StoryGiftingBottomSheetKt;

import app.model.article.ListEntry;
import app.model.article.InsiderEventResult;
import app.model.article.VerticalVideoResult;

import search.components.InsiderEventCardWithSnippetKt;
import search.components.VerticalVideoCardWithSnippetKt;

import app.pdfviewer.compose.PdfViewerScreenKt;

import app.ui.bottomsheet.ErrorBottomSheetData;
import app.ui.bottomsheet.ErrorBottomSheetKt;

import ou.q_2;

import feature.foryou.compose.ForYouComposables;

import java.util.List;
import java.util.Map;

import app.home.ListContent;
import app.home.HomeEffect;

import app.home.tabs.CustomTabsHomeKt;

import player.chapters.PlayerMetadataKt;

import app.settings.menu.LabelSettingKt;

import app.broadcast.Sponsorship;

import app.ui.sponsorship.SponsorshipSectionKt;

import app.navigation4.PodcastsHomeViewModel;

import app.player.ui2.AudioPlayerViewModel;

import app.navigation3.NavigationBarViewModel;

import app.podcasts.ui.PodcastScreenKt;

import app.podcasts.feed.PodcastsFeedShowListKt;
import app.podcasts.feed.PodcastsFeedTwibPodcastKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rm.t;

// Composable content lambda; kind selects which screen element is recomposed.
public final class ComposableScreenLambda implements Function2 {
    /**
     * Branch selector: constructors fix 0, 1, 2, 3, 9, 14 or 16, or take it from the caller;
     * values from 18 up reach the default branch.
     */
    public final int kind;
    /**
     * Change flags for the replayed call. Most branches pass updateChangedFlags(changed | 1), so a
     * stored 2 becomes updateChangedFlags(3). Kinds 0, 6, 9 and 11 pass it unmodified.
     */
    public final int changed;
    public final int defaultMask;
    /**
     * Int argument forwarded to the callee; its role varies, e.g. a key for TopicHeader, a page
     * index for PdfPagerContent and a style for MenuGroupList.
     */
    public final int count;
    /**
     * Untyped slots reused per kind; e.g. second holds a String in kinds 0 and 3, a Map in kind 9
     * and a Function2 in kind 17.
     */
    public final Object first, second, third, fourth;

    /**
     * Kind 1: modifier lands in second and followState in third, the order branch 1 casts.
     */
    public ComposableScreenLambda(int key,
                                  TopicUiModel topic,
                                  Function1 onAction,
                                  t modifier,
                                  TopicFollowUiState followState,
                                  int changed,
                                  int defaultMask) {
        this.kind = 1;
        this.count = key;
        this.first = topic;
        this.fourth = onAction;
        this.second = modifier;
        this.third = followState;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                // The second argument is cast to Integer and unboxed but never used, so a
                // non-Integer throws ClassCastException. This branch returns whatever
                // showFeaturedSeriesItem returns and passes changed as stored.
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                return UnifiedPodcastsScreenKt.showFeaturedSeriesItem(
                        (FeaturedSeries) this.first,
                        this.count,
                        (String) this.second,
                        this.changed,
                        (ji1.c_2) this.third,
                        (Function1) this.fourth,
                        composer,
                        this.defaultMask);
            }

            case 1: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                TopicUiModel topic = (TopicUiModel) this.first;
                Function1 action = (Function1) this.fourth;
                t habit = (t) this.second;
                TopicFollowUiState followState = (TopicFollowUiState) this.third;
                int key = this.count;
                int changedValue = this.changed;
                int defaultMask2 = this.defaultMask;
                int updated = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
                // count goes first here, matching the key parameter that leads the kind 1
                // constructor.
                TopicHeaderKt.TopicHeader_ufZAd2w(key, topic, action, habit, followState, composer, updated, defaultMask2);
                return Unit.INSTANCE;
            }

            case 2: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                ShowList showList = (ShowList) this.first;
                Function1 onItemClicked = (Function1) this.fourth;

                // second holds a Function1 here, not a t, so kind 2 instances need a Function1 in
                // that slot, as the ShowList constructor stores it.
                Function1 callback = (Function1) this.second;

                t actionDispatcher = (t) this.third;
                int baseKey = this.count;
                int updated = this.changed;
                int defaultMask2 = this.defaultMask;
                int screenStateArg = RecomposeScopeImplKt.updateChangedFlags(updated | 1);

                // onItemClicked comes from fourth and callback from second, the reverse of their
                // slot order.
                PodcastsFeedShowListKt.PodcastsFeedShowList_72A7T2Y(showList, baseKey, onItemClicked, callback, actionDispatcher, composer, screenStateArg, defaultMask2);
                return Unit.INSTANCE;
            }

            case 3: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changedValue2 = this.changed;
                TwibPodcast twib = (TwibPodcast) this.first;

                String action = (String) this.second;

                // Kind 3 keeps its Function0 in third and its t in fourth, unlike kinds 2 and 9,
                // which keep the t in third.
                Function0 callback = (Function0) this.third;

                t callbacks2 = (t) this.fourth;

                int key = this.count;

                int defaultMask2 = this.defaultMask;

                int stateHandler = RecomposeScopeImplKt.updateChangedFlags(changedValue2 | 1);

                // The String from second follows twib, and count comes third, ahead of the
                // Function0 and the t.
                PodcastsFeedTwibPodcastKt.PodcastsFeedTwibPodcast(twib, action, key, callback, callbacks2, composer, stateHandler, defaultMask2);
                return Unit.INSTANCE;
            }

            case 4: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();

                MenuResponse response = (MenuResponse) this.first;
                t action = (t) this.second;

                t allowedIcons = (t) this.third;

                Function1 dispatcher = (Function1) this.fourth;

                int style = this.count;

                int changedValue3 = this.changed;

                int defaultMask2 = this.defaultMask;

                int changedHandler = RecomposeScopeImplKt.updateChangedFlags(changedValue3 | 1);

                // count is inserted before dispatcher, so the call order is response, the two t
                // values, count, then the Function1 from fourth.
                MenuGroupListKt.MenuGroupList_sbM_qMk(response, action, allowedIcons, style, dispatcher, composer, changedHandler, defaultMask2);
                return Unit.INSTANCE;
            }

            case 5: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // Kind 5 requires the GiftLimitState given to the gift constructor to be a
                // ReachedGiftLimit; any other state throws ClassCastException here.
                ReachedGiftLimit reachedLimit = (ReachedGiftLimit) this.first;
                Function1 callback = (Function1) this.fourth;

                GiftRecipient recipient = (GiftRecipient) this.second;

                ErrorInfo errorInfo = (ErrorInfo) this.third;

                int changedValue4 = this.changed;

                int defaultMask2 = this.defaultMask;

                int key = this.count;

                int resolvedChanged = RecomposeScopeImplKt.updateChangedFlags(changedValue4 | 1);

                // The callback from fourth is passed second, then recipient, count and the
                // ErrorInfo from third.
                StoryGiftingBottomSheetKt.ReachedGiftLimitBottomSheet_sbM_qMk(reachedLimit, callback, recipient, key, errorInfo, composer, resolvedChanged, defaultMask2);
                return Unit.INSTANCE;
            }

            case 6: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();

                // Kind 6 needs a ReadyToGift in first. The call passes changed unmodified and
                // returns readyToGiftBottomSheet's result instead of Unit.
                ReadyToGift readyToGift = (ReadyToGift) this.first;

                Function1 dismiss = (Function1) this.fourth;

                GiftRecipient recipient = (GiftRecipient) this.second;

                ErrorInfo errorInfo = (ErrorInfo) this.third;

                int key = this.count;

                int changedValue5 = this.changed;

                int defaultMask2 = this.defaultMask;

                return StoryGiftingBottomSheetKt.readyToGiftBottomSheet(readyToGift, dismiss, recipient, key, errorInfo, composer, changedValue5, defaultMask2);
            }

            case 7: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                t action = (t) this.fourth;
                // Kind 7 needs an InsiderEventResult in first and kind 8 a VerticalVideoResult;
                // both are stored through the ListEntry constructor, whose kind argument decides
                // which branch runs.
                InsiderEventResult insiderEvent = (InsiderEventResult) this.first;
                String snippet = (String) this.second;

                Function0 onClick = (Function0) this.third;

                int totalCount = this.count;

                int changedValue = this.changed;

                int defaultMask2 = this.defaultMask;

                int updated = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);

                // The callee takes onClick from third, then the t from fourth, count and finally
                // the snippet from second.
                InsiderEventCardWithSnippetKt.InsiderEventCardWithSnippet_sbM_qMk(insiderEvent, onClick, action, totalCount, snippet, composer, updated, defaultMask2);
                return Unit.INSTANCE;
            }

            case 8: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                String thumbnail = (String) this.second;
                Function0 onClick = (Function0) this.third;
                VerticalVideoResult verticalVideo = (VerticalVideoResult) this.first;

                t action = (t) this.fourth;

                int totalCount = this.count;

                int defaultMask2 = this.defaultMask;

                int changedParam = this.changed;

                int updated = RecomposeScopeImplKt.updateChangedFlags(changedParam | 1);

                // Same layout as kind 7: the string from second goes last, after count.
                VerticalVideoCardWithSnippetKt.VerticalVideoCardWithSnippet_sbM_qMk(verticalVideo, onClick, action, totalCount, thumbnail, composer, updated, defaultMask2);
                return Unit.INSTANCE;
            }

            case 9: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                Map pageSizes = (Map) this.second;
                Function1 loadPage = (Function1) this.fourth;

                PageWindow videoUrl = (PageWindow) this.first;

                int changed = this.changed;

                t callbacks2 = (t) this.third;

                int pageIndex = this.count;

                int defaultMask2 = this.defaultMask;

                // Returns PdfPagerContent's result and passes changed as stored, without the OR
                // with 1 the other branches apply.
                return PdfViewerScreenKt.PdfPagerContent(videoUrl, pageSizes, loadPage, pageIndex, callbacks2, composer, changed, defaultMask2);
            }

            case 10: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // Kind 10 keeps the sheet data in second and a t in first, so it comes from a
                // generic constructor with that slot layout.
                ErrorBottomSheetData sheetData = (ErrorBottomSheetData) this.second;
                t onDismiss = (t) this.first;

                Function0 dismiss = (Function0) this.third;

                Function0 onOptionClick = (Function0) this.fourth;

                int snapshotKey = this.count;

                int changedValue2 = this.changed;

                int defaultMask2 = this.defaultMask;

                int stateArg = RecomposeScopeImplKt.updateChangedFlags(changedValue2 | 1);

                // count leads the call, ahead of the t from first and the sheet data from second.
                ErrorBottomSheetKt.ErrorBottomSheet(snapshotKey, onDismiss, sheetData, dismiss, onOptionClick, composer, stateArg, defaultMask2);
                return Unit.INSTANCE;
            }

            case 11: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                q_2 navController = (q_2) this.first;
                List items = (List) this.second;
                Function1 onItemClick = (Function1) this.fourth;
                t storyGiftingEnabled = (t) this.third;

                int screenStyle = this.count;

                int changedValue3 = this.changed;

                int defaultMask2 = this.defaultMask;

                // count leads the call; changed is passed unmodified and the callee's result is
                // returned.
                return ForYouComposables.ForYouScreenWithPagerRestart(screenStyle, navController, items, onItemClick, storyGiftingEnabled, composer, changedValue3, defaultMask2);
            }

            case 12: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                ListContent content = (ListContent) this.first;
                String onTabClick = (String) this.second;
                Function1 dispatcher = (Function1) this.fourth;

                t actionDispatcher = (t) this.third;

                int key = this.count;

                int changedValue3 = this.changed;

                int defaultMask2 = this.defaultMask;

                int resolvedChanged = RecomposeScopeImplKt.updateChangedFlags(changedValue3 | 1);

                // Kinds 12 and 13 both call CustomTabsHome with count first; they differ only in
                // whether first holds a ListContent or a HomeEffect.
                CustomTabsHomeKt.CustomTabsHome(key, content, onTabClick, dispatcher, actionDispatcher, composer, resolvedChanged, defaultMask2);
                return Unit.INSTANCE;
            }

            case 13: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();

                HomeEffect homeEffect = (HomeEffect) this.first;
                String onTabsReady = (String) this.second;

                Function1 dispatcher = (Function1) this.fourth;

                t actionDispatcher = (t) this.third;

                int screenState = this.count;

                int changedValue3 = this.changed;

                int defaultMask2 = this.defaultMask;

                int changedHandler = RecomposeScopeImplKt.updateChangedFlags(changedValue3 | 1);

                CustomTabsHomeKt.CustomTabsHome(screenState, homeEffect, onTabsReady, dispatcher, actionDispatcher, composer, changedHandler, defaultMask2);
                return Unit.INSTANCE;
            }

            case 14: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                String onTrackChanged = (String) this.second;

                // PlayerMetadata receives second before first. The kind 14 constructor stores
                // title in second and trackId in first, so the title comes first in the call.
                String trackId = (String) this.first;
                t actionDispatcher = (t) this.third;

                int key = this.count;

                int changedValue = this.changed;

                int defaultMask2 = this.defaultMask;

                PlayerMetadataKt.PlayerMetadata(onTrackChanged, trackId, actionDispatcher, key, (String) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(changedValue | 1), defaultMask2);
                return Unit.INSTANCE;
            }

            case 15: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // Kind 15 has no typed constructor. The caller must put a tq.u, a String, a tq.p
                // and a Float or null into the four slots.
                tq.u source = (tq.u) this.first;
                String urlKey = (String) this.second;

                tq.p style = (tq.p) this.third;

                Float aspectRatio = (Float) this.fourth;

                int changedValue4 = this.changed;

                int defaultMask2 = this.defaultMask;

                int resolvedChanged = RecomposeScopeImplKt.updateChangedFlags(changedValue4 | 1);

                // A literal null is passed between count and the aspect ratio.
                tq.t.ImageElement_2B5xSZc(source, urlKey, style, this.count, null, aspectRatio, composer, resolvedChanged, defaultMask2);
                return Unit.INSTANCE;
            }

            case 16: {
                // Kind 16 keeps the title in second and the t in first, as its constructor stores
                // them, and passes the title first.
                String title = (String) this.second;
                t actionDispatcher = (t) this.first;

                String value = (String) this.third;
                Function2 onValueChanged = (Function2) this.fourth;
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();

                int key = this.count;

                int changedValue = this.changed;

                int defaultMask2 = this.defaultMask;

                LabelSettingKt.LabelSetting(title, actionDispatcher, key, value, onValueChanged, composer, RecomposeScopeImplKt.updateChangedFlags(changedValue | 1), defaultMask2);
                return Unit.INSTANCE;
            }

            case 17: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // Kind 17 needs a Function2 in second and a Function1 in fourth; count leads the
                // call.
                Sponsorship sponsorship = (Sponsorship) this.first;
                Function2 onEvent = (Function2) this.second;

                Function1 onDismiss = (Function1) this.fourth;

                t actionDispatcher = (t) this.third;

                int key = this.count;

                int changedValue4 = this.changed;

                int defaultMask2 = this.defaultMask;

                int updated = RecomposeScopeImplKt.updateChangedFlags(changedValue4 | 1);

                SponsorshipSectionKt.SponsorshipSection_ufZAd2w(key, sponsorship, onEvent, onDismiss, actionDispatcher, composer, updated, defaultMask2);
                return Unit.INSTANCE;
            }

            // Reached for kind 18 and above, which only the caller-supplied kind constructors can
            // set. The four slots must hold the podcasts, player and navigation view models and a
            // t.
            default: {
                PodcastsHomeViewModel screenViewModel = (PodcastsHomeViewModel) this.first;
                AudioPlayerViewModel viewModel = (AudioPlayerViewModel) this.second;
                NavigationBarViewModel navigationBarViewModel = (NavigationBarViewModel) this.third;
                t actionDispatcher = (t) this.fourth;

                int key = this.count;
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changedValue3 = this.changed;
                int updated = RecomposeScopeImplKt.updateChangedFlags(changedValue3 | 1);

                PodcastScreenKt.PodcastScreenRoute_ufZAd2w(key, screenViewModel, viewModel, navigationBarViewModel, actionDispatcher, composer, updated, this.defaultMask);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores each slot as given. The caller-supplied kind must name a branch whose casts fit these
     * slots.
     */
    public ComposableScreenLambda(int count,
                                  Object first,
                                  Object second,
                                  Object third,
                                  Object fourth,
                                  int changed,
                                  int defaultMask,
                                  int kind) {
        this.kind = kind;
        this.count = count;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Like the previous generic constructor, but typed so that a Function1 lands in fourth and a t
     * in third, the layout branches 4, 11, 12, 13 and 17 read.
     */
    public ComposableScreenLambda(int count,
                                  Object first,
                                  Object second,
                                  Function1 fourth,
                                  t third,
                                  int changed,
                                  int defaultMask,
                                  int kind) {
        this.kind = kind;
        this.count = count;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 0: userId goes to second and episodes to third, the order branch 0 passes them.
     */
    public ComposableScreenLambda(FeaturedSeries series,
                                  int index,
                                  String userId,
                                  int changed,
                                  ji1.c_2 episodes,
                                  Function1 onAction,
                                  int defaultMask) {
        this.kind = 0;
        this.first = series;
        this.count = index;
        this.second = userId;
        this.changed = changed;
        this.third = episodes;
        this.fourth = onAction;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 2: callback is stored in second and onItemClicked in fourth.
     */
    public ComposableScreenLambda(ShowList showList,
                                  int key,
                                  Function1 onItemClicked,
                                  Function1 callback,
                                  t modifier,
                                  int changed,
                                  int defaultMask) {
        this.kind = 2;
        this.first = showList;
        this.count = key;
        this.fourth = onItemClicked;
        this.second = callback;
        this.third = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 3: callback goes to third and modifier to fourth.
     */
    public ComposableScreenLambda(TwibPodcast twib,
                                  String action,
                                  int key,
                                  Function0 callback,
                                  t modifier,
                                  int changed,
                                  int defaultMask) {
        this.kind = 3;
        this.first = twib;
        this.second = action;
        this.count = key;
        this.third = callback;
        this.fourth = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * kind chooses between the two gift sheets. It must be 5 for a ReachedGiftLimit and 6 for a
     * ReadyToGift to pass the casts in invoke.
     */
    public ComposableScreenLambda(GiftLimitState state,
                                  Function1 callback,
                                  GiftRecipient recipient,
                                  int key,
                                  ErrorInfo errorInfo,
                                  int changed,
                                  int defaultMask,
                                  int kind) {
        this.kind = kind;
        this.first = state;
        this.fourth = callback;
        this.second = recipient;
        this.count = key;
        this.third = errorInfo;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 9: the Map goes to second and the t to third.
     */
    public ComposableScreenLambda(PageWindow pageWindow,
                                  Map pageSizes,
                                  Function1 loadPage,
                                  int pageIndex,
                                  t modifier,
                                  int changed,
                                  int defaultMask) {
        this.kind = 9;
        this.first = pageWindow;
        this.second = pageSizes;
        this.fourth = loadPage;
        this.count = pageIndex;
        this.third = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Takes count in fourth position; otherwise it stores the slots as given, like the first
     * generic constructor.
     */
    public ComposableScreenLambda(Object first,
                                  Object second,
                                  Object third,
                                  int count,
                                  Object fourth,
                                  int changed,
                                  int defaultMask,
                                  int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;
        this.fourth = fourth;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 14: title goes to second and trackId to first, so the branch passes title ahead of
     * trackId.
     */
    public ComposableScreenLambda(String title,
                                  String trackId,
                                  t modifier,
                                  int key,
                                  String subtitle,
                                  int changed,
                                  int defaultMask) {
        this.kind = 14;
        this.second = title;
        this.first = trackId;
        this.third = modifier;
        this.count = key;
        this.fourth = subtitle;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 16: title goes to second, modifier to first and value to third.
     */
    public ComposableScreenLambda(String title,
                                  t modifier,
                                  int key,
                                  String value,
                                  Function2 onValueChanged,
                                  int changed,
                                  int defaultMask) {
        this.kind = 16;
        this.second = title;
        this.first = modifier;
        this.count = key;
        this.third = value;
        this.fourth = onValueChanged;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * kind must be 7 for an InsiderEventResult and 8 for a VerticalVideoResult; snippet goes to
     * second and onClick to third.
     */
    public ComposableScreenLambda(ListEntry entry,
                                  Function0 onClick,
                                  t modifier,
                                  int key,
                                  String snippet,
                                  int changed,
                                  int defaultMask,
                                  int kind) {
        this.kind = kind;
        this.first = entry;
        this.third = onClick;
        this.fourth = modifier;
        this.count = key;
        this.second = snippet;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }
}
