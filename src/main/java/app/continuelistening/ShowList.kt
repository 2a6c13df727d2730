/*
 * A keyed section holding a link to a show collection, with an optional headline.
 */
package app.continuelistening

import app.showlist.CollectionLink

data class ShowList(
    override val id: String,
    val headline: String?,
    val showList: CollectionLink,
) : ContentKeyed()
