/*
 * Parcelable contract that answers, for a string key, whether it is cached, and resolves its Uri
 * and Size.
 */
package app.asset;

import android.net.Uri;
import android.os.Parcelable;
import android.util.Size;

public interface MediaSource extends Parcelable {

    boolean isCached(String key);

    Uri resolveUri(String key);

    Size resolveSize(String key);

}
