/*
 * Dispatches a Compose restart callback to one of thirty preview composables, chosen by a captured
 * index, so one class serves as the restart lambda for previews across quick links, settings,
 * sign-in and article teaser code. Each instance holds only the index and the change flags from
 * the original call. invoke ignores the flags the runtime passes as its second argument and reuses
 * the captured ones. Most branches call the preview directly with adjusted flags and return
 * Unit.INSTANCE. Six branches instead hand the raw flags to a helper and return whatever it
 * returns.
 */
package quicklinks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.settings.compose2.ButtonSettingKt;
import app.settings.compose2.LabelSettingKt;
import app.settings.compose2.ToggleSettingKt;

import app.signin.compose.AuthTokenExchangeComposables;

import app.audio.teaser.ArticleCardFlyTitle;
import app.audio.teaser.ArticleCardImageKt;
import app.audio.teaser.ArticleCardRubricKt;
import app.audio.teaser.ArticleCardTitleKt;
import app.audio.teaser.ArticleTeaserToolbarKt;
import app.audio.teaser.AudioTeaserToolbarKt;

// Restarts the preview composable selected by index with the captured change flags
public final class PreviewLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 pick a specific preview, and any other value,
     * negative or larger, falls to the default branch.
     */
    public final int index;
    /**
     * Change flags captured from the call being restarted. Every invoke reuses them in place of
     * the value the caller supplies.
     */
    public final int $$changed;

    /**
     * Takes the flags first and the index second, the reverse of the field order, so new
     * PreviewLambda(0, 4) selects case 4 with flags 0.
     */
    public PreviewLambda(int changed, int index) {
        this.index = index;
        $$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int index = this.index;
        Composer composer = (Composer) composerObject;
        // A non-Integer argument fails this cast with ClassCastException, and the getClass or
        // intValue call in each branch throws NullPointerException for null. The value itself is
        // never used.
        Integer integer = (Integer) changedObject;
        switch (index) {
            // Cases 0, 1, 2, 9, 17 and 18 pass $$changed unmodified to a helper and return that
            // helper's result instead of Unit.INSTANCE.
            case 0:
                {
                    integer.getClass();
                    return QuickLinksGridKt.invokeNewStatusDot(composer, $$changed);
                }
            case 1:
                {
                    integer.getClass();
                    return QuickLinksGridKt.invokeSavedStatusBadge(composer, $$changed);
                }
            case 2:
                {
                    integer.getClass();
                    return QuickLinksGridKt.invokeQuickLinkCompletedTick(composer, $$changed);
                }
            case 3:
                {
                    integer.intValue();
                    // OR-ing in 1 sets bit 0 before updateChangedFlags. The composable bodies in
                    // QuickLinksGridLambdas pass that bit to shouldExecute as its second argument.
                    // With $$changed of 0 the value handed on is updateChangedFlags(1).
                    QuickLinksGridKt.QuickLinksGridCompletedPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    integer.intValue();
                    ButtonSettingKt.ButtonSettingPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    integer.intValue();
                    LabelSettingKt.LabelSettingPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    integer.intValue();
                    LabelSettingKt.LabelSettingWithValuePreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    integer.intValue();
                    ToggleSettingKt.ToggleSettingWithDescriptionPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    integer.intValue();
                    ToggleSettingKt.ToggleSettingPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    integer.getClass();
                    // Sign-in branch follows the helper pattern: raw flags in, the helper's return
                    // value out.
                    return AuthTokenExchangeComposables.restartPreview(composer, $$changed);
                }
            case 10:
                {
                    integer.intValue();
                    ArticleCardFlyTitle.ArticleCardFlyTitlePreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    integer.intValue();
                    ArticleCardFlyTitle.ArticleCardFlyTitleLeaderPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    integer.intValue();
                    ArticleCardFlyTitle.ArticleCardFlyTitleVideoAbovePreview(composer,
                            RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    integer.intValue();
                    ArticleCardFlyTitle.ArticleCardFlyTitleInBriefPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    integer.intValue();
                    ArticleCardFlyTitle.ArticleCardFlyTitleColumnPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    integer.intValue();
                    ArticleCardFlyTitle.ArticleCardFlyTitleVideoPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    integer.intValue();
                    ArticleCardFlyTitle.ArticleCardFlyTitleTwaPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    integer.getClass();
                    // Both image previews use the helper pattern, so no bit is set here before the
                    // call.
                    return ArticleCardImageKt.restartImagePreview(composer, $$changed);
                }
            case 18:
                {
                    integer.getClass();
                    return ArticleCardImageKt.restartImagePreviewVariant(composer, $$changed);
                }
            case 19:
                {
                    integer.intValue();
                    ArticleCardRubricKt.ArticleCardRubricPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    integer.intValue();
                    ArticleCardTitleKt.ArticleCardTitleColumnPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    integer.intValue();
                    ArticleCardTitleKt.ArticleCardTitlePreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    integer.intValue();
                    ArticleCardTitleKt.ArticleCardTitle1843Preview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    integer.intValue();
                    ArticleTeaserToolbarKt.ArticleTeaserToolbarReadPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    integer.intValue();
                    ArticleTeaserToolbarKt.ArticleTeaserToolbarBookmarkedPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    integer.intValue();
                    ArticleTeaserToolbarKt.ArticleTeaserToolbarNoAudioPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    integer.intValue();
                    ArticleTeaserToolbarKt.ArticleTeaserToolbarPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    integer.intValue();
                    ArticleTeaserToolbarKt.ArticleTeaserToolbarPausedPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    integer.intValue();
                    ArticleTeaserToolbarKt.ArticleTeaserToolbarPlayingPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
            // Default covers index 29 and every value outside 0 to 28, so an unexpected index
            // renders the listened audio toolbar preview rather than throwing.
            default:
                {
                    integer.intValue();
                    AudioTeaserToolbarKt.AudioTeaserToolbarListenedPreview(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
