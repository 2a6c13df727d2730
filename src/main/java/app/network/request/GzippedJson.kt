package app.network.request

import com.urbanairship.json.JsonValue

/** Json-backed [RequestBody] which is GZIP-encoded. */
data class GzippedJson(val json: JsonValue) : RequestBody(json.toString(false), shouldGzip = true)
