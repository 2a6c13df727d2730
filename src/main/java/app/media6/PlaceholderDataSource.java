/*
 * A single shared DataSource that refuses all I/O: open always throws IOException and read throws
 * UnsupportedOperationException. close and addTransferListener do nothing, and getUri returns
 * null.
 */
package app.media6;

import android.net.Uri;

import java.io.IOException;

/**
 * A {@link DataSource} that throws an {@link IOException} on {@link #open(DataSpec)}.
 */
public final class PlaceholderDataSource implements DataSource {
  public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

  @Override
  public void close() {}

  @Override
  public void addTransferListener(TransferListener transferListener) {}

  @Override
  public Uri getUri() {
    return null;
  }

  @Override
  public long open(final DataSpec dataSpec) throws IOException {
    throw new IOException("PlaceholderDataSource cannot be opened");
  }

  @Override
  public int read(final byte[] buffer, final int offset, final int readLength) {
    // Not reached through normal use, because open never succeeds.
    throw new UnsupportedOperationException();
  }
}
