/*
 * Holds the fields of an image component and gives it value semantics. equals compares all nine
 * properties, hashCode combines the same nine in the same order, and toString lists them by name.
 * equals and hashCode must cover the same fields so that equal objects share a hash.
 */
package app.content2

import app.billing3.Observable
import app.schema.ImageMode
import app.schema.ImageType

class ImageComponentFragment(
    val altText: String?,
    val caption: Caption?,
    val credit: String?,
    val height: Int?,
    val imageType: ImageType?,
    val mode: ImageMode,
    val source: String?,
    val url: String?,
    val width: Int?
) : Observable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageComponentFragment) return false
        if (altText != other.altText) return false
        if (caption != other.caption) return false
        if (credit != other.credit) return false
        if (height != other.height) return false
        if (imageType != other.imageType) return false
        if (mode != other.mode) return false
        if (source != other.source) return false
        if (url != other.url) return false
        if (width != other.width) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, using 0 for a null; mode is the
     * only non-null field. With every nullable field null, the result is 29791 times
     * mode.hashCode(), because the three fields after mode each multiply by 31 (Int overflow
     * wraps).
     */
    override fun hashCode(): Int {
        var result = altText?.hashCode() ?: 0
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + (credit?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (imageType?.hashCode() ?: 0)
        result = 31 * result + mode.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        return result
    }

    /**
     * Null properties print as "null", for example "ImageComponentFragment(altText=null,
     * caption=null, ...".
     */
    override fun toString(): String {
        val stringToAppend = StringBuilder()
        stringToAppend!!.append("ImageComponentFragment(")
                .append("altText=")
                .append(altText)
                .append(", caption=")
                .append(caption)
                .append(", credit=")
                .append(credit)
                .append(", height=")
                .append(height)
                .append(", imageType=")
                .append(imageType)
                .append(", mode=")
                .append(mode)
                .append(", source=")
        // The url and width labels follow the source; the width value and the closing
        // parenthesis come last.
        stringToAppend.append(source).append(", url=").append(url).append(", width=")
        stringToAppend!!.append(width).append(")")
        return stringToAppend!!.toString()
    }
}
