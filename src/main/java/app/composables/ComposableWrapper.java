/*
 * Packs the arguments of several composable calls into one Function2 object and replays the chosen
 * call when invoked with a Composer and an Integer. The kind field picks the target. invoke
 * switches on kind, casts the four Object slots back to the types that target expects, and
 * forwards value, changedFlags and defaultFlags along with the Composer. Every constructor fills
 * the same eight final fields, and several of them fix kind themselves. Which slot an argument
 * lands in therefore depends on the constructor that built the object. No field changes after
 * construction, so one instance always replays the same call with the same arguments.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import gifting.ReachedGiftLimit;
import gifting.GiftingBottomSheets;
import gifting.ReadyToGift;
import gifting.GiftingStateBase;
import gifting.StoryGiftingViewModel;

import app.jobs.Loaded;

import app.feed.list.HomeTabsSuccess;
import app.feed.list.HomeStatePart;

import app.layout.PdfViewerComposeKt;

import app.theme.ThemeModifier;

import app.explore.search.InsiderEventCardWithSnippetKt;
import app.explore.search.VerticalVideoCardWithSnippetKt;

import app.content.feed.InsiderEvent;
import app.content.feed.VerticalVideoEvent;

import app.ui.bottomsheet.ErrorBottomSheetKt;
import errorsheet.ErrorSheetState;

import navigation.ForYouNavigator;

import app.lifecycle3.ForYouScreenKt;

import app.home.tabs.CustomTabsHomeKt;

import player.PlayerViewModel;

import app.dispatch19.HomeNavViewModel;

import app.settings.compose2.LabelSettingKt;

import app.broadcast.Sponsorship;

import sponsorship.SponsorshipSectionKt;

import image.ImageElementKt;
import app.glance.ImageProvider;
import image.ImageStyle;

import app.navigation2.PodcastHomeViewModel;

import feature.podcasts.compose.PodcastScreenKt;

import player.unified.component.PlayerMetadataKt;

import app.player.compact.UnifiedPodcastsScreenKt;

import display.DisplaySetting;

import app.podcasts.feed.FeaturedSeries;
import app.podcasts.feed.ShowList;
import app.podcasts.feed.TwibPodcast;

import app.podcasts.components.PodcastsFeedShowListKt;
import app.podcasts.components.PodcastsFeedTwibPodcastKt;

import topic.ui.TopicUiModel;

import feature.topic.compose.TopicFollowUiState;
import feature.topic.compose.TopicHeaderKt;

import menu.MenuGroups;

import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 17 have their own cases, and 18 or any other value
     * falls to the default TwibPodcast branch.
     */
    public final int kind;
    /**
     * The first typed argument for most kinds. Kind 6 keeps the ErrorSheetState here and kind 10
     * keeps the player id.
     */
    public final Object primary;
    /**
     * An integer forwarded unchanged to every target, though its position in the target's argument
     * list differs from kind to kind.
     */
    public final int value;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Usually the Modifier. Kinds 1 and 2 keep the StoryGiftingViewModel here, and kinds 13 and 15
     * keep a String.
     */
    public final Object extra;
    /**
     * Most branches set bit 0 and pass the result through updateChangedFlags. Kinds 2, 3, 7 and 15
     * hand it unmodified to their helper instead.
     */
    public final int changedFlags;
    /**
     * Forwarded unchanged in every branch.
     */
    public final int defaultFlags;

    /**
     * General form in which the caller supplies kind and every slot. The parameter order (extra
     * second) differs from the order in which invoke reads the slots.
     */
    public ComposableWrapper(Object primary, Object extra, Object secondary, int value, Object tertiary, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.extra = extra;
        this.secondary = secondary;
        this.value = value;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 3. The Map goes to secondary, the callback to tertiary and the Modifier to extra,
     * matching the casts in case 3.
     */
    public ComposableWrapper(Loaded loaded, Map<String, ? extends Object> map, Function1 function1, int value, Modifier modifier2, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.primary = loaded;
        this.secondary = map;
        this.tertiary = function1;
        this.value = value;
        this.extra = modifier2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * tertiary holds a String and extra the modifier. That fits the cases that cast tertiary to
     * String and extra to Modifier (4, 5 and 10).
     */
    public ComposableWrapper(Object primary, Object secondary, Modifier modifier2, int value, String text, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = modifier2;
        this.value = value;
        this.tertiary = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 11. The label goes to primary, the description to secondary and the content
     * lambda to tertiary, as case 11 reads them.
     */
    public ComposableWrapper(String label, Modifier modifier, int value, String description, Function2 content, int changedFlags, int defaultFlags) {
        this.kind = 11;
        this.primary = label;
        this.extra = modifier;
        this.value = value;
        this.secondary = description;
        this.tertiary = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * node must be a Composer and it must be an Integer. The Integer is only cast and its value is
     * ignored, so an argument of another type throws. A slot holding the wrong type for the chosen
     * kind likewise throws at its cast, before the target is reached.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object node, Object it) {
        switch (this.kind) {
            case 0: {
                MenuGroups groups = (MenuGroups) this.primary;
                Modifier modifier = (Modifier) this.extra;
                Modifier rowModifier = (Modifier) this.secondary;
                Function1 onMenuItemClick = (Function1) this.tertiary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                // Bit 0 is ORed in before the runtime update, so the target always sees that low
                // bit set. For example, stored flags of 6 become 7 before updateChangedFlags
                // adjusts them.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MenuGroupListKt.MenuGroupList_sbM_qMk(groups, modifier, rowModifier, this.value, onMenuItemClick, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ReachedGiftLimit giftingState = (ReachedGiftLimit) this.primary;
                Function1 onActionButtonClicked = (Function1) this.tertiary;
                StoryGiftingViewModel eventHandler = (StoryGiftingViewModel) this.extra;
                ThemeModifier theme = (ThemeModifier) this.secondary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GiftingBottomSheets.ReachedGiftLimitBottomSheet_sbM_qMk(giftingState, onActionButtonClicked, eventHandler, this.value, theme, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ReadyToGift giftingState = (ReadyToGift) this.primary;
                Function1 onActionButtonClicked = (Function1) this.tertiary;
                StoryGiftingViewModel eventHandler = (StoryGiftingViewModel) this.extra;
                ThemeModifier theme = (ThemeModifier) this.secondary;
                Composer composer = (Composer) node;
                ((Integer) it).getClass();
                return GiftingBottomSheets.readyToGiftBottomSheet(giftingState, onActionButtonClicked, eventHandler, this.value, theme, composer, this.changedFlags, this.defaultFlags);
            }
            case 3: {
                Loaded loaded = (Loaded) this.primary;
                Map map = (Map) this.secondary;
                Function1 function1 = (Function1) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) node;
                ((Integer) it).getClass();
                // As in case 2, the raw flags are forwarded and the helper's return value is
                // returned as is, not Unit.
                return PdfViewerComposeKt.PdfPagerContent(loaded, map, function1, this.value, modifier, composer, this.changedFlags, this.defaultFlags);
            }
            case 4: {
                InsiderEvent insiderEvent = (InsiderEvent) this.primary;
                Function0 onClick = (Function0) this.secondary;
                Modifier modifier = (Modifier) this.extra;
                String text = (String) this.tertiary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InsiderEventCardWithSnippetKt.InsiderEventCardWithSnippet_sbM_qMk(insiderEvent, onClick, modifier, this.value, text, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                VerticalVideoEvent verticalVideoEvent = (VerticalVideoEvent) this.primary;
                Function0 onClick = (Function0) this.secondary;
                Modifier modifier = (Modifier) this.extra;
                String text = (String) this.tertiary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VerticalVideoCardWithSnippetKt.VerticalVideoCardWithSnippet_sbM_qMk(verticalVideoEvent, onClick, modifier, this.value, text, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier modifier = (Modifier) this.extra;
                ErrorSheetState sheetState = (ErrorSheetState) this.primary;
                Function0 onCancelClicked = (Function0) this.secondary;
                Function0 onRetryClicked = (Function0) this.tertiary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // value leads the argument list here, and the sheet state comes from primary
                // rather than from extra.
                ErrorBottomSheetKt.ErrorBottomSheet(this.value, modifier, sheetState, onCancelClicked, onRetryClicked, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                ForYouNavigator navigator = (ForYouNavigator) this.primary;
                List list = (List) this.secondary;
                Function1 function1 = (Function1) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) node;
                ((Integer) it).getClass();
                // Raw flags again, with value first, and the helper's result is returned directly.
                return ForYouScreenKt.callForYouScreenWithPager(this.value, navigator, list, function1, modifier, composer, this.changedFlags, this.defaultFlags);
            }
            case 8: {
                HomeTabsSuccess uiState = (HomeTabsSuccess) this.primary;
                String text = (String) this.secondary;
                Function1 function1 = (Function1) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) node;
                ((Integer) it).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same target name as case 9. The static type HomeTabsSuccess cast above decides
                // which CustomTabsHome overload is called.
                CustomTabsHomeKt.CustomTabsHome(this.value, uiState, text, function1, modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                HomeStatePart uiState = (HomeStatePart) this.primary;
                String text = (String) this.secondary;
                Function1 function1 = (Function1) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The HomeStatePart cast selects the other CustomTabsHome overload.
                CustomTabsHomeKt.CustomTabsHome(this.value, uiState, text, function1, modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                // Both the player id and the content guid are Strings, and a third String comes
                // from tertiary, so all three String slots are in use.
                String playerId = (String) this.primary;
                String contentGuid = (String) this.secondary;
                Modifier modifier = (Modifier) this.extra;
                String text = (String) this.tertiary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlayerMetadataKt.PlayerMetadata(playerId, contentGuid, modifier, this.value, text, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                String label = (String) this.primary;
                Modifier modifier = (Modifier) this.extra;
                String description = (String) this.secondary;
                Function2 content = (Function2) this.tertiary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LabelSettingKt.LabelSetting(label, modifier, this.value, description, content, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Sponsorship sponsorship = (Sponsorship) this.primary;
                Function2 sponsor = (Function2) this.secondary;
                Function1 sponsorshipSection = (Function1) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SponsorshipSectionKt.SponsorshipSection_ufZAd2w(this.value, sponsorship, sponsor, sponsorshipSection, modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                ImageProvider provider = (ImageProvider) this.primary;
                String contentDescription = (String) this.extra;
                ImageStyle style = (ImageStyle) this.secondary;
                Float scale = (Float) this.tertiary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // extra carries the content description String rather than a Modifier. The fifth
                // argument is always null, and tertiary supplies a Float scale.
                ImageElementKt.ImageElement_2B5xSZc(provider, contentDescription, style, this.value, null, scale, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                PodcastHomeViewModel podcastsViewModel = (PodcastHomeViewModel) this.primary;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.secondary;
                HomeNavViewModel navViewModel = (HomeNavViewModel) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PodcastScreenKt.PodcastScreenRoute_ufZAd2w(this.value, podcastsViewModel, playerViewModel, navViewModel, modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                FeaturedSeries series = (FeaturedSeries) this.primary;
                String slug = (String) this.extra;
                DisplaySetting displaySetting = (DisplaySetting) this.secondary;
                Function1 onPodcastActionChange = (Function1) this.tertiary;
                Composer composer = (Composer) node;
                ((Integer) it).getClass();
                // The argument order differs from the other cases: value is second, changedFlags
                // fourth and defaultFlags last. The helper's result is returned unchanged.
                return UnifiedPodcastsScreenKt.SeriesPodCastComposables(series, this.value, slug, this.changedFlags, displaySetting, onPodcastActionChange, composer, this.defaultFlags);
            }
            case 16: {
                TopicUiModel topicUiModel = (TopicUiModel) this.primary;
                Function1 navigateToTopicDetail = (Function1) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                // secondary holds the follow state, and tertiary the navigation callback.
                TopicFollowUiState topicFollowUiState = (TopicFollowUiState) this.secondary;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TopicHeaderKt.TopicHeader_ufZAd2w(this.value, topicUiModel, navigateToTopicDetail, modifier, topicFollowUiState, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                ShowList podcastShowsList = (ShowList) this.primary;
                Function1 onNavigateToPodcastContent = (Function1) this.tertiary;
                // The show-action callback sits in secondary and the navigation callback in
                // tertiary, the reverse of their order in the kind 17 constructor.
                Function1 onShowAction = (Function1) this.secondary;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PodcastsFeedShowListKt.PodcastsFeedShowList_72A7T2Y(podcastShowsList, this.value, onNavigateToPodcastContent, onShowAction, modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 18, set by the TwibPodcast constructor, and also for any kind
            // outside 0 to 17.
            default: {
                TwibPodcast twibPodcast = (TwibPodcast) this.primary;
                String title = (String) this.secondary;
                Function0 onClick = (Function0) this.tertiary;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) node;
                ((Integer) it).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PodcastsFeedTwibPodcastKt.PodcastsFeedTwibPodcast(twibPodcast, title, this.value, onClick, modifier, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 6. The sheet state goes to primary and the cancel and retry callbacks to
     * secondary and tertiary, matching case 6.
     */
    public ComposableWrapper(int value, Modifier modifier, ErrorSheetState sheetState, Function0 onCancelClicked, Function0 onRetryClicked, int changedFlags, int defaultFlags) {
        this.kind = 6;
        this.value = value;
        this.extra = modifier;
        this.primary = sheetState;
        this.secondary = onCancelClicked;
        this.tertiary = onRetryClicked;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General form with value first and the Modifier always in extra. The caller chooses kind.
     */
    public ComposableWrapper(int value, Object primary, Object secondary, Object tertiary, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 16. The follow state goes to secondary and the navigation callback to tertiary,
     * as case 16 reads them.
     */
    public ComposableWrapper(int value, TopicUiModel topicUiModel, Function1 navigateToTopicDetail, Modifier modifier, TopicFollowUiState topicFollowUiState, int changedFlags, int defaultFlags) {
        this.kind = 16;
        this.value = value;
        this.primary = topicUiModel;
        this.tertiary = navigateToTopicDetail;
        this.extra = modifier;
        this.secondary = topicFollowUiState;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Shared by kinds 1 and 2. The kind passed in decides whether invoke casts primary to
     * ReachedGiftLimit or to ReadyToGift, so the gifting state must be the matching subtype.
     */
    public ComposableWrapper(GiftingStateBase giftingState, Function1 onActionButtonClicked, StoryGiftingViewModel eventHandler, int value, ThemeModifier theme, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.primary = giftingState;
        this.tertiary = onActionButtonClicked;
        this.extra = eventHandler;
        this.value = value;
        this.secondary = theme;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 18, which only the default branch of invoke handles.
     */
    public ComposableWrapper(TwibPodcast twibPodcast, String title, int value, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 18;
        this.primary = twibPodcast;
        this.secondary = title;
        this.value = value;
        this.tertiary = onClick;
        this.extra = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 15. The slug goes to extra, which case 15 reads as a String.
     */
    public ComposableWrapper(FeaturedSeries series, int value, String slug, int changedFlags, DisplaySetting displaySetting, Function1 onPodcastActionChange, int defaultFlags) {
        this.kind = 15;
        this.primary = series;
        this.value = value;
        this.extra = slug;
        this.changedFlags = changedFlags;
        this.secondary = displaySetting;
        this.tertiary = onPodcastActionChange;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 17 and stores the two callbacks crosswise, so tertiary receives
     * onNavigateToPodcastContent.
     */
    public ComposableWrapper(ShowList podcastShowsList, int value, Function1 onNavigateToPodcastContent, Function1 onShowAction, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 17;
        this.primary = podcastShowsList;
        this.value = value;
        this.tertiary = onNavigateToPodcastContent;
        this.secondary = onShowAction;
        this.extra = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
