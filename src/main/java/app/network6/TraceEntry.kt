/*
 * Pairs a tracked request with a reference count starting at one.
 */
package app.network6

import app.requests.TrackedRequestBuilder

internal class TraceEntry(val trace: TrackedRequestBuilder) {
    var refCount: Int = 1
}
