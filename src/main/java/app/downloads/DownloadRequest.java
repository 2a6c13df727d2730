/*
 * Immutable value built from a config, a label and a source, with equality and hashing over all
 * three.
 */
package app.downloads;

import java.util.Objects;

public final class DownloadRequest {
  public final tr.u requestConfig;
  public final String label;
  public final String source;

  public DownloadRequest(tr.u requestConfig, String label, String source) {
    // Keep a copy of the config with two of its builder fields cleared.
    tr.t builder = requestConfig.a();
    builder.a = null;
    builder.l = null;
    this.requestConfig = new tr.u(builder);
    this.label = label;
    this.source = source;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DownloadRequest)) {
      return false;
    }
    DownloadRequest that = (DownloadRequest) other;
    // Objects.equals and Objects.hash tolerate a null label or source. They read the same three
    // fields, so equal requests always hash alike.
    return Objects.equals(requestConfig, that.requestConfig)
        && Objects.equals(label, that.label)
        && Objects.equals(source, that.source);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(requestConfig, label, source);
  }
}
