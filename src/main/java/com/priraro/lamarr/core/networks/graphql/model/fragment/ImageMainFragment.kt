/*
 * Holds the parsed data for an image-main fragment: one optional main image with a canonical url
 * and a size.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Executable

data class ImageMainFragment(
  val main: Main?
) : Executable.Data {
  data class Main(
    val url: Url?,
    val width: Int?,
    val height: Int?
  )

  data class Url(
    val canonical: Any?
  )
}
