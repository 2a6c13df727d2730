/*
 * Reads bytes from an app asset through AssetManager as a DataSource. open strips the asset prefix
 * from the URI path, opens the stream, skips to the requested position and works out how many
 * bytes remain. read then returns at most that many bytes, and close releases the stream. Because
 * the constructor passes false as isNetwork, the listener updates in BaseDataSource never count
 * this source's bytes.
 */
package app.media6;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import platform.PlatformInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link DataSource} for reading from a local asset.
 */
public final class AssetDataSource extends BaseDataSource {

    public final AssetManager assets;

    public Uri uri;
    public InputStream inputStream;
    /**
     * Number of bytes that may still be read; -1 means the length is unknown, and reads are then
     * bounded only by the caller's maxReadLength.
     */
    public long bytesRemaining;
    /**
     * Set only after open completes, so close calls transferEnded only for a transfer that
     * transferInitialized started.
     */
    public boolean opened;

    public AssetDataSource(Context context) {
        super(/* isNetwork= */ false);
        assets = context.getAssets();
    }

    @Override
    public void close() throws AssetDataSourceException {
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new AssetDataSourceException(2000, e);
        } finally {
            // The stream reference is dropped and the transfer is ended even when closing the
            // stream threw.
            inputStream = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws AssetDataSourceException {
        try {
            uri = dataSpec.uri;
            long position = dataSpec.position;
            String path = uri.getPath();
            // Throws NullPointerException when the URI has no path.
            path.getClass();
            // Example: /android_asset/music/a.mp3 loses its 15-character prefix and becomes
            // music/a.mp3, while /a.mp3 becomes a.mp3.
            if (path.startsWith("/android_asset/")) {
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            transferInitializing();
            inputStream = assets.open(path, AssetManager.ACCESS_RANDOM);
            // A skip shorter than position means the asset ends before the requested start, which
            // fails with code 2008.
            if (this.inputStream.skip(position) < position) {
                throw new AssetDataSourceException(2008, null);
            }
            long length = dataSpec.length;
            if (length != -1L) {
                bytesRemaining = length;
            } else {
                bytesRemaining = inputStream.available();
                if (bytesRemaining == 2147483647L) {
                    // available() reported Integer.MAX_VALUE, so the length is treated as unknown.
                    bytesRemaining = -1L;
                }
            }
        } catch (AssetDataSourceException e) {
            throw e;
        } catch (IOException e) {
            // A missing asset maps to code 2005, and any other I/O failure maps to 2000.
            throw new AssetDataSourceException(e instanceof FileNotFoundException ? 2005 : 2000, e);
        }
        opened = true;
        transferInitialized(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int maxReadLength) throws AssetDataSourceException {
        if (maxReadLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        } else {
            int bytesRead;
            try {
                // Example: with 100 bytes remaining and maxReadLength 4096, at most 100 bytes are
                // requested from the stream.
                int bytesToRead = bytesRemaining == -1L ? maxReadLength : (int) Math.min(bytesRemaining, (long) maxReadLength);
                String deviceInfo = PlatformInfo.deviceInfo;
                bytesRead = inputStream.read(buffer, offset, bytesToRead);
            } catch (IOException e) {
                throw new AssetDataSourceException(2000, e);
            }
            if (bytesRead == -1) {
                return -1;
            }
            if (bytesRemaining != -1L) {
                bytesRemaining -= bytesRead;
            }
            bytesTransferred(bytesRead);
            return bytesRead;
        }
    }
}
