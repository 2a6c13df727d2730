/*
 * Function object that returns a new CacheManager, typed as Any, each time it is invoked.
 */
package app.session5

import app.core8.CacheManager

object CacheFactory : () -> Any {
    override fun invoke(): Any {
        return CacheManager()
    }
}
