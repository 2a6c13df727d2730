/*
 * Models one episode with an optional id, tegID and title, audio nested as audio.main, and an
 * image wrapper.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Executable

data class EpisodeFragment(
  val id: String?,
  val tegID: String?,
  val title: String?,
  val audio: Audio?,
  val image: Image?
) : Executable.Data {

  data class Audio(
    val main: Main?
  )

  data class Image(
    val __typename: String,
    val imageMainFragment: ImageMainFragment
  )

  data class Main(
    val id: String?,
    val duration: Any?,
    val url: Url?
  )

  data class Url(
    val canonical: Any?
  )
}
