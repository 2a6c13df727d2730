/*
 * Holds every argument of one ArticleDetailTocItem call so that call can be made again later with
 * a Composer. The constructor only stores values. invoke casts its first argument to the Composer,
 * ignores the integer in the second, recomputes two of the three flag words and forwards
 * everything to ArticleDetailTocItemKt.ArticleDetailTocItem, then returns Unit. Because every
 * field is final, each invocation replays the same arguments, and changing any of them needs a new
 * instance.
 */
package app.article.toc;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.CollectionLayout;
import app.renderable.RenderableSectionList;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import text.TextScale;

/**
 * Implements the raw two-argument Kotlin function type; invoke expects a Composer and an Integer
 * and always returns Unit.
 */
public final class ArticleDetailTocItemHost implements Function2 {
    public final List tocItems;

    public final Set groupedBookmarks;

    public final Modifier supplementColumn;

    public final String headlineNavigationStyle;

    public final Function1 onItemsVisible;

    public final int rowHeight;

    public final boolean cardStyleKt;

    public final CollectionLayout collectionLayout;

    public final boolean layout;

    public final boolean highlighted;

    public final Function1 onCardSelected;

    public final Function1 onTagsClickedImpl;

    public final RenderableSectionList headlineTextCompilerKt;

    public final Function1 onSlotClick;

    public final Function1 onDashboardClick;

    public final TextScale contentColumn;

    public final String principal;

    public final String captions;

    public final Function1 sortedByMagnitudeAlgorithm;

    public final int changed;

    public final int changed1;

    public final int changed2;

    /**
     * Parameter order differs from field order but matches the forwarded call, so principal and
     * captions come first. changed, changed1 and changed2 are flag words kept for invoke, not
     * callbacks.
     */
    public ArticleDetailTocItemHost(String principal, String captions, List tocItems, Set groupedBookmarks, String headlineNavigationStyle, int rowHeight, RenderableSectionList headlineTextCompilerKt, Function1 onItemsVisible, Function1 onDashboardClick, Function1 onSlotClick, Function1 onCardSelected, TextScale contentColumn, Modifier supplementColumn, Function1 sortedByMagnitudeAlgorithm, boolean cardStyleKt, CollectionLayout collectionLayout, boolean layout, boolean highlighted, Function1 onTagsClickedImpl, int changed, int changed1, int changed2) {
        this.principal = principal;
        this.captions = captions;
        this.tocItems = tocItems;
        this.groupedBookmarks = groupedBookmarks;
        this.headlineNavigationStyle = headlineNavigationStyle;
        this.rowHeight = rowHeight;
        this.headlineTextCompilerKt = headlineTextCompilerKt;
        this.onItemsVisible = onItemsVisible;
        this.onDashboardClick = onDashboardClick;
        this.onSlotClick = onSlotClick;
        this.onCardSelected = onCardSelected;
        this.contentColumn = contentColumn;
        this.supplementColumn = supplementColumn;
        this.sortedByMagnitudeAlgorithm = sortedByMagnitudeAlgorithm;
        this.cardStyleKt = cardStyleKt;
        this.collectionLayout = collectionLayout;
        this.layout = layout;
        this.highlighted = highlighted;
        this.onTagsClickedImpl = onTagsClickedImpl;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The cast throws ClassCastException for anything but a Composer. The second argument is
        // only unboxed, so a null there throws and its value is otherwise unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set on the first word before updateChangedFlags recomputes it, so a stored 6
        // goes in as 7. The second word is recomputed without that bit, and changed2 is forwarded
        // untouched as the last argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int extraChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ArticleDetailTocItemKt.ArticleDetailTocItem(this.principal, this.captions, this.tocItems, this.groupedBookmarks, this.headlineNavigationStyle, this.rowHeight, this.headlineTextCompilerKt, this.onItemsVisible, this.onDashboardClick, this.onSlotClick, this.onCardSelected, this.contentColumn, this.supplementColumn, this.sortedByMagnitudeAlgorithm, this.cardStyleKt, this.collectionLayout, this.layout, this.highlighted, this.onTagsClickedImpl, composer, changedFlags, extraChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
