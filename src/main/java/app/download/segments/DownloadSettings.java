/*
 * Holds settings for a segment download: the cache data source builder passed in, a new
 * CollectionAdapter, a PreviewLambdas(1) executor, a fixed 20000 ms timeout and two mutable time
 * fields. Only the constructor has code.
 */
package app.download.segments;

import app.cache.response.CacheDataSourceBuilder;
import app.dispatch15.ButtonComposables;
import app.downloads.CollectionAdapter;
import app.preview.PreviewLambdas;

import java.util.concurrent.Executor;

public final class DownloadSettings implements ButtonComposables {
   public final CacheDataSourceBuilder dataSourceFactory;
   public long lastRefreshMs;
   public final CollectionAdapter stateHolder;
   public Executor executor;
   public final long timeoutMs;
   public long lastFailureTimeUs;

   public DownloadSettings(final CacheDataSourceBuilder dataSourceFactory) {
      final CollectionAdapter stateHolder = new CollectionAdapter();
      this.dataSourceFactory = dataSourceFactory;
      this.stateHolder = stateHolder;
      this.executor = new PreviewLambdas(1);
      this.timeoutMs = 20000L;
      // Starts at Long.MIN_VALUE + 1, the same sentinel SegmentDownloader.getSegments treats as
      // "no end bound".
      this.lastFailureTimeUs = -9223372036854775807L;
   }
}
