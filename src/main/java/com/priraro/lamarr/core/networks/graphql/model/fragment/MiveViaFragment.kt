/*
 * Models a fragment's id, tegID, types, publish date string, image, URL and parts; Image and each
 * Part pair a non-null __typename with a nested fragment, and parts and its entries may be null.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Executable

data class MiveViaFragment(
  val id: String?,
  val tegID: String?,
  val type: List<String?>?,
  val datePublished: String?,
  val image: Image?,
  val url: Url?,
  val hasPart: HasPart?
) : Executable.Data {
  data class Image(
    val __typename: String,
    val imageCoverFragment: ImageCoverFragment
  )

  data class Url(
    val canonical: Any?
  )

  data class HasPart(
    val parts: List<Part?>?
  )

  data class Part(
    val __typename: String,
    val articleFragment: ArticleFragment
  )
}
