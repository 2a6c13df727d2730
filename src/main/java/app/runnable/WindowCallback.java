package app.runnable;

import android.net.Uri;

public interface WindowCallback {
    void onDismissed();

    void onUriReceived(Uri uri);
}
