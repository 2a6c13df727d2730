/*
 * Immutable value pairing the built request parameter map with optional ad id parameters and the
 * article's identity.
 */
package app.adparams

data class AdRequestResult(
	val params: Map<String, String>,
	val adIdOptionalParams: String,
	val tegId: String,
	val articleUrl: String,
) {
	override fun toString(): String =
		"Result(params=$params, adIdOptionalParams=$adIdOptionalParams, tegId=$tegId, articleUrl=$articleUrl)"
}
