/*
 * Callback that takes a Composer and an int and calls CastIconButtons.LazyList with the seventeen
 * values captured by the constructor. It runs both changed masks through updateChangedFlags before
 * the call; only the first also gets bit 0 forced on.
 */
package app.feed.ui;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.w2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.sync2.ItemContent;
import modifier.Arrangement;
import modifier.HorizontalArrangement;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes CastIconButtons.LazyList with the captured arguments. Field names
 * do not match their contents: state holds the Modifier, contentProvider the LazyListState,
 * modifier the o3_2 value.
 */
public final class LazyListContentLambda implements Function2 {
    public final Modifier state;
    public final LazyListState contentProvider;
    public final o3_2 modifier;
    public final boolean flag1;
    public final boolean flag2;
    public final ItemContent itemContent;
    public final boolean flag3;
    public final w2_2 flingBehavior;
    /**
     * Plain int forwarded unchanged as the ninth argument of LazyList. It takes no part in the
     * changed-mask handling.
     */
    public final int flags;
    public final Arrangement arrangement;
    /**
     * Vertical values (Arrangement and layout.w) and horizontal values (HorizontalArrangement and
     * s_2) are all kept, and LazyList receives all four in one call.
     */
    public final androidx.compose.foundation.layout.w verticalSpacing;
    public final HorizontalArrangement horizontalArrangement;
    public final androidx.compose.foundation.layout.s_2 horizontalSpacing;
    public final Function1 content;
    /**
     * LazyList takes its changed bits split across two ints, so both are stored. Only changed gets
     * the |1 treatment in invoke.
     */
    public final int changed;
    public final int changed2;
    public final int defaults;

    /**
     * Each argument is stored as given, with no null checks. verticalArrangement lands in the
     * field named arrangement.
     */
    public LazyListContentLambda(Modifier modifier2, LazyListState lazyListState, o3_2 foundationLayoutModifier, boolean flag1, boolean flag2, ItemContent itemContent, boolean flag3, w2_2 flingBehavior, int flags, Arrangement verticalArrangement, androidx.compose.foundation.layout.w verticalSpacing, HorizontalArrangement horizontalArrangement, androidx.compose.foundation.layout.s_2 horizontalSpacing, Function1 content, int changed, int changed2, int defaults) {
        this.state = modifier2;
        this.contentProvider = lazyListState;
        this.modifier = foundationLayoutModifier;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.itemContent = itemContent;
        this.flag3 = flag3;
        this.flingBehavior = flingBehavior;
        this.flags = flags;
        this.arrangement = verticalArrangement;
        this.verticalSpacing = verticalSpacing;
        this.horizontalArrangement = horizontalArrangement;
        this.horizontalSpacing = horizontalSpacing;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // For example, changed 8 becomes 9 before updateChangedFlags. changed2 goes through
        // updateChangedFlags without any bit added.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // Arguments follow constructor order, with the composer inserted before the two masks and
        // defaults.
        CastIconButtons.LazyList(this.state, this.contentProvider, this.modifier, this.flag1, this.flag2, this.itemContent, this.flag3, this.flingBehavior, this.flags, this.arrangement, this.verticalSpacing, this.horizontalArrangement, this.horizontalSpacing, this.content, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
