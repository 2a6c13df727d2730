/*
 * Watches MediaStore image changes and posts a DaoGroupHolder carrying the file path of an
 * apparent new screenshot. onChange keeps only item URIs under the external images collection. On
 * API 30 and later it waits until INSERT and UPDATE flags have both arrived. It then reads the
 * item's display name and path and checks both against screenshot naming.
 */
package app.screenshot;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import app.executor2.AppComponent;

import app.misc.UriHandler2;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jobs.DaoGroupHolder;

public final class ScreenshotContentObserver extends ContentObserver {

    public final ContentResolver contentResolver;
    public final UriHandler2 listener;
    /**
     * Only the display name and data columns are read; the data column holds the file path.
     */
    public final String[] projection = {"_id", "_display_name", "_data"};
    public final String externalUriString = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    /**
     * Flags gathered across calls on API 30 and later; they are shared by all URIs, so an insert
     * and an update of different items combine.
     */
    public int pendingChangeFlags = 0;

    public ScreenshotContentObserver(Handler handler, ContentResolver contentResolver,
                              UriHandler2 listener) {
        super(handler);
        this.contentResolver = contentResolver;
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // The two-argument callback forwards flags 0, which on API 30 and later adds nothing to
        // pendingChangeFlags.
        onChange(selfChange, uri, 0);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri, int flags) {
        if (uri == null) {
            return;
        } else if (!uri.toString().matches(externalUriString + "/[0-9]+")) {
            return;
        } else {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                // An UPDATE before any INSERT clears the state; otherwise flags accumulate, e.g.
                // INSERT returns early and a following UPDATE makes INSERT|UPDATE and proceeds.
                // Below API 30 every matching URI goes straight to the query.
                if ((flags & ContentResolver.NOTIFY_UPDATE) != 0 &&
                        (pendingChangeFlags & ContentResolver.NOTIFY_INSERT) == 0) {
                    pendingChangeFlags = 0;
                } else {
                    pendingChangeFlags |= flags;
                }
            }

            // wait for setting both INSERT and UPDATE update flags for API >= 30
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R &&
                    ((pendingChangeFlags & ContentResolver.NOTIFY_INSERT) == 0
                    || (pendingChangeFlags & ContentResolver.NOTIFY_UPDATE) == 0)) {
                return;
            }
            // reset flags to initial value
            pendingChangeFlags = 0;
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);

            if (cursor != null) {
                // try-with-resources closes the cursor on every path out of the block.
                try (cursor) {
                    if (cursor.moveToFirst()) {

                        String filename = cursor.getString(cursor.getColumnIndexOrThrow(
                                MediaStore.Images.ImageColumns.DISPLAY_NAME));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(
                                MediaStore.Images.ImageColumns.DATA));
                        // The lowercased path must contain a screenshot directory segment, and the
                        // lowercased display name must start with "screenshot".
                        final String lcPath = path.toLowerCase(Locale.getDefault());
                        Pattern pattern = ScreenshotFilenamePattern.screenshotPattern;
                        Matcher matcher = pattern.matcher(lcPath);
                        if (matcher.find() && filename.toLowerCase(Locale.getDefault())
                                .startsWith("screenshot")) {
                            AppComponent.post(
                                    new DaoGroupHolder(8, this, false, path));
                        }
                    }
                }
            }
        }
    }
}
