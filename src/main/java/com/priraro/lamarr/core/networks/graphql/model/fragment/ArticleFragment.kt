/*
 * Holds the parsed shape of one article response: every field is nullable except inside Image,
 * which keeps a required type name and three image fragment values parsed from the same JSON
 * object.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Executable

data class ArticleFragment(
  val audio: Audio?,
  val flyTitle: String?,
  val id: String?,
  val image: Image?,
  val tegID: String?,
  val title: String?
) : Executable.Data {
  data class Audio(
    val main: Main?
  )

  data class Main(
    val id: String?,
    val url: Url?
  )

  data class Url(
    val canonical: Any?
  )

  data class Image(
    val __typename: String,
    val imageInlineFragment: ImageInlineFragment,
    val imageMainFragment: ImageMainFragment,
    val imagePromoFragment: ImagePromoFragment
  )
}
