package shape;

public abstract class RoundedCornerShapeKt {

    /**
     * Creates a rounded rectangular [Shape] with the given corner sizes in dp.
     *
     * @param cornerSizeTopStart    The radius for the top start corner size.
     * @param cornerSizeTopEnd      The radius for the top end corner size.
     * @param cornerSizeBottomEnd   The radius for the bottom end corner size.
     * @param cornerSizeBottomStart The radius for the bottom start corner size.
     * @return The rounded corner shape object with the specified corner sizes.
     */
    public static final Shape RoundedCornerShapeDps(float cornerSizeTopStart, float cornerSizeTopEnd, float cornerSizeBottomEnd, float cornerSizeBottomStart) {
        // Arguments go to Shape in the order top start, top end, bottom end, bottom start.
        return new Shape(CornerSizeKt.CornerSize_0680j_4(cornerSizeTopStart), CornerSizeKt.CornerSize_0680j_4(cornerSizeTopEnd), CornerSizeKt.CornerSize_0680j_4(cornerSizeBottomEnd), CornerSizeKt.CornerSize_0680j_4(cornerSizeBottomStart));
    }

    // Each set bit of mask replaces the matching corner size with 0.
    public static Shape RoundedCornerShapeWithDefaults(float cornerSizeTopStart, float cornerSizeTopEnd, float cornerSizeBottomEnd, float cornerSizeBottomStart, int mask) {
        // E.g. mask 6 (2 | 4) zeroes top end and bottom end; other bits are ignored.
        if ((mask & 1) != 0) {
            cornerSizeTopStart = 0.0F;
        }

        if ((mask & 2) != 0) {
            cornerSizeTopEnd = 0.0F;
        }

        if ((mask & 4) != 0) {
            cornerSizeBottomEnd = 0.0F;
        }

        if ((mask & 8) != 0) {
            cornerSizeBottomStart = 0.0F;
        }

        return RoundedCornerShapeDps(cornerSizeTopStart, cornerSizeTopEnd, cornerSizeBottomEnd, cornerSizeBottomStart);
    }

    public static final Shape RoundedCornerShape(float cornerSize) {
        // A float argument selects the pixel overload, not the percent one; one instance serves
        // all four corners.
        CornerSize cornerShape = CornerSizeKt.CornerSize(cornerSize);
        return new Shape(cornerShape, cornerShape, cornerShape, cornerShape);
    }

    public static final Shape RoundedCornerShapeDp(float cornerSize) {
        CornerSize cornerShape = CornerSizeKt.CornerSize_0680j_4(cornerSize);
        return new Shape(cornerShape, cornerShape, cornerShape, cornerShape);
    }

    public static final Shape CircleShape;

    static {
        // Int 50 selects the percent overload, so each corner is half the reference size.
        CornerSize cornerSize = CornerSizeKt.CornerSize(50);
        CircleShape = new Shape(cornerSize, cornerSize, cornerSize, cornerSize);
    }
}
