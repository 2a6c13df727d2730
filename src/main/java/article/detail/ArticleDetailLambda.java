/*
 * One Function2 class serves five composables. Each constructor overload fixes caseIndex and packs
 * its arguments into the shared arg0 to arg7 slots, and invoke casts them back and calls the
 * matching composable with the Composer it receives. The slot order is permuted per constructor,
 * so a constructor and its case must be edited together. Cases 0, 1, 2 and 4 OR 1 into the stored
 * changed flags and run them through updateChangedFlags, while case 3 passes them untouched.
 */
package article.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.ui3.ArticleDetailItemViewModel;
import app.article.ui3.ArticleDetailViewModel;
import app.debug.DebugComponent;
import app.dispatch8.ArticleYoutubeEventListener;
import app.layout.dimens.TeaserItem;

import article.body.LinkableTextKt;

import articletype.ArticleType;

import bodystyle.BodyColors;

import debugscreen.DebugComponentScreenKt;

import feature.articledetail.actionbar.ArticleDetailActionBarKt;
import feature.articledetail.actionbar.ArticleDetailActionBarState;
import feature.articledetail.actionbar.ArticleDetailAiSummaryAction;
import feature.articledetail.actionbar.ArticleDetailShareAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import share.ShareCallbacks;
import share.ShareState;

import textscale.TextScale;

import textstyle.TextStyle;

import tooltip.TooltipHandler;

import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.StandardEpisodeTeaserState;
import ui.compose.card.TeaserStyle;

import androidx.compose.ui.Modifier;

public final class ArticleDetailLambda implements Function2 {
    /**
     * 0 selects ArticleDetailSingleScreenRoute, 1 ArticleDetailActionBar, 2 LinkableText, 3
     * DebugComponentScreenKt.render and 4 StandardEpisodeTeaser. Only the constructors assign it.
     */
    public final int caseIndex;
    /**
     * Untyped slots whose meaning depends on caseIndex. For example, arg5 is onBack in cases 0 and
     * 1, articleId in case 2, onClose in case 3 and onClick in case 4.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Passed through unchanged by every case.
     */
    public final int defaultFlags;

