/*
 * Fixed lookup from each of six SegmentId values to the LogType used for it, built once when the
 * class loads.
 */
package app.crash4;

import app.datahub.SegmentId;

import app.diagnostics5.LogType;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class CrashCategoryMap {
   public static final Map sourceToTypeMap;

   static {
      // mapOf keeps the listed order when iterated, and a SegmentId not listed here yields null
      // from get.
      sourceToTypeMap = MapsKt.mapOf(
         TuplesKt.to(SegmentId.BREADCRUMBS, LogType.LIVE_LOGS),
         TuplesKt.to(SegmentId.TELEMETRY, LogType.APM),
         TuplesKt.to(SegmentId.MULTIPURPOSE, LogType.MULTI_PURPOSE),
         TuplesKt.to(SegmentId.SCREENSHOTS_LIVE, LogType.LIVE_SCREENSHOTS),
         TuplesKt.to(SegmentId.LOGS_TOMBSTONE, LogType.TOMBSTONE_LOGS),
         TuplesKt.to(SegmentId.SCREENSHOTS_TOMBSTONE, LogType.TOMBSTONE_SCREENSHOTS)
      );
   }
}
