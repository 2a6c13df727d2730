/*
 * Layout modifier node for a lazy list that decides, for an index range and a direction code,
 * whether items lie beyond that range, and that measures its child without changing its size.
 * Direction codes 1 to 6 are resolved against orientation, reverseLayout and the layout node's
 * direction ordinal. hasItemsBeyondBounds relies on isForwardDirection and itemProvider's item
 * count.
 */
package app.lazylayout;

import androidx.compose.foundation.k2_2;

import app.result.IllegalInitException;
import androidx.compose.foundation.gestures.Orientation;

import layout.Measurable;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;

import modifier.ModifierNode;

import node.DelegatableNodes;
import node.LayoutModifierNode;
import node.NodeRef;

public final class LazyListBeyondBoundsLayout extends ModifierNode implements LayoutModifierNode, NodeRef {
    public static final DaoGroupHolder Default = new DaoGroupHolder();
    public LazyListInfo itemProvider;
    public CollectionAdapter state;
    public boolean reverseLayout;
    public Orientation orientation;

    /**
     * Codes 5 and 6 return false for horizontal lists and codes 3 and 4 for vertical ones, codes 1
     * and 2 pass for either, and any other code throws. Example: with 10 items and range 3..9,
     * forward checks 9 < 9 and gives false, while backward checks 3 > 0 and gives true.
     */
    public final boolean hasItemsBeyondBounds(AppComponent range, int direction) {
        if (direction == 5 || direction == 6) {
            if (orientation == Orientation.Horizontal) {
                return false;
            }
        } else if (direction == 3 || direction == 4) {
            if (orientation == Orientation.Vertical) {
                return false;
            }
        } else {
            if (direction != 1 && direction != 2) {
                throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction");
            }
        }

        return isForwardDirection(direction) ? range.end < itemProvider.getItemCount() - 1 : range.start > 0;
    }

    /**
     * 1 is backward, 2 forward, 5 forward only when reversed, and 6 forward unless reversed. For
     * 3, ordinal 0 returns reverseLayout and ordinal 1 its opposite; for 4 the two are swapped.
     * Any other ordinal throws IllegalInitException.
     */
    public final boolean isForwardDirection(int direction) {
        if (direction != 1) {
            if (direction != 2) {
                if (direction == 5) {
                    return reverseLayout;
                }
                if (direction == 6) {
                    if (reverseLayout) {
                        return false;
                    }
                } else if (direction != 3) {
                    if (direction != 4) {
                        throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction");
                    }
                    // The layout node is looked up only for codes 3 and 4, the only codes that
                    // depend on its direction.
                    int iOrdinal = DelegatableNodes.requireLayoutNode(this).layoutDirection.ordinal();
                    if (iOrdinal != 0) {
                        if (iOrdinal != 1) {
                            throw new IllegalInitException(0);
                        }
                        return reverseLayout;
                    }
                    if (reverseLayout) {
                        return false;
                    }
                } else {
                    int iOrdinal2 = DelegatableNodes.requireLayoutNode(this).layoutDirection.ordinal();
                    if (iOrdinal2 == 0) {
                        return reverseLayout;
                    }
                    if (iOrdinal2 != 1) {
                        throw new IllegalInitException(0);
                    }
                    if (reverseLayout) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        return MeasureScope.layout(measureScope, placeable.width, placeable.height, new k2_2(placeable, 11));
    }
}
