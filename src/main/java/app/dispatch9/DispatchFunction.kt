/*
 * A single function object runs one of many small steps, chosen by the integer kind fixed at
 * construction, against its bound target and the argument passed to invoke. Each branch casts both
 * values to the types it expects. Some branches return a new value, such as a copied listing,
 * reader, options or overlay state, a mapped cursor row, a resolved resource, a filtered event
 * list or a formatted string. Others act for their side effects, such as navigating, binding query
 * keys, setting a flag or writing tracking results, and return Unit. The calls share no state of
 * their own, but several branches change the target they were bound to.
 */
package app.dispatch9

import android.graphics.RectF

import androidx.compose.foundation.f3_2

import article.BulletFormatter

import cards.CardModel

import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.feature.settings.privacy.PrivacyOptionsFragment
import com.google.android.gms.internal.measurement.k4_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.common.model.RequestError
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.api.model.TrackBatchEventResponse
import com.welredor.android.event.api.model.TrackEventResponse

import consent.ConsentValues

import content.ListingContent

import database.KeysQuery

import display.DisplaySettings

import filtering.FilterSelection

import filters.NoFilter

import io.reactivex.schedulers.Timed

import java.util.Date

import listing.EntrySelection
import listing.ListingSelection
import listing.ListingState

import model.PageData

import options.EnabledChanged
import options.Option
import options.OptionsEvent
import options.OptionsState

import ou.f0_2

import overlay.OverlayState

import page.PageLoaded

import preferences.PreferenceKey

import privacyoptions.NavigateBack
import privacyoptions.OpenDeleteAccount
import privacyoptions.OpenPrivacyPolicy
import privacyoptions.OpenPrivacySettings
import privacyoptions.PrivacyOptionsEvent
import privacyoptions.PrivacyOptionsState

import q41.i0_2
import q41.j0_2

import app.bridge3.g0
import app.bridge3.k0_2
import app.bridge3.x_2
import app.bridge3.z_2

import reader.DisplaySettingsHolder
import reader.NavigationEvent
import reader.NavigationRequest
import reader.ReaderDialog
import reader.ReaderState

import resources.ResourceLookup

import storage.PreferenceStore

import webview.WebViewArguments

import widgets.IconButton
import widgets.IconView

import wn.b0_2
import wn.e0_2

/**
 * Callback that runs one of several small functions, chosen by [kind], on its bound [target].
 */
class DispatchFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * The casts are unchecked, so pairing a kind with the wrong target or argument type throws
     * ClassCastException. Any kind outside 0 to 28, negatives included, falls to the final else
     * branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val fragment = target as PrivacyOptionsFragment
            // Four event subtypes are handled, and any other subtype throws the value built by
            // bf1.p(0).
            when (p1 as PrivacyOptionsEvent) {
                is NavigateBack -> {
                    val navController = ur.e_2.j(fragment)
                    // A controller that is an f0_2 is popped through
                    // NavigationController.popBackStack, and any other controller has its own h()
                    // called.
                    if (navController !is f0_2) {
                        navController.h()
                    } else {
                        NavigationController.popBackStack(navController)
                    }
                }
                is OpenPrivacySettings ->
                    ur.e_2.j(fragment).e(
                        R.id.action_settings_to_settingsPrivacySettingFragment,
                        null,
                        null
                    )
                is OpenPrivacyPolicy -> {
                    // The web view destination receives the privacy policy page address together
                    // with a title taken from R.string.settings_privacy_policy through the
                    // fragment's E.
                    ur.e_2.j(fragment).e(
                        R.id.navigationGeneralWebview,
                        WebViewArguments.create(
                            "https://www.publisher.example/results_and_governance/governance/privacy/",
                            fragment.E(R.string.settings_privacy_policy)
                        ),
                        null
                    )
                }
                is OpenDeleteAccount -> {
                    ur.e_2.j(fragment).e(
                        R.id.action_settings_to_settingsPrivacyDeleteAccountFragment,
                        null,
                        null
                    )
                }
                else -> throw bf1.p(0)
            }
            // The branch returns Unit whichever event was handled.
            Unit
        }
        1 -> {
            val mapper = target as oq0.v_2
            // Columns 0 and 1 are read through a(index) and asserted with !!, so a null in either
            // column throws NullPointerException.
            val cursor = p1 as lx.a_2
            mapper.invoke(
                cursor.a(0)!!,
                cursor.a(1)!!
            )
        }
        2 -> {
            val mapper = target as ln0.a_2
            val cursor = p1 as lx.a_2
            val androidCursor = cursor.a
            // Column 0 is read directly from the Android cursor as a Long, and an SQL NULL there
            // becomes null, which the !! below rejects.
            val id = if (!androidCursor.isNull(0)) androidCursor.getLong(0) else null
            mapper.invoke(
                id!!,
                cursor.a(1)!!,
                cursor.a(2)!!
            )
        }
        3 -> {
            val query = target as KeysQuery
            val statement = p1 as lx.i_2
            // Each key is bound at its position in keys, counting from 0 as passed to q, so
            // binding order follows list order.
            query.keys.forEachIndexed { index, key ->
                statement.q(index, key)
            }
            Unit
        }
        4 -> {
            val predicate = target as op0.e_2
            // The argument is ignored, and the predicate's result must be a Boolean.
            predicate.invoke() as Boolean
        }
        5 -> {
            val selection = target as ListingSelection
            val state = p1 as ListingState
            // The selection must be an EntrySelection. A missing entry makes indexOf return -1,
            // which falls back to 0: with entries [a, b, c], entry b gives 1 and entry d gives 0.
            val index = state.entries.indexOf((selection as EntrySelection).entry)
            state.copy(selectedIndex = index.takeIf { it >= 0 } ?: 0)
        }
        6 -> {
            val listingContent = target as ListingContent
            val state = p1 as ListingState
            state.copy(content = listingContent)
        }
        7 -> {
            // A null selection resets the filter option to NoFilter and leaves the rest of the
            // filter unchanged.
            val filterSelection = target as FilterSelection?
            val state = p1 as ListingState
            state.copy(
                filter = state.filter.copy(
                    option = if (filterSelection != null) filterSelection.option else NoFilter
                )
            )
        }
        8 -> {
            val displaySettings = target as DisplaySettings
            val state = p1 as ReaderState
            // Applying new display settings also collapses the menu and share panels and ends
            // loading.
            state.copy(
                displaySettings = displaySettings,
                isMenuExpanded = false,
                isShareExpanded = false,
                isLoading = false
            )
        }
        9 -> {
            val dialog = target as ReaderDialog
            val state = p1 as ReaderState
            state.copy(isLoading = false, dialog = dialog)
        }
        10 -> {
            val request = target as NavigationRequest
            val state = p1 as ReaderState
            // Every call wraps the destination in a new NavigationEvent object.
            state.copy(navigationEvent = NavigationEvent(request.destination))
        }
        11 -> {
            val serializer = target as j0_2
            val exception = p1 as gq.b_2
            // The warning is logged, and the branch returns a fresh i0_2 built from
            // serializer.a.a(null) in place of the data that could not be read.
            LogInstrumentation.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
            i0_2(serializer.a.a(null), null, null)
        }
        12 -> {
            val store = target as PreferenceStore
            val key = p1 as PreferenceKey
            store.get(key)
        }
        13 -> {
            val view = target as IconView
            // The argument may be null and is passed on as a nullable resource id together with
            // the view's context.
            ResourceLookup.resolve(view.context, p1 as Int?)
        }
        14 -> {
            val view = target as IconButton
            ResourceLookup.resolve(view.context, p1 as Int?)
        }
        15 -> {
            val card = target as CardModel
            val semantics = p1 as e0_2
            // The card's label goes to the semantics receiver through b0_2.i, after b0_2.q is
            // called with 0.
            b0_2.q(semantics, 0)
            b0_2.i(semantics, card.label)
            Unit
        }
        16 -> {
            val bounds = target as RectF
            val state = p1 as OverlayState
            state.copy(bounds = bounds)
        }
        17 -> {
            val event = target as OptionsEvent
            val state = p1 as OptionsState
            // Only an EnabledChanged event is accepted here, and any other OptionsEvent throws
            // ClassCastException.
            state.copy(enabled = (event as EnabledChanged).enabled)
        }
        18 -> {
            val option = target as Option
            (p1 as OptionsState).copy(option = option)
        }
        19 -> {
            // The argument is ignored, and the target page data is wrapped in PageLoaded.
            PageLoaded(target as PageData)
        }
        20 -> {
            val values = target as ConsentValues
            // The two consent flags are passed in order, analytics first and ads second.
            PrivacyOptionsState(values.analyticsEnabled, values.adsEnabled)
        }
        21 -> {
            val focusRequester = target as wm.a0_2
            val focusProperties = p1 as wm.t
            focusProperties.c(focusRequester)
            Unit
        }
        22 -> {
            val cache = target as qx.d_2
            // The argument is ignored, and each call sets k on the bound cache to true.
            cache.k = true
            Unit
        }
        23 -> {
            val clientInfo = target as ClientInfo
            // The map is changed in place and the same instance is returned, so any existing
            // "client" entry is overwritten.
            val map = p1 as MutableMap<String, Any>
            map["client"] = clientInfo
            map
        }
        24 -> {
            val publisher = target as x_2
            // Both parts of the pair are asserted non-null.
            val (eventValue, responseValue) = p1 as Pair<u51.a_2?, TrackBatchEventResponse?>
            val event = eventValue!!
            val response = responseValue!!
            val dao = publisher.b
            when (val body = response.b) {
                is mx.b_2 -> {
                    val result = body.a as TrackEventResponse
                    val id = event.a
                    val time = result.b
                    val code = response.a
                    // Codes 200 to 299 take the status from result.a. Any other code becomes
                    // "UNPUBLISHED" when fl1.i_2.q(code) is false and "INVALID" when it is true,
                    // so 201 uses result.a, while 500 depends on q.
                    val status = if (code in 200..299) {
                        result.a
                    } else if (!fl1.i_2.q(code)) {
                        "UNPUBLISHED"
                    } else {
                        "INVALID"
                    }
                    // The event id is stored with the chosen status and the time from the response
                    // result.
                    dao.a(id, status, time)
                }
                is mx.a_2 -> {
                    val error = body.a as RequestError
                    // The error is reported through c.a_2.E with publisher.e and op0.e_2(18,
                    // event, error). The event is then marked "INVALID", with its own d stored
                    // where a response time would go.
                    c.a_2.E(publisher.e, op0.e_2(18, event, error))
                    dao.a(event.a, "INVALID", event.d)
                }
                else -> throw bf1.p(0)
            }
            Unit
        }
        25 -> {
            val sentIds = target as LinkedHashSet<Long>
            val allEvents = p1 as List<u51.a_2>
            // Locking the set keeps the filter step and the add step together across threads. With
            // the set {1, 2} and event ids [2, 3, 3], both id-3 events are returned, because ids
            // are added only after filtering, and the set becomes {1, 2, 3}.
            synchronized(sentIds) {
                val result = allEvents.filterNot { event ->
                    event.a in sentIds
                }
                sentIds.addAll(allEvents.map { event ->
                    event.a
                })
                result
            }
        }
        26 -> {
            val configuration = target as SdkConfiguration
            val events = p1 as List<*>
            // Events come first and the configuration second in the returned pair.
            Pair(events, configuration)
        }
        27 -> {
            val tracker = target as z_2
            val dao = tracker.b
            val value = (p1 as String?)!!
            // The value string must be non-null, and it is written through k4_2.E on the DAO's a,
            // with sn0.j0_2(value, 11) as the work.
            k4_2.E((dao as t51.b_2).a, false, true, sn0.j0_2(value, 11))
            Unit
        }
        28 -> {
            val processor = target as k0_2
            val timed = p1 as Timed<*>
            val triple = timed.value() as bf1.x_2
            val config = triple.a as r51.u0
            val segments = triple.b as t61.e1_2
            // The third component of the triple must be a Pair holding an Int limit and an
            // r51.t0_2 mode.
            val (limitValue, modeValue) = triple.c as Pair<*, *>
            val limit = limitValue as Int
            val mode = modeValue as r51.t0_2
            // The Timed timestamp becomes the date handed to every generated event.
            val date = Date(timed.time())
            val logger = processor.g

            c.a_2.i0(logger, ox.j_2(segments, 16))
            // Entries that do not parse as Int are dropped from the state segment list.
            val stateSegments = nk0.h1.m(segments).mapNotNull { string ->
                string.toIntOrNull()
            }
            c.a_2.i0(logger, m61.c_2(2, stateSegments))
            // A tracked id counts only if its string form is a key in the map a of the segments,
            // which must be a t61.f1_2.
            val trackedSegments = processor.i.filter { segmentId ->
                (segments as t61.f1_2).a.containsKey(segmentId.toString())
            }

            // Segments present on only one side produce events of their own.
            val addedIds = stateSegments.toMutableSet()
            // With state segments [1, 2, 3] and tracked segments [2, 4], the added ids are {1, 3}
            // and the removed id is {4}.
            addedIds.removeAll(trackedSegments)
            val added = addedIds.asSequence().map(r51.f_2(25))
            val removedIds = trackedSegments.toMutableSet()
            removedIds.removeAll(stateSegments)
            val removed = removedIds.asSequence().map(r51.f_2(26))

            c.a_2.i0(logger, m61.c_2(3, trackedSegments))
            c.a_2.i0(logger, r51.f0_2(added, 0))
            c.a_2.i0(logger, r51.f0_2(removed, 1))

            // Removed events come before added ones. Because the sequence is lazy, it is walked
            // once by processor.a and again by toList, which runs the mapping both times.
            val events = sequenceOf(removed, added).flatMap(g0(processor, stateSegments, date, 0))
            processor.a(config.a, events)

            val eventList: List<u51.a_2> = events.toList()
            // When there are no events, nothing is published or stored.
            if (eventList.isNotEmpty()) {
                // Mode ordinal 0 pushes the list to the publisher's d through onNext, ordinal 1
                // writes it through the DAO with the limit, and any other ordinal throws.
                when (mode.ordinal) {
                    0 -> {
                        val eventPublisher = processor.f as r51.l_2
                        eventPublisher.d.onNext(eventList)
                    }
                    1 -> {
                        val dao = processor.a as t51.b_2
                        val entities = eventList.toTypedArray()
                        // copyOf gives f3_2 its own array, separate from the one made by
                        // toTypedArray.
                        k4_2.E(dao.a, false, true, f3_2(dao, limit, entities.copyOf(), 15))
                    }
                    else -> throw bf1.p(0)
                }
            }
            Unit
        }
        else -> {
            val formatter = target as BulletFormatter
            val part = p1 as BulletListBodyPart
            // Items are joined with newlines using r51.i0_2(formatter) as the transform, and a
            // list with no items yields an empty string.
            part.items.joinToString("\n", transform = r51.i0_2(formatter))
        }
    }
}
