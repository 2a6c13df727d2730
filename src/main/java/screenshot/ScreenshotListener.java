package screenshot;

import android.graphics.Bitmap;

/**
 * An interface to be implemented by whoever is interested in getting the
 * screenshot
 */
public interface ScreenshotListener {

    /**
     * Called when the screenshot request succeed
     *
     * @param bitmap The captured screenshot
     */
    void onSuccess(Bitmap bitmap);

    /**
     * Called when an error occurred during a screenshot request
     *
     * @param throwable The error occurred during the screenshot request
     */
    void onError(Throwable throwable);
}
