/*
 * Fragment data holding two non-null strings, link and text.
 */
package app.adapters

import com.apollographql.apollo.api.Fragment

data class CtaFragment(
    val link: String,
    val text: String
) : Fragment.Data
