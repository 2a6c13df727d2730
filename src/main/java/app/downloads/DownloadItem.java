/*
 * Tracks a DownloadRequest together with Uris stored under string keys, the key of the current
 * one, and a list of integer positions.
 */
package app.downloads;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import r01.u0;

public final class DownloadItem {
  public final DownloadRequest request;
  public final HashMap<String, Uri> uris;
  public String currentKey;
  public final ArrayList<Integer> positions;

  public DownloadItem(DownloadRequest request, String uriKey, Uri uri, int position) {
    this.request = request;
    this.uris = new HashMap<>();
    this.uris.put(uriKey, uri);
    this.currentKey = uriKey;
    this.positions = new ArrayList<>();
    // A position of -1 leaves the list empty, so -1 means no position.
    if (position != -1) {
      this.positions.add(position);
    }
  }

  public u0 getUriKeys() {
    return u0.u(this.uris.keySet());
  }

  /**
   * Throws NullPointerException when currentKey has no entry or maps to null. currentKey is public
   * and mutable, so it must only be set to a key present in uris.
   */
  public Uri getCurrentUri() {
    return Objects.requireNonNull(this.uris.get(this.currentKey));
  }
}
