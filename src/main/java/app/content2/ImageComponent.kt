package app.content2

/** An image component as a lead component's type condition selects it: its address alone. */
data class ImageComponent(
    val url: String?,
)
