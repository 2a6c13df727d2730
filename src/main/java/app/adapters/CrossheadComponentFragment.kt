/*
 * Fragment data holding only a required text string.
 */
package app.adapters

import com.apollographql.apollo.api.Fragment

internal data class CrossheadComponentFragment(
  val text: String
) : Fragment.Data
