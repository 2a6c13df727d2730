/*
 * Fragment data: a required text plus a nullable textJson of any type.
 */
package app.adapters

import com.apollographql.apollo.api.Fragment

internal data class BookInfoComponentFragment(
  val text: String,
  val textJson: Any?
) : Fragment.Data
