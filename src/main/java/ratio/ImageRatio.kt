/*
 * The aspect ratios that teaser images are drawn in; each has a placeholder of its own shape.
 */
package ratio

enum class ImageRatio {
    RATIO_16_9,
    RATIO_9_16,
    RATIO_1_1,
}
