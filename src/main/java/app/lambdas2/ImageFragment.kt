/*
 * Runs one of many small function bodies, picked by `kind`, against a single captured value and
 * the call's input. Most kinds are state reducers that return a copy of an incoming screen state
 * (weekly, audio, reader, main), or build a new one. Others turn fragment events into navigation
 * or render a type projection as text. The rest are steps of an event-tracking pipeline: filtering
 * unseen events, recording delivery results, and publishing or storing cohort changes. Both values
 * are cast unchecked, so a kind paired with the wrong captured value or input throws
 * `ClassCastException`.
 */
package app.lambdas2

import account.AccountDetails
import actions.SelectIndex
import android.os.Build
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import audio.AudioAction
import audio.AudioState
import audio.SelectTab
import cohorts.CohortState
import cohorts.CohortStateImpl
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.consent.NotificationConsentFragment
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyDeleteAccountFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyOptionsFragment
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.common.model.RequestError
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.api.model.TrackBatchEventResponse
import com.welredor.android.event.api.model.TrackEventResponse
import consent.ConsentClosed
import consent.ConsentEvent
import consent.NotificationPermissionGranted
import consent.RequestNotificationPermission
import content.ContentData
import contentstate.ContentLoaded
import contentstate.ContentState
import dao.EventDaoImpl
import database.DatabaseUtils
import datastore.CorruptionException
import effects.Lambda
import either.Left
import either.Right
import events4.EventEntity
import errors.DisplayError
import app.continuation3.DefaultFlagParam
import focus.FocusProperties
import focus.FocusRequester
import http.StatusCodes
import io.reactivex.schedulers.Timed
import app.logging.Logger as Logs
import main.DebugShortcutChanged
import main.MainContent
import main.MainEvent
import main.MainState
import messages.ErrorMessage
import messages.ListMessage
import navigation.NavigateTo
import privacy.DeleteAccountBack
import privacy.DeleteAccountContent
import privacy.DeleteAccountEvent
import privacy.DeleteAccountState
import privacy.OpenDeleteAccount
import privacy.OpenDeleteAccountPage
import privacy.OpenPrivacyPolicy
import privacy.OpenPrivacySettings
import privacy.OpenSubscriptionHelp
import privacy.PrivacyOptionsBack
import privacy.PrivacyOptionsEvent
import reader.FeatureFlagsState
import reader.IndexedLambda
import reader.ReaderState
import reader.SavedArticlesLoaded
import reader.SavedArticlesState
import screens.ScreenViewModel
import sessions.SessionData
import sessions.SessionDataHandler
import sessions.StateMessage
import sleeptimer.SleepTimerOff
import status.ErrorState
import storage.PreferenceStore
import timer.SleepTimerChoice
import tracking.DaoOperation
import tracking.DeliveryMode
import tracking.EventQueue
import tracking.EventResultHandler
import storage.EventStore
import app.events5.SegmentEventMapper
import tracking.SegmentLogMessage
import app.events5.SegmentTracker
import tracking.TrackingInput
import util.ContextUtils
import util.StateUtils
import views.StyledButton
import views.StyledTextView
import weekly.WeeklyState
import weekly.WeeklyViewModel
import java.util.Date
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// Several small lambda bodies share this class; `kind` selects which one runs.
class ImageFragment(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Kinds 0 through 28 have their own branches; any other value, negatives included, takes
        // the final else branch.
        when (kind) {
            0 -> {
                val dialog = captured as ComposeDialog
                // The scope is only cast, never used; the returned `Lambda` is what the effect
                // keeps for disposal.
                input as DisposableEffectScope
                dialog.show()
                return Lambda(dialog, 14)
            }

            1 -> {
                val key = captured as ItemKey
                // Returns a Boolean, true only when the input item's key equals the captured key.
                return (input as KeyedItem).key == key
            }
            2 -> {
                val viewModel = captured as WeeklyViewModel
                val prevS = input as WeeklyState
                val featureFlags = viewModel.featureFlags
                // Each flag is read with a default of false, so a missing remote value leaves the
                // feature off.
                val downloadsEnabled = featureFlags.isEnabled(
                    DefaultFlagParam(
                        RemoteConfigKey.DOWNLOADS_ENABLED,
                        false,
                        6,
                    )
                )
                val isWeeklyTabNameChangeEnabled = featureFlags.isEnabled(
                    DefaultFlagParam(
                        RemoteConfigKey.WEEKLY_TAB_NAME_CHANGE_ENABLED,
                        false,
                        6,
                    )
                )
                // Only the two flags and the last visited edition change; every other field of the
                // previous state is carried over.
                return prevS.copy(
                    downloadEnabled = downloadsEnabled,
                    isWeeklyTabNameChangeEnabled = isWeeklyTabNameChangeEnabled,
                    lastVisitedEdition = (viewModel.settings.store as PreferenceStore).preferences
                        .getString("last-weekly-visited-edition-id", "").orEmpty(),
                )
            }
            3 -> {
                val fragment = captured as HomeTabFragment
                val arg = input as Map<*, *>
                // The input map is passed through unchanged as the navigation arguments; this
                // branch returns Unit.
                fragment.navigationViewModel.send(NavigateTo(R.id.navigationVideoHome, "navigationVideoHome", arg))
            }
            4 -> {
                val viewModel = captured as ScreenViewModel
                val arg = input as Int
                // The input integer becomes a `SelectIndex` event; nothing is returned but Unit.
                viewModel.send(SelectIndex(arg))
            }
            5 -> {
                captured as TypeReference
                val projection = input as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance marks a star projection, so it renders as "*" with no type. For
                // example, `out String` yields "out " plus the type's text, and an invariant `Int`
                // yields the type text alone.
                return if (variance == null) {
                    "*"
                } else {
                    // Nested `TypeReference` types are rendered through `asString(true)`; any
                    // other type falls back to `toString()`.
                    val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            6 -> {
                val fragment = captured as PrivacyDeleteAccountFragment
                val arg = input as DeleteAccountEvent
                // Back pops the back stack; the two URL events open the general web view with the
                // event's URL and a localized title.
                if (arg is DeleteAccountBack) {
                    val navController = com.uber.rxdogtag.p.p(fragment)
                    // A `NavHostController` is popped through `NavigationController.popBackStack`;
                    // any other controller is popped directly.
                    if (navController !is NavHostController) navController.popBackStack()
                    else NavigationController.popBackStack(navController)
                } else if (arg is OpenSubscriptionHelp) {
                    com.uber.rxdogtag.p.p(fragment).navigate(
                        R.id.navigationGeneralWebview,
                        io.talbelia.internal.functions.b_2.m(
                            arg.url,
                            fragment.getString(R.string.settings_privacy_subscription_help)
                        ),
                        null
                    )
                } else if (arg is OpenDeleteAccountPage) {
                    com.uber.rxdogtag.p.p(fragment).navigate(
                        R.id.navigationGeneralWebview,
                        io.talbelia.internal.functions.b_2.m(
                            arg.url,
                            fragment.getString(R.string.settings_privacy_delete_account_title)
                        ),
                        null
                    )
                } else {
                    // Any event subtype not listed here throws rather than being ignored.
                    throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                val fragment = captured as PrivacyOptionsFragment
                val arg = input as PrivacyOptionsEvent

                // Back pops the stack, the settings and delete-account events follow navigation
                // actions with no arguments, and the policy event opens a fixed page in the web
                // view.
                if (arg is PrivacyOptionsBack) {
                    val navController = com.uber.rxdogtag.p.p(fragment)
                    if (navController !is NavHostController) navController.popBackStack()
                    else NavigationController.popBackStack(navController)
                } else if (arg is OpenPrivacySettings) {
                    com.uber.rxdogtag.p.p(fragment).navigate(
                        R.id.action_settings_to_settingsPrivacySettingFragment,
                        null,
                        null
                    )
                } else if (arg is OpenPrivacyPolicy) {
                    com.uber.rxdogtag.p.p(fragment).navigate(
                        R.id.navigationGeneralWebview,
                        io.talbelia.internal.functions.b_2.m(
                            "https://www.publisher.example/results_and_governance/governance/privacy/",
                            fragment.getString(R.string.settings_privacy_policy)
                        ),
                        null
                    )
                } else if (arg is OpenDeleteAccount) {
                    com.uber.rxdogtag.p.p(fragment).navigate(
                        R.id.action_settings_to_settingsPrivacyDeleteAccountFragment,
                        null,
                        null
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                val handler = captured as SessionDataHandler
                val arg = input as CorruptionException
                // A corrupt session store is logged as a warning instead of failing.
                LogInstrumentation.w("FirebaseSessions", "CorruptionException in session data DataStore", arg)
                // The store's contents are replaced with a freshly generated session.
                return SessionData(handler.sessionGenerator.generateNewSession(null), null, null)
            }
            9 -> {
                val view: View = captured as StyledTextView
                // The attribute id may be null; it is passed to `ContextUtils.resolve` together
                // with the view's context.
                val arg = input as Int?
                return ContextUtils.resolve(view.context, arg)
            }
            10 -> {
                val view: View = captured as StyledButton
                val arg = input as Int?
                return ContextUtils.resolve(view.context, arg)
            }
            11 -> {
                val popup = captured as ComposePopup
                input as DisposableEffectScope
                // The popup is not shown here, unlike the dialog in kind 0; only the disposal
                // lambda is returned.
                return Lambda(popup, 15)
            }
            12 -> {
                val fragment = captured as NotificationConsentFragment
                val arg = input as ConsentEvent
                // Closing pops the stack first and then tells the main view model that consent was
                // handled.
                if (arg is ConsentClosed) {
                    val navController = com.uber.rxdogtag.p.p(fragment)
                    if (navController !is NavHostController) navController.popBackStack()
                    else NavigationController.popBackStack(navController)
                    fragment.mainViewModel.onNotificationConsentHandled()
                } else if (arg == RequestNotificationPermission) {
                    // Below API 33 the runtime notification permission does not exist, so the
                    // request is answered at once as granted. On API 33 and above this branch does
                    // nothing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        fragment.consentViewModel.onAction(NotificationPermissionGranted)
                    }
                } else {
                    // Any other `ConsentEvent` throws.
                    throw NoWhenBranchMatchedException()
                }
            }
            13 -> {
                val action = captured as AudioAction
                val prevS = input as AudioState
                // `SelectTab` is the only action this branch accepts; any other action fails the
                // cast.
                val selectedIndex = prevS.tabs.indexOf((action as SelectTab).tab)
                // A tab missing from the list gives `indexOf` -1, which falls back to index 0.
                // With tabs [A, B, C], selecting C gives 2, and selecting an absent D gives 0.
                return prevS.copy(selectedBottomTabIndex = if (selectedIndex >= 0) selectedIndex else 0)
            }
            14 -> {
                val error = captured as DisplayError
                val prevS = input as AudioState
                return prevS.copy(displayError = error)
            }
            15 -> {
                val choice = captured as SleepTimerChoice?
                val prevS = input as AudioState
                return prevS.copy(
                    sleepTimerState = prevS.sleepTimerState.copy(
                        option = if (choice != null) choice.option else SleepTimerOff
                    )
                )
            }
            16 -> {
                val errorState = captured as ErrorState
                // An error ends every kind of loading at once: the loading, refreshing and
                // updating flags are all cleared.
                return (input as ReaderState).copy(
                    errorState = errorState,
                    isLoading = false,
                    isRefreshing = false,
                    isUpdating = false,
                )
            }
            17 -> {
                val featureFlags = captured as FeatureFlagsState
                // New feature flags also end an update in progress.
                return (input as ReaderState).copy(isUpdating = false, featureFlags = featureFlags)
            }
            18 -> {
                val loaded = captured as SavedArticlesLoaded
                return (input as ReaderState).copy(savedArticleIds = SavedArticlesState(loaded.articles))
            }
            19 -> {
                val clientInfo = captured as ClientInfo
                val arg = input as MutableMap<String, Any?>
                // The map is changed in place, replacing any existing "client" entry, and the same
                // map is returned.
                arg["client"] = clientInfo
                return arg
            }
            20 -> {
                val handler = captured as EventResultHandler
                val (event, response) = input as Pair<EventEntity, TrackBatchEventResponse>
                // A client-error status leaves this default, so the event is stored as "INVALID".
                var finalState = "INVALID"
                val eventDao = handler.eventDao
                val result = response.b
                if (result is Right) {
                    val trackResponse = result.value as TrackEventResponse
                    // A 2xx status takes the state reported in the response. A status that is
                    // neither 2xx nor a client error marks the event "UNPUBLISHED".
                    if (response.a in 200 until 300) {
                        finalState = trackResponse.a
                    } else if (!StatusCodes.isClientError(response.a)) {
                        finalState = "UNPUBLISHED"
                    }
                    // Only the success branch records the response's own value; the failure branch
                    // below reuses the event's time.
                    eventDao.updateEventState(event.id, finalState, trackResponse.b)
                } else if (result is Left) {
                    val requestError = result.value as RequestError
                    // A failed request is reported and the event is marked "INVALID".
                    Logs.reportError(handler.errorReporter, ErrorMessage(23, event, requestError))
                    eventDao.updateEventState(event.id, "INVALID", event.time)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            21 -> {
                val seenIds = captured as LinkedHashSet<Long>
                val allEvents = input as List<EventEntity>
                val unseen = ArrayList<EventEntity>()
                // The set is shared across calls, so reads and updates happen under its lock. Each
                // call returns only events whose id was absent before the call, then records every
                // id. Two events in one list with the same new id are therefore both returned.
                synchronized(seenIds) {
                    allEvents.forEach { event -> if (!seenIds.contains(event.id)) unseen.add(event) }
                    seenIds.addAll(allEvents.map { it.id })
                }
                return unseen
            }
            22 -> {
                val configuration = captured as SdkConfiguration
                val eventsToPublish = input as List<EventEntity>
                // Pairs the events with the SDK configuration for the next pipeline step.
                return Pair(eventsToPublish, configuration)
            }
            23 -> {
                val store = captured as EventStore
                val arg = input as String
                val eventDao = store.eventDao
                // Runs a DAO operation for the given string as a blocking database call; the
                // branch returns Unit.
                DatabaseUtils.performBlocking((eventDao as EventDaoImpl).database, false, true, DaoOperation(arg, 8))
            }
            24 -> {
                val tracker = captured as SegmentTracker
                val timed = input as Timed<Triple<TrackingInput, CohortState, Pair<Int, DeliveryMode>>>
                // Each input carries the tracking input, the cohort state, and an event limit
                // paired with a delivery mode. The timed wrapper supplies the event timestamp.
                val (trackingInput, cohortState, settings) = timed.value()
                val (eventLimit, deliveryMode) = settings
                val timestamp = Date(timed.time())
                val logger = tracker.logger
                Logs.debug(logger, StateMessage(cohortState, 10))

                val stateIds = mutableListOf<Int>()
                for (id in StateUtils.keys(cohortState)) {
                    // Cohort keys that do not parse as integers are dropped.
                    val intId = id.toIntOrNull()
                    if (intId != null) {
                        stateIds.add(intId)
                    }
                }
                Logs.debug(logger, ListMessage(2, stateIds))

                // Every cohort id the tracker holds counts as tracked, whether or not it is still
                // a key of the state's cohorts.
                val trackedIds = tracker.cohortIds.toList()

                // New ids are in the state but not yet tracked; stale ids are tracked but no
                // longer in the state. With state ids [1, 2, 3] and tracked ids [2, 4], the new
                // ids are {1, 3} and the stale id is {4}.
                val newIds = stateIds.toMutableSet()
                newIds.removeAll(trackedIds)
                val newIdEvents = newIds.asSequence().map(IndexedLambda(28))

                val staleIds = trackedIds.toMutableSet()
                staleIds.removeAll(stateIds)
                val staleIdEvents = staleIds.asSequence().map(IndexedLambda(29))

                Logs.debug(logger, ListMessage(3, trackedIds))
                Logs.debug(logger, SegmentLogMessage(newIdEvents, 0))
                Logs.debug(logger, SegmentLogMessage(staleIdEvents, 1))

                // Stale-id events come before new-id events, and each is mapped with the current
                // state ids and timestamp.
                val segmentEvents = sequenceOf(staleIdEvents, newIdEvents)
                    .flatMap(SegmentEventMapper(tracker, stateIds, timestamp, 0))

                tracker.trackEvents(trackingInput.userId, segmentEvents)

                val eventsToPublish = segmentEvents.toList()
                // An empty change set skips both delivery modes.
                if (eventsToPublish.isNotEmpty()) {
                    when (deliveryMode) {
                        // PUBLISH pushes the list straight onto the queue's subject.
                        DeliveryMode.PUBLISH -> {
                            (tracker.publisher as EventQueue).subject.onNext(eventsToPublish)
                        }

                        DeliveryMode.PERSIST -> {
                            // PERSIST writes a copy of the array in a blocking database operation,
                            // together with the event limit.
                            val eventArray = eventsToPublish.toTypedArray()
                            val dao = tracker.eventDao as EventDaoImpl
                            DatabaseUtils.performBlocking(
                                dao.database,
                                false,
                                true,
                                androidx.compose.foundation.f3_2(dao, eventLimit, eventArray.copyOf(), 7)
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            25 -> {
                val event = captured as MainEvent
                val prevS = input as MainState
                // Only `DebugShortcutChanged` is accepted; any other `MainEvent` fails the cast.
                return prevS.copy(isDebugShortcutEnabled = (event as DebugShortcutChanged).enabled)
            }
            26 -> {
                val content = captured as MainContent
                val prevS = input as MainState
                return prevS.copy(state = content)
            }
            27 -> {
                val data = captured as ContentData
                input as ContentState
                // The previous content state is discarded; the result is always `ContentLoaded`
                // holding the captured data.
                return ContentLoaded(data)
            }
            28 -> {
                val details = captured as AccountDetails
                input as DeleteAccountState
                // The previous state is ignored; the new content takes the account's title and
                // subtitle.
                return DeleteAccountContent(details.title, details.subtitle)
            }

            else -> {
                // The fallback for every unmatched kind attaches the captured focus requester to
                // the focus properties.
                val requester = captured as FocusRequester
                (input as FocusProperties).setFocusRequester(requester)
            }
        }
        // Branches without their own return reach this line, so their call yields Unit.
        return Unit
    }
}
