package shape;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

public abstract class CornerSizeKt {

    /** A corner size that is always zero. */
    public static final ZeroCornerSize ZeroCornerSize = new ZeroCornerSize();

    /**
     * Creates a [CornerSize] with the specified pixel size.
     *
     * @param size The size of the corner in pixels.
     * @return A corner size object that wraps the provided pixel size value
     * @see CornerSize
     * @see PxCornerSize
     */
    @Stable
    @NotNull
    public static final CornerSize CornerSize(float size) {
        // Pixels are used as given; density and shape size play no part.
        return new PxCornerSize(size);
    }

    /**
     * Creates a [CornerSize] with the specified percentage of container size for each corner.
     *
     * @param percent The percentage of each corner size, relative to the shape size (0 to 100).
     * @return A [CornerSize] object representing the specified percentage for each corner.
     * @see CornerSize
     * @see PercentCornerSize
     */
    @Stable
    @NotNull
    public static final CornerSize CornerSize(int percent) {
        // The overloads differ only by argument type: CornerSize(50) picks this percent form, and
        // CornerSize(50f) picks the pixel form.
        return new PercentCornerSize(percent);
    }

    /**
     * Creates a [CornerSize] with the specified size in dp.
     */
    @Stable
    @NotNull
    public static final CornerSize CornerSize_0680j_4(float size) {
        // Value in dp, converted to pixels through the density at toPx time.
        return new DpCornerSize(size);
    }

    @Stable
    public static void getZeroCornerSize$annotations() {
    }
}
