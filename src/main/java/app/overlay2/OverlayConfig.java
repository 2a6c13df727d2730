/*
 * Plain mutable holder for angles, drawing bounds and an enabled flag; it has no methods, so
 * callers set and read the fields directly.
 */
package app.overlay2;

import android.graphics.RectF;

public final class OverlayConfig {
    public Angle innerAngle;
    public Angle outerAngle;
    public RectF bounds;
    public Angle  sliderAngle, startAngle;
    public boolean enabled;

    static {
        // angle ranges built when the class loads; they are not kept
        new tf1.f_2(75.0, 105.0);
        new tf1.f_2(255.0, 285.0);
    }
}
