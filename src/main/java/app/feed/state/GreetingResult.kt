/*
 * Holds a part of day and a nullable orgName; toString labels the pair Result.
 */
package app.feed.state

import app.daytime.PartOfDay

data class GreetingResult(
    val partOfDay: PartOfDay,
    val orgName: String?
) {
    override fun toString(): String = "Result(partOfDay=$partOfDay, orgName=$orgName)"
}
