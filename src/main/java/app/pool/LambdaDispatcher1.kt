/*
 * Implements a one-argument function whose behaviour is picked by the kind fixed at construction,
 * so one class can stand in for many small lambdas. Each call first casts its argument to the type
 * its kind expects, and a null or wrongly typed argument makes that cast throw. Kinds 0, 1 and 15
 * return a value taken from the argument. The semantics kinds pass the scope to a helper, and the
 * rest only check the type and return Unit. Any kind not listed, including a negative one, takes
 * the else branch.
 */
package app.pool

class LambdaDispatcher1(private val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (this.kind) {
            // Returns the length boxed as Any, so callers must cast the result back to Int; for
            // example "abc" gives 3.
            0 -> (p1 as kotlin.CharSequence).length
            // Same as kind 0 but measures the holder's text property.
            1 -> (p1 as disposition.TextHolder).text.length
            2 -> {
                val scope = p1 as semantics.SemanticsScope
                // Kind 2 uses SemanticsHelper, while kinds 9, 14, 18 and 19 use SemanticsHelper2;
                // all of them return Unit after the call.
                semantics.SemanticsHelper.applyTo(scope)
                kotlin.Unit
            }
            3 -> {
                // Cast-only kinds still throw on a wrong argument type, so changing the expected
                // type here changes which calls fail.
                p1 as app.lannerix.PromoUiStateBase
                kotlin.Unit
            }
            4 -> {
                p1 as app.lannerix.PromoUiStateBase
                kotlin.Unit
            }
            5 -> {
                p1 as app.lannerix.PromoUiStateBase
                kotlin.Unit
            }
            6 -> {
                p1 as kotlin.Int
                kotlin.Unit
            }
            7 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            8 -> {
                p1 as app.podcast.ui.EpisodeUiModel
                kotlin.Unit
            }
            9 -> {
                val scope = p1 as semantics.SemanticsScope
                semantics.SemanticsHelper2.applyTo(scope)
                kotlin.Unit
            }
            10 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            11 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            12 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            13 -> {
                p1 as kotlin.Boolean
                kotlin.Unit
            }
            14 -> {
                val scope = p1 as semantics.SemanticsScope
                semantics.SemanticsHelper2.applyTo(scope)
                kotlin.Unit
            }
            15 -> {
                // Unlike the length and Unit cases, this returns a field of the argument itself.
                val ui = p1 as app.podcast.ui.EpisodeUiModel
                ui.episodeId
            }
            16 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            17 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            18 -> {
                val scope = p1 as semantics.SemanticsScope
                semantics.SemanticsHelper2.applyTo(scope)
                kotlin.Unit
            }
            19 -> {
                val scope = p1 as semantics.SemanticsScope
                semantics.SemanticsHelper2.applyTo(scope)
                kotlin.Unit
            }
            20 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            21 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            22 -> {
                p1 as app.navigation2.PodcastDownloadUiParam
                kotlin.Unit
            }
            23 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            24 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            25 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            26 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            27 -> {
                p1 as app.navigation2.PodcastDownloadUiParam
                kotlin.Unit
            }
            28 -> {
                p1 as kotlin.String
                kotlin.Unit
            }
            else -> {
                // Every kind above 28 or below 0 lands here and requires a String.
                p1 as kotlin.String
                kotlin.Unit
            }
        }
    }
}
