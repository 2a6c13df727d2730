/*
 * Wraps one untyped value behind a private constructor, so instances come only from a layout node,
 * analytics repository, unzipper, or a new empty thread-safe set.
 */
package app.holder4

import analytics4.AnalyticsRepository
import app.core9.LayoutNode
import app.network9.AndroidFileUnzipper
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ValueHolder private constructor(
    val value: Any?
) {
    constructor() : this(value = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>()))
    constructor(node: LayoutNode?) : this(value = node)
    constructor(repository: AnalyticsRepository) : this(value = repository)
    constructor(unzipper: AndroidFileUnzipper) : this(value = unzipper)
}
