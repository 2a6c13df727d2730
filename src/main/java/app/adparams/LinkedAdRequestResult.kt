/*
 * Holds request parameters in a LinkedHashMap, which keeps insertion order, together with optional
 * ad id parameters and the article's identity.
 */
package app.adparams

import java.util.LinkedHashMap

data class LinkedAdRequestResult(
	val params: LinkedHashMap<String, String>,
	val adIdOptionalParams: String,
	val tegId: String,
	val articleUrl: String,
) {
	override fun toString(): String =
		"Result(params=$params, adIdOptionalParams=$adIdOptionalParams, tegId=$tegId, articleUrl=$articleUrl)"
}
