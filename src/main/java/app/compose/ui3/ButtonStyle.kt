package app.compose.ui3

/**
 * The look of a scaling button: PRIMARY is filled with the theme's primary button colours,
 * SECONDARY takes the secondary colours and a border in its content colour.
 */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
}
