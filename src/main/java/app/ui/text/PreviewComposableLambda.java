/*
 * One Function2 class stands in for many small lambdas. The variant fixed at construction picks
 * the body, and each call casts its two arguments to what that body needs. Variants 0 and 1 set
 * fields on an EmittableText, and variant 3 is a comparison. Variant 2 and variants 4 onward pass
 * a Composer and boxed changed flags to a preview composable.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;

import app.designsystem.icon.AccountState;
import app.designsystem.icon.AnchorState;
import app.designsystem.icon.ArticleTeaserComposables;
import app.designsystem.icon.ArticlesAudioSingletons;
import app.designsystem.icon.BookmarkLambda;
import app.designsystem.icon.BookmarkToggleLambda;
import app.designsystem.icon.CalendarComposableSingletons;
import app.designsystem.icon.CaptionSingletons;
import app.designsystem.icon.CloseIconButtonInversePreviewParams;
import app.designsystem.icon.CollectionItemLambda;
import app.designsystem.icon.ComposableLambdaFactory;
import app.designsystem.icon.ConnectionListener;
import app.designsystem.icon.DatabaseHolder;
import app.designsystem.icon.DownloadAction;
import app.designsystem.icon.EpisodeCardFlyTitleComposables;
import app.designsystem.icon.EpisodeTeaserRubricData;
import app.designsystem.icon.HomeViewModel;
import app.designsystem.icon.NexdInterscrollerComposables;
import app.designsystem.icon.PlayAction;
import app.designsystem.icon.PlayerAction;
import app.designsystem.icon.PlayerViewModel2;
import app.designsystem.icon.PodcastsUiState;
import app.designsystem.icon.ShareSheetComposables;

import gs0.ExecutionContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewComposableLambda implements Function2 {
    // Selects which lambda body runs.
    public final int variant;

    /**
     * The variant is never checked here. Any value outside 0 to 28 falls to the default
     * ShareSheetComposables preview.
     */
    public PreviewComposableLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Sets the node's style from the second argument. A value that is not a
            // BannerAdComponents throws ClassCastException before anything is stored.
            case 0:
                ((EmittableText) obj).style = (BannerAdComponents) obj2;
                return Unit.INSTANCE;
            // Sets maxLines from the second argument. Both setters return Unit, so they fit the
            // Function2 return type.
            case 1:
                ((EmittableText) obj).maxLines = (Integer) obj2;
                return Unit.INSTANCE;
            case 2:
                // From here on, each case only forwards to a preview composable. A first argument
                // that is not a Composer throws ClassCastException.
                return ExecutionContext.preview((Composer) obj, (Integer) obj2);
            case 3:
                // Both items compare by the same empty key, so the result is always 0.
                return "".compareTo("");
            case 4:
                return AccountState.preview((Composer) obj, (Integer) obj2);
            case 5:
                return AnchorState.preview((Composer) obj, (Integer) obj2);
            case 6:
                return ArticleTeaserComposables.preview((Composer) obj, (Integer) obj2);
            case 7:
                return ArticlesAudioSingletons.preview((Composer) obj, (Integer) obj2);
            case 8:
                return BookmarkLambda.preview((Composer) obj, (Integer) obj2);
            case 9:
                return BookmarkToggleLambda.preview((Composer) obj, (Integer) obj2);
            case 10:
                return CalendarComposableSingletons.preview((Composer) obj, (Integer) obj2);
            case 11:
                return CaptionSingletons.preview((Composer) obj, (Integer) obj2);
            case 12:
                return CloseIconButtonInversePreviewParams.preview((Composer) obj, (Integer) obj2);
            case 13:
                return CollectionItemLambda.preview((Composer) obj, (Integer) obj2);
            case 14:
                return ComposableLambdaFactory.preview((Composer) obj, (Integer) obj2);
            case 15:
                return ConnectionListener.preview((Composer) obj, (Integer) obj2);
            case 16:
                // DatabaseHolder, NexdInterscrollerComposables and ShareSheetComposables each fill
                // two variants, and the alternate preview always takes the lower number.
                return DatabaseHolder.previewAlternate((Composer) obj, (Integer) obj2);
            case 17:
                return DatabaseHolder.preview((Composer) obj, (Integer) obj2);
            case 18:
                return DownloadAction.preview((Composer) obj, (Integer) obj2);
            case 19:
                return EpisodeCardFlyTitleComposables.preview((Composer) obj, (Integer) obj2);
            case 20:
                return EpisodeTeaserRubricData.preview((Composer) obj, (Integer) obj2);
            case 21:
                return HomeViewModel.preview((Composer) obj, (Integer) obj2);
            case 22:
                return NexdInterscrollerComposables.previewAlternate((Composer) obj, (Integer) obj2);
            case 23:
                return NexdInterscrollerComposables.preview((Composer) obj, (Integer) obj2);
            case 24:
                return PlayAction.preview((Composer) obj, (Integer) obj2);
            case 25:
                return PlayerAction.preview((Composer) obj, (Integer) obj2);
            case 26:
                return PlayerViewModel2.preview((Composer) obj, (Integer) obj2);
            case 27:
                return PodcastsUiState.preview((Composer) obj, (Integer) obj2);
            case 28:
                return ShareSheetComposables.previewAlternate((Composer) obj, (Integer) obj2);
            // The default covers 29 and every unlisted value, including negatives, so it also
            // catches variants nothing else handles.
            default:
                return ShareSheetComposables.preview((Composer) obj, (Integer) obj2);
        }
    }
}
