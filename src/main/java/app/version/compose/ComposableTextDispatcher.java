/*
 * Adapts one captured string to Compose's two-argument content lambda shape, with an integer id
 * choosing which content function receives it. Each invoke casts its arguments to the Composer and
 * the changed-flags integer and passes them, with the text, to a single target. Sharing one class
 * lets many call sites reuse the same lambda type, told apart only by id.
 */
package app.version.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.player.ui2.PlayerScreenKt;

import ui.compose.button.AiIconButtonKt;
import buttons.ArticleBodyAdapter;
import ui.compose.button.ChevronIconButtonKt;
import ui.compose.button.CloseIconButtons;
import ui.compose.button.GiftIconButtonKt;
import buttons.HandleIconButtonPreviews;
import buttons.MoreIconButtonPreviews;
import buttons.ShareIconButtonKt;
import ui.compose.button.TextSettingsButtons;
import ui.compose.button.UpgradeButtons;

import app.player.state.PlayerScreens;

import feed.compose.PopularInYourCollectionKt;

import app.player.composables.PlayerControlPanelKt;

import ui.compose.card.StandardEpisodeTeaserKt;

import app.podcasts.ui2.SinglePagePodcastDetailWithSeasonTabScreenKt;
import app.webview.compose.GeneralWebViewTopAppBarKt;
import ui.demos.DemoTopAppBarKt;

public final class ComposableTextDispatcher implements Function2 {
   /**
    * Fixed at construction and read on every invoke. Ids 0 to 22 have their own targets, and any
    * other value takes the default.
    */
   public final int id;
   /**
    * Passed unchanged as the last argument to every target, and this class never inspects it.
    */
   public final String text;

   public ComposableTextDispatcher(String text, int id) {
      this.id = id;
      this.text = text;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int id = this.id;
      Composer composer = (Composer) o;
      // Unboxing makes a null second argument throw NullPointerException before any target runs,
      // and a non-Integer argument fails the cast.
      int intValue = (Integer) o1;
      String text = this.text;
      // Every target takes its arguments in the order composer, flags, text, and its return value
      // goes back to Compose as this lambda's result. For example, id 3 calls
      // ChevronIconButtonKt.chevronDownIconContent.
      switch (id) {
         case 0:
            return VersionUpdateComposables.composeTextOnlyTextButtonContent(composer, intValue, text);
         case 1:
            return PlayerScreenKt.controlPanelLabel(composer, intValue, text);
         case 2:
            return AiIconButtonKt.aiIconButtonContent(composer, intValue, text);
         case 3:
            return ChevronIconButtonKt.chevronDownIconContent(composer, intValue, text);
         case 4:
            return ChevronIconButtonKt.chevronUpIconContent(composer, intValue, text);
         case 5:
            return CloseIconButtons.closeIconInverseContent(composer, intValue, text);
         case 6:
            return CloseIconButtons.closeIconContent(composer, intValue, text);
         case 7:
            return ArticleBodyAdapter.bodyPreviewContent(composer, intValue, text);
         case 8:
            return ArticleBodyAdapter.bodyContent(composer, intValue, text);
         case 9:
            return GiftIconButtonKt.giftIconContent(composer, intValue, text);
         case 10:
            return HandleIconButtonPreviews.handleIconContent(composer, intValue, text);
         case 11:
            return MoreIconButtonPreviews.moreIconContent(composer, intValue, text);
         case 12:
            return MoreIconButtonPreviews.moreIconInverseContent(composer, intValue, text);
         case 13:
            return MoreIconButtonPreviews.moreIconPreviewContent(composer, intValue, text);
         case 14:
            return ShareIconButtonKt.shareIconButtonContent(composer, intValue, text);
         case 15:
            return TextSettingsButtons.textSettingsButtonContent(composer, intValue, text);
         case 16:
            return UpgradeButtons.upgradeButtonContent(composer, intValue, text);
         case 17:
            return GeneralWebViewTopAppBarKt.GeneralWebViewTopAppBarTitle(composer, intValue, text);
         case 18:
            return PlayerScreens.routePublishDate(composer, intValue, text);
         case 19:
            return PopularInYourCollectionKt.invokePiyTagBadgeLambda(composer, intValue, text);
         case 20:
            return PlayerControlPanelKt.dropdownItemText(composer, intValue, text);
         case 21:
            return DemoTopAppBarKt.titleContent(composer, intValue, text);
         case 22:
            return StandardEpisodeTeaserKt.episodeImageContent(composer, intValue, text);
         default:
            // Id 23 and every other id not matched above reach this call, and no id is rejected.
            return SinglePagePodcastDetailWithSeasonTabScreenKt.invokeTopTitleBar(composer, intValue, text);
      }
   }
}
