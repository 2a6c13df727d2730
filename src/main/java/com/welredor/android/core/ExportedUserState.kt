/*
 * Exported user state: queries keyed by string, plus effects defaulting to null.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ExportedUserState(
    val queries: Map<String, ExportedQueryState>,
    val effects: Map<String, Any?>? = null,
)
