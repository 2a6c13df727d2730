/*
 * Maps one input to one output for a kind fixed at construction, serving as a single-argument
 * lambda for state copies, selectors, predicates, logging and drawing. State branches return a
 * modified copy of CymeDexUiState or a replacement article-detail state and leave the input
 * untouched. Selector branches read fields from events, sections and token matches, and several
 * kinds only log or return Unit. Each branch casts its argument to the type it expects, so another
 * type throws ClassCastException.
 */
package app.insider2

import app.articledetail.ArticleDetailInit
import app.articledetail.ArticleDetailError
import app.articledetail.DataLoaded
import app.articledetail.ZingerArticleDataLoaded
import app.articledetail.UiState as ArticleDetailUiState
import app.identity.AliasIdentity2
import app.insider.ui.EventUiModel
import app.insider.ui.InsiderSectionUiModel
import app.event.BroadcastType
import app.liskov.htmltext.TokenMatch
import app.player.ui.PlayerUiState
import app.error2.FileUtils
import app.util2.toUserStateMap
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.c4_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welredor.android.core.ExportedUserState
import java.util.Locale

// Small callbacks and UI state reducers, selected by kind
class UiStateReducer(private val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(subscriptionReceipt: Any?): Any? {
        when (kind) {
            0 -> {
                return Unit
            }
            1 -> {
                return Unit
            }
            2 -> {
                val currentState = subscriptionReceipt as CymeDexUiState
                // Kinds 2, 6 and 7 all clear the snackbar and keep every other field.
                return currentState.copy(snackBarState = null)
            }
            3 -> {
                val currentState = subscriptionReceipt as CymeDexUiState
                // Resets the sponsorship view flag together with the collection info, so a later
                // view starts with neither set.
                return currentState.copy(sponsorshipViewed = false, insiderContentCollectionInfo = null)
            }
            4 -> {
                val section = subscriptionReceipt as InsiderSectionUiModel
                // Exposes the section's events as a lazy sequence, so later steps can filter or
                // map them without building intermediate lists.
                return section.events.asSequence()
            }
            5 -> {
                val it = subscriptionReceipt as EventUiModel
                // Matches only VOD events that also have a video. A VOD event with a null video is
                // rejected.
                return it.broadcastType == BroadcastType.VOD && it.video != null
            }
            6 -> {
                val currentState = subscriptionReceipt as CymeDexUiState
                return currentState.copy(snackBarState = null)
            }
            7 -> {
                val currentState = subscriptionReceipt as CymeDexUiState
                return currentState.copy(snackBarState = null)
            }
            8 -> {
                val section = subscriptionReceipt as InsiderSectionUiModel
                return section.events.asSequence()
            }
            9 -> {
                val it = subscriptionReceipt as EventUiModel
                return it.isAddedToCalendar
            }
            10 -> {
                val it = subscriptionReceipt as EventUiModel
                // Selects the event id, typically as a key for grouping or lookup.
                return it.id
            }
            11 -> {
                val currentState = subscriptionReceipt as CymeDexUiState
                return currentState.copy(sponsorshipViewed = true)
            }
            12 -> {
                val currentState = subscriptionReceipt as CymeDexUiState
                return currentState.copy(isRefreshing = true)
            }
            13 -> {
                val currentState = subscriptionReceipt as CymeDexUiState
                // Restores the same sectionsState that CymeDexUiState uses by default.
                return currentState.copy(
                    sectionsState = GraphicsLayerWriter
                )
            }
            14 -> {
                val word = subscriptionReceipt as String
                // Upper-cases only the first character, independent of device locale, e.g.
                // "replay" becomes "Replay". An empty string is returned unchanged.
                return word.replaceFirstChar { it.toString().uppercase(Locale.ROOT) }
            }
            15 -> {
                LogInstrumentation.d("CoreEngine", "queryStateSubject emitted: ${(subscriptionReceipt as ExportedUserState).a.keys}")
                return Unit
            }
            16 -> {
                val query = subscriptionReceipt as Pair<String, ExportedUserState>
                // Keeps the user id and replaces the exported state with its serialized map, so
                // downstream code receives a pair of two strings-like values rather than the raw
                // state object.
                return query.first to FileUtils.serialize(query.second.toUserStateMap())
            }
            17 -> {
                val query = subscriptionReceipt as Pair<String, ExportedUserState>
                LogInstrumentation.d("CoreEngine", "queryStatesObservable emitting: userId=${query.first}, queries=${query.second.a.keys}")
                return Unit
            }
            18 -> {
                LogInstrumentation.d("CoreEngine", "userIdSubject emitted: ${subscriptionReceipt as AliasIdentity2}")
                return Unit
            }
            19 -> {
                wn.b0_2.d(subscriptionReceipt as wn.e0_2)
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                val td = subscriptionReceipt as TokenMatch
                // Returns the start of the match range, e.g. 3 for 3..7.
                return td.range.first
            }
            22 -> {
                val td = subscriptionReceipt as TokenMatch
                // Negates the end so an ascending comparison on this key puts larger ends first,
                // e.g. 3..7 and 3..5 give -7 and -5.
                return -td.range.last
            }
            23 -> {
                // Draws a rounded rectangle with a soft shadow behind the content
                val scope = subscriptionReceipt as an.e_2
                val canvas = scope.p0().C()
                val shadowPaint = c4_2.a()
                shadowPaint.a.color = ym.x_2.toArgb_8_81llA(ym.u.j)
                // The shadow has blur radius 12 and is offset 2 pixels downward with no horizontal
                // shift.
                shadowPaint.a.setShadowLayer(
                    12f,
                    0f,
                    2f,
                    ym.x_2.toArgb_8_81llA(ym.u.b(0.2f, ym.u.b))
                )
                // Width and height come from one packed Long: the high 32 bits hold the width's
                // float bits and the low 32 bits hold the height's. The corner radii are 8 units
                // converted to pixels.
                canvas.g(
                    0f,
                    0f,
                    Float.fromBits((scope.c() shr 32).toInt()),
                    Float.fromBits((scope.c() and 0xffffffffL).toInt()),
                    scope.toPx_0680j_4(8f),
                    scope.toPx_0680j_4(8f),
                    shadowPaint
                )
                return Unit
            }
            24 -> {
                val state = subscriptionReceipt as PlayerUiState
                return Unit
            }
            25 -> {
                val builder = subscriptionReceipt as ou.l0
                builder.b = true
                builder.c = true
                // Registers a nested kind 26 reducer for the home navigation entry after setting
                // this builder's two flags.
                builder.b(R.id.navigationHome, UiStateReducer(26))
                return Unit
            }
            26 -> {
                val builder = subscriptionReceipt as ou.x0_2
                builder.a = true
                builder.b = true
                return Unit
            }
            27 -> {
                val value = subscriptionReceipt as ArticleDetailUiState
                // Discards the current value and always returns the initial article state.
                return ArticleDetailInit
            }
            28 -> {
                val value = subscriptionReceipt as ArticleDetailUiState
                return when (value) {
                    is DataLoaded -> {
                        // Loaded states drop the article and bookmark flag and get a fresh
                        // timestamp, so observers see a new value even when the other fields
                        // match. Any other state passes through unchanged.
                        value.copy(isBookmarked = false, article = null, updateTimestamp = System.currentTimeMillis())
                    }
                    is ZingerArticleDataLoaded -> {
                        value.copy(isBookmarked = false, article = null, updateTimestamp = System.currentTimeMillis())
                    }
                    else -> {
                        value
                    }
                }
            }
            else -> {
                val value = subscriptionReceipt as ArticleDetailUiState
                // Every kind above 28 returns this fixed error regardless of the input state.
                return ArticleDetailError("Unable to determine direction")
            }
        }
    }
}
