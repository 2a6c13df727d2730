/*
 * Captures every argument of EspressoCollectionItemsKt.EspressoCollectionItems_pcQOCno so the call
 * can be replayed as a Function2 of composer and flags. It serves one call only, so unlike the
 * multi-kind holders its fields are typed. The flag value passed to invoke is unboxed and dropped,
 * and the stored masks are used instead.
 */
package app.collection.ui;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.teaser.CollectionTeaser;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EspressoCollectionContent implements Function2 {
    public final float spacing;
    public final CollectionTeaser section;
    public final j3 lazyState;
    public final Set ids;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function2 onMore;
    public final int count;
    public final String title;
    public final rm.t modifier;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showDivider;
    public final boolean showBadge;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Forwarded unchanged in the last argument slot, after both flag words.
     */
    public final int key;

    /**
     * Parameters follow the replayed call's order, with the composer placed after z4.
     */
    public EspressoCollectionContent(float f, CollectionTeaser section, j3 scrollState, Set set, Function1 function1,
            Function1 function12, Function2 function2, int i, String str, rm.t modifier, boolean z, boolean z2,
            boolean z3, boolean z4, int i2, int i3, int i4) {
        this.spacing = f;
        this.section = section;
        this.lazyState = scrollState;
        this.ids = set;
        this.onItemClick = function1;
        this.onItemLongClick = function12;
        this.onMore = function2;
        this.count = i;
        this.title = str;
        this.modifier = modifier;
        this.showHeader = z;
        this.showFooter = z2;
        this.showDivider = z3;
        this.showBadge = z4;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
        this.key = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Sets the lowest bit of the first mask before updateChangedFlags, so a stored 6 becomes
        // 7, for example. The second mask passes through updateChangedFlags as is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        EspressoCollectionItemsKt.EspressoCollectionItems_pcQOCno(this.spacing, this.section, this.lazyState, this.ids, this.onItemClick, this.onItemLongClick, this.onMore, this.count, this.title, this.modifier, this.showHeader, this.showFooter, this.showDivider, this.showBadge, (Composer) obj, updateChangedFlags, updateChangedFlags2, this.key);
        return Unit.INSTANCE;
    }
}
