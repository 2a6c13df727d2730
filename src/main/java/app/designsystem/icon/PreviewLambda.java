/*
 * Adapts Compose's two-argument restart callback to many preview composables: icons, snackbars,
 * toggles, chips, search cards and screens. One class serves them all. The kind fixed at
 * construction picks a branch in invoke, and changedFlags, also fixed, carries the caller's change
 * bits into that preview. The Composer arrives as the first argument. The second is only
 * null-checked, except in one branch that reads it as an Integer. Both fields are final, so one
 * instance always renders the same preview with the same flags.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.explore.search.SearchBarKt;
import app.home.HomeScreenKt;
import app.richtext.MarkdownTextHelper;
import app.settings.remoteconfig.RemoteConfigScreenKt;
import app.ui.chip.ChipKt;
import app.ui.compose.PagerDotIndicatorKt;
import app.ui.compose.SectionHeaders;
import app.ui.compose.SnackbarKt;
import app.ui.compose.ToggleItemKt;
import ai_summary.AiSummaryDialogKt;
import fenviren.FenviRenKt;
import search.components.InsiderEventCardWithSnippetKt;
import search.components.PodcastShowCardWithSnippetKt;
import search.components.TopicCardWithSnippetKt;
import search.components.VerticalVideoCardWithSnippetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable preview callback; kind selects which preview is rendered.
public final class PreviewLambda implements Function2 {
    /**
     * Selects the switch branch in invoke. Values 0 to 28 map to distinct previews, and any other
     * value, negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Compose change bits captured when the callback was built and reused on every invoke. Apart
     * from kind 12, the runtime's own second argument is never consulted for them.
     */
    public final int changedFlags;

    /**
     * The argument order is flags first and kind second, the reverse of the field order, so
     * swapping them silently renders another preview; new PreviewLambda(0, 3) gives kind 3 and
     * changedFlags 0.
     */
    public PreviewLambda(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Two return styles coexist: branches that call a preview directly return Unit themselves,
        // while branches that delegate to a helper return whatever that helper returns.
        switch (this.kind) {
            case 0:
                // getClass on the second argument throws NullPointerException when it is null, so
                // a missing argument fails here before the preview runs.
                object2.getClass();
                // ORs in bit 0 of changedFlags before passing it through updateChangedFlags, the
                // Compose restart convention for forcing the call. With changedFlags 0 the preview
                // receives updateChangedFlags(1).
                TickIconKt.TickIconBoldPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                object2.getClass();
                TickIconKt.TickIconEconomistRedPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                object2.getClass();
                TickIconKt.TickIconSecondaryPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                object2.getClass();
                TwibKt.TwibIconPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                object2.getClass();
                VolumeIcons.VolumeUpIconPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                object2.getClass();
                VolumeIcons.VolumeOffIconPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                object2.getClass();
                WarningIconKt.WarningIconSingaporePreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                object2.getClass();
                WarningIconKt.WarningIconTokyoNewYorkPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                object2.getClass();
                FenviRenKt.LiskovFenviRenPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                object2.getClass();
                AiSummaryDialogKt.AiSummaryDialogPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                object2.getClass();
                // Unlike the direct calls, this helper gets changedFlags unmodified, without the
                // bit-0 OR or updateChangedFlags, and its result is returned as is.
                return SearchBarKt.renderSearchBarTextPreview((Composer) object, this.changedFlags);
            case 11:
                object2.getClass();
                return SearchBarKt.renderSearchBarEmptyPreview((Composer) object, this.changedFlags);
            case 12:
                // This is the only branch without a null check and the only one that reads the
                // second argument. It is cast to Integer and unboxed, so a null or non-Integer
                // value throws here. changedFlags is passed first here, not the Composer.
                return HomeScreenKt.homeContent(this.changedFlags, (Composer) object, ((Integer) object2).intValue());
            case 13:
                object2.getClass();
                return RemoteConfigScreenKt.emptyPreviewContent((Composer) object, this.changedFlags);
            case 14:
                object2.getClass();
                return RemoteConfigScreenKt.previewContent((Composer) object, this.changedFlags);
            case 15:
                object2.getClass();
                SnackbarKt.LiskovSnackbarWithDismissPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                object2.getClass();
                SnackbarKt.LiskovSnackbarWithDismissAndActionPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                object2.getClass();
                SnackbarKt.LiskovSnackbarWithLongTextWithDismissAndActionPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                object2.getClass();
                SnackbarKt.LiskovSnackbarWithActionPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                object2.getClass();
                SnackbarKt.LiskovSnackbarWithoutCloseAndActionPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                object2.getClass();
                return PagerDotIndicatorKt.previewPagerDotIndicatorContent((Composer) object, this.changedFlags);
            case 21:
                object2.getClass();
                SectionHeaders.SectionHeaderWithPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                object2.getClass();
                ToggleItemKt.ToggleItemPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                object2.getClass();
                ToggleItemKt.ToggleItemDisablePreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                object2.getClass();
                return ChipKt.previewContent((Composer) object, this.changedFlags);
            case 25:
                object2.getClass();
                MarkdownTextHelper.MarkdownTextPreview((Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                object2.getClass();
                return InsiderEventCardWithSnippetKt.InsiderEventCardWithSnippetPreviewRestart((Composer) object, this.changedFlags);
            case 27:
                object2.getClass();
                return PodcastShowCardWithSnippetKt.PodcastShowCardWithSnippetPreviewLambda((Composer) object, this.changedFlags);
            case 28:
                object2.getClass();
                return TopicCardWithSnippetKt.showTopicCardWithSnippetPreview((Composer) object, this.changedFlags);
            // Catches kind 29 and every other unmapped value, so an out-of-range kind still
            // renders the vertical video card preview instead of failing.
            default:
                object2.getClass();
                return VerticalVideoCardWithSnippetKt.updateVerticalVideoCardWithSnippetNoPosterPreview((Composer) object, this.changedFlags);
        }
    }
}
