package app.articledetail

/** Effect: Launch the image viewer */
data class OpenImageViewer(
    val articleId: String,
    val imageUrl: String
) : ViewEffect()
