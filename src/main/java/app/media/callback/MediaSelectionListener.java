package app.media.callback;

import android.net.Uri;

public interface MediaSelectionListener {
    void onErrorSelected(String str);

    void onImageSelected(Uri uri);

    void onTextSelected(String str);

    void onVideoSelected(Uri uri);
}
