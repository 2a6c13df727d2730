/*
 * Fragment data with required text and an untyped, nullable textJson.
 */
package app.adapters

import com.apollographql.apollo.api.Fragment

internal data class ParagraphComponentFragment(
  val text: String,
  val textJson: Any?,
) : Fragment.Data
