/*
 * Callback with a success method taking a bitmap and a failure method that carries no detail.
 */
package ai.belmetor.library.util;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

@Keep
public interface BitmapUtils$OnBitmapReady {
    void onBitmapReady(Bitmap screenShot);

    void onBitmapFailedToLoad();
}
