/*
 * Measures one lazy-list item at a time and wraps the result with layout settings fixed at
 * construction. Q0 forwards to createItem. createItem looks up the item's key and content type
 * from the items source, measures its placeables through S0, picks the spacing that follows the
 * item, and builds an AudioTrack2. That result carries direction, arrangement, padding, available
 * size and the state's provider info. All configuration sits in final fields, so repeated calls
 * differ only in index and constraints.
 */
package app.feed.ui;

import java.util.List;

import com.google.crypto.tink.internal.h_2;

import app.density.Constraints;
import density.ConstraintsBuilder;
import app.density.LayoutDirection;
import app.lazylayout.ItemProviderInfo;
import app.lazylayout.MeasureScope;
import lazylayout.MeasuredItem;
import modifier.Arrangement;
import modifier.HorizontalArrangement;

public final class LazyItemMeasurer extends h_2 {
    public final boolean isVertical;
    public final MeasureScope measureScope;
    public final int itemCount;
    public final int spacing;
    public final Arrangement arrangement;
    public final HorizontalArrangement horizontalArrangement;
    public final boolean reverseOrder;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final long availableSize;
    public final LazyListState state;
    public final ItemsSource itemsSource;
    public final MeasureScope measureScopeRef;
    public final long childConstraints;

    public LazyItemMeasurer(long constraints, boolean isVertical, ItemsSource itemsSource, MeasureScope measureScope, int itemCount, int spacing, Arrangement arrangement, HorizontalArrangement horizontalArrangement, boolean reverseOrder, int beforeContentPadding, int afterContentPadding, long availableSize, LazyListState state) {
        super(9);
        this.isVertical = isVertical;
        this.measureScope = measureScope;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.arrangement = arrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.reverseOrder = reverseOrder;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.availableSize = availableSize;
        this.state = state;
        this.itemsSource = itemsSource;
        this.measureScopeRef = measureScope;
        // Keeps one incoming maximum and leaves the other axis unbounded.
        this.childConstraints = ConstraintsBuilder.createConstraints(0, isVertical ? Constraints.getMaxWidth(constraints) : Integer.MAX_VALUE, 0, !isVertical ? Constraints.getMaxHeight(constraints) : Integer.MAX_VALUE, 5);
    }

    @Override
    public final MeasuredItem Q0(int index, int lane, int span, long constraints) {
        return createItem(index, constraints);
    }

    public final AudioTrack2 createItem(int index, long constraints) {
        // itemsSource must be a HintHolder at runtime, or this cast throws ClassCastException.
        HintHolder provider = (HintHolder) this.itemsSource;
        Object key = provider.getKey(index);
        Object contentType = provider.itemContent.getContentType(index);
        List placeables = S0(this.measureScopeRef, index, constraints);
        // The last item gets no trailing spacing.
        int mainAxisSpacing = index == this.itemCount - 1 ? 0 : this.spacing;
        // Layout direction is read again from the subcompose scope for each item.
        LayoutDirection layoutDirection = this.measureScope.subcomposeScope.getLayoutDirection();
        ItemProviderInfo itemProviderInfo = this.state.providerInfo;
        return new AudioTrack2(index, placeables, this.isVertical, this.arrangement, this.horizontalArrangement, layoutDirection, this.reverseOrder, this.beforeContentPadding, this.afterContentPadding, mainAxisSpacing, this.availableSize, key, contentType, itemProviderInfo, constraints);
    }
}
