/*
 * Sends one composable call to one of many preview and singleton bodies, chosen by an index fixed
 * at construction. Each instance is a Function2 that takes a Composer and a boxed Integer of
 * changed flags. invoke casts both arguments and forwards them to the body that matches its index,
 * then returns whatever that body returns. Adding a target means adding a case and constructing
 * the switch with that new index.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import article.ArticleBodyPreviews;
import article.ArticleFooterPreviews;
import article.ArticleHeaderPreviews;
import listitem.ListDividerPreviews;
import listitem.ListHeaderPreviews;
import listitem.ListItemPreviews;
import listitem.ListSpacerPreviews;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaSwitch implements Function2 {
    /**
     * Chooses the target in invoke. Because the field is final, a given instance always calls the
     * same body.
     */
    public final int switching_field;

    /**
     * Any int is accepted here. Values outside 0 to 28 are not rejected; they fall through to the
     * default case.
     */
    public ComposableLambdaSwitch(int i) {
        switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or the casts throw
        // ClassCastException before any body runs.
        switch (this.switching_field) {
            case 0:
                // Cases 0 to 3 reach content methods of IconButtonSingletons; the later cases
                // mostly reach preview lambdas in other classes.
                return IconButtonSingletons.skipIconButtonContent((Composer) obj, (Integer) obj2);
            case 1:
                return IconButtonSingletons.backward10sIconButtonContent((Composer) obj, (Integer) obj2);
            case 2:
                return IconButtonSingletons.forward10sIconButtonContent((Composer) obj, (Integer) obj2);
            case 3:
                return IconButtonSingletons.forward10sPlaybackButtonContent((Composer) obj, (Integer) obj2);
            case 4:
                return SkipNextIconButtonLargePreviews.skipNextIconButtonLargePreview$lambda$0((Composer) obj, (Integer) obj2);
            case 5:
                return PlayPausePrimaryIconButtonLargePreviews.playPausePrimaryIconButtonLargePreview$lambda$0((Composer) obj, (Integer) obj2);
            case 6:
                return CollectionsListItemSingletons.collectionsListItemContent((Composer) obj, (Integer) obj2);
            case 7:
                return SkipPreviousIconButtonPreviews.SkipPreviousIconButtonPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 8:
                return TextSettingsIconButtonLambdas.preview$lambda$0((Composer) obj, (Integer) obj2);
            case 9:
                return TextSettingsIconButtonPreviews.textSettingsIconButtonPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 10:
                return MultiButtonPreviews.multiButtonPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 11:
                return InfoContentLambda.barButtonPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 12:
                return ButtonRowPreviews.buttonRowPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 13:
                return ButtonGroupPreviews.buttonGroupPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 14:
                return UpgradeButtonComposables.UpgradeButtonPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 15:
                return ToggleButtonPreviews.toggleButtonPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 16:
                return ChipPreviews.chipPreview$lambda$0((Composer) obj, (Integer) obj2);
            // Cases 17 to 19 all target RowItemPreviews, selecting the plain, spacer and weighted
            // previews in that order.
            case 17:
                return RowItemPreviews.rowItemPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 18:
                return RowItemPreviews.rowItemSpacerPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 19:
                return RowItemPreviews.rowItemWeightedPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 20:
                return ProgressUtil.progressIndicatorPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 21:
                return WatchCtaButtonSingletons.watchCtaButtonContent((Composer) obj, (Integer) obj2);
            case 22:
                return ListItemPreviews.listItemPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 23:
                return ListHeaderPreviews.listHeaderPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 24:
                return ListHeaderPreviews.listHeaderSecondaryPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 25:
                return ListDividerPreviews.listDividerPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 26:
                return ListSpacerPreviews.listSpacerPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 27:
                return ArticleBodyPreviews.articleBodyPreview$lambda$0((Composer) obj, (Integer) obj2);
            case 28:
                return ArticleHeaderPreviews.articleHeaderPreview$lambda$0((Composer) obj, (Integer) obj2);
            // Every index not matched above, such as 29 or -1, runs the article footer preview
            // instead of throwing.
            default:
                return ArticleFooterPreviews.articleFooterPreview$lambda$0((Composer) obj, (Integer) obj2);
        }
    }
}
