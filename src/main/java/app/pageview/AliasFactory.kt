/*
 * Builds Alias objects from a tag and identity, defaulting to Alias.LOWEST_PRIORITY and
 * Alias.NEVER_EXPIRE, and throws IllegalArgumentException before construction when the tag is in
 * Alias.RESERVED_TAGS.
 */
package app.pageview

import com.welredor.android.Alias
import java.util.Date

internal object AliasFactory {

    fun create(
        tag: String,
        identity: String,
        priority: Int? = Alias.LOWEST_PRIORITY,
        expiry: Date? = Alias.NEVER_EXPIRE
    ): Alias {
        require(!Alias.RESERVED_TAGS.contains(tag)) {
            "Tag is reserved: \"${tag}\""
        }
        return Alias(
            tag,
            identity,
            priority,
            expiry
        )
    }
}
