/*
 * Holds a named 2D point and orders points by their distance from the origin, computed with the
 * Euclidean formula.
 */
package app.core5;

public final class Vector2D implements Comparable {
    public String name;
    public float y;
    public float x;

    public final float magnitude() {
        float x = this.x;
        float y = this.y;
        return (float) Math.sqrt(y * y + x * x);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Vector2D vector2D = (Vector2D) obj;
        // Only magnitude matters here; name and direction are ignored, so (3,4) and (0,5) both
        // measure 5.
        // Equal magnitudes compare as equal.
        return Float.compare(magnitude(), vector2D.magnitude());
    }
}
