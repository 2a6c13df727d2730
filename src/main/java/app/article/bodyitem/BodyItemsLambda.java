/*
 * Holds the arguments of one of six composables and replays a call to it when invoked with a
 * Composer and a boxed Integer. The kind field picks the target: 0 the Q&A body items, 1 the
 * footer item restart, 2 the footer items, 3 the article tags, 4 the podcast header image, and any
 * other value the accessibility tooltip surface. The shared Object fields carry differently typed
 * values per kind, so each case casts them back, and values that do not match the kind fail with
 * ClassCastException only when invoke runs.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bh0.ArticleType;
import app.renderable.RenderableArticle;
import k40.TextScale;
import app.typed.Typed;
import callatia.webview.CallaTiaUiState;
import app.article.footer.ArticleDetailFooter;
import app.article.footer.ArticleTagFollowUiState;
import app.article.footer.ArticleTags;
import androidx.compose.ui.Modifier;
import app.result.FunctionType;
import articledetail.header.podcast.InsiderPodcastHeaderKt;
import tooltip.TooltipHandler;
import tooltip.TooltipKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BodyItemsLambda implements Function2 {
    // Selects which composable this lambda re-invokes
    public final int kind;
    /**
     * First argument of the target: a CallaTiaUiState, Typed, RenderableArticle, List, String or
     * TooltipHandler, depending on kind.
     */
    public final Object content;
    /**
     * TextScale for kinds 0 to 4; for the default case it is the String passed as the tooltip
     * surface's second argument.
     */
    public final Object detail;
    public final float width;
    /**
     * Function0 for kind 0 and the default case, Function1 for kinds 2 and 3, ArticleType for kind
     * 1 and the Float image ratio for kind 4.
     */
    public final Object extra;
    /**
     * Function0 for kind 0 and the default case, Function1 for kinds 1, 2 and 4, and
     * ArticleTagFollowUiState for kind 3.
     */
    public final Object action;
    public final Modifier modifier;
    /**
     * Changed bitmask captured from the original call; it is never modified, so each invoke starts
     * from the same value.
     */
    public final int changedFlags;
    /**
     * Bitmask of arguments that took their defaults, passed through untouched in every case.
     */
    public final int defaultFlags;

    /**
     * General constructor for kinds 0, 2, 3 and the default case; the caller supplies kind and
     * must supply values matching the casts that case performs.
     */
    public BodyItemsLambda(Object content, Object detail, float width, FunctionType extra, Object action, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.detail = detail;
        this.width = width;
        this.extra = extra;
        this.action = action;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 4 for the podcast header image, storing the TextScale in detail and the image
     * ratio in extra.
     */
    public BodyItemsLambda(String str, float width, Float imageRatio, TextScale textScale, Function1 function1, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.content = str;
        this.width = width;
        this.extra = imageRatio;
        this.detail = textScale;
        this.action = function1;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 1 for the footer item, storing the ArticleType in extra and the TextScale in
     * detail.
     */
    public BodyItemsLambda(Typed typed, ArticleType articleType, TextScale textScale, float width, Modifier modifier, Function1 function1, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.content = typed;
        this.extra = articleType;
        this.detail = textScale;
        this.width = width;
        this.modifier = modifier;
        this.action = function1;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only unboxed where it is read at all; no case uses its value.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 into the stored mask before updateChangedFlags marks the replayed call
                // as forced, so it is not skipped as unchanged.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                QnaBodyItemKt.QnaBodyItems_osbwsH8((CallaTiaUiState) this.content, (TextScale) this.detail, this.width, (Function0) this.extra, (Function0) this.action, this.modifier, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1:
                // Passes the stored flags without the force bit and returns whatever the footer
                // restart function returns; the Integer argument is not read.
                return ArticleDetailFooter.ArticleDetailFooterItemRestart((Typed) this.content, (ArticleType) this.extra, (TextScale) this.detail, this.width, this.modifier, (Function1) this.action, (Composer) obj, this.changedFlags, this.defaultFlags);
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArticleDetailFooter.ArticleDetailFooterItems_osbwsH8((RenderableArticle) this.content, (TextScale) this.detail, this.width, (Function1) this.extra, (Function1) this.action, this.modifier, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArticleTags.ArticleTags_osbwsH8((List) this.content, (TextScale) this.detail, this.width, (Function1) this.extra, (ArticleTagFollowUiState) this.action, this.modifier, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 4:
                // Like kind 1, the flags go through unchanged and the result of the header image
                // function is returned directly.
                return InsiderPodcastHeaderKt.InsiderPodcastHeaderImage((String) this.content, this.width, (Float) this.extra, (TextScale) this.detail, (Function1) this.action, this.modifier, (Composer) obj, this.changedFlags, this.defaultFlags);
            // Any kind outside 0 to 4 lands here and renders the accessibility tooltip surface
            // with the forced flags.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TooltipKt.A11yTooltipSurface((TooltipHandler) this.content, (String) this.detail, this.width, (Function0) this.extra, (Function0) this.action, this.modifier, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
