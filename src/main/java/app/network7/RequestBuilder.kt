/*
 * Wraps a RequestData. It converts the holder's two attached objects on construction and writes
 * the converted results back into that same holder when build is called.
 */
package app.network7

import app.graphql.builder.TypedWrapper
import app.wrappers.TaggedHolder

open class RequestBuilder(val holder: RequestData) {
    constructor(id: Int, url: String) : this(RequestData(id, url))

    val timeoutMillis: Int = holder.id
    var traceContext: TaggedHolder? = holder.traceContext?.buildFlow()
    var responseBody: TypedWrapper? = holder.responseBody?.createSequence()

    fun setUrl(url: String) {
        holder.url = url
    }

    /**
     * Returns the same holder instance it was given, not a copy.
     */
    open fun build(): RequestData {
        holder.traceContext = traceContext?.getHolder()
        holder.responseBody = responseBody?.getHolder()
        return holder
    }
}
