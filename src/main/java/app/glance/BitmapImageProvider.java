/*
 * Wraps a Bitmap as an image source; its text form shows only the pixel size, never the pixel
 * data.
 */
package app.glance;

import android.graphics.Bitmap;

public final class BitmapImageProvider implements ImageProvider {
    public final Bitmap bitmap;

    public BitmapImageProvider(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final String toString() {
        // toString reads the width and height, so the bitmap field must not be null here.
        Bitmap bitmap = this.bitmap;
        StringBuilder sb = new StringBuilder("BitmapImageProvider(bitmap=Bitmap(");
        sb.append(bitmap.getWidth());
        sb.append("px x ");
        sb.append(bitmap.getHeight());
        sb.append("px))");
        return sb.toString();
    }
}
