/*
 * Geometry helpers for drawing: trimPath cuts a Path to a fractional window that can wrap past the
 * path's end, matrixScale measures how a Matrix stretches length, and scaleBitmap resizes bitmaps.
 * Scratch objects come from the ThreadLocalCache fields, cast to PathMeasure, Path and float[],
 * and are overwritten on each call.
 */
package app.animation.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

import shared.ThreadLocalCache;

public abstract class PathUtils {
    public static final ThreadLocalCache measureCache = new ThreadLocalCache(16);
    public static final ThreadLocalCache pathCache = new ThreadLocalCache(17);
    public static final ThreadLocalCache segmentCache = new ThreadLocalCache(18);
    public static final ThreadLocalCache pointCache = new ThreadLocalCache(19);
    /**
     * Equal to sqrt(2)/2, so the point (sqrtHalf, sqrtHalf) lies exactly 1 from the origin.
     */
    public static final float sqrtHalf = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * Checked exceptions from close are swallowed, runtime ones are rethrown, and a null argument
     * fails with NullPointerException.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the system Resources, not a Context, so it reports the default display density.
     */
    public static float screenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Replaces path with the stretch from start to end (fractions of its length, in either order),
     * shifted by offset. Example: length 100, start 0.8, end 1, offset 0.1 gives 90..110, built as
     * 90..100 plus 0..10.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) measureCache.get();
        Path trimmed = (Path) pathCache.get();
        Path extra = (Path) segmentCache.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        if (start == 1.0f && end == 0.0f) {
            return;
        }
        // Paths under one unit long, or a window whose end minus start is within 0.01 of 1, are
        // left unchanged.
        if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            return;
        }
        float startLength = start * length;
        float endLength = end * length;
        float min = Math.min(startLength, endLength);
        float max = Math.max(startLength, endLength);
        float offsetLength = offset * length;
        float newStart = min + offsetLength;
        float newEnd = max + offsetLength;
        // Both ends past the length are wrapped together; floorMod truncates to whole numbers, so
        // 150.7 becomes 50. Length is at least 1 here, so the divisor is never zero.
        if (newStart >= length && newEnd >= length) {
            newStart = PointUtils.floorMod(newStart, length);
            newEnd = PointUtils.floorMod(newEnd, length);
        }
        // A negative start, such as from a negative offset, wraps forward: -10 of 100 becomes 90.
        if (newStart < 0.0f) {
            newStart = PointUtils.floorMod(newStart, length);
        }
        if (newEnd < 0.0f) {
            newEnd = PointUtils.floorMod(newEnd, length);
        }
        // An empty window clears the path rather than leaving it as it was.
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        // A start after the end is moved one length back, e.g. 90..10 becomes -10..10, so the
        // window runs across zero.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        trimmed.reset();
        // getSegment clamps distances to 0..length, so only the in-range part is taken here; the
        // wrapped part is added below.
        pathMeasure.getSegment(newStart, newEnd, trimmed, true);
        if (newEnd > length) {
            extra.reset();
            // The overflow past the end continues from the path's start, e.g. 110 on a path of 100
            // adds 0..10.
            pathMeasure.getSegment(0.0f, newEnd % length, extra, true);
            trimmed.addPath(extra);
        } else if (newStart < 0.0f) {
            extra.reset();
            // A negative start takes its missing part from the tail: -10 on a path of 100 adds
            // 90..100.
            pathMeasure.getSegment(newStart + length, length, extra, true);
            trimmed.addPath(extra);
        }
        path.set(trimmed);
    }

    /**
     * Maps a length-1 diagonal vector and returns its mapped length; translation cancels. Identity
     * gives 1, uniform scale 3 gives 3, and scaleX 2 with scaleY 1 gives about 1.58.
     */
    public static float matrixScale(Matrix matrix) {
        float[] points = (float[]) pointCache.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = sqrtHalf;
        points[3] = sqrtHalf;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    /**
     * Returns the input when the size already matches; otherwise the input is recycled, so callers
     * must use only the returned bitmap.
     */
    public static Bitmap scaleBitmap(int width, int height, Bitmap bitmap) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaled;
    }
}
