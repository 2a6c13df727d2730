/*
 * Captures a string, a Modifier and two int masks and, when called with a Composer, renders one of
 * twenty composables picked by caseIndex. invoke computes an updated first mask before choosing a
 * branch and gives it to the branches that return Unit. Branches that return the target's value
 * get both masks as stored. All fields are final, so each call repeats the same target with the
 * same captured arguments.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.explore.screen.EmptySearchResultsKt;
import app.ads.LoadingAdKt;
import app.video.player.VideoPlayerKt;
import insider.event.EventCards;
import torlalia.collections.PreferenceHeaderKt;
import app.player.ui.PlayerScreenKt;
import app.ui.compose2.TeaserMetadataComposablesKt;

import demo.articleads.view.ArticleAdDemoScreenKt;

import designsystem.icon.PlayLargeFilledIconKt;
import designsystem.icon.PauseLargeIconKt;

import listitem.previews.ListItemComposables;
import ads.banner.list.BannerListComposables;

import player.unified.component.ChapterSeekPreviewKt;
import player.unified.component.PlayerMetadataKt;

import ui.compose.card.FeaturedVideoCardKt;
import ui.compose.card.VideoTeaserCardKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared lambda for composables that forward one captured value plus a modifier/scope.
 */
public final class TitledComposableLambda implements Function2 {
    /**
     * 0 to 18 have their own branch; any other value, negatives included, runs MetadataRow in the
     * default.
     */
    public final int caseIndex;
    public final String text;
    public final Modifier item;
    public final int flagsA;
    public final int flagsB;

    /**
     * Differs from the next constructor only in the order of the string and Modifier parameters.
     * Both store the same fields and take caseIndex last.
     */
    public TitledComposableLambda(String text, Modifier item, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.item = item;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public TitledComposableLambda(Modifier item, String text, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = item;
        this.text = text;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object changedParam) {
        // Computed on every call, including cases 7, 11, 13 to 16, 18 and the default, which pass
        // flagsA as stored instead. ORing in 1 sets the lowest bit, so a flagsA of 4 becomes 5
        // before updateChangedFlags. The second call argument is never read.
        int changed1Updated = RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        switch (caseIndex) {
            case 0:
                // Cases 0, 2 and 3 pass the Modifier before the string; every other branch passes
                // the string first.
                MidaVexScreenKt.FollowButton(item, text, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 1:
                EmptySearchResultsKt.EmptySearchResults(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 2:
                PauseLargeIconKt.PauseLargeIcon(item, text, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 3:
                PlayLargeFilledIconKt.PlayLargeFilledIcon(item, text, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 4:
                LoadingAdKt.LoadingAd(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 5:
                PlayerScreenKt.AudioCoverImage(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 6:
                PreferenceHeaderKt.PreferenceSectionHeader(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 7:
                // Returns the target's result and forwards flagsA as stored rather than the
                // updated value.
                return ListItemComposables.ListItemImageComposable(text, item, (Composer) composer, flagsA, flagsB);
            case 8:
                ChapterSeekPreviewKt.ChapterSeekPreview(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 9:
                // Cases 9 and 10 make the identical call, so either index produces the same
                // output.
                PlayerMetadataKt.PublishDateText(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 10:
                PlayerMetadataKt.PublishDateText(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 11:
                // Like cases 7 and 13 to 16, this returns the target's result with the raw masks.
                return VideoPlayerKt.VideoThumbnailChanged(text, item, (Composer) composer, flagsA, flagsB);
            case 12:
                EventCards.EventImage(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 13:
                return FeaturedVideoCardKt.FeaturedVideoCard(text, item, (Composer) composer, flagsA, flagsB);
            case 14:
                return FeaturedVideoCardKt.FeaturedVideoCardVariant(text, item, (Composer) composer, flagsA, flagsB);
            case 15:
                return VideoTeaserCardKt.VideoTeaserCard(text, item, (Composer) composer, flagsA, flagsB);
            case 16:
                return ArticleAdDemoScreenKt.ArticleContentWithAds(text, item, (Composer) composer, flagsA, flagsB);
            case 17:
                // Unlike its value-returning neighbours, this branch uses the updated mask and
                // returns Unit.
                BannerListComposables.BannerListImageView(text, item, (Composer) composer, changed1Updated, flagsB);
                return Unit.INSTANCE;
            case 18:
                return TeaserMetadataComposablesKt.FeaturedMetadataRow(text, item, (Composer) composer, flagsA, flagsB);
            // Any index outside 0 to 18 lands here and forwards both masks unchanged.
            default:
                return TeaserMetadataComposablesKt.MetadataRow(text, item, (Composer) composer, flagsA, flagsB);
        }
    }
}
