/*
 * Pairs a Uri with a fixed index and a mutable cursor that starts at -1.
 */
package app.recording;

import android.net.Uri;

public final class IndexedUri {
    public final int index;
    public int cursor = -1;
    public final Uri uri;

    public IndexedUri(int index, Uri uri) {
        this.index = index;
        this.uri = uri;
    }
}
