/*
 * Pairs a data spec with its download-mode flag.
 */
package app.media2

import app.explore.navigation.BookInfoComponents

data class DataSpecInfo(
  val dataSpec: BookInfoComponents ,
  val downloadMode: Boolean
)
