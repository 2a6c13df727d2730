/*
 * Holds the HlsDownloadController passed at construction; the reference never changes.
 */
package app.hls.download;

public final class StateHolder {
   public final HlsDownloadController delegate;

   public StateHolder(HlsDownloadController delegate) {
      this.delegate = delegate;
   }
}
