/*
 * One Function2 class for two collection composables: the constructor used fixes index, and invoke
 * calls CollectionVideo_Q1bl1hc for 0 or CollectionFeaturedVideo_Q1bl1hc for 1. Both branches
 * force a run by setting bit 0 of changedFlags, pass staticChangedFlags unchanged and return
 * Unit.a.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CollectionVideoLambda implements Function2 {
    public final Function2 itemContent;
    public final Function0 onRetry;
    public final Function1 onItemClick;
    public final rm.t modifier;
    public final wu.a_2 items;
    public final float spacing;
    public final int index;
    public final int changedFlags;
    public final int staticChangedFlags;

    /**
     * The two constructors differ only in where modifier and onItemClick sit, which is how
     * overload resolution tells them apart; this one, with modifier before onItemClick, sets index
     * 0.
     */
    public CollectionVideoLambda(float spacing, wu.a_2 items, Function2 itemContent, Function0 onRetry, rm.t modifier, Function1 onItemClick, int changedFlags, int staticChangedFlags) {
        this.index = 0;
        this.spacing = spacing;
        this.items = items;
        this.itemContent = itemContent;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
        this.staticChangedFlags = staticChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch forwards arguments in its target's order: modifier precedes onItemClick for
        // CollectionVideo and follows it for CollectionFeaturedVideo.
        switch (this.index) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VerticalVideoCollectionKt.CollectionVideo_Q1bl1hc(this.spacing, this.items, this.itemContent, this.onRetry, this.modifier, this.onItemClick, (Composer) obj, iUpdateChangedFlags, this.staticChangedFlags);
                return Unit.a;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VerticalVideoCollectionKt.CollectionFeaturedVideo_Q1bl1hc(this.spacing, this.items, this.itemContent, this.onRetry, this.onItemClick, this.modifier, (Composer) obj, iUpdateChangedFlags2, this.staticChangedFlags);
                return Unit.a;
        }
    }

    /**
     * Calling with onItemClick before modifier selects this overload and so the featured target,
     * index 1.
     */
    public CollectionVideoLambda(float spacing, wu.a_2 items, Function2 itemContent, Function0 onRetry, Function1 onItemClick, rm.t modifier, int changedFlags, int staticChangedFlags) {
        this.index = 1;
        this.spacing = spacing;
        this.items = items;
        this.itemContent = itemContent;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.staticChangedFlags = staticChangedFlags;
    }
}
