/*
 * compile turns one record's source state into a window state that holds a single bucket, keyed by
 * the record's timestamp divided by bucketSize, along with the current bucket computed from the
 * clock. decode reads such a state back, drops buckets older than a start derived from the clock,
 * windowOffset and windowStep, and decodes the rest with valueNode into a BucketResult. The clock
 * is read from the EvalContext on every call, so results depend on when they run.
 */
package app.query;

import app.delegates.MultiHolder;
import app.engine.Record;
import app.state.BucketKey;
import app.state.QueryStateType;
import app.state.StateData;
import app.state.StateEntry;
import app.state.StateValue;
import app.state.WindowData;
import app.state.WindowValue;
import app.state.WrappedValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
  Stores the source state under its time bucket and, when decoding, keeps only
  the buckets that fall inside the current window.
*/
public final class WindowNode implements NodeOperation {
  public final Number baseOffset;
  public final double bucketSize;
  public final Number windowOffset;
  public final double windowStep;
  public final Node valueNode;
  public final Node source;
  public final MultiHolder combiner;

  public WindowNode(Node source, MultiHolder combiner, Number baseOffset, double bucketSize, 
                    Number windowOffset, double windowStep, Node valueNode) {
    this.source = source;
    this.combiner = combiner;
    this.baseOffset = baseOffset;
    this.bucketSize = bucketSize;
    this.windowOffset = windowOffset;
    this.windowStep = windowStep;
    this.valueNode = valueNode;
  }

  @Nullable
  @Override
  public QueryStateType compile(@NotNull Record dataRecord, @NotNull EvalContext context) {
    QueryStateType sourceState = this.source.getOperation().compile(dataRecord, context);
    // A record that the source yields no state for produces no window state.
    if (sourceState != null) {
      MultiHolder combiner = this.combiner;
      // The timestamp is read from the record at the path held in combiner.tertiary and truncated
      // to long.
      long timestamp = (long)MultiHolder.toNonNullDouble(combiner, dataRecord.valueAt((List)combiner.tertiary));
      double elapsed = ((Number)context.clock.invoke()).longValue() - this.baseOffset.longValue();
      double bucketSize = this.bucketSize;
      // Example: bucketSize 1000, clock 7500 and baseOffset 500 give elapsed 7000 and current
      // bucket 7.
      long currentBucket = (long)Math.floor(elapsed / bucketSize);
      // The record's bucket uses the raw timestamp with no baseOffset, so a timestamp of 5400
      // lands in bucket 5.
      Map bucketMap = MapsKt.mapOf(TuplesKt.to(Long.valueOf((long)Math.floor(timestamp / bucketSize)), sourceState));
      StateEntry entry = (StateEntry)sourceState.state.value();
      // The source entry's items are carried into the new entry unchanged; a null entry carries
      // null.
      List items = entry != null ? entry.items : null;
      BucketKey currentKey = new BucketKey(currentBucket);
      ArrayList keyedStates = new ArrayList<>(bucketMap.size());
      for (Map.Entry bucket : (Set<Map.Entry>)bucketMap.entrySet()) {
        keyedStates.add(TuplesKt.to(new BucketKey(((Number)bucket.getKey()).longValue()),
            ((QueryStateType)bucket.getValue()).snapshot(null)));
      }
      Map buckets = MapsKt.toMap(keyedStates);
      WindowData windowData = new WindowData(currentKey, buckets);
      WindowValue windowValue = new WindowValue(windowData);
      StateEntry windowEntry = new StateEntry(items, windowValue);
      return new QueryStateType(windowEntry);
    } else {
      return null;
    }
  }

  @NotNull
  @Override
  public Object decode(QueryStateType timeWindowState, EvalContext context) {
    Long bucketStart = null;
    WindowData windowData;
    if (timeWindowState != null) {
      StateEntry entry = (StateEntry)timeWindowState.state.value();
      StateValue stateValue;
      if (entry != null) {
        stateValue = entry.value;
      } else {
        stateValue = null;
      }
      // Only a WrappedValue holding WindowData is read; any other shape decodes as an empty window
      // with a null start.
      if (stateValue instanceof WrappedValue) {
        StateData data = ((WrappedValue)stateValue).getValue();
        if (data instanceof WindowData) {
          windowData = (WindowData)data;
        } else {
          windowData = null;
        }
      } else {
        windowData = null;
      }
    } else {
      windowData = null;
    }
    Map bucketMap;
    if (windowData == null || (bucketMap = windowData.buckets) == null) {
      bucketMap = MapsKt.emptyMap();
    }
    // Example: clock 10000, windowOffset 0 and windowStep 1000 give a window start of 10, so
    // bucket 9 is dropped and buckets 10 and 11 are kept.
    long windowStart = (long)Math.floor((((Number)context.clock.invoke()).longValue() - this.windowOffset.longValue()) / this.windowStep);
    if (windowData != null) {
      BucketKey currentBucket = (BucketKey)windowData.currentBucket;
      if (currentBucket != null) {
        // bucketStart is the current bucket recorded at compile time, not recomputed from the
        // clock.
        bucketStart = currentBucket.index;
      }
    }
    ArrayList recentBuckets = new ArrayList<>();
    for (Object bucket : (Iterable)bucketMap.entrySet()) {
      if (((BucketKey)((Map.Entry)bucket).getKey()).index >= windowStart) {
        recentBuckets.add(bucket);
      }
    }
    ArrayList decodedBuckets = new ArrayList<>(CollectionsKt.k(recentBuckets));
    for (Map.Entry bucket : (ArrayList<Map.Entry>)recentBuckets) {
      decodedBuckets.add(MapsKt.mapOf(TuplesKt.to(Long.valueOf(((BucketKey)bucket.getKey()).index),
          this.valueNode.getOperation().decode((QueryStateType)bucket.getValue(), context))));
    }
    // Kept buckets are keyed by their long index in a LinkedHashMap, in the source map's iteration
    // order.
    Map finalBuckets = new LinkedHashMap<>();
    for (Map decoded : (ArrayList<Map>)decodedBuckets) {
      finalBuckets.putAll(decoded);
    }
    return new BucketResult(bucketStart, finalBuckets);
  }

}
