/*
 * Content record: required id and dateModified, optional dates, and nullable component entries.
 */
package app.content2

import app.billing3.Observable

data class TwibContentFragment(
    val id: String,
    val dateModified: Any,
    val datePublished: Any?,
    val dateRevised: Any?,
    val components: List<Component4?>
) : Observable
