/*
 * Two lookups keyed by Context and filename: one yields a File, the other an Object.
 */
package app.glance.state;

import android.content.Context;

import java.io.File;

public interface FileStore {

    File resolveFile(Context context, String filename);

    Object loadCachedData(Context context, String filename);
}
