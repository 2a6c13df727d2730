/*
 * A Timber tree whose subclasses receive each log call as (tag, priority, message, throwable):
 * Timber's own call, in (priority, tag, message, throwable) order, is passed on to that form.
 */
package app.logging4

import timber.log.Timber

abstract class LogTree : Timber.Tree() {
    abstract fun log(tag: String?, priority: Int, message: String, t: Throwable?)

    final override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        log(tag, priority, message, t)
    }
}
