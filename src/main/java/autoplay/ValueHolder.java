package autoplay;

import androidx.compose.ui.layout.LayoutCoordinates;

/**
 * Mutable holder for one LayoutCoordinates; value starts null and may be replaced at any time.
 */
public final class ValueHolder {

    public LayoutCoordinates value;
}
