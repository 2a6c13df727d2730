/*
 * Callback that receives either a captured screenshot bitmap or a capture error.
 */
package app.dispatch5;

import android.graphics.Bitmap;

public interface ScreenshotListener {
    void onBitmapReady(Bitmap bitmap);

    void onError(Throwable error);
}
