package collection

/** An article's lead image: its address, width-to-height ratio, credit and caption. */
data class ImageInfo(val url: String?, val aspectRatio: Float, val credit: String?, val caption: String?)
