/*
 * One styled or annotated range of an annotated string while it is being built: the item applies
 * from start to end, and an end left open (Int.MIN_VALUE) is closed at the text's length when the
 * builder turns its ranges into the string's ranges.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString

class AnnotatedRange<T>(
    val item: T,
    val start: Int,
    var end: Int = Int.MIN_VALUE,
    val tag: String = "",
) {
    /**
     * The finished range; an open end takes [defaultEnd], and a range with neither is an error.
     */
    fun toRange(defaultEnd: Int = Int.MIN_VALUE): AnnotatedString.Range<T> {
        val resolvedEnd = if (end == Int.MIN_VALUE) defaultEnd else end
        check(resolvedEnd != Int.MIN_VALUE) { "Item.end should be set first" }
        return AnnotatedString.Range(item, start, resolvedEnd, tag)
    }
}
