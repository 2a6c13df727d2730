/*
 * Downloads a playlist-driven stream into a SimpleCache and deletes it again. download loads the
 * manifest, narrows it to the stored stream keys if any, expands it into time-stamped requests for
 * media playlists, key URIs, initialization segments and media segments, then runs one task per
 * uncached request on the executor. loadManifest and getSegments serve both download and remove;
 * remove passes removing=true, which loads synchronously, ignores the time range and skips
 * playlists that fail. Every executor task is registered in pendingTasks under that list's lock,
 * so cancel, called from another thread, can set the volatile canceled flag and interrupt all
 * running work together.
 */
package app.download.segments;

import android.net.Uri;

import app.cache.response.AirshipDebugState;
import app.cache.response.CacheDataSourceBuilder;
import app.cache.response.CacheKeyFactory;
import app.cache.response.ContentMetadataUtil;
import app.cache.response.SimpleCache;
import app.checks.Checks;
import listener.ConstantsHolder;
import app.common.SegmentTask;
import app.common.TaskStatus;
import app.common.UriUtil;
import app.dispatch15.ChapterBodyItemsKt;
import app.dispatch15.ConvivaConnector;
import app.dispatch15.ContextMenuItems;
import app.dispatch15.DaoGroupHolder;
import app.dispatch15.ManifestLoadTask;
import app.dispatch15.ProgressListener;
import app.dispatch27.ActionRunnable;
import app.dispatch27.MediaItem;
import app.downloads.AggregateMetrics;
import app.downloads.CarouselCollectionItems;
import app.downloads.CollectionAdapter;
import app.downloads.MasterPlaylist;
import app.downloads.MediaSegment;
import app.media6.DataSpec;
import app.parsing.ArticleFragment;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class SegmentDownloader implements ConvivaConnector {
   /**
    * Parser for media playlists unless the master playlist declares variable definitions; it is
    * the same object as manifestLoader.
    */
   public final ArticleFragment defaultLoader;
   public final CacheDataSourceBuilder cacheDataSourceFactory;
   public final Executor executor;
   public final long startPositionUs;
   /**
    * Registered tasks, both manifest loads and segment downloads. Every add, removal and cancel
    * pass locks on this list, and removals happen only on the thread running download or
    * loadManifest.
    */
   public final ArrayList pendingTasks;
   /**
    * Converted from the constructor's millisecond argument, but used as the maximum start-time gap
    * when download merges adjacent byte ranges.
    */
   public final long downloadTimeoutUs;
   public final CacheKeyFactory cacheKeyFactory;
   public final SimpleCache cache;
   public final ArrayList streamKeys;
   public final DataSpec manifestDataSpec;
   public final ArticleFragment manifestLoader;
   /**
    * Volatile because cancel writes it from another thread while the download loop and
    * loadManifest read it without the lock.
    */
   public volatile boolean canceled;
   public final long durationUs;

   public SegmentDownloader(final MediaItem mediaItem, final ArticleFragment manifestLoader, final CacheDataSourceBuilder cacheDataSourceFactory, final Executor executor, final long downloadTimeoutMs, final long startPositionUs, final long durationUs) {
      final ActionRunnable localConfiguration = mediaItem.localConfiguration;
      // getClass serves as a null check: a media item without local configuration fails here with
      // a NullPointerException before any field is set.
      localConfiguration.getClass();
      this.manifestDataSpec = buildDataSpec(localConfiguration.uri);
      this.manifestLoader = manifestLoader;
      this.streamKeys = new ArrayList(localConfiguration.streamKeys);
      this.cacheDataSourceFactory = cacheDataSourceFactory;
      this.executor = executor;
      this.startPositionUs = startPositionUs;
      this.durationUs = durationUs;
      final SimpleCache cache = cacheDataSourceFactory.cache;
      // Same null check for the builder's cache, which download and remove both need.
      cache.getClass();
      this.cache = cache;
      this.cacheKeyFactory = cacheDataSourceFactory.cacheKeyFactory;
      this.pendingTasks = new ArrayList();
      this.downloadTimeoutUs = ConstantsHolder.msToUs(downloadTimeoutMs);
      this.defaultLoader = manifestLoader;
   }

   /**
    * Appends the requests for one segment, each with start time equal to the playlist start plus
    * the segment's relative start, e.g. 60 s + 4 s = 64 s. A key URI is resolved against the
    * playlist's base URI and queued only the first time set sees it, so segments sharing a key
    * fetch it once, at the first such segment's time; the segment itself always follows, limited
    * to its byte range.
    */
   public static void addSegment(final MediaSegment mediaSegment, final CarouselCollectionItems carouselCollectionItems, final HashSet set, final ArrayList list) {
      final String baseUri = mediaSegment.baseUri;
      final long startTimeUs = mediaSegment.startTimeUs + carouselCollectionItems.relativeStartTimeUs;
      final String keyUri = carouselCollectionItems.keyUri;
      if (keyUri != null) {
         final Uri resolvedKeyUri = UriUtil.resolveToUri(baseUri, keyUri);
         if (set.add(resolvedKeyUri)) {
            list.add(new ContextMenuItems(startTimeUs, buildDataSpec(resolvedKeyUri)));
         }
      }
      final Uri segmentUri = UriUtil.resolveToUri(baseUri, carouselCollectionItems.url);
      final DataSpec dataSpec = new DataSpec(segmentUri, carouselCollectionItems.byteRangeOffset, carouselCollectionItems.byteRangeLength);
      list.add(new ContextMenuItems(startTimeUs, dataSpec));
   }

   public static DataSpec buildDataSpec(final Uri uri) {
      final Map map = Collections.EMPTY_MAP;
      // A null uri is rejected with this message before any DataSpec is built.
      Checks.checkNotNull(uri, "The uri must be set.");
      return new DataSpec(uri, 0L, 1, null, map, 0L, -1L, null, 1);
   }

   // Merges a segment into an earlier one with the same cache key when its byte range directly follows it.
   public static void removeDuplicateSegments(final ArrayList list, final CacheKeyFactory cacheKeyFactory, final long maxGapUs) {
      // Maps each cache key to the index of the latest kept item with that key; an item that is
      // not merged replaces the entry, so later items are compared only with it.
      final HashMap hashMap = new HashMap();
      // Write position of an in-place compaction: kept items move down to it and the leftover tail
      // is trimmed at the end.
      int nextIndex = 0;
      for (int i = 0; i < list.size(); ++i) {
         final ContextMenuItems contextMenuItems = (ContextMenuItems) list.get(i);
         final DataSpec dataSpec = contextMenuItems.dataSpec;
         final String cacheKey = cacheKeyFactory.buildCacheKey(dataSpec);
         final Integer lastIndex = (Integer) hashMap.get(cacheKey);
         ContextMenuItems lastItem;
         if (lastIndex == null) {
            lastItem = null;
         }
         else {
            lastItem = (ContextMenuItems) list.get((int) lastIndex);
         }
         if (lastItem != null) {
            final long lastStartTimeUs = lastItem.startTimeUs;
            final DataSpec lastDataSpec = lastItem.dataSpec;
            // The gap is measured from the kept item's start time, which merges leave unchanged,
            // so a run of contiguous ranges stops merging once it spans more than maxGapUs.
            if (contextMenuItems.startTimeUs <= lastStartTimeUs + maxGapUs) {
               final Uri lastUri = lastDataSpec.uri;
               final long lastLength = lastDataSpec.length;
               // The earlier range needs a known length ending exactly where this one begins, with
               // identical request settings; e.g. position 0 length 500 followed by position 500
               // length 300.
               if (lastUri.equals(dataSpec.uri) && lastLength != -1L && lastDataSpec.position + lastLength == dataSpec.position && Objects.equals(lastDataSpec.key, dataSpec.key) && lastDataSpec.flags == dataSpec.flags && lastDataSpec.httpMethod == dataSpec.httpMethod && lastDataSpec.httpRequestHeaders.equals(dataSpec.httpRequestHeaders)) {
                  long mergedLength = -1L;
                  final long length = dataSpec.length;
                  // An unknown newer length makes the merged length unknown (-1); otherwise they
                  // add, 500 + 300 = 800 in the example.
                  if (length != -1L) {
                     mergedLength = lastLength + length;
                  }
                  final DataSpec mergedDataSpec = lastDataSpec.subrange(0L, mergedLength);
                  lastIndex.getClass();
                  // The merged item replaces the earlier one in place with its start time; the
                  // current item is dropped by skipping the compaction step.
                  list.set((int) lastIndex, new ContextMenuItems(lastStartTimeUs, mergedDataSpec));
                  continue;
               }
            }
         }
         hashMap.put(cacheKey, nextIndex);
         list.set(nextIndex, contextMenuItems);
         ++nextIndex;
      }
      ConstantsHolder.removeRange(list, nextIndex, list.size());
   }

   @Override
   public final void download(final ProgressListener listener) {
      try {
         // pendingSegments holds requests not yet submitted; recycledTasks holds finished tasks
         // whose data source and buffer can be reused.
         final ArrayDeque<Object> pendingSegments = new ArrayDeque<Object>();
         final ArrayDeque<DaoGroupHolder> recycledTasks = new ArrayDeque<DaoGroupHolder>();
         try {
            final AirshipDebugState dataSource = this.cacheDataSourceFactory.createDataSourceForDownloading();
            // The manifest load runs as a registered executor task, so cancel can interrupt it
            // too.
            final AggregateMetrics loadManifest = this.loadManifest(dataSource, this.manifestLoader, this.manifestDataSpec, false);
            AggregateMetrics manifest = loadManifest;
            if (!this.streamKeys.isEmpty()) {
               manifest = (AggregateMetrics) loadManifest.copy(this.streamKeys);
            }
            final ArrayList segments = this.getSegments(dataSource, manifest, false);
            Collections.sort((List) segments);
            removeDuplicateSegments(segments, this.cacheKeyFactory, this.downloadTimeoutUs);
            // Taken before fully cached requests are removed, so the progress listener gets the
            // total request count.
            final int size = segments.size();
            long bytesDownloaded = 0L;
            long contentLength = 0L;
            int segmentsDownloaded = 0;
            // Walking backwards lets segments.remove(i) run without shifting any index still to be
            // visited.
            for (int i = segments.size() - 1; i >= 0; --i) {
               final DataSpec dataSpec = ((ContextMenuItems) segments.get(i)).dataSpec;
               final String cacheKey = this.cacheKeyFactory.buildCacheKey(dataSpec);
               long length;
               // An unknown length is derived from the resource length in the cache metadata minus
               // the start position, e.g. 5000 - 1000 = 4000, and stays -1 if the metadata has
               // none.
               if ((length = dataSpec.length) == -1L) {
                  final long resourceLength = ContentMetadataUtil.getContentLength(this.cache.getContentMetadata(cacheKey));
                  if (resourceLength != -1L) {
                     length = resourceLength - dataSpec.position;
                  }
                  else {
                     length = -1L;
                  }
               }
               final long cachedBytes = this.cache.getCachedBytes(dataSpec.position, length, cacheKey);
               bytesDownloaded += cachedBytes;
               // A request is dropped and counted as done only when its length is known and every
               // byte is cached; partly cached bytes still add to bytesDownloaded.
               if (length != -1L && length == cachedBytes) {
                  ++segmentsDownloaded;
                  segments.remove(i);
               }
               // Once any length is unknown the total becomes -1 and stays so. Example: two
               // 1000-byte requests, one fully cached and one with 300 bytes cached, give
               // contentLength 2000, bytesDownloaded 1300, segmentsDownloaded 1 and one request
               // left.
               if (contentLength != -1L) {
                  if (length == -1L) {
                     contentLength = -1L;
                  }
                  else {
                     contentLength += length;
                  }
               }
            }
            final ChapterBodyItemsKt localProgressListener = new ChapterBodyItemsKt(listener, contentLength, size, bytesDownloaded, segmentsDownloaded);
            pendingSegments.addAll(segments);
            while (!this.canceled && !pendingSegments.isEmpty()) {
               AirshipDebugState segmentDataSource;
               byte[] buffer;
               // Reuses the data source and 131072-byte buffer of a finished task when one is
               // available, otherwise creates new ones.
               if (!recycledTasks.isEmpty()) {
                  final DaoGroupHolder daoGroupHolder = recycledTasks.removeFirst();
                  segmentDataSource = daoGroupHolder.dataSource;
                  buffer = daoGroupHolder.temporaryBuffer;
               }
               else {
                  segmentDataSource = this.cacheDataSourceFactory.createDataSourceForDownloading();
                  buffer = new byte[131072];
               }
               final ContextMenuItems contextMenuItems = (ContextMenuItems) pendingSegments.removeFirst();
               final DaoGroupHolder segmentTask = new DaoGroupHolder(contextMenuItems, segmentDataSource, localProgressListener, buffer);
               // Registering before execute means a concurrent cancel either interrupts this task
               // or makes addActiveTask throw InterruptedException, which ends the download.
               this.addActiveTask((SegmentTask) segmentTask);
               this.executor.execute((Runnable) segmentTask);
               // Scans from the end so removeTask(j) leaves unvisited indices intact; in the final
               // pass get waits on every remaining task, including the one just submitted.
               for (int j = this.pendingTasks.size() - 1; j >= 0; --j) {
                  final DaoGroupHolder activeTask = (DaoGroupHolder) this.pendingTasks.get(j);
                  // Until the last segment is queued, only collect tasks that have already finished.
                  if (!pendingSegments.isEmpty()) {
                     final TaskStatus finished = activeTask.finished;
                     boolean isFinished;
                     synchronized (finished) {
                        isFinished = finished.isOpen;
                     }
                     if (!isFinished) {
                        continue;
                     }
                  }
                  try {
                     // get returns at once for a finished task or rethrows its failure inside an
                     // ExecutionException; a successful task is unregistered and its resources
                     // recycled.
                     activeTask.get();
                     this.removeTask(j);
                     recycledTasks.addLast(activeTask);
                  }
                  catch (ExecutionException e) {
                     final Throwable cause = e.getCause();
                     // getClass throws if the ExecutionException has no cause; otherwise the
                     // task's own IOException or other throwable reaches the caller.
                     cause.getClass();
                     if (cause instanceof IOException) {
                        throw (IOException) cause;
                     }
                     throw cause;
                  }
               }
               // Waits until the new task has started before the next request is queued.
               segmentTask.started.block();
            }
         }
         finally {
            // On every exit, including errors and cancellation, all still registered tasks are
            // interrupted first, then each is awaited and unregistered, so none outlives download.
            for (int j = 0; j < this.pendingTasks.size(); ++j) {
               ((SegmentTask) this.pendingTasks.get(j)).cancel(true);
            }
            for (int j = this.pendingTasks.size() - 1; j >= 0; --j) {
               final SegmentTask activeTask = (SegmentTask) this.pendingTasks.get(j);
               activeTask.blockUntilFinished();
               this.removeTask(j);
            }
         }
      }
      catch (Throwable thrown) {
         // Lets checked exceptions such as IOException and InterruptedException pass unchanged
         // although download declares none.
         throw sneakyThrow(thrown);
      }
   }

   public final void addActiveTask(final SegmentTask segmentTask) throws InterruptedException {
      // The canceled check and the add share the lock cancel takes, so no task can be registered
      // after cancel has run its interrupt pass.
      synchronized (this.pendingTasks) {
         if (!this.canceled) {
            this.pendingTasks.add(segmentTask);
         }
         else {
            throw new InterruptedException();
         }
      }
   }

   @Override
   public final void cancel() {
      // The flag is set under the same lock before the interrupt pass; the download loop sees it
      // at its next check and its finally block waits for the interrupted tasks.
      synchronized (this.pendingTasks) {
         this.canceled = true;
         for (int i = 0; i < this.pendingTasks.size(); ++i) {
            ((SegmentTask) this.pendingTasks.get(i)).cancel(true);
         }
      }
   }

   /**
    * Returns the parsed manifest or playlist, unwrapping an IOException cause; other causes
    * propagate as the ExecutionException itself.
    */
   public final AggregateMetrics loadManifest(final AirshipDebugState airshipDebugState, final ArticleFragment articleFragment, final DataSpec dataSpec, final boolean removing) throws IOException, InterruptedException, ExecutionException {
      articleFragment.getClass();
      Object result;
      if (removing) {
         // Loads on the calling thread.
         final SegmentTask segmentTask = new ManifestLoadTask(airshipDebugState, articleFragment, dataSpec);
         segmentTask.run();
         try {
            result = segmentTask.get();
            return (AggregateMetrics) result;
         }
         catch (ExecutionException e) {
            final Throwable cause = e.getCause();
            cause.getClass();
            if (cause instanceof IOException) {
               throw (IOException) cause;
            }
            throw e;
         }
      }
      // With removing false an already canceled downloader gets an InterruptedException before
      // anything loads.
      if (!this.canceled) {
         final SegmentTask segmentTask2 = new ManifestLoadTask(airshipDebugState, articleFragment, dataSpec);
         this.addActiveTask(segmentTask2);
         this.executor.execute((Runnable) segmentTask2);
         try {
            result = segmentTask2.get();
            return (AggregateMetrics) result;
         }
         catch (ExecutionException e) {
            final Throwable cause = e.getCause();
            cause.getClass();
            if (cause instanceof IOException) {
               throw (IOException) cause;
            }
            throw e;
         }
         finally {
            // The task is awaited and unregistered even when get failed, leaving pendingTasks as
            // it was before the call.
            segmentTask2.blockUntilFinished();
            synchronized (this.pendingTasks) {
               this.pendingTasks.remove(segmentTask2);
            }
         }
      }
      throw new InterruptedException();
   }

   /**
    * Returns one request per media playlist at start time 0, plus the key, initialization and
    * media segment requests that fall in the time range.
    */
   public final ArrayList getSegments(final AirshipDebugState airshipDebugState, final AggregateMetrics aggregateMetrics, final boolean removing) throws IOException, InterruptedException, ExecutionException {
      final ArrayList<DataSpec> list = new ArrayList<DataSpec>();
      MasterPlaylist playlist = MasterPlaylist.EMPTY;
      if (aggregateMetrics instanceof MasterPlaylist) {
         playlist = (MasterPlaylist) aggregateMetrics;
         final List urls = playlist.mediaPlaylistUrls;
         for (int i = 0; i < urls.size(); ++i) {
            list.add(buildDataSpec((Uri) urls.get(i)));
         }
      }
      else {
         // A manifest that is not a master playlist is its own only media playlist, requested from
         // its base URI; playlist then stays MasterPlaylist.EMPTY for the loader choice below.
         list.add(buildDataSpec(Uri.parse(aggregateMetrics.baseUri)));
      }
      // Playlists declaring variable definitions are parsed with a CollectionAdapter built from
      // the master playlist; all others use defaultLoader.
      final ArticleFragment playlistLoader = !playlist.variableDefinitions.isEmpty() ? new CollectionAdapter(playlist, null) : this.defaultLoader;
      final ArrayList<ContextMenuItems> list2 = new ArrayList<ContextMenuItems>();
      final HashSet<Uri> set = new HashSet<Uri>();
      for (final DataSpec dataSpec : list) {
         // Added before loading, so remove deletes the playlist's cached copy even if loading
         // fails.
         list2.add(new ContextMenuItems(0L, dataSpec));
         MediaSegment mediaSegment;
         try {
            mediaSegment = (MediaSegment) this.loadManifest(airshipDebugState, playlistLoader, dataSpec, removing);
         }
         catch (IOException cause) {
            if (!removing) {
               throw cause;
            }
            continue;
         }
         final List segments = mediaSegment.segments;
         long rangeStartUs;
         if (removing) {
            rangeStartUs = 0L;
         }
         else {
            rangeStartUs = this.startPositionUs;
         }
         long rangeDurationUs;
         if (removing) {
            // This sentinel disables the end bound in the check below.
            rangeDurationUs = -9223372036854775807L;
         }
         else {
            rangeDurationUs = this.durationUs;
         }
         CarouselCollectionItems lastInitializationSegment = null;
         for (int j = 0; j < segments.size(); ++j) {
            final CarouselCollectionItems carouselCollectionItems = (CarouselCollectionItems) segments.get(j);
            final long segmentStartUs = mediaSegment.startTimeUs + carouselCollectionItems.relativeStartTimeUs;
            // A segment is kept if it ends after the range start. Example: with start 10 s and
            // duration 20 s, a segment from 28 s to 34 s is kept, while the first segment starting
            // at 30 s or later ends the loop, skipping all after it.
            if (segmentStartUs + carouselCollectionItems.durationUs > rangeStartUs) {
               if (rangeDurationUs != -9223372036854775807L && segmentStartUs >= rangeStartUs + rangeDurationUs) {
                  break;
               }
               final CarouselCollectionItems initializationSegment = carouselCollectionItems.initializationSegment;
               // Added only when it differs from the last one added for this playlist, so
               // consecutive segments sharing it request it once.
               if (initializationSegment != null && initializationSegment != lastInitializationSegment) {
                  addSegment(mediaSegment, initializationSegment, set, list2);
                  lastInitializationSegment = initializationSegment;
               }
               addSegment(mediaSegment, carouselCollectionItems, set, list2);
            }
         }
      }
      return list2;
   }

   public final void removeTask(final int index) {
      synchronized (this.pendingTasks) {
         this.pendingTasks.remove(index);
      }
   }

   @Override
   public final void remove() {
      final CacheKeyFactory cacheKeyFactory = this.cacheKeyFactory;
      final SimpleCache cache = this.cache;
      final DataSpec manifestDataSpec = this.manifestDataSpec;
      final CacheDataSourceBuilder cacheDataSourceFactory = this.cacheDataSourceFactory;
      final AirshipDebugState dataSource = cacheDataSourceFactory.createDataSource(null, cacheDataSourceFactory.flags | 0x1);
      try {
         // Loads the manifest synchronously and lists every segment regardless of the download
         // range, then deletes each request's cache resource by its key.
         final ArrayList segments = this.getSegments(dataSource, this.loadManifest(dataSource, this.manifestLoader, manifestDataSpec, true), true);
         for (int i = 0; i < segments.size(); ++i) {
            cache.removeResource(cacheKeyFactory.buildCacheKey(((ContextMenuItems) segments.get(i)).dataSpec));
         }
      }
      catch (InterruptedException ex) {
         // Restores the interrupt flag so the caller can still see the interruption.
         Thread.currentThread().interrupt();
      }
      catch (Exception ex) {
         // Segment removal is best effort; the manifest is removed regardless.
      }
      finally {
         // Runs on every path, including failure to load the manifest.
         cache.removeResource(cacheKeyFactory.buildCacheKey(manifestDataSpec));
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so no throws clause is needed, and the
      // erased cast leaves the throwable unchanged; the return type lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
   }
}
