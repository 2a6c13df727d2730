/*
 * Holds every argument of one SearchResult call, including three click callbacks and two int
 * resource values, so the call can be repeated on recomposition. invoke casts its first argument
 * to Composer, ignores the second, and calls SearchResult with the stored values.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.article.ListEntry;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class SearchResultLambda
implements Function2 {
    public final ListEntry entry;
    public final boolean highlighted;
    public final float alpha;
    public final int position;
    public final Modifier modifier;
    public final Set tags;
    public final String query;
    public final Function1 onItemClick;
    public final Function1 onBookmarkClick;
    public final Function1 onShareClick;
    public final int titleRes;
    public final int bodyRes;
    public final boolean isLast;
    /**
     * Two changed-flag words are kept because this call has too many parameters for one int. Both
     * must be passed back in the same order they arrived.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public SearchResultLambda(ListEntry entry, boolean highlighted, float alpha, int position, Modifier modifier, Set tags, String query, Function1 onItemClick, Function1 onBookmarkClick, Function1 onShareClick, int titleRes, int bodyRes, boolean isLast, int changedFlags, int changedFlags2, int defaultFlags) {
        this.entry = entry;
        this.highlighted = highlighted;
        this.alpha = alpha;
        this.position = position;
        this.modifier = modifier;
        this.tags = tags;
        this.query = query;
        this.onItemClick = onItemClick;
        this.onBookmarkClick = onBookmarkClick;
        this.onShareClick = onShareClick;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.isLast = isLast;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // Only the first flag word gets its low bit set before updateChangedFlags. The second goes
        // through updateChangedFlags as stored, and defaultFlags is passed untouched.
        SearchResultKt.SearchResult_WGRWO14(this.entry, this.highlighted, this.alpha, this.position, this.modifier, this.tags, this.query, this.onItemClick, this.onBookmarkClick, this.onShareClick, this.titleRes, this.bodyRes, this.isLast, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.a;
    }
}
