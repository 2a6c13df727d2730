/*
 * Captures the arguments of ShowListSectionKt.showRailLazyRow so the call can be handed on as a
 * (Composer, Integer) Function2. invoke unboxes the two arguments and forwards the stored values,
 * with p2 as the changed flags. It returns whatever showRailLazyRow returns.
 */
package app.ui.section;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;

import app.sync2.ItemContent;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.Dimens;

public final class SectionListLambda implements Function2 {

    public final List items;

    public final ShowListSectionTestTags colors;

    public final float spacing;

    /**
     * Holds the LazyListState that is passed to showRailLazyRow as its fourth argument.
     */
    public final LazyListState headerContent;

    public final o3_2 padding;

    /**
     * The ItemContent passed sixth, right after padding.
     */
    public final ItemContent footerContent;

    public final float elevation;

    public final Function1 onItemClick;

    public SectionListLambda(List items, ShowListSectionTestTags colors, float spacing, LazyListState headerContent, o3_2 padding, ItemContent footerContent, float elevation, Function1 onItemClick) {
        Dimens dimens = Dimens.INSTANCE;
        this.items = items;
        this.colors = colors;
        this.spacing = spacing;
        this.headerContent = headerContent;
        this.padding = padding;
        this.footerContent = footerContent;
        this.elevation = elevation;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Dimens dimens = Dimens.INSTANCE;
        Composer composer = (Composer) p1;
        // p2 must be a non-null Integer, and its value goes through unchanged, with no extra bits
        // set.
        int changed = ((Integer) p2).intValue();
        return ShowListSectionKt.showRailLazyRow(this.items, colors, spacing, headerContent, padding, footerContent, elevation, onItemClick, composer, changed);
    }
}
