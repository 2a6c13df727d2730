/*
 * Packs the arguments of about thirty screen-level composable calls into one Function2 object that
 * Compose can call again to re-run the call. A constructor stores up to five reference arguments
 * in untyped slots plus changed, defaults and a case number. invoke, given the Composer, casts
 * each slot back to the type its case expects and forwards them in the callee's parameter order.
 * Slot names do not follow argument positions, so the constructor and the case for a kind have to
 * agree on which value lives where. Integer arguments reach callees either raw or with bit 0 of
 * changed forced, depending on the case.
 */
package app.composable.lambda;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dralaria.WeeklyInterstitialDemoKt;
import app.articledetail.caption.ArticleImageCaptionComposables;
import app.articledetail.footer.ArticleTagFollowUiState;
import app.articledetail.footer.ArticleTagsKt;
import article.header.compose.ArticleDetailHeaders;
import feature.lannerix.header.HeaderData;
import buttons.text.samples.ButtonsKt;
import app.collection.ui.EditionCollectionCoverKt;
import app.compose.CardShape;
import app.compose.ElevatedCardColors;
import app.compose.ElevatedCardHost;
import app.compose.ModalSheetState;
import fs0.MockGraphQlQueriesDebugScreenKt;
import app.foryou2.ForYouTopicsViewModel;
import app.insider.event.EventDetailActionBarKt;
import app.insider.event.EventDetailBarState;
import app.insider.event.QnaUrlState;
import app.insider.event.SkipNextIconButtonLargePreviewParams;
import app.loading.LoadingState;
import app.modal.ModalScope;
import app.navigation.NavigationController;
import androidx.navigation.Navigator;
import app.navigation2.AppNavHostKt;
import navigationbar.NavigationBarKt;
import app.option.Option;
import app.player.ui.PlayerViewModel;
import app.player.ui2.AudioPlayerViewModel;
import app.player.ui2.SleepTimerComposables;
import ui.compose.card.PodcastCardKt;
import app.torlalia.compose.FeatureFlags;
import app.torlalia.compose2.TorlaLiaScreenRouteKt;
import settings.privacy.compose.PrivacyDeleteAccountScreenRouteKt;
import app.privacy.state.PrivacyDeleteAccountState;
import app.qna.QnaSection;
import app.qna.webstate.WebViewHolder;
import app.renderable.Article;
import app.share.ShareActions;
import app.share.ShareState;
import sponsorship.compose.AdSlot;
import sponsorship.compose.PodcastSponsorshipComposables;
import app.style.ButtonContent;
import app.style.ColorValue;
import app.teaser.ArticleCardTitles;
import app.teaser.ArticleTeaserToolbarKt;
import app.teaser.TeaserAudioState;
import app.teaser.TeaserBookmarkState;
import app.teaser.TeaserMetadataState;
import androidx.compose.ui.text.AnnotatedString;
import app.renrobex.TwibRenderType;
import app.typography.TextScale;
import app.ui.content.ButtonContentSpec;
import app.ui.lambda.ComposableWrapperV2;
import app.ui.lambda.ContextMenuEntry;
import app.ui.list.ListScrollState;
import androidx.compose.ui.Modifier;
import dispatch2.OffsetCalculator;
import app.ui.theme.ButtonStyle;
import app.videodebug.RealtimeDatabaseDialogKt;
import app.videodebug.VideoDebugViewModel;
import app.videodebug.VideoPlayerDebugScreenKt;

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import feature.lannerix.header.NewslettersLanneRixViewModel;
import feature.foryou.compose.ForYouComposables;
import app.dispatch16.ForYouNewslettersTabRouteKt;
import feature.foryou.newsletters.model.ForYouNewslettersViewModel;
import feature.foryou.screen.ForYouScreenState;
import feature.foryou.topics.ForYouTopicsScreenRouteKt;
import feature.topic.compose.TopicTabEventsCallbacks;
import feature.topic.compose.TopicTabEventsKt;
import flow.HeaderState;
import flow.SharedFlowSource;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import videohome.VideoHomeScreenKt;

