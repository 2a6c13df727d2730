/*
 * Builds a lambda that reads the helper's size when called and returns height×ratio/width if
 * isWidth, else width×ratio/height, or null.
 */
package app.ui

typealias AspectRatioLambda = () -> Int?

fun AspectRatioLambda(
    ratio: Int?,
    helper: ConstraintHelper,
    isWidth: Boolean
): AspectRatioLambda = {
    val size = helper.size
    if (ratio != null && size != null) {
        if (isWidth) {
            ((size.height * ratio).toFloat() / size.width).toInt()
        } else {
            ((size.width * ratio).toFloat() / size.height).toInt()
        }
    } else {
        null
    }
}
