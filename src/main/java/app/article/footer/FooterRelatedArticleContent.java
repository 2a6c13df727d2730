/*
 * Captures every argument of one FooterRelatedArticle call so that the call can be replayed later
 * as a two-argument function. invoke takes a Composer and an Integer, ignores the Integer's value
 * and repeats the call with the saved arguments and the new Composer, then returns Unit. All
 * fields are final, so each replay passes the same values and only the Composer differs.
 */
package app.article.footer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.ContentColor;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.textscale.TextScale;

public final class FooterRelatedArticleContent implements Function2 {
    public final Modifier theme;
    public final String title;
    public final List items;
    public final Set keys;
    public final String footnote;
    public final int count;
    public final Function1 onArticleClick;
    public final Function1 onTocClick;
    public final Function1 onLinkClick;
    public final TextScale colors;
    public final Function1 onHeaderClick;
    public final boolean isCompact;
    public final ContentColor contentColor;
    public final boolean isExpanded;
    public final boolean isVisible;
    public final Function1 onDismiss;
    /**
     * These bitmasks are captured from the first call and passed back on each replay. changedFlags
     * gets its lowest bit set, both change masks go through updateChangedFlags, and defaultFlags
     * is passed as it stands.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public FooterRelatedArticleContent(
            Modifier theme,
            String title,
            List items,
            Set keys,
            String footnote,
            int count,
            Function1 onArticleClick,
            Function1 onTocClick,
            Function1 onLinkClick,
            TextScale colors,
            Function1 onHeaderClick,
            boolean isCompact,
            ContentColor contentColor,
            boolean isExpanded,
            boolean isVisible,
            Function1 onDismiss,
            int changedFlags,
            int changedFlags2,
            int defaultFlags) {
        this.theme = theme;
        this.title = title;
        this.items = items;
        this.keys = keys;
        this.footnote = footnote;
        this.count = count;
        this.onArticleClick = onArticleClick;
        this.onTocClick = onTocClick;
        this.onLinkClick = onLinkClick;
        this.colors = colors;
        this.onHeaderClick = onHeaderClick;
        this.isCompact = isCompact;
        this.contentColor = contentColor;
        this.isExpanded = isExpanded;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        FooterRelatedArticleKt.FooterRelatedArticle(
                this.theme,
                this.title,
                this.items,
                this.keys,
                this.footnote,
                this.count,
                this.onArticleClick,
                this.onTocClick,
                this.onLinkClick,
                this.colors,
                this.onHeaderClick,
                this.isCompact,
                this.contentColor,
                this.isExpanded,
                this.isVisible,
                this.onDismiss,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2),
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
