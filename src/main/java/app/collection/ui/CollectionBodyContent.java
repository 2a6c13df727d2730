/*
 * Replays one of three composable calls later as a Function2 of composer and flags, chosen by the
 * kind each constructor fixes. Kind 0 calls
 * CarouselCollectionItems.updateCarouselImpressionTracker, kind 1 calls
 * PlaybackSkipButtons.SkipButton, and any other value calls
 * HostBodyComponents.HostBodyItemsContainer_TN_CM5M. The same fields carry different types per
 * kind, and invoke casts them back. Kinds 0 and 1 return their callee's result with the flags as
 * stored; the last kind returns Unit.
 */
package app.collection.ui;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.qna.HostBodyComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import text.TextScale;

import ui.compose.button.PlaybackSkipButtons;

public final class CollectionBodyContent implements Function2 {
    public final int kind;
    public final Object first;
    /**
     * For kind 0, count is an ordinary argument placed before the composer. For kinds 1 and 2 it
     * sits after the composer, ahead of changedFlags, which is last in all three calls.
     */
    public final int count;
    public final float spacing;
    public final Object items;
    public final boolean enabled;
    /**
     * Holds a Function1 for kind 0 and an rm.t for the other kinds.
     */
    public final Object modifier;
    public final int changedFlags;

    public CollectionBodyContent(j3 scrollState, int i, float f, List list, boolean z, Function1 function1, int i2) {
        this.kind = 0;
        this.first = scrollState;
        this.count = i;
        this.spacing = f;
        this.items = list;
        this.enabled = z;
        this.modifier = function1;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    j3 scrollState = (j3) this.first;
                    List list = (List) this.items;
                    Function1 function1 = (Function1) this.modifier;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return CarouselCollectionItems.updateCarouselImpressionTracker(scrollState, this.count, this.spacing, list, this.enabled, function1, composer, this.changedFlags);
                }
            case 1:
                {
                    Function0 function0 = (Function0) this.first;
                    Function2 function2 = (Function2) this.items;
                    rm.t modifier = (rm.t) this.modifier;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return PlaybackSkipButtons.SkipButton(function0, this.spacing, this.enabled, function2, modifier, composer, this.count, this.changedFlags);
                }
            default:
                {
                    ji1.b_2 itemList = (ji1.b_2) this.first;
                    TextScale textScale = (TextScale) this.items;
                    rm.t modifier2 = (rm.t) this.modifier;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Sets the lowest bit of count before updateChangedFlags, so 4 becomes 5, for
                    // example. changedFlags goes through untouched. The other two kinds set no bit
                    // at all.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                    HostBodyComponents.HostBodyItemsContainer_TN_CM5M(itemList, textScale, this.spacing, modifier2, this.enabled, composer, updateChangedFlags, this.changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 2. Here i is stored in count and treated as the first flag word at replay.
     */
    public CollectionBodyContent(ji1.b_2 itemList, TextScale textScale, float f, rm.t modifier, boolean z, int i, int i2) {
        this.kind = 2;
        this.first = itemList;
        this.items = textScale;
        this.spacing = f;
        this.modifier = modifier;
        this.enabled = z;
        this.count = i;
        this.changedFlags = i2;
    }

    /**
     * Kind 1. f and z feed SkipButton's second and third parameters, and i and i2 follow the
     * composer.
     */
    public CollectionBodyContent(Function0 function0, float f, boolean z, Function2 function2, rm.t modifier, int i, int i2) {
        this.kind = 1;
        this.first = function0;
        this.spacing = f;
        this.enabled = z;
        this.items = function2;
        this.modifier = modifier;
        this.count = i;
        this.changedFlags = i2;
    }
}
