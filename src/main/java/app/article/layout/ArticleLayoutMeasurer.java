/*
 * Builds the per-item measurement record for a lazy grid layout. createSession, the TaggedDelegate
 * override, takes an item index, lane, span and packed constraints, and it forwards them to
 * createMeasureResult with the page index fixed at construction. That method reads the item's key
 * and content type from the state holder, measures the item's children and picks a height from the
 * constraints. It then bundles these with the layout settings into a CoroutineUtils result. Every
 * field is final and set once, so one instance measures all its items with the same settings.
 */
package app.article.layout;

import app.dispatch4.TaggedDelegate;

import fl.ComposeLogger;

import java.util.List;

import jl.ChapterState;
import jl.ContentMeasurable;
import jl.ItemProvider;

import app.bugs2.Constraints;
import app.bugs2.LayoutDirection;

public final class ArticleLayoutMeasurer extends TaggedDelegate {
    public final ContentMeasurable contentMeasurable;
    public final LazyGridState detailScope;
    public final boolean showAds;
    public final boolean showMetadata;
    public final int minWidth;
    public final int maxWidth;
    public final long spacing;
    public final ArticleLambda stateHolder;
    /**
     * Receives the same ContentMeasurable as contentMeasurable, so both fields always point at one
     * object. This reference feeds getItemChildren, while contentMeasurable supplies the layout
     * direction.
     */
    public final ContentMeasurable layoutDirectionSource;
    public final int pageIndex;

    public ArticleLayoutMeasurer(ArticleLambda articleLambda,
                                 ContentMeasurable contentMeasurable,
                                 int pageIndex,
                                 LazyGridState lazyGridState,
                                 boolean showAds,
                                 boolean showMetadata,
                                 int minWidth,
                                 int maxWidth,
                                 long spacing) {
        super(9);
        this.stateHolder = articleLambda;
        this.layoutDirectionSource = contentMeasurable;
        this.pageIndex = pageIndex;
        this.contentMeasurable = contentMeasurable;
        this.detailScope = lazyGridState;
        this.showAds = showAds;
        this.showMetadata = showMetadata;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.spacing = spacing;
    }

    @Override
    public final ChapterState createSession(int i, int lane, int span, long constraints) {
        // Reorders the arguments so constraints come second, and appends the page index stored at
        // construction. Every item measured through createSession therefore gets the same page
        // index; call createMeasureResult directly to use another.
        return createMeasureResult(i, constraints, lane, span, this.pageIndex);
    }

    public final CoroutineUtils createMeasureResult(int i, long constraints, int lane, int span, int itemPageIndex) {
        // The cast requires the state holder passed to the constructor to be a DaoHolderE. Any
        // other ArticleLambda throws ClassCastException here, before anything is measured.
        DaoHolderE daoHolderE = (DaoHolderE) this.stateHolder;
        Object itemKey = daoHolderE.getItemKey(i);
        Object contentType = daoHolderE.itemContent.getContentType(i);
        // Children are measured against the full incoming constraints, before the height below is
        // resolved.
        List itemChildren = getItemChildren(this.layoutDirectionSource, i, constraints);
        int maxHeight;
        // If Constraints reports a fixed height, that value is used. Otherwise the minimum height
        // is taken, and an unbounded height is only logged, not rejected. For example, a range
        // from 0 to unbounded still yields 0.
        if (Constraints.hasFixedHeight(constraints)) {
            maxHeight = Constraints.fixedHeight(constraints);
        } else {
            if (!Constraints.hasBoundedHeight(constraints)) {
                ComposeLogger.log("does not have fixed height");
            }
            maxHeight = Constraints.minHeight(constraints);
        }
        LayoutDirection layoutDirection = this.contentMeasurable.scope.getLayoutDirection();
        ItemProvider itemProvider = this.detailScope.itemProvider;
        boolean showAds = this.showAds;
        // The last two values, lane and span, pass straight through from the caller. Before them
        // come the item's index, key and content type, the resolved height, this instance's
        // settings and the grid state's item provider.
        return new CoroutineUtils(
                i,
                itemKey,
                showAds,
                maxHeight,
                itemPageIndex,
                this.showMetadata,
                layoutDirection,
                this.minWidth,
                this.maxWidth,
                itemChildren,
                this.spacing,
                contentType,
                itemProvider,
                constraints,
                lane,
                span
        );
    }
}
