/*
 * Holds the parsed data for an image-inline fragment: an optional list of inline images, each with
 * a size and a canonical url.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Executable

data class ImageInlineFragment(
  val inline: List<Inline?>?
) : Executable.Data {
  data class Inline(
    val url: Url?,
    val width: Int?,
    val height: Int?
  )

  data class Url(
    val canonical: Any?
  )
}
