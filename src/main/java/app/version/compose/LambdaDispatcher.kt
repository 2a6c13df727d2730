/*
 * Implements one function object whose behaviour is fixed by the kind given at construction.
 * invoke casts its single argument to the type that branch expects, then returns either a computed
 * value or Unit. The branches apply semantics to a receiver, convert text case, clear two database
 * tables, install HTTP client interceptors, test sequences, nulls and types, tear down banner ads
 * and restore a saved editable text value. kind is never reassigned, so an instance always runs
 * the same branch. A cast that does not match the argument's runtime type throws
 * ClassCastException before any work is done.
 */
package app.version.compose

import app.ads.BannerAdView
import app.ads3.AdViewListener
import app.model.article.Article
import app.model.article.ListEntry
import app.db.DbConnection
import app.events.ScreenEvent
import app.explore.navigation.MenuNavigationData
import app.httpcall.CallConfig
import app.httpclient.ClientLogging
import app.httpclient.ResponseInterceptor
import app.httpconfig.HttpClientHandle
import app.httpconfig.HttpClientSettings
import app.httprequest.RequestPhases
import app.httpresponse.ResponsePhases
import app.interceptors.InterceptorBlock
import app.items.FilterTarget
import app.logging.Logger3
import app.media3.capitalize
import app.paywall.lambdas.EditorAction
import app.semantics.ItemSemantics
import app.semantics.ScreenSemantics
import app.semantics.SemanticsReceiver
import app.text.NonNullValueSaver
import app.text.StyledText
import app.text.TextSavers
import app.text.TextSpanRange
import app.textfield.EditableTextValue
import java.util.Locale

/**
 * kind selects the branch in invoke, and any value outside 0 to 28 falls through to the final
 * branch, which requires a String.
 */
class LambdaDispatcher(
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver: SemanticsReceiver = p as SemanticsReceiver
                ScreenSemantics.apply(receiver)
                Unit
            }

            1 -> {
                // Branches like this one only cast and return Unit, but the cast still rejects an
                // argument of the wrong type with ClassCastException.
                val value = p as String
                Unit
            }

            2 -> {
                val it = p as MatchResult
                // Returns the first character of the match, upper-cased with the root locale so
                // the result does not depend on the device language. A match of "hello" gives "H",
                // and an empty match makes first() throw NoSuchElementException.
                it.value.first().toString().uppercase(Locale.ROOT)
            }

            3 -> {
                val it: String = p as String
                capitalize(it)
            }

            4 -> {
                val connection = p as DbConnection
                // Deletes every row in a single step. The finally block closes the statement on
                // both success and failure of step.
                val _stmt = connection.prepare("DELETE FROM notification_groups")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            5 -> {
                val connection = p as DbConnection
                // Same pattern as kind 4, applied to the override table.
                val _stmt = connection.prepare("DELETE FROM notification_preferences_override")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            6 -> {
                val connection = p as HttpClientHandle
                ClientLogging.logger
                // One interceptor goes on the request pipeline's state phase before the response
                // side is set up.
                connection.requestPipeline.intercept(RequestPhases.state, InterceptorBlock(3, 5, null))
                val responsePipeline = connection.responsePipeline
                val transformPhase = ResponsePhases.transform
                // Both response interceptors go on the same transform phase, and
                // ResponseInterceptor is registered before the InterceptorBlock added on the next
                // line.
                responsePipeline.intercept(transformPhase, ResponseInterceptor(connection, null, 0))
                responsePipeline.intercept(transformPhase, InterceptorBlock(3, 6, null))
                Unit
            }

            7 -> {
                val connection = p as CallConfig
                Unit
            }

            8 -> {
                val value = p as Any
                Unit
            }

            9 -> {
                val db = p as HttpClientSettings
                Unit
            }

            10 -> {
                val collection = p as Sequence<*>
                // Returns a fresh iterator over the sequence, and nothing is consumed until the
                // caller advances it.
                collection.iterator()
            }

            // Identity: the argument comes back unchanged, including null.
            11 -> p

            // True only for a non-null FilterTarget, because Class.isInstance returns false for
            // null.
            12 -> FilterTarget::class.java.isInstance(p)

            13 -> p == null

            14 -> {
                val adView = p as BannerAdView
                val adListener = AdViewListener(1)
                // The new listener is set before destroy is called. Kind 15 repeats these steps
                // and differs only in passing 3 to AdViewListener.
                adView.setAdListener(adListener)
                adView.destroy()
                val tree = Logger3.tree
                tree.tag("AdView")
                tree.log("AdView destroyed")
                Unit
            }

            15 -> {
                val adView = p as BannerAdView
                val adListener = AdViewListener(3)
                adView.setAdListener(adListener)
                adView.destroy()
                val tree = Logger3.tree
                tree.tag("AdView")
                tree.log("AdView destroyed")
                Unit
            }

            16 -> {
                val index = p as Int
                Unit
            }

            17 -> {
                val it = p as Article
                Unit
            }

            18 -> {
                val article = p as Article
                Unit
            }

            19 -> {
                val navigationData: MenuNavigationData = p as MenuNavigationData
                Unit
            }

            20 -> {
                val modifier = p as SemanticsReceiver
                ItemSemantics.apply(modifier)
                Unit
            }

            21 -> {
                val modifier = p as SemanticsReceiver
                ItemSemantics.apply(modifier)
                Unit
            }

            22 -> {
                val it = p as Article
                Unit
            }

            23 -> {
                val it = p as ListEntry
                Unit
            }

            24 -> {
                val value = p as List<Any?>
                // Expects a two-element list saved as [text, range], and a shorter list throws
                // IndexOutOfBoundsException.
                val element = value[0]
                val textSaver = TextSavers.styledTextSaver
                // false marks a missing value unless the saver keeps non-null values itself
                val text: StyledText? =
                    if (element == false && textSaver !is NonNullValueSaver<*, *> || element == null) {
                        null
                    } else {
                        textSaver.restore(element) as StyledText
                    }
                // A text that decodes to null throws NullPointerException here instead of
                // producing a value without text.
                text!!
                val second = value[1]
                val rangeSaver = TextSavers.rangeSaver
                val range: TextSpanRange? =
                    if (second == false && rangeSaver !is NonNullValueSaver<*, *> || second == null) {
                        null
                    } else {
                        rangeSaver.restore(second) as TextSpanRange
                    }
                range!!
                // The range is decoded the same way as the text and must also be non-null. For
                // example, [savedText, savedRange] becomes EditableTextValue(text, range).
                EditableTextValue(text, range)
            }

            25 -> {
                val it = p as ScreenEvent
                Unit
            }

            26 -> {
                val value: String = p as String
                Unit
            }

            27 -> {
                val it: String = p as String
                Unit
            }

            28 -> {
                val it = p as EditorAction
                Unit
            }

            else -> {
                // Every kind outside 0 to 28 ends here and requires a String argument.
                val value = p as String
                Unit
            }
        }
    }

}
