/*
 * Callback pair for a video load: onUriReady delivers the resulting Uri, and onError2 delivers the
 * failure.
 */
package media3;

import android.net.Uri;

public interface VideoLoadListener {
    void onError2(Throwable error);

    void onUriReady(Uri uri);
}
