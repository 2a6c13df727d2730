/*
 * Holds a required id, headline and url, plus nullable sourceId and teaserImage, and implements
 * Observable.
 */
package app.content2

import app.billing3.Observable

data class InteractiveFragment(
    val id : String,
    val sourceId : String?,
    val headline : String,
    val teaserImage : TeaserImage4?,
    val url : String,
) : Observable
