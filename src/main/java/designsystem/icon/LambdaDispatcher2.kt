/*
 * Maps a single-argument call to one small action selected by kind. The actions include applying
 * collection-heading semantics to a SemanticsScope, configuring an OkHttp client builder,
 * reformatting strings, formatting a FontInfo and resetting a preference state. Several kinds only
 * cast their argument and return Unit. Any kind not listed falls to the last branch.
 */
package designsystem.icon

import app.content.feed.ArticleTeaser
import app.content.feed.ItemSelection
import app.insider.ui.EventUiModel
import app.lambdas2.LoadResult
import graphics.DrawScope
import okhttp3.OkHttpClient
import bravovel.PreferenceUiState
import bravovel.CollectionState
import semantics.SemanticsHelper2
import semantics.SemanticsScope
import app.density.DensityWithConverter
import java.util.Locale
import font.FontInfo
import app.ui.helpers.ViewHelpers

/**
 * Single-argument callback whose behavior is selected by [kind].
 */
class LambdaDispatcher2(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Yields the kind-13 variant, which formats a FontInfo.
     */
    constructor(density: DensityWithConverter) : this(
        kind = 13
    )

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 and several later ones all apply the same collection-heading semantics
            // to p1, which must be a SemanticsScope.
            0 -> {
                SemanticsHelper2.setCollectionHeadingsSemantics(p1 as SemanticsScope)
                return Unit
            }

            1 -> {
                SemanticsHelper2.setCollectionHeadingsSemantics(p1 as SemanticsScope)
                return Unit
            }

            2 -> {
                val scope = p1 as SemanticsScope
                SemanticsHelper2.setCollectionHeadingsSemantics(scope)
                return Unit
            }

            3 -> {
                SemanticsHelper2.setCollectionHeadingsSemantics(p1 as SemanticsScope)
                return Unit
            }

            4 -> {
                return kotlin.text.k_2.a(p1 as String)
            }

            5 -> {
                // Changes the given builder in place. Redirect responses are returned rather than
                // followed, and a failed connection attempt may be retried.
                val builder = p1 as OkHttpClient.Builder
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                return Unit
            }

            6 -> {
                // Kinds like this one only cast p1, so a wrong argument type throws
                // ClassCastException and nothing else happens.
                p1 as OkHttpClient
                return Unit
            }

            7 -> {
                val uppercaseFirstLetter = p1 as String
                // Locale.ROOT keeps the case change independent of the device language, so
                // language-specific letter mappings do not apply.
                val locale = Locale.ROOT
                return ViewHelpers.toLowerCase(
                    locale,
                    "ROOT",
                    uppercaseFirstLetter,
                    locale,
                    "toLowerCase(...)"
                ).replaceFirstChar {
                    // Only the first character is upper-cased, and an empty string passes through
                    // unchanged.
                    it.uppercase(locale)
                }
            }

            8 -> {
                p1 as String
                return Unit
            }

            9 -> {
                p1 as String
                return Unit
            }

            10 -> {
                p1 as ArticleTeaser
                return Unit
            }

            11 -> {
                p1 as ItemSelection
                return Unit
            }

            12 -> {
                p1 as ArticleTeaser
                return Unit
            }

            13 -> {
                val fontInfo = p1 as FontInfo
                // A FontInfo named Serif with size 14 gives 'Serif' 14, quotes included.
                return "'" + fontInfo.name + "' " + fontInfo.size
            }

            14 -> {
                SemanticsHelper2.setCollectionHeadingsSemantics(p1 as SemanticsScope)
                return Unit
            }

            15 -> {
                p1 as String
                return Unit
            }

            16 -> {
                val s = p1 as SemanticsScope
                SemanticsHelper2.setCollectionHeadingsSemantics(s)
                return Unit
            }

            17 -> {
                SemanticsHelper2.setCollectionHeadingsSemantics(p1 as SemanticsScope)
                return Unit
            }

            18 -> {
                p1 as DrawScope
                return Unit
            }

            19 -> {
                SemanticsHelper2.setCollectionHeadingsSemantics(p1 as SemanticsScope)
                return Unit
            }

            20 -> {
                val s = p1 as SemanticsScope
                SemanticsHelper2.setCollectionHeadingsSemantics(s)
                return Unit
            }

            21 -> {
                p1 as SemanticsScope
                SemanticsHelper2.setCollectionHeadingsSemantics(p1)
                return Unit
            }

            22 -> {
                p1 as DrawScope
                return Unit
            }

            23 -> {
                p1 as SemanticsScope
                SemanticsHelper2.setCollectionHeadingsSemantics(p1)
                return Unit
            }

            24 -> {
                SemanticsHelper2.setCollectionHeadingsSemantics(p1 as SemanticsScope)
                return Unit
            }

            25 -> {
                val state = p1 as PreferenceUiState
                // Returns a copy with collectionsState reset to CollectionState.Initial and every
                // other field kept. The passed state is left as it was.
                return state.copy(collectionsState = CollectionState.Initial)
            }

            26 -> {
                p1 as String
                return Unit
            }

            27 -> {
                p1 as EventUiModel
                return Unit
            }

            28 -> {
                p1 as LoadResult<*>
                return Unit
            }

            else -> {
                // Kind 28 and any kind not listed above, negative ones included, reach this branch
                // with the same LoadResult cast.
                p1 as LoadResult<*>
                return Unit
            }
        }
    }
}
