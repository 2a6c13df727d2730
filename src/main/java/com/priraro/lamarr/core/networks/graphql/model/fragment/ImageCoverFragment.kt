/*
 * Models a nullable list of image covers, each optionally with a headline, width, height, a URL
 * holding an untyped canonical value, and allowed regions.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Executable

data class ImageCoverFragment(
  val cover: List<Cover?>?
) : Executable.Data {

  data class Cover(
    val headline: String?,
    val width: Int?,
    val height: Int?,
    val url: Url?,
    val regionsAllowed: List<String?>?
  )

  data class Url(
    val canonical: Any?
  )
}
