/*
 * Holds an image teaser's fields as a Fragment.Data value. Every field, including the nested
 * caption, is nullable, so any of them may be absent. Its toString lists all eight fields in
 * declaration order.
 */
package app.content2

import app.schema.ImageType
import com.apollographql.apollo.api.Fragment

data class ImageTeaserFragment(
  val altText: String?,
  val height: Int?,
  val imageType: ImageType?,
  val source: String?,
  val url: String?,
  val width: Int?,
  val credit: String?,
  val caption: Caption2?,
) : Fragment.Data {
  // Reports the fragment's schema name rather than this class's name.
  override fun toString(): String =
    "ImageTeaserFragment(altText=$altText, height=$height, imageType=$imageType, source=$source, url=$url, width=$width, credit=$credit, caption=$caption)"
}
