/*
 * Routes a composer and change mask to one of many static composable bodies spread over several
 * classes. The target is chosen by the index fixed at construction, so each instance always calls
 * the same method. Many small dispatch objects can therefore share one class instead of each body
 * needing its own.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IndexedFunction2 implements Function2 {
    /**
     * Fixed for the life of the instance. It selects the target in invoke on every call.
     */
    public final int index;

    public IndexedFunction2(int i) {
        this.index = i;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer. A different type
     * fails the cast, and a null fails when intValue unboxes it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            // Indices 0 to 5 all go to ComposableSingletonsArticleTeaserToolbar, though not in the
            // order of the methods' numeric suffixes.
            case 0:
                return ComposableSingletonsArticleTeaserToolbar.lambda$1851630386$lambda$5(composer, num.intValue());
            case 1:
                return ComposableSingletonsArticleTeaserToolbar.lambda$1809304675$lambda$4(composer, num.intValue());
            case 2:
                return ComposableSingletonsArticleTeaserToolbar.lambda$734391228$lambda$2(composer, num.intValue());
            case 3:
                return ComposableSingletonsArticleTeaserToolbar.lambda$662529068$lambda$1(composer, num.intValue());
            case 4:
                return ComposableSingletonsArticleTeaserToolbar.lambda$1019255260$lambda$3(composer, num.intValue());
            case 5:
                return ComposableSingletonsArticleTeaserToolbar.lambda$973655141$lambda$0(composer, num.intValue());
            // Indices 6 to 10 each go to a different class, one method per class.
            case 6:
                return EntityConverters.ItemCacheEntityMapper$lambda$4$lambda$3(composer, num.intValue());
            case 7:
                return ItemCache.toEntity$lambda$3$lambda$2(composer, num.intValue());
            case 8:
                return PopularArticle.imageContentDescription$lambda$0(composer, num.intValue());
            case 9:
                return BookmarkPreviews.bookmarksItemPreviewLambda$lambda$0(composer, num.intValue());
            case 10:
                return ContentParams.toCompactRegionConfigurationPreviews$lambda$0(composer, num.intValue());
            // Indices 11 to 15 cover the five AudioTeaserToolbarComposables toolbar variants:
            // default, playing, second, inverse and progress.
            case 11:
                return AudioTeaserToolbarComposables.defaultToolbarContent$lambda$1$lambda$0(composer, num.intValue());
            case 12:
                return AudioTeaserToolbarComposables.playingToolbarContent$lambda$9$lambda$8(composer, num.intValue());
            case 13:
                return AudioTeaserToolbarComposables.secondToolbarContent$lambda$5$lambda$4(composer, num.intValue());
            case 14:
                return AudioTeaserToolbarComposables.inverseToolbarContent$lambda$3$lambda$2(composer, num.intValue());
            case 15:
                return AudioTeaserToolbarComposables.progressToolbarContent$lambda$5$lambda$4(composer, num.intValue());
            // Indices 16 to 20 again map one method to each class.
            case 16:
                return AiIconPreviewProvider.aiSmartIcons$lambda$20(composer, num.intValue());
            case 17:
                return ExternalLoginButtons.externalLoginButtonWithBorder$lambda$6$lambda$5(composer, num.intValue());
            case 18:
                return AudioTeaserPausedContent.pausedContentPreviewWithAllStatistics$lambda$1$lambda$0(composer, num.intValue());
            case 19:
                return ParticipatingExperiments.mixedVariantsPreview$lambda$1(composer, num.intValue());
            case 20:
                return CueSession.getActiveCue$lambda$34$lambda$33(composer, num.intValue());
            // Indices 21 to 25 all go to EpisodeCardFlyTitleLambdas, with the suffix order not
            // following the index order.
            case 21:
                return EpisodeCardFlyTitleLambdas.lambda__1877453727$lambda$8(composer, num.intValue());
            case 22:
                return EpisodeCardFlyTitleLambdas.lambda$1305746621$lambda$7(composer, num.intValue());
            case 23:
                return EpisodeCardFlyTitleLambdas.lambda$371759727$lambda$6(composer, num.intValue());
            case 24:
                return EpisodeCardFlyTitleLambdas.lambda$478627557$lambda$3(composer, num.intValue());
            case 25:
                return EpisodeCardFlyTitleLambdas.lambda__1245162241$lambda$4(composer, num.intValue());
            // Indices 26 to 28 go to ComposableSingletons, which is a different class from the
            // ArticleCardTitleSingletons holder.
            case 26:
                return ComposableSingletons.lambda$1852226833$lambda$14(composer, num.intValue());
            case 27:
                return ComposableSingletons.lambda$1117004023$lambda$10(composer, num.intValue());
            case 28:
                return ComposableSingletons.lambda$518086621$lambda$6(composer, num.intValue());
            // Any index outside 0 to 28, whether negative or 29 and above, falls through to this
            // preview. A wrong index therefore renders that preview silently instead of failing.
            default:
                return PreviewComposableSingletons.lambda$2121387850$lambda$0(composer, num.intValue());
        }
    }
}
