/*
 * Builds an Alias with the lowest priority and no expiry by default. A tag found in
 * Alias.RESERVED_TAGS is rejected with IllegalArgumentException.
 */
package app.tracking.model

import com.welredor.android.Alias
import java.util.Date

object AliasFactory {
    fun create(
        tag: String,
        identity: String,
        priority: Int? = Alias.LOWEST_PRIORITY,
        expiry: Date? = Alias.NEVER_EXPIRE,
    ): Alias {
        require(tag !in Alias.RESERVED_TAGS) { "Tag is reserved: \"$tag\"" }
        return Alias(tag, identity, priority, expiry)
    }
}
