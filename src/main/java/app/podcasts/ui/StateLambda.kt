/*
 * Turns one integer kind into one of many single-argument callbacks. The kind is fixed when the
 * object is built, so each instance always runs the same branch of invoke. Depending on the kind,
 * that branch returns a changed copy of an immutable state, reads one property, mutates the
 * argument in place, or only checks the argument's type and returns Unit. A cast that does not
 * match, including a null argument, throws rather than being ignored, so each kind must be paired
 * with the argument type its branch expects.
 */
package app.podcasts.ui

import app.article.state.ScreenState
import app.article.state.TopicFollowState
import app.episodes.Episode
import app.navigation4.PodcastDownloadUiActionParam
import app.podcast.AudioMetadata
import com.priraro.lamarr.R
import ou.j0_2
import ou.v0
import wn.c0_2
import wn.e0_2

class StateLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Any kind not listed here, such as 29 or a negative value, falls to the ScreenState
        // branch, so an unknown kind fails with a cast error unless it is given a ScreenState.
        return when (kind) {
            // Copies of the state that replace only the fourth field
            28 -> {
                // Every other component is passed back unchanged, so the input is never mutated
                // and the caller gets a new instance that differs only in the fourth value; kinds
                // 27 and 28 give identical results.
                val p = arg as TopicFollowState
                p.copy(
                    p.component1(), p.component2(), p.component3(), false,
                    p.component5(), p.component6(), p.component7(), p.component8(), p.component9()
                )
            }

            27 -> {
                val p = arg as TopicFollowState
                p.copy(
                    p.component1(), p.component2(), p.component3(), false,
                    p.component5(), p.component6(), p.component7(), p.component8(), p.component9()
                )
            }

            // This works like kinds 27 and 28 but writes true, so applying kind 26 and then kind
            // 27 sets and clears that flag while the other eight values carry over.
            26 -> {
                val p = arg as TopicFollowState
                p.copy(
                    p.component1(), p.component2(), p.component3(), true,
                    p.component5(), p.component6(), p.component7(), p.component8(), p.component9()
                )
            }

            // Copies of the state that clear only the last field
            25 -> {
                val p = arg as TopicFollowState
                p.copy(
                    p.component1(), p.component2(), p.component3(), p.component4(),
                    p.component5(), p.component6(), p.component7(), p.component8(), null
                )
            }

            24 -> {
                val p = arg as TopicFollowState
                p.copy(
                    p.component1(), p.component2(), p.component3(), p.component4(),
                    p.component5(), p.component6(), p.component7(), p.component8(), null
                )
            }

            23 -> {
                val p = arg as TopicFollowState
                p.copy(
                    p.component1(), p.component2(), p.component3(), p.component4(),
                    p.component5(), p.component6(), p.component7(), p.component8(), null
                )
            }

            // This mutates the argument in place instead of copying it: field a becomes false and
            // field b becomes true. Kind 21 creates a fresh instance of this kind.
            22 -> {
                val popUpTo = arg as v0
                popUpTo.a = false
                popUpTo.b = true; Unit
            }

            // Fields b and c are set to true first; then the home destination id and a new kind-22
            // callback are passed to the argument's b method, and Unit is returned.
            21 -> {
                val navOptions = arg as j0_2
                navOptions.b = true
                navOptions.c = true
                navOptions.b(R.id.navigationHome, StateLambda(22))
                Unit
            }

            // The cast is the only work done here and the value is ignored, but a non-String or
            // null argument still throws.
            20 -> {
                arg as String; Unit
            }

            19 -> {
                arg as String; Unit
            }

            // This returns the AudioMetadata's articleId rather than Unit; PodcastGridContent
            // passes a kind-18 instance to SwitchFunction1 together with each category's podcasts
            // list.
            18 -> {
                val p = arg as AudioMetadata; p.articleId
            }

            17 -> {
                arg as String; Unit
            }

            16 -> {
                arg as String; Unit
            }

            // As with the String kinds, this only checks that the argument is a
            // PodcastDownloadUiActionParam; kind 10 does the same.
            15 -> {
                arg as PodcastDownloadUiActionParam; Unit
            }

            14 -> {
                arg as String; Unit
            }

            13 -> {
                arg as String; Unit
            }

            12 -> {
                arg as String; Unit
            }

            11 -> {
                arg as String; Unit
            }

            10 -> {
                arg as PodcastDownloadUiActionParam; Unit
            }

            9 -> {
                arg as String; Unit
            }

            8 -> {
                arg as String; Unit
            }

            // Kinds 1, 6 and 7 pass the argument to c0_2.a, discard any result and return Unit.
            7 -> {
                val p = arg as e0_2
                c0_2.a(p)
                Unit
            }

            6 -> {
                val p = arg as e0_2
                c0_2.a(p)
                Unit
            }

            5 -> {
                arg as String; Unit
            }

            4 -> {
                arg as String; Unit
            }

            3 -> {
                arg as String; Unit
            }

            // This is one of two kinds, with 18, that return a property that has been read instead
            // of Unit or a copied state.
            2 -> {
                val p = arg as Episode
                p.listenBackground
            }

            1 -> {
                val p = arg as e0_2
                c0_2.a(p)
                Unit
            }

            0 -> {
                arg as Boolean; Unit
            }

            else -> {
                // Copy of the screen state that clears only the fifteenth field
                val p = arg as ScreenState
                p.copy(
                    p.component1(), p.component2(), p.component3(), p.component4(), p.component5(),
                    p.component6(), p.component7(), p.component8(), p.component9(), p.component10(),
                    p.component11(), p.component12(), p.component13(), p.component14(), null,
                    p.component16(), p.component17(), p.component18(), p.component19(), p.component20()
                )
            }
        }
    }
}
