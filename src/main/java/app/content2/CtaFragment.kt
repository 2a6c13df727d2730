/*
 * Holds the link and text strings as Apollo fragment data.
 */
package app.content2

import com.apollographql.apollo3.api.Fragment

data class CtaFragment(
  val link: String,
  val text: String,
) : Fragment.Data
