/*
 * Immutable pairing of a Uri and a boolean flag.
 */
package app.cleanup;

import android.net.Uri;

public final class UriWithFlag {
    public final boolean flag;
    public final Uri uri;

    public UriWithFlag(boolean flag, Uri uri) {
        this.uri = uri;
        this.flag = flag;
    }
}
