/*
 * Returns a new ContextCache on each call, or null when no context is held.
 */
package app.holder

import app.cache.ContextCache
import app.context.AppContextHolder

object ContextBoundFactory : () -> ContextCache? {
  override fun invoke(): ContextCache? = AppContextHolder.getContext()?.let { context -> ContextCache(context) }
}