    /**
     * caseIndex 0: each parameter goes into the slot with its own number, and case 0 reads arg5
     * back as onBack and arg6 as onSave.
     */
    public ArticleDetailLambda(ArticleDetailItemViewModel arg0, ArticleDetailViewModel arg1, ArticleYoutubeEventListener arg2, Function1 arg3, Function1 arg4, Function0 arg5, Function1 arg6, Function0 arg7, Modifier modifier, int changedFlags, int defaultFlags) {
        this.caseIndex = 0;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.arg5 = arg5;
        this.arg7 = arg7;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // caseIndex selects which composable this restart lambda re-invokes
        switch (caseIndex) {
            case 0: {
                ArticleDetailItemViewModel itemViewModel = (ArticleDetailItemViewModel) this.arg0;
                ArticleDetailViewModel viewModel = (ArticleDetailViewModel) this.arg1;
                ArticleYoutubeEventListener youtubeListener = (ArticleYoutubeEventListener) this.arg2;
                Function1 onLinkClick = (Function1) this.arg3;
                Function1 onShare = (Function1) this.arg4;
                Function0 onBack = (Function0) this.arg5;
                Function1 onSave = (Function1) this.arg6;
                Function0 onRetry = (Function0) this.arg7;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // Sets the lowest bit before the update. For example, stored flags 0b110 become
                // 0b111 before updateChangedFlags sees them.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ArticleDetailScreenRouteKt.ArticleDetailSingleScreenRoute(itemViewModel, viewModel, youtubeListener, onLinkClick, onShare, onBack, onSave, onRetry, modifier, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            // Reads the layout of the caseIndex 1 constructor, where the leading Function0 was
            // stored in arg5 rather than arg0.
            case 1: {
                Function0 onBack = (Function0) this.arg5;
                ArticleDetailActionBarState actionBarState = (ArticleDetailActionBarState) this.arg0;
                ArticleDetailShareAction shareAction = (ArticleDetailShareAction) this.arg1;
                ShareCallbacks shareCallbacks = (ShareCallbacks) this.arg2;
                ShareState shareState = (ShareState) this.arg3;
                TooltipHandler saveTooltip = (TooltipHandler) this.arg4;
                ArticleDetailAiSummaryAction aiSummaryAction = (ArticleDetailAiSummaryAction) this.arg6;
                TooltipHandler aiTooltip = (TooltipHandler) this.arg7;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ArticleDetailActionBarKt.ArticleDetailActionBar(onBack, actionBarState, shareAction, shareCallbacks, shareState, saveTooltip, aiSummaryAction, aiTooltip, modifier, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            // Matches the caseIndex 2 constructor, which keeps modifier in its own field and puts
            // articleId in arg5 and bodyFont in arg6. That is the reverse of their order among the
            // parameters.
            case 2: {
                BodyColors bodyColors = (BodyColors) this.arg0;
                TextScale textScale = (TextScale) this.arg1;
                List spans = (List) this.arg2;
                ArticleType articleType = (ArticleType) this.arg4;
                TextStyle bodyFont = (TextStyle) this.arg6;
                String articleId = (String) this.arg5;
                Function1 onLinkClick = (Function1) this.arg3;
                List insets = (List) this.arg7;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LinkableTextKt.LinkableText(bodyColors, textScale, modifier, spans, articleType, bodyFont, articleId, onLinkClick, insets, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            // Unlike the other cases, the Integer is only dereferenced through getClass,
            // changedFlags reaches render without updateChangedFlags, and render's own return
            // value is returned instead of Unit.INSTANCE.
            case 3: {
                String title = (String) this.arg0;
                DebugComponent component = (DebugComponent) this.arg1;
                Function0 onClose = (Function0) this.arg5;
                Function1 onToggle = (Function1) this.arg3;
                Function1 onSelect = (Function1) this.arg4;
                Function0 onReset = (Function0) this.arg7;
                Function0 onRefresh = (Function0) this.arg2;
                Function1 onChange = (Function1) this.arg6;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                return DebugComponentScreenKt.render(title, component, onClose, onToggle, onSelect, onReset, onRefresh, onChange, modifier, composer, changedFlags, defaultFlags);
            }
            // Reached for caseIndex 4, the only other value the constructors set. The slots follow
            // the StandardEpisodeTeaser constructor, with onMoreOptionsClicked in arg1 and
            // onShareClicked in arg2.
            default: {
                StandardEpisodeTeaserState state = (StandardEpisodeTeaserState) this.arg0;
                Function0 onClick = (Function0) this.arg5;
                Function0 onSaveClicked = (Function0) this.arg7;
                Function0 onMoreOptionsClicked = (Function0) this.arg1;
                Function0 onShareClicked = (Function0) this.arg2;
                TeaserItem teaserItem = (TeaserItem) this.arg3;
                TeaserStyle style = (TeaserStyle) this.arg4;
                String tooltip = (String) this.arg6;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StandardEpisodeTeaserKt.StandardEpisodeTeaser(state, onClick, onSaveClicked, onMoreOptionsClicked, onShareClicked, modifier, teaserItem, style, tooltip, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * caseIndex 3 with a reordered layout: parameter arg2 lands in slot arg5, arg5 in arg7, arg6
     * in arg2 and arg7 in arg6. Case 3 reads these slots back as onClose, onReset, onRefresh and
     * onChange respectively.
     */
    public ArticleDetailLambda(String arg0, DebugComponent arg1, Function0 arg2, Function1 arg3, Function1 arg4, Function0 arg5,
                               Function0 arg6, Function1 arg7, Modifier modifier, int changedFlags, int defaultFlags) {
        this.caseIndex = 3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg5 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg7 = arg5;
        this.arg2 = arg6;
        this.arg6 = arg7;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * caseIndex 1: parameters arg1 to arg5 each move one slot down, the leading Function0 moves to
     * arg5, and arg6 and arg7 keep their numbers.
     */
    public ArticleDetailLambda(Function0 arg0, ArticleDetailActionBarState arg1, ArticleDetailShareAction arg2, ShareCallbacks arg3,
                               ShareState arg4, TooltipHandler arg5, ArticleDetailAiSummaryAction arg6, TooltipHandler arg7,
                               Modifier modifier, int changedFlags, int defaultFlags) {
        this.caseIndex = 1;
        this.arg5 = arg0;
        this.arg0 = arg1;
        this.arg1 = arg2;
        this.arg2 = arg3;
        this.arg3 = arg4;
        this.arg4 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * caseIndex 2: modifier is the third parameter here. The two List slots, arg2 and arg7, hold
     * spans and insets.
     */
    public ArticleDetailLambda(BodyColors bodyColors, TextScale textScale, Modifier modifier, List spans, ArticleType articleType,
                               TextStyle bodyFont, String articleId, Function1 onLinkClick, List insets, int changedFlags,
                               int defaultFlags) {
        this.caseIndex = 2;
        this.arg0 = bodyColors;
        this.arg1 = textScale;
        this.modifier = modifier;
        this.arg2 = spans;
        this.arg4 = articleType;
        this.arg6 = bodyFont;
        this.arg5 = articleId;
        this.arg3 = onLinkClick;
        this.arg7 = insets;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * caseIndex 4: modifier is the sixth parameter, matching its position in the
     * StandardEpisodeTeaser call.
     */
    public ArticleDetailLambda(StandardEpisodeTeaserState state, Function0 onClick, Function0 onSaveClicked, Function0 onMoreOptionsClicked,
                               Function0 onShareClicked, Modifier modifier, TeaserItem teaserItem, TeaserStyle style, String tooltip,
                               int changedFlags, int defaultFlags) {
        this.caseIndex = 4;
        this.arg0 = state;
        this.arg5 = onClick;
        this.arg7 = onSaveClicked;
        this.arg1 = onMoreOptionsClicked;
        this.arg2 = onShareClicked;
        this.modifier = modifier;
        this.arg3 = teaserItem;
        this.arg4 = style;
        this.arg6 = tooltip;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
