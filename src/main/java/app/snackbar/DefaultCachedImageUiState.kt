/*
 * Passes an image URL to ItemInfo with one placeholder drawable for the light, dark and error
 * cases, and returns that URL as its label.
 */
package app.snackbar

import com.priraro.lamarr.R

data class DefaultCachedImageUiState(
    val imageUrl: String?,
) : ItemInfo(
    imageUrl = imageUrl,
    placeholderLight = R.drawable.img_placeholder,
    placeholderDark = R.drawable.img_placeholder,
    errorDrawable = R.drawable.img_placeholder,
) {
    override fun getLabel(): String? = imageUrl
}
