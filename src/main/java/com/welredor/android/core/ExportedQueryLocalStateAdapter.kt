/*
 * Holds the Moshi @FromJson/@ToJson pair that turns the integer wire form
 * ExportedQueryLocalStateJson into ExportedQueryLocalState and back, so a Moshi instance with this
 * object added reads the local state through the JSON class's adapter.
 */
package com.welredor.android.core

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.state3.ExportedQueryLocalState

/**
 * Maps the 0/1 integer JSON form to the boolean local state and back.
 */
internal class ExportedQueryLocalStateAdapter {
  /**
   * Only exactly 1 reads as true; for example dirty = 2 becomes false. state must already be a
   * String or null here, or the cast throws.
   */
  @FromJson
  fun fromJson(exportedQueryLocalStateJson: ExportedQueryLocalStateJson): ExportedQueryLocalState = ExportedQueryLocalState(
      dirty = exportedQueryLocalStateJson.dirty == 1,
      result = exportedQueryLocalStateJson.result == 1,
      state = exportedQueryLocalStateJson.state as String?,
      tpdUsage = exportedQueryLocalStateJson.tpdUsage
  )

  /**
   * Writing loses non-0/1 values: dirty = 2 read in comes back out as 0.
   */
  @ToJson
  fun toJson(exportedQueryLocalState: ExportedQueryLocalState): ExportedQueryLocalStateJson = ExportedQueryLocalStateJson(
      dirty = if (exportedQueryLocalState.dirty) 1 else 0,
      result = if (exportedQueryLocalState.result) 1 else 0,
      state = exportedQueryLocalState.state,
      tpdUsage = exportedQueryLocalState.tpdUsage as Map<String, Set<String>>?
  )
}
