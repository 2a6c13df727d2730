/*
 * Holds a tag and a name, with an optional priority and expiry date.
 */
package app.alias2

import java.util.Date

data class AliasEntity(
    val tag: String,
    val name: String,
    val priority: Int?,
    val expiry: Date?
)
