/*
 * Ordered list of items, built by QJsonSerializer from a JSON array, one element at a time.
 */
package app.interpreter.functions

data class QArray(
    @JvmField val value: ArrayList<ChapterBodyItemsKt>
) : ChapterBodyItemsKt
