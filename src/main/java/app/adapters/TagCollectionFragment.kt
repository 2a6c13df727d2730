/*
 * Fragment data pairing a Tag2 with a mutable ArrayList of ArticleItem entries.
 */
package app.adapters

import com.apollographql.apollo.api.Fragment

data class TagCollectionFragment(
    val tag: Tag2,
    val articles: ArrayList<ArticleItem>
) : Fragment.Data
