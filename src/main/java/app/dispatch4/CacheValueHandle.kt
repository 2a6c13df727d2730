/*
 * Base of the app.lifecycle4 holders and app.cache.SharedCache: each subclass is made with one
 * fixed index (8, or 15 for ConstantHolder) that it passes up here, and the handle keeps it.
 * Written from those callers, which only construct it.
 */
package app.dispatch4

open class CacheValueHandle(val index: Int)
