/*
 * Command name with its argument items, parsed from JSON objects carrying c and i keys.
 */
package app.interpreter.functions

import kotlinx.serialization.Serializable

@Serializable
data class FunctionCall(
    @JvmField val command: String,
    @JvmField val params: List<ChapterBodyItemsKt>
) : ChapterBodyItemsKt
