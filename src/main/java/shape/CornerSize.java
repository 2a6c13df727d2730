package shape;

import androidx.compose.ui.unit.Density;

/**
 * Converts a corner size to pixels; implementations may ignore either argument.
 */
public interface CornerSize {
    /* Returns the size in the pixels based on the size of drawing area*/
    float toPx(long shapeSize, Density density);
}
