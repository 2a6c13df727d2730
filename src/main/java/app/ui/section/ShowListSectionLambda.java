/*
 * Stores every argument of ShowListSectionKt.ShowListSection_h_S606o, including its three
 * changed-flag words and the default mask, so the call can be replayed later through invoke with a
 * fresh Composer. invoke ignores the int it receives. It recomputes the flag words from the stored
 * ones, forwards all fields in constructor order and returns Unit.
 */
package app.ui.section;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.EpisodeList;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ShowListSectionLambda implements Function2 {

    public final String title;

    public final EpisodeList titleStyle;

    public final String subtitle;

    public final EpisodeList subtitleStyle;

    public final EpisodeList actionStyle;

    /**
     * Forwarded as the sixth argument, between the third EpisodeList and the first LazyListState.
     */
    public final int itemCount;

    public final LazyListState headerContent;

    public final Function1 onItemClick;

    public final Function1 onActionClick;

    public final String actionLabel;

    public final Modifier modifier;

    public final Modifier contentModifier;

    public final Modifier headerModifier;

    /**
     * showDivider and expanded are the only boolean parameters, and both are forwarded as stored.
     */
    public final boolean showDivider;

    public final Function0 onMoreClick;

    public final o3_2 paddingValues;

    public final LazyListState footerContent;

    public final o3_2 footerPadding;

    public final oo.h_2 shape;

    public final boolean expanded;

    public final float elevation;

    public final ShowListSectionTestTags colors;

    /**
     * changedFlags, changedFlags1 and changedFlags2 hold the caller's flag words. invoke passes
     * each one through updateChangedFlags instead of using it as stored.
     */
    public final int changedFlags;

    public final int changedFlags1;

    public final int changedFlags2;

    /**
     * Forwarded unchanged; unlike the three changed words, it does not go through
     * updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * Several parameters share a type: three Modifier, three EpisodeList, two LazyListState and two o3_2.
     * A swapped argument still compiles, so the order must match the call in invoke.
     */
    public ShowListSectionLambda(String title, EpisodeList titleStyle, String subtitle, EpisodeList subtitleStyle, EpisodeList actionStyle,
                                 int itemCount, LazyListState headerContent, Function1 onItemClick, Function1 onActionClick, String actionLabel,
                                 Modifier modifier, Modifier contentModifier, Modifier headerModifier, boolean showDivider, Function0 onMoreClick,
                                 o3_2 paddingValues, LazyListState footerContent, o3_2 footerPadding,
                                 oo.h_2 shape, boolean expanded, float elevation, ShowListSectionTestTags colors, int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags) {
        this.title = title;
        this.titleStyle = titleStyle;
        this.subtitle = subtitle;
        this.subtitleStyle = subtitleStyle;
        this.actionStyle = actionStyle;
        this.itemCount = itemCount;
        this.headerContent = headerContent;
        this.onItemClick = onItemClick;
        this.onActionClick = onActionClick;
        this.actionLabel = actionLabel;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.headerModifier = headerModifier;
        this.showDivider = showDivider;
        this.onMoreClick = onMoreClick;
        this.paddingValues = paddingValues;
        this.footerContent = footerContent;
        this.footerPadding = footerPadding;
        this.shape = shape;
        this.expanded = expanded;
        this.elevation = elevation;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // OR-ing with 1 sets bit 0 of the first word only; for example, a stored 6 becomes
        // updateChangedFlags(7). The other two words get no extra bit.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Arguments follow the constructor order exactly. composer comes before the recomputed
        // flag words, and defaultFlags is last.
        ShowListSectionKt.ShowListSection_h_S606o(this.title, this.titleStyle, this.subtitle, this.subtitleStyle, this.actionStyle, this.itemCount, this.headerContent, this.onItemClick, this.onActionClick, this.actionLabel, this.modifier, this.contentModifier, this.headerModifier, this.showDivider, this.onMoreClick, this.paddingValues, this.footerContent, this.footerPadding, this.shape, this.expanded, this.elevation, this.colors, composer, updatedFlags, updatedFlags1, updatedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
