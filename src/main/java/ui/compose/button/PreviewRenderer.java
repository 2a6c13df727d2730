/*
 * Routes one Function2 class to many preview and restart targets across the app, choosing the
 * target by kind. Each invocation unboxes or null-checks the changed argument, discards it, and
 * calls the chosen composable with the stored flags.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import listitem.previews.ListItemComposables;
import listitem.previews.RadioButtonListItemKt;
import app.article.ArticleDetailShimmerKt;
import app.lambdas.ForYouTopicsSelectionSectionKt;
import app.settings.gifting.SubscriptionGiftingScreenKt;
import app.ui.stickybar.StickyBottomBarKt;
import app.loading.LoadingIndicatorKt;
import app.loading.LoadingMessageKt;
import app.articledetail.components.ArticleImageCaptionKt;
import app.editions3.BrowseEditionsScreenKt;
import app.player.screen.BrasaLixScreenKt;

public final class PreviewRenderer implements Function2 {
    public final int kind;
    public final int flags;

    /**
     * The constructor takes flags first and kind second, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public PreviewRenderer(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Cases 0 to 11 and 14 to 17 force bit 0 with updateChangedFlags(flags | 1) so the target
        // always recomposes, then return Unit. Cases 12, 13 and 18 to 28 pass the flags untouched
        // and return whatever the target returns. Any other kind, including negative or values
        // above 28, reaches the default branch.
        switch (kind) {
            case 0:
                // The incoming changed value is only unboxed, which fails on null, and is never
                // used.
                num.intValue();
                SkipIconButtonKt.Forward10sIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                SkipIconButtonKt.SkipPreviousIconButtonLargePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                SkipIconButtonKt.SkipNextIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                SkipIconButtonKt.Forward10sPlaybackButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                SkipIconButtonKt.Backward10sIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                TextSettingsIconButtonKt.TextSettingsIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                ThumbDownIconButtonKt.ThumbDownIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                ThumbUpIconButtonKt.ThumbUpIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                UpgradeButtonKt.UpgradeButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                VolumeIconButtonKt.VolumeStandaloneStaticIconButtonPrimaryPrimary(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                VolumeIconButtonKt.VolumeIconButtonInversePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                VolumeIconButtonKt.VolumeIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                // Here the argument is only null-checked through getClass(), and the stored flags
                // go to the target without adding bit 0.
                num.getClass();
                return ListItemComposables.InteractiveListItemPreview_jo0DXQw(composer, this.flags);
            case 13:
                num.getClass();
                return ListItemComposables.ListItemImageFallback_jebExJ4(composer, this.flags);
            case 14:
                num.intValue();
                RadioButtonListItemKt.RadioButtonListItemWithDescriptionPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                RadioButtonListItemKt.RadioButtonListItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                ArticleDetailShimmerKt.ArticleDetailShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                ArticleDetailShimmerKt.ArticleDetailShimmerRoute(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 18:
                num.getClass();
                return ForYouTopicsSelectionSectionKt.ForYouTopicsSelectionSectionPreview(composer, this.flags);
            case 19:
                num.getClass();
                return SubscriptionGiftingScreenKt.SubscriptionGiftingSettingsPreview(composer, this.flags);
            case 20:
                num.getClass();
                return StickyBottomBarKt.GroupedBottomButtonsPreview(composer, this.flags);
            case 21:
                num.getClass();
                return LoadingIndicatorKt.LoadingPreview(composer, this.flags);
            case 22:
                num.getClass();
                return LoadingMessageKt.LoadingMessagePreview(composer, this.flags);
            case 23:
                num.getClass();
                return ArticleImageCaptionKt.ArticleImageCaptionPreviewEntry(composer, this.flags);
            case 24:
                num.getClass();
                return BrowseEditionsScreenKt.showEditionCardLoading(composer, this.flags);
            case 25:
                num.getClass();
                return BrowseEditionsScreenKt.previewSelected(composer, this.flags);
            case 26:
                num.getClass();
                return BrowseEditionsScreenKt.previewNonSelected(composer, this.flags);
            case 27:
                num.getClass();
                return BrowseEditionsScreenKt.previewSelectedWithDownloadedAndMoreOptions(composer, this.flags);
            case 28:
                num.getClass();
                return BrowseEditionsScreenKt.previewDownloadedBadgeOnly(composer, this.flags);
            // The default branch catches every kind not listed above and renders the compact
            // player preview with bit 0 forced.
            default:
                num.intValue();
                BrasaLixScreenKt.PlayerCompactTrackNullLightThemePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