/**
 * Restart lambda shared by many screen composables; {@code kind} picks the composable to call
 * and the other fields hold its captured arguments.
 */
public final class ScreenComposableLambda implements Function2 {
   /**
    * Selects the case in invoke. Values 0 to 28 have their own case, and every other value reaches
    * default, including the 29 set by the Navigator/ForYouNewslettersViewModel constructor. An
    * unexpected kind fails there at the Navigator cast unless first really is a Navigator.
    */
   public final int kind;
   /**
    * The four generic slots hold captured arguments as Object, and their names say nothing about
    * argument position. For example, kind 11 passes fourth as the second argument. A value placed
    * in the wrong slot fails with ClassCastException at the cast, or goes unnoticed when both
    * slots share a type.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * Usually the Modifier argument. For kind 1 it holds the HeaderState, which that case casts
    * back and passes as the fifth argument.
    */
   public final Object modifier;
   // Integer arguments passed through to the callee, usually the change flags and the defaults mask.
   public final int changed;
   /**
    * For most kinds, the defaults mask passed unchanged as the callee's last argument. For kind 1
    * it supplies the change flags instead, because changed is then an ordinary int argument of the
    * handler.
    */
   public final int defaults;

   /**
    * General constructor that takes kind from the caller. Each parameter goes to the field of the
    * same name, so which case later reads the values depends only on the kind supplied.
    */
   public ScreenComposableLambda(Object first, Object second, Object third, Object fourth, Modifier modifier, int changed, int defaults, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (kind) {
         case 0:
            {
               // Slots are forwarded in their natural order, with modifier fifth.
               // podcastHeaderImageWrapper's return value becomes the lambda's result.
               String first = (String) this.first;
               Float second = (Float) this.second;
               TextScale third = (TextScale) this.third;
               Function1 fourth = (Function1) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return StandardPodcastHeaderKt.podcastHeaderImageWrapper(first, second, third, fourth, modifier, composer, changed, defaults);
            }
         case 1:
            {
               // Only case where changed is a plain argument between second and third. The flag
               // word comes from defaults with bit 0 set, so defaults 0 reaches updateChangedFlags
               // as 1. Here modifier holds a HeaderState, matching the dedicated constructor
               // below.
               SharedFlowSource first = (SharedFlowSource) this.first;
               ListScrollState second = (ListScrollState) this.second;
               TopicTabEventsCallbacks third = (TopicTabEventsCallbacks) this.third;
               HeaderState modifier = (HeaderState) this.modifier;
               Function1 fourth = (Function1) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(defaults | 1);
               TopicTabEventsKt.TopicTabEventsHandler(first, second, changed, third, modifier, fourth, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
         case 2:
            {
               // Three String slots go out in slot order. The casts cannot detect two swapped
               // strings, so the storing constructor must follow collectionCoverText's parameter
               // order.
               String first = (String) this.first;
               String second = (String) this.second;
               String third = (String) this.third;
               ButtonContentSpec fourth = (ButtonContentSpec) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return EditionCollectionCoverKt.collectionCoverText(first, second, third, fourth, modifier, composer, changed, defaults);
            }
         case 3:
            {
               // All four slots are String, so nothing here checks which string is which.
               // portraitCover receives them in slot order, with raw changed and defaults, and its
               // result is returned.
               String first = (String) this.first;
               String second = (String) this.second;
               String third = (String) this.third;
               String fourth = (String) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return EditionCollectionCoverKt.portraitCover(first, second, third, fourth, modifier, composer, changed, defaults);
            }
         case 4:
            {
               // ContextMenuPopup takes modifier as its third argument, ahead of the
               // ContextMenuEntry in third and the Function1 in fourth.
               OffsetCalculator first = (OffsetCalculator) this.first;
               Function0 second = (Function0) this.second;
               Modifier modifier = (Modifier) this.modifier;
               ContextMenuEntry third = (ContextMenuEntry) this.third;
               Function1 fourth = (Function1) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ComposableWrapperV2.ContextMenuPopup(first, second, modifier, third, fourth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 5:
            {
               // modifier goes second, right after the Navigator, followed by the scroll state,
               // the topics view model and the audio player view model.
               Navigator first = (Navigator) this.first;
               Modifier modifier = (Modifier) this.modifier;
               ListScrollState second = (ListScrollState) this.second;
               ForYouTopicsViewModel third = (ForYouTopicsViewModel) this.third;
               AudioPlayerViewModel fourth = (AudioPlayerViewModel) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ForYouTopicsScreenRouteKt.ForYouTopicsScreenRoute(first, modifier, second, third, fourth, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 6:
            {
               // Raw pass-through case. Three strings then the List, and invokeDemoArticlePage's
               // result is returned instead of Unit.
               String first = (String) this.first;
               String second = (String) this.second;
               String third = (String) this.third;
               List fourth = (List) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return WeeklyInterstitialDemoKt.invokeDemoArticlePage(first, second, third, fourth, modifier, composer, changed, defaults);
            }
         case 7:
            {
               // Natural slot order with modifier last. second is a Function2 while third and
               // fourth are both Function0, so only the latter two could be swapped without a cast
               // failure.
               List first = (List) this.first;
               Function2 second = (Function2) this.second;
               Function0 third = (Function0) this.third;
               Function0 fourth = (Function0) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               MockGraphQlQueriesDebugScreenKt.MockGraphQlQueriesDebugScreenRoute(first, second, third, fourth, modifier, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 8:
            {
               // Raw pass-through. third and fourth are both Function2 and are forwarded in that
               // order, and rerenderVideoHomeContent's result is returned.
               List first = (List) this.first;
               ListScrollState second = (ListScrollState) this.second;
               Function2 third = (Function2) this.third;
               Function2 fourth = (Function2) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return VideoHomeScreenKt.rerenderVideoHomeContent(first, second, third, fourth, modifier, composer, changed, defaults);
            }
         case 9:
            {
               // modifier goes third, before the ModalScope in third and the ModalSheetState in
               // fourth.
               List first = (List) this.first;
               Function0 second = (Function0) this.second;
               Modifier modifier = (Modifier) this.modifier;
               ModalScope third = (ModalScope) this.third;
               ModalSheetState fourth = (ModalSheetState) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               RealtimeDatabaseDialogKt.RealtimeDatabaseModal(first, second, modifier, third, fourth, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 10:
            {
               // Natural slot order with modifier last. Bit 0 of changed is forced before the
               // flags are passed.
               VideoDebugViewModel first = (VideoDebugViewModel) this.first;
               PlayerViewModel second = (PlayerViewModel) this.second;
               Function0 third = (Function0) this.third;
               Function2 fourth = (Function2) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               VideoPlayerDebugScreenKt.VideoPlayerDebugScreenRoute(first, second, third, fourth, modifier, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 11:
            {
               // Argument order is first, fourth, second, third, modifier. The Function1 stored in
               // fourth is passed second, ahead of the Function0 in second.
               Function0 first = (Function0) this.first;
               Function1 fourth = (Function1) this.fourth;
               Function0 second = (Function0) this.second;
               FeatureFlags third = (FeatureFlags) this.third;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               TorlaLiaScreenRouteKt.TorlaLiaScreenRoute(first, fourth, second, third, modifier, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 12:
            {
               // modifier is the first argument here, followed by the four slots in order ending
               // with the Function3 content.
               Modifier modifier = (Modifier) this.modifier;
               ButtonContent first = (ButtonContent) this.first;
               ElevatedCardColors second = (ElevatedCardColors) this.second;
               CardShape third = (CardShape) this.third;
               Function3 fourth = (Function3) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ElevatedCardHost.ElevatedCard(modifier, first, second, third, fourth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 13:
            {
               // Natural slot order. third and fourth are both Function0, so their order relies on
               // the constructor alone.
               QnaUrlState first = (QnaUrlState) this.first;
               WebViewHolder second = (WebViewHolder) this.second;
               Function0 third = (Function0) this.third;
               Function0 fourth = (Function0) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               QnaSection.QnaSection(first, second, third, fourth, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 14:
            {
               // Argument order is first, second, fourth, modifier, third, with the Function0
               // last. Only the List/Option constructor sets kind 14 and fills these slots.
               List first = (List) this.first;
               Option second = (Option) this.second;
               Function1 fourth = (Function1) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Function0 third = (Function0) this.third;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               SleepTimerComposables.SleepTimerBottomSheet(first, second, fourth, modifier, third, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 15:
            {
               // Argument order is first, modifier, fourth, second, third. The dedicated
               // ForYouScreenState constructor stores values in exactly this order.
               Navigator first = (Navigator) this.first;
               Modifier modifier = (Modifier) this.modifier;
               Function1 fourth = (Function1) this.fourth;
               NewslettersLanneRixViewModel second = (NewslettersLanneRixViewModel) this.second;
               ForYouScreenState third = (ForYouScreenState) this.third;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ForYouComposables.ForYouScreen(first, modifier, fourth, second, third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 16:
            {
               // modifier leads, then first, second, fourth and finally third. So the
               // AnnotatedString is passed before the TextScale even though it sits in the later
               // slot.
               Modifier modifier = (Modifier) this.modifier;
               String first = (String) this.first;
               ImageCreditType second = (ImageCreditType) this.second;
               AnnotatedString fourth = (AnnotatedString) this.fourth;
               TextScale third = (TextScale) this.third;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ArticleImageCaptionComposables.ArticleImageCaption(modifier, first, second, fourth, third, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 17:
            {
               // Natural slot order with modifier fifth. third is a Function3 and fourth a
               // Function2, so a swap would fail at the cast.
               AdSlot first = (AdSlot) this.first;
               ButtonContent second = (ButtonContent) this.second;
               Function3 third = (Function3) this.third;
               Function2 fourth = (Function2) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               PodcastSponsorshipComposables.CarouselSponsorshipSlot(first, second, third, fourth, modifier, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 18:
            {
               // fourth is passed before third, and both are Function1. Swapped callbacks would
               // pass the casts and reach PrivacyDeleteAccountScreen in the wrong positions.
               PrivacyDeleteAccountState first = (PrivacyDeleteAccountState) this.first;
               Function0 second = (Function0) this.second;
               Function1 fourth = (Function1) this.fourth;
               Function1 third = (Function1) this.third;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               PrivacyDeleteAccountScreenRouteKt.PrivacyDeleteAccountScreen(first, second, fourth, third, modifier, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 19:
            {
               // The NavigationController in second leads, then the String in first, modifier, the
               // String in third and the Function1 in fourth.
               NavigationController second = (NavigationController) this.second;
               String first = (String) this.first;
               Modifier modifier = (Modifier) this.modifier;
               String third = (String) this.third;
               Function1 fourth = (Function1) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               AppNavHostKt.NavHost(second, first, modifier, third, fourth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 20:
            {
               // Argument order is first, modifier, second, third, fourth. The value in second is
               // passed third without further handling.
               Function0 first = (Function0) this.first;
               Modifier modifier = (Modifier) this.modifier;
               o3_2 second = (o3_2) this.second;
               ButtonStyle third = (ButtonStyle) this.third;
               Function3 fourth = (Function3) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ButtonsKt.BaseStyledTextButton(first, modifier, second, third, fourth, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 21:
            {
               // Natural slot order with modifier fifth. Bit 0 of changed is forced before
               // updateChangedFlags.
               ShareState first = (ShareState) this.first;
               ShareActions second = (ShareActions) this.second;
               Function0 third = (Function0) this.third;
               EventDetailBarState fourth = (EventDetailBarState) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               EventDetailActionBarKt.EventDetailActionBar(first, second, third, fourth, modifier, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 22:
            {
               // modifier is passed fourth and the ButtonContentSpec in fourth comes last. first
               // and second are both String and cannot be told apart by the casts.
               String first = (String) this.first;
               String second = (String) this.second;
               Function0 third = (Function0) this.third;
               Modifier modifier = (Modifier) this.modifier;
               ButtonContentSpec fourth = (ButtonContentSpec) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               SkipNextIconButtonLargePreviewParams.InsiderPlayerError(first, second, third, modifier, fourth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                     defaults);
               return Unit.INSTANCE;
            }
         case 23:
            {
               // Raw pass-through. The List, Map, Function2 and Function0 are forwarded in slot
               // order, and renderNavigationBarItems' result is returned.
               List first = (List) this.first;
               Map second = (Map) this.second;
               Function2 third = (Function2) this.third;
               Function0 fourth = (Function0) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return NavigationBarKt.renderNavigationBarItems(first, second, third, fourth, modifier, composer, changed, defaults);
            }
         case 24:
            {
               // Three strings, then modifier, then the Function0 in fourth. Flags are forced as
               // in the other Unit-returning cases.
               String first = (String) this.first;
               String second = (String) this.second;
               String third = (String) this.third;
               Modifier modifier = (Modifier) this.modifier;
               Function0 fourth = (Function0) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               PodcastCardKt.PodcastCard(first, second, third, modifier, fourth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 25:
            {
               // Raw pass-through with order first, third, fourth, second, modifier, so the
               // TextScale comes right after the List. Built only by the dedicated List/TextScale
               // constructor.
               List first = (List) this.first;
               TextScale third = (TextScale) this.third;
               Function1 fourth = (Function1) this.fourth;
               ArticleTagFollowUiState second = (ArticleTagFollowUiState) this.second;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return ArticleTagsKt.updateArticleTagFollowLinks(first, third, fourth, second, modifier, composer, changed, defaults);
            }
         case 26:
            {
               // Raw pass-through. modifier is the fourth argument and the ColorValue in fourth
               // comes last, and invokeColumnTitle's result is returned.
               String first = (String) this.first;
               ButtonContentSpec second = (ButtonContentSpec) this.second;
               LoadingState third = (LoadingState) this.third;
               Modifier modifier = (Modifier) this.modifier;
               ColorValue fourth = (ColorValue) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return ArticleCardTitles.invokeColumnTitle(first, second, third, modifier, fourth, composer, changed, defaults);
            }
         case 27:
            {
               // Argument order is first, modifier, second, third, fourth, so the audio state
               // precedes the modifier.
               TeaserAudioState first = (TeaserAudioState) this.first;
               Modifier modifier = (Modifier) this.modifier;
               TeaserBookmarkState second = (TeaserBookmarkState) this.second;
               TeaserMetadataState third = (TeaserMetadataState) this.third;
               ColorValue fourth = (ColorValue) this.fourth;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(first, modifier, second, third, fourth, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         case 28:
            {
               // The Function1 in fourth is the second argument, followed by second, third and
               // modifier.
               Article first = (Article) this.first;
               Function1 fourth = (Function1) this.fourth;
               HeaderData second = (HeaderData) this.second;
               TwibRenderType third = (TwibRenderType) this.third;
               Modifier modifier = (Modifier) this.modifier;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ArticleDetailHeaders.ArticleDetailHeaderItem(first, fourth, second, third, modifier, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
         default:
            {
               // Reached for kind 29 and any other value not listed. Argument order is first,
               // fourth, modifier, second, third.
               Navigator first = (Navigator) this.first;
               Function1 fourth = (Function1) this.fourth;
               Modifier modifier = (Modifier) this.modifier;
               ForYouNewslettersViewModel second = (ForYouNewslettersViewModel) this.second;
               NewslettersLanneRixViewModel third = (NewslettersLanneRixViewModel) this.third;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               ForYouNewslettersTabRouteKt.ForYouNewslettersTabRoute(first, fourth, modifier, second, third, composer,
                     RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
               return Unit.INSTANCE;
            }
      }
   }

   /**
    * Takes a Function0 for second and places modifier third in the parameter list. The caller
    * supplies kind.
    */
   public ScreenComposableLambda(Object first, Function0 second, Modifier modifier, Object third, Object fourth, int changed, int defaults, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.modifier = modifier;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Places the Function1 in fourth right after first, with modifier fifth. The caller supplies
    * kind.
    */
   public ScreenComposableLambda(Object first, Function1 fourth, Object second, Object third, Modifier modifier, int changed, int defaults, int kind) {
      this.kind = kind;
      this.first = first;
      this.fourth = fourth;
      this.second = second;
      this.third = third;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Parameter order puts modifier second, after first. The caller supplies kind.
    */
   public ScreenComposableLambda(Object first, Modifier modifier, Object second, Object third, Object fourth, int changed, int defaults, int kind) {
      this.kind = kind;
      this.first = first;
      this.modifier = modifier;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Requires a String first and places modifier fourth. The caller supplies kind.
    */
   public ScreenComposableLambda(String first, Object second, Object third, Modifier modifier, Object fourth, int changed, int defaults, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.modifier = modifier;
      this.fourth = fourth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always kind 14. The parameter order matches SleepTimerBottomSheet's argument order, so values
    * land in the slots case 14 reads.
    */
   public ScreenComposableLambda(List first, Option second, Function1 fourth, Modifier modifier, Function0 third, int changed, int defaults) {
      kind = 14;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.modifier = modifier;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always kind 25. The parameter order matches the updateArticleTagFollowLinks call, with the
    * ArticleTagFollowUiState stored in second.
    */
   public ScreenComposableLambda(List first, TextScale third, Function1 fourth, ArticleTagFollowUiState second, Modifier modifier, int changed, int defaults) {
      kind = 25;
      this.first = first;
      this.third = third;
      this.fourth = fourth;
      this.second = second;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Sets kind 29, which has no case of its own, so invoke runs the default branch for it.
    */
   public ScreenComposableLambda(Navigator first, Function1 fourth, Modifier modifier, ForYouNewslettersViewModel second, NewslettersLanneRixViewModel third, int changed, int defaults) {
      kind = 29;
      this.first = first;
      this.fourth = fourth;
      this.modifier = modifier;
      this.second = second;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always kind 15. Stores the ForYouScreenState in third, which that case casts back.
    */
   public ScreenComposableLambda(Navigator first, Modifier modifier, Function1 fourth, NewslettersLanneRixViewModel second, ForYouScreenState third, int changed, int defaults) {
      kind = 15;
      this.first = first;
      this.modifier = modifier;
      this.fourth = fourth;
      this.second = second;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always kind 19. The NavigationController goes into second and the leading String into first.
    */
   public ScreenComposableLambda(NavigationController second, String first, Modifier modifier, String third, Function1 fourth, int changed, int defaults) {
      kind = 19;
      this.second = second;
      this.first = first;
      this.modifier = modifier;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always kind 16. The AnnotatedString goes into fourth and the TextScale into third, matching
    * case 16's casts.
    */
   public ScreenComposableLambda(Modifier modifier, String first, ImageCreditType second, AnnotatedString fourth, TextScale third, int changed, int defaults) {
      kind = 16;
      this.modifier = modifier;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always kind 12, with modifier first as in the ElevatedCard call.
    */
   public ScreenComposableLambda(Modifier modifier, ButtonContent first, ElevatedCardColors second, CardShape third, Function3 fourth, int changed, int defaults) {
      kind = 12;
      this.modifier = modifier;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always kind 18. The two Function1 values go into fourth then third, in the order that case
    * passes them on.
    */
   public ScreenComposableLambda(PrivacyDeleteAccountState first, Function0 second, Function1 fourth, Function1 third, Modifier modifier, int changed, int defaults) {
      kind = 18;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.third = third;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always kind 1. The int passed as changed is a plain argument of the events handler, defaults
    * carries the change flags, and the HeaderState is stored in modifier.
    */
   public ScreenComposableLambda(SharedFlowSource first, ListScrollState second, int changed, TopicTabEventsCallbacks third, HeaderState modifier, Function1 fourth, int defaults) {
      kind = 1;
      this.first = first;
      this.second = second;
      this.changed = changed;
      this.third = third;
      this.modifier = modifier;
      this.fourth = fourth;
      this.defaults = defaults;
   }
}
