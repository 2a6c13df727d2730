/*
 * Models a fragment holding an optional promo image, whose wrapped canonical URL, id, width and
 * height may each be null.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Executable

data class ImagePromoFragment(
  val promo: Promo?
) : Executable.Data {
  data class Promo(
    val url: Url?,
    val id: String?,
    val width: Int?,
    val height: Int?
  )

  data class Url(
    val canonical: Any?
  )
}
