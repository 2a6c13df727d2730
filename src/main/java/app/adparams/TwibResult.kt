/*
 * Holds ordered request parameters with a position string and the article's identity.
 */
package app.adparams

import java.util.LinkedHashMap

data class TwibResult(
	val params: LinkedHashMap<String, String>,
	val position: String,
	val tegId: String,
	val articleUrl: String,
)
