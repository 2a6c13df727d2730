/*
 * Stores, as one Compose snapshot StateRecord, a set of text-layout inputs (text, annotations,
 * composition range, style, line and wrap flags, density, font scale, direction, font resolver and
 * constraints) next to the TextLayoutResult built from them. The snapshot system makes records
 * through create and copies state between them through assign, so assign has to cover every field;
 * a field left out of it would not survive a copy.
 */
package app.core9

import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

class TextLayoutCacheRecord() : StateRecord()
{
    @JvmField
    var visualText: CharSequence? = null

    @JvmField
    var annotations: List<*>? = null

    var composition: TextRange? = null

    @JvmField
    var textStyle: TextStyle? = null

    @JvmField
    var singleLine: Boolean = false

    @JvmField
    var softWrap: Boolean = false

    /**
     * Starts as NaN, which compares unequal to every Float, itself included, so an equality check
     * against a real density fails until a value is stored; fontScale starts the same way.
     */
    @JvmField
    var densityValue: Float = Float.NaN

    @JvmField
    var fontScale: Float = Float.NaN

    @JvmField
    var layoutDirection: LayoutDirection? = null

    @JvmField
    var fontFamilyResolver: FontFamily.Resolver? = null

    var constraints: Constraints = Constraints()

    @JvmField
    var layoutResult: TextLayoutResult? = null

    /**
     * Copies every field by reference, so both records then share the same text, style, resolver
     * and layout result objects; record must be a TextLayoutCacheRecord or the cast throws
     * ClassCastException.
     */
    override fun assign(record: StateRecord)
    {
        val cacheRecord = record as TextLayoutCacheRecord
        visualText = cacheRecord.visualText
        annotations = cacheRecord.annotations
        composition = cacheRecord.composition
        textStyle = cacheRecord.textStyle
        singleLine = cacheRecord.singleLine
        softWrap = cacheRecord.softWrap
        densityValue = cacheRecord.densityValue
        fontScale = cacheRecord.fontScale
        layoutDirection = cacheRecord.layoutDirection
        fontFamilyResolver = cacheRecord.fontFamilyResolver
        constraints = cacheRecord.constraints
        layoutResult = cacheRecord.layoutResult
    }

    /**
     * Returns a blank record: null references, false flags, NaN density and scale, and default
     * Constraints.
     */
    override fun create(): StateRecord
    {
        return TextLayoutCacheRecord()
    }

    /**
     * Reads each field once into a local, then appends them in declaration order under the label
     * CacheRecord, giving for example CacheRecord(visualText=abc, annotations=null, ...,
     * layoutResult=null).
     */
    override fun toString(): String
    {
        var visualText = visualText
        val annotations = annotations
        val composition = composition
        val textStyle = textStyle
        val singleLine2 = singleLine
        val softWrap2 = softWrap
        val densityValue2 = densityValue
        val fontScale2 = fontScale
        val layoutDirection = layoutDirection
        val fontFamilyResolver = fontFamilyResolver
        val constraints = constraints
        val layoutResult = layoutResult
        val sb = StringBuilder("CacheRecord(visualText=")

        sb.append(visualText)
        sb.append(", annotations=")
        sb.append(annotations)
        sb.append(", composition=")
        sb.append(composition)
        sb.append(", textStyle=")
        sb.append(textStyle)
        sb.append(", singleLine=")
        sb.append(singleLine2)
        sb.append(", softWrap=")
        sb.append(softWrap2)
        sb.append(", densityValue=")
        sb.append(densityValue2)
        sb.append(", fontScale=")
        sb.append(fontScale2)
        sb.append(", layoutDirection=")
        sb.append(layoutDirection)
        sb.append(", fontFamilyResolver=")
        sb.append(fontFamilyResolver)
        sb.append(", constraints=")
        sb.append(constraints)
        sb.append(", layoutResult=")
        sb.append(layoutResult)
        sb.append(')')
        return sb.toString()
    }
}
