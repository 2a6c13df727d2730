/*
 * Float and PointF math helpers for the path code: point addition, clamping, a truncating floor
 * modulus and linear interpolation.
 */
package app.animation.util;

import android.graphics.PointF;

import app.trace.Helpers;

public abstract class PointUtils {
    public static final PointF zeroPoint = new PointF();

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Truncates both to int, then gives a remainder with the divisor's sign: floorMod(-10, 100) is
     * 90, floorMod(150.7, 100) is 50. A divisor that truncates to 0 throws ArithmeticException.
     */
    public static int floorMod(float dividend, float divisor) {
        int x = (int) dividend;
        int y = (int) divisor;
        int quotient = x / y;
        int signs = y ^ x;
        int remainder = x % y;
        // round the quotient toward negative infinity when the signs differ
        return x - (y * ((signs < 0) && (remainder != 0) ? quotient - 1 : quotient));
    }

    public static float lerp(float start, float end, float fraction) {
        return Helpers.mapRange(end, start, fraction, start);
    }
}
