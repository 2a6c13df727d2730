/*
 * Holds the arguments for one of two full-screen composable calls and replays them with a
 * Composer. variant 0, set by the first constructor, draws the explore screen. variant 1, set by
 * the second, draws the bookmark screen, and so does any variant other than 0. Both constructors
 * fill the same fields but with different types in changed, changed1, changed2, selector4 and
 * trailing, so each branch casts them back to what its callee takes. Both branches set bit 0 of
 * flags, recompute flags and extraFlags through updateChangedFlags, forward defaultMask unchanged
 * and return Unit.
 */
package app.explore.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bookmark.BookmarksUiState;
import androidx.compose.foundation.lazy.LazyListState;
import app.search2.SearchStateHandler;
import app.snackbar.SnackBarState;
import bookmark.compose.BookmarkScreenKt;
import bookmark.compose.BookmarkScreenUiState;
import explore.BaseState;
import androidx.compose.ui.Modifier;
import slot.ComposableContent;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenAdapter implements Function2 {
    public final int variant;
    public final int kind1;
    /**
     * Search state handler in variant 0, bookmarks UI state in variant 1.
     */
    public final Object changed;
    public final Function1 selector1;
    public final Function1 selector2;
    public final Function1 selector3;
    /**
     * Snackbar state in variant 0, bookmark screen UI state in variant 1.
     */
    public final Object changed1;
    /**
     * A set of selected items in variant 0, the lazy list state in variant 1.
     */
    public final Object changed2;
    public final String selector;
    public final int kind2;
    /**
     * Typed Object because it holds a Function1 select callback in variant 0 and a
     * ComposableContent in variant 1.
     */
    public final Object selector4;
    public final Function0 selector5;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * Base state in variant 0, a trailing Function0 action in variant 1.
     */
    public final Object trailing;
    /**
     * The modifier. The explore call takes it first, while the bookmark call takes it just before
     * the Composer.
     */
    public final Modifier kind;
    /**
     * Bit 0 is set before recomputation, so a stored 4 goes in as 5.
     */
    public final int flags;
    public final int extraFlags;
    /**
     * Passed unchanged as the last argument in both branches.
     */
    public final int defaultMask;

    /**
     * Parameter order follows ExploreScreen_bO_Dkro except that the three flag words come last,
     * and selector4 arrives here as a Function1.
     */
    public ScreenAdapter(Modifier kind, SearchStateHandler changed, SnackBarState changed1, Set changed2, String selector, int kind1, Function1 selector1, Function1 selector2, Function1 selector3, Function1 selector4, Function0 selector5, Function0 secondAction, Function0 thirdAction, BaseState trailing, int kind2, int flags, int extraFlags, int defaultMask) {
        this.variant = 0;
        this.kind = kind;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.selector = selector;
        this.kind1 = kind1;
        this.selector1 = selector1;
        this.selector2 = selector2;
        this.selector3 = selector3;
        this.selector4 = selector4;
        this.selector5 = selector5;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.trailing = trailing;
        this.kind2 = kind2;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                SearchStateHandler searchStateHandler = (SearchStateHandler) this.changed;
                SnackBarState snackBarState = (SnackBarState) this.changed1;
                Set selectedItems = (Set) this.changed2;
                Function1 onSelect = (Function1) this.selector4;
                BaseState baseState = (BaseState) this.trailing;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int extraChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
                // Arguments follow the explore callee's order: kind1 comes after the string, and
                // the three Function1 callbacks come after kind1.
                ExploreScreenKt.ExploreScreen_bO_Dkro(this.kind, searchStateHandler, snackBarState, selectedItems, this.selector, this.kind1, this.selector1, this.selector2, this.selector3, onSelect, this.selector5, this.secondAction, this.thirdAction, baseState, this.kind2, composer, changedFlags, extraChangedFlags, this.defaultMask);
                return Unit.INSTANCE;
            }
            default: {
                BookmarksUiState bookmarksUiState = (BookmarksUiState) this.changed;
                BookmarkScreenUiState bookmarkScreenUiState = (BookmarkScreenUiState) this.changed1;
                LazyListState lazyListState = (LazyListState) this.changed2;
                ComposableContent composableContent = (ComposableContent) this.selector4;
                Function0 trailingAction = (Function0) this.trailing;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int extraChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
                // kind1 leads here, and selector1 to selector3 come before the UI state, an order
                // different from the explore branch.
                BookmarkScreenKt.BookmarkScreen_ycOdNTQ(this.kind1, bookmarksUiState, this.selector1, this.selector2, this.selector3, bookmarkScreenUiState, lazyListState, this.selector, this.kind2, composableContent, this.selector5, this.secondAction, this.thirdAction, trailingAction, this.kind, composer, changedFlags, extraChangedFlags, this.defaultMask);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mirrors BookmarkScreen_ycOdNTQ's order, so the modifier arrives near the end rather than
     * first.
     */
    public ScreenAdapter(int kind1, BookmarksUiState changed, Function1 selector1, Function1 selector2, Function1 selector3, BookmarkScreenUiState changed1, LazyListState changed2, String selector, int kind2, ComposableContent selector4, Function0 selector5, Function0 secondAction, Function0 thirdAction, Function0 trailing, Modifier kind, int flags, int extraFlags, int defaultMask) {
        this.variant = 1;
        this.kind1 = kind1;
        this.changed = changed;
        this.selector1 = selector1;
        this.selector2 = selector2;
        this.selector3 = selector3;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.selector = selector;
        this.kind2 = kind2;
        this.selector4 = selector4;
        this.selector5 = selector5;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.trailing = trailing;
        this.kind = kind;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.defaultMask = defaultMask;
    }
}
