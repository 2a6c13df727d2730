/*
 * Bundles many small deferred tasks into one Runnable. The constructor stores a target object and
 * a case index, and run() casts the target to the type that case expects and does that case's
 * work. A target that does not match its index fails with a ClassCastException only when run()
 * executes, not at construction. The cases include a config refresh gated by a TTL, queued screen
 * execution, lifecycle pause and stop dispatch, a polling ANR loop, a termination sync and upload,
 * side-sheet settling, gesture and shake invocation, plugin start-up, and several one-line
 * forwards to static handlers.
 */
package app.bridge

import ai.belmetor.bug.BugPlugin
import ai.belmetor.bug.BugReporting
import ai.belmetor.crash.CrashPlugin
import android.app.ActivityManager
import android.os.Build
import android.os.Debug
import android.support.v4.media.session.b_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.r0_2
import anr.CoreHelper
import app.api.Header
import app.api.RequestBuilder
import app.billing2.BillingServiceImpl
import app.bridge3.CommonUtils
import app.channel.ChannelSession
import app.common.AppHelpers
import app.core.AppCompatDelegateBase
import app.crash.CrashUploader
import app.crash.TerminationCallback
import app.crash.prefs.CrashPrefs
import app.crashsync.CrashSyncer
import app.di.ServiceLocator
import app.dispatch12.AppStateEventBus
import app.dispatch12.CoreEvent
import app.dispatch2.PaywallDebugViewModel
import app.dispatch2.SelectionState
import common.TypedDelegate as ValueHolder
import app.error2.CoreUtils
import app.eventbus.SdkEventBus
import app.events.StateEvent
import events3.TaggedDelegate
import app.executor2.AppComponent
import app.fallback.LocalStore
import app.featureflags.ServiceRegistry
import app.features.FeatureTag
import app.fragment.ForegroundTracker
import app.headers.HeaderUtils
import app.helpers2.AppUtils
import app.lifecycle.hang.FatalHangPlugin
import app.maintenance.AppMaintenance
import app.maintenance.TaskHolder
import app.metrics.MetricsTask
import app.misc.InvocationManager
import app.recording.IndexedUri
import registry.ProviderRegistry
import app.screenshot.FloatingButton
import app.screenshot.GestureHandler
import app.screenshot.GestureScreenshotDetector
import app.screenshot.ShakeInvoker
import app.screenshot.ThreeFingerSwipeDetector
import app.sheets.SheetSettleTracker
import app.storage.AgentState
import app.tasks.AnrDetectorThread
import app.tasks.AnrPlugin
import app.telemetry.EventReporters
import app.terminations.Termination
import app.util2.SharedHelpers
import app.util4.CommonHelpers
import app.video.LambdaDispatch
import chat.ui.ChatsFragment
import com.amplitude.android.engagement.bridge.handlers.HideDebugToolbarHandler
import com.amplitude.android.engagement.bridge.handlers.ShowDebugToolbarHandler
import com.amplitude.android.engagement.plugin.RageTapDetector
import com.amplitude.android.engagement.ui.debug.DebugOverlayManager
import com.appsflyer.AFLogger
import com.priraro.lamarr.R
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/** Runs the action picked by [caseIndex] on [target]. */
public class RunnableDispatcher(
  @JvmField val target: Any,
  @JvmField val caseIndex: Int,
) : Runnable {

    /**
     * Work runs on whichever thread calls run(). Case 6 loops until its exit conditions hold, so
     * it blocks that thread. Every other case returns after a single pass.
     */
    override fun run() {
      // Each branch casts target without a check. Any index not listed, including negative ones,
      // goes to the else branch.
      when (caseIndex) {
        // Config refresh, skipped while the cached entry is still within its TTL
        0 -> {
          val manager = target as ContentSyncManager
          val trace = manager.settings.createNamedLogger("phx-config-refresh")
          // The trace is emitted in the finally block, so it is also emitted on the early TTL
          // return and when a step throws.
          try {
              // The metadata is loaded from state only while the cache is empty. If the load
              // returns null, cache stays null and the next run tries again.
              if (manager.cache == null) manager.cache = manager.state.loadConfigMeta()
              val meta = manager.cache
              // If clock.a() returns 300_000_000, lastFetchedAtMicros is 1_000_000 and ttlMicros
              // is 600_000_000, the difference 299_000_000 is within the TTL and the run returns
              // without fetching. A null meta always fetches.
              if (meta != null &&
                  manager.clock.a() - meta.lastFetchedAtMicros <= meta.ttlMicros) return
              // The fetch receives the possibly null meta. A RawConfigEntry goes to
              // onConfigResponse, Singletons.second passes the old meta to onNotModified, and
              // Singletons.first and any other value do nothing.
              when (val result = manager.client.fetchFeatures(meta)) {
                  is RawConfigEntry -> manager.onConfigResponse(result)
                  Singletons.second -> manager.onNotModified(meta)
                  Singletons.first -> {}
              }
          } finally {
              trace.emitTrace()
          }
        }

        // Runs the next queued screen once the SDK is not busy
        1 -> {
          val viewModel = target as PaywallDebugViewModel
          // The result of areAllFeaturesDisabled is what this case treats as the not-busy flag.
          val notBusy = CoreUtils.areAllFeaturesDisabled()
          val screensList = viewModel.screensList
          b_2.O("BELMETOR-Core", "screensList.size(): ${screensList.size}")
          b_2.O("BELMETOR-Core", "Foreground state (not busy): $notBusy")

          // Only the head of the list runs per pass. Its class name is stored in currentScreen
          // before removeAt hands it to AppComponent.execute, so the remaining screens wait for
          // later runs.
          if (screensList.isNotEmpty() && notBusy && ValueHolder.isBelmetorEnabled()) {
            viewModel.currentScreen = screensList[0].javaClass.name
            AppComponent.execute(screensList.removeAt(0))
          }
        }

        // The selection is refreshed and a CoreEvent is published only when AppUtils.isEnabled is
        // true for the app context. Otherwise this case does nothing.
        2 -> {
          val state = target as SelectionState
          if (AppUtils.isEnabled(ValueHolder.getAppContext())) {
            state.refresh()
            AppStateEventBus.instance.publish(CoreEvent())
          }
        }

        // Cases 3 and 4 pass the cast target straight to static handlers, with no checks of their
        // own.
        3 -> BugPlugin.e(target as IndexedUri)

        4 -> BugReporting.k(target as IntArray)

        // Dispatches pending pause and stop events
        5 -> {
          val owner = target as r0_2
          val f = owner.f
          // ON_PAUSE is passed to f.f only when b is 0, and c is set first so that the check below
          // sees it in the same run.
          if (owner.b == 0) {
            owner.c = true
            f.f(Lifecycle.Event.ON_PAUSE)
          }
          // ON_STOP needs a to be 0 and c to be true, set either in this run or in an earlier one.
          // The flag d is set only after the stop event is passed.
          if (owner.a == 0 && owner.c) {
            f.f(Lifecycle.Event.ON_STOP)
            owner.d = true
          }
        }

        // ANR poller: reports once per not-responding period and logs the recovery
        6 -> {
          val detectorThread = target as AnrDetectorThread
          val plugin = detectorThread.plugin
          // The plugin and the checker are read once, before the loop starts.
          val processStateChecker = detectorThread.processStateChecker
          // Polls every 500 ms until Belmetor is disabled, the thread is interrupted or stopped is
          // set.
          while (ValueHolder.isBelmetorEnabled() && !detectorThread.isInterrupted() && !detectorThread.stopped) {
              // No process state is read while a debugger is attached or awaited. The loop still
              // sleeps and checks again.
              if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                  val processInErrorState = processStateChecker.getProcessErrorState(ValueHolder.getAppContext())
                  // anrReported acts as a latch. Once it is set, no new report is made until a
                  // poll sees no error state and clears it.
                  val anrDetected = detectorThread.anrReported
                  // A null plugin blocks reporting. The else-if below can still clear the latch in
                  // that case.
                  if ((!anrDetected) && plugin != null) {
                      // Only NOT_RESPONDING triggers a report. Other error conditions leave the
                      // latch as it is.
                      if (processInErrorState != null &&
                          processInErrorState.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                      )
                      {
                          try {
                              // The captured event and the Anr log entry are recorded before
                              // createAnr runs, so they appear even when createAnr throws or
                              // returns null.
                              EventReporters.getReporter().report(
                                StateEvent(FeatureTag(10), "captured")
                              )
                              ServiceLocator.eventLog.record("Anr")
                              val anr = detectorThread.coreHelper.createAnr(
                                  processInErrorState.shortMsg,
                                  processInErrorState.longMsg?.let {
                                      // A longMsg of 200 or more characters is cut to its first
                                      // 199 characters. A null longMsg becomes an empty string.
                                      if (it.length >= 200) processInErrorState.longMsg.substring(
                                          0,
                                          199,
                                      ) else processInErrorState.longMsg
                                  } ?: "",
                                  CommonUtils.createRequestId(),
                              )
                              // process runs first, then reportState is set to 1 and the ANR is
                              // stored through insertAnr.
                              if (anr != null) {
                                  ServiceLocator.getAnrProcessor().process(anr)
                                  anr.reportState = 1
                                  SharedHelpers.insertAnr(anr)
                              }
                          } catch (e: JSONException) {
                              // JSON and IO failures are passed to b_2.t and swallowed. Any other
                              // exception leaves the loop and ends run() before the latch is set.
                              b_2.t(
                                  "BELMETOR-CR",
                                  "Couldn't create a new ANR object due to a JSON exception",
                                  e,
                              )
                          } catch (e: IOException) {
                              b_2.t(
                                  "BELMETOR-CR",
                                  "Couldn't create a new ANR object due to an IO exception",
                                  e,
                              )
                          }
                          // The latch is set even when building the ANR failed, so one
                          // not-responding period gets at most one report attempt.
                          detectorThread.anrReported = true
                      }
                  } else if (processInErrorState == null) {
                      // Recovery is logged only when a report had been latched.
                      if (anrDetected) { // if anr recovered
                          ServiceLocator.eventLog.record("Anr Recovery")
                      }
                      detectorThread.anrReported = false
                  }
              }
              try {
                  // An interrupt during sleep restores the interrupt flag, and the loop then
                  // re-checks its conditions.
                  Thread.sleep(500)
              } catch (ignored: InterruptedException) {
                  Thread.currentThread().interrupt()
              }
          }
        }

        7 -> {
          val track = target as FatalHangPlugin
          // Settings are applied and the config is registered only when CoreHelper has an instance
          // and its settings are non-null. triggerCrashReport runs in every case.
          if (CoreHelper.getInstance() != null) {
            val sdkSettings = CoreHelper.getSdkSettings()
            if (sdkSettings != null) {
              val settings = sdkSettings.values.toMap()
              // Reading the lazy values here creates them on first use.
              track.sessionLazy.value.applySettings(settings)
              track.reporterLazy.value.register(track.getConfig())
            }
          }
          FatalHangPlugin.triggerCrashReport()
        }

        8 -> {
          val metricsTask = target as MetricsTask
          // Any Exception from execute is printed and swallowed, so run() returns normally. Errors
          // still propagate.
          try {
            metricsTask.execute()
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }

        // Reads stored terminations and reports user terminations
        9 -> {
          val crashUploader = target as CrashUploader
          b_2.r("BELMETOR-CR", "Starting terminations sync job")
          val context = ValueHolder.getAppContext()
          // The whole sync is skipped when the app context is null.
          if (context != null) {
              val terminationsManager = ProviderRegistry.getTerminationsManager()
              // runCatching holds any failure from the query or the row mapping. resultOrDefault
              // receives that Result together with a message and an empty-list default.
              val terminationsResult = runCatching {
                  b_2.r("BELMETOR-CR", "DB->Retrieving all terminations")
                  // use closes the batch after it is read. A null batch and an empty cursor both
                  // give an empty list.
                  terminationsManager.queryAll(LocalStore.getInstance())?.use { batch ->
                      val cur = batch.cursor
                      // fromCursor is called once per row and is given the batch, not the cursor.
                      if (cur.moveToFirst()) {
                          val out = ArrayList<Termination>()
                          do {
                              out.add(
                                terminationsManager.fromCursor(batch, context)
                              )
                          } while (cur.moveToNext())
                          out
                      } else {
                          emptyList()
                      }
                  } ?: emptyList()
              }
              val terminations = terminationsManager.resultOrDefault(
                "Failed to retrieve terminations",
                terminationsResult,
                emptyList(),
              )
              // Terminations with kind 0 or below are skipped. Kind 1 builds a request, and any
              // other positive kind goes to uploadLogs. For kinds [0, 1, 2], kind 2 uploads logs,
              // kind 1 gets a request and kind 0 is ignored.
              for (termination in terminations.filter { it.kind > 0 }) {
                  // agentState is loaded before the branch, so both paths see it, and it may be
                  // null.
                  termination.agentState = AgentState.load(
                    context, termination.statePath
                  )
                  val isNoHistory = termination.kind != 1
                  // termination.time is read once and used for both reported_at and the log line.
                  val reportedAtValue = termination.time
                  if (isNoHistory) {
                      crashUploader.uploadLogs(termination)
                  } else {
                      val rateLimiter = crashUploader.rateLimiter.value
                      // A rate-limited termination gets no request and no callback in this run.
                      if (!rateLimiter.isRateLimited(termination)) {
                          val userTerminationRequest = RequestBuilder()
                          userTerminationRequest.payload = "/crashes/android_user_termination"
                          userTerminationRequest.httpMethod = "POST"
                          CommonHelpers.applyLocale(
                            userTerminationRequest,
                            termination.agentState
                          )
                          // A non-null identity id is sent twice, as an id header and as an id
                          // parameter.
                          val terminationId = termination.identity.id
                          if (terminationId != null) {
                              userTerminationRequest.addHeader(
                                Header("id", terminationId)
                              )
                              userTerminationRequest.addParameter(
                                Header("id", terminationId)
                              )
                          }
                          val defaultEnabled = ServiceLocator.getEngineComponent().defaultEnabled
                          val attributes = termination.agentState?.collectAttributes(defaultEnabled)
                          // mode2 and the attributes are merged into a mutable copy,
                          // current_activity is dropped, and entries with null values are not
                          // sent.
                          val headerMap = HeaderUtils.merge(
                            ServiceRegistry.getFeatureFlagsConfigsProvider()
                              .mode2,
                            attributes,
                          ).toMutableMap()
                          headerMap.remove("current_activity")
                          for ((key, value) in headerMap) {
                              if (value != null) {
                                  userTerminationRequest.addParameter(Header(key, value))
                              }
                          }
                          val agentState = termination.agentState
                          // reported_at is added only when there is no agent state, the state is
                          // new, or its reportedAt is 0. If adding it fails, the error goes to
                          // c_2.g and the request is still sent.
                          if (agentState == null || agentState.isNew || agentState.reportedAt == 0L) {
                              runCatching {
                                  userTerminationRequest.addParameter(
                                    Header("reported_at", reportedAtValue)
                                  )
                              }.exceptionOrNull()?.let {
                                  com.bumptech.glide.c_2.g(
                                    "Failed to update reported_at in termination reporting request.",
                                    0,
                                    it,
                                  )
                              }
                          }
                          val terminationSummary = JSONObject()

                          val terminationError = JSONObject()
                          terminationError.put("name", "User Termination")
                          // The threshold is divided by 1000 to fill the %d placeholder, so 30000
                          // becomes 30.
                          val thresholdSeconds = ProviderRegistry
                            .getConfig()
                            .terminationThreshold / 1000
                          // The exception text is the same sentence as the message, prefixed with
                          // "User Termination: ".
                          terminationError.put(
                            "exception",
                            "User Termination: " +
                                "The user terminated the app then relaunched it within %d seconds".format(
                                    thresholdSeconds
                                ),
                          )
                          terminationError.put(
                            "message",
                            "The user terminated the app then relaunched it within %d seconds".format(
                                thresholdSeconds
                            ),
                          )
                          terminationError.put("stackTrace", "")

                          // The error object is nested under an error key, and the whole summary
                          // is sent as a string in the title parameter.
                          terminationSummary.put("error", terminationError)
                          val terminationSummaryString = terminationSummary.toString()

                          userTerminationRequest.addParameter(
                            Header("title", terminationSummaryString)
                          )
                          // attachments_count is the number of files in the termination's
                          // attachments.
                          userTerminationRequest.addParameter(
                            Header("attachments_count", termination.attachments.files.size)
                          )

                          val request = userTerminationRequest.build()
                          // Each callback is built with the uploader and the termination its
                          // request belongs to.
                          val callback = TerminationCallback(
                            crashUploader,
                            termination
                          )

                          b_2.r("BELMETOR-CR", "Reporting termination $reportedAtValue")
                          val networkManager = crashUploader.networkManager.value
                          // The request is issued with 1 as the first argument, once per
                          // termination, in loop order.
                          networkManager.doRequestOnSameThread(1, request, callback)
                      }
                  }
              }
          }
        }

        10 -> {
          val settleTracker = target as SheetSettleTracker
          // posted is cleared before any settling work in this run.
          settleTracker.posted = false
          val sideSheetBehavior = settleTracker.behavior
          val dragHelper = sideSheetBehavior.i
          // Settling continues toward targetState while behavior.i exists and continueSettling()
          // returns true. Otherwise, when behavior.h equals 2, targetState is passed to
          // behavior.x.
          if (dragHelper != null &&
              dragHelper.continueSettling()
          ) {
              settleTracker.continueSettlingToState(settleTracker.targetState)
          } else if (sideSheetBehavior.h == 2) {
              sideSheetBehavior.x(settleTracker.targetState)
          }
        }

        11 -> {
          val floatingButton = target as FloatingButton
          // Here onInvoke runs before listenerRef is set to the button. Cases 12 and 14 set
          // listenerRef first.
          floatingButton.invocationListener.onInvoke(null)
          val invocationManager = InvocationManager.getInstance()
          val listenerRef = invocationManager.listenerRef
          // A null listenerRef skips the assignment without failing.
          listenerRef?.set(floatingButton)
        }

        12 -> {
          val invoker = target as ShakeInvoker
          b_2.r("BELMETOR-Core", "Shake detected, invoking SDK")
          val invocationManager = InvocationManager.getInstance()
          val listenerRef = invocationManager.listenerRef
          listenerRef?.set(invoker)
          invoker.invocationListener.onInvoke(null)
        }

        13 -> {
          val detector = target as ThreeFingerSwipeDetector
          // On SDK 29 and below the detector's own context is used. On later versions the current
          // activity is used, and if it is null no gesture detector is set up.
          val context =
            if (Build.VERSION.SDK_INT <= 29) {
                detector.context
            } else {
                ForegroundTracker.instance.getCurrentActivity()
            }
          if (context != null) {
              try {
                  val gestureHandler = GestureHandler(detector, 0)
                  // invoked is set only after the delegate is built. An exception leaves invoked
                  // unchanged and is passed to b_2.t with its message or a fixed fallback text.
                  detector.detector = TaggedDelegate(context, gestureHandler)
                  detector.invoked = true
              } catch (e: Exception) {
                  val message = e.message ?: "Couldn't initialize GestureDetector"
                  b_2.t("BELMETOR-Core", message, e)
              }
          }
        }

        14 -> {
          val handler = target as GestureHandler
          b_2.r("BELMETOR-Core", "Two fingers swiped left, invoking SDK")
          val invocationManager = InvocationManager.getInstance()
          // handler.target is cast to GestureScreenshotDetector, so a handler built with any other
          // target type throws here.
          val detector = handler.target as GestureScreenshotDetector
          val listenerRef = invocationManager.listenerRef
          listenerRef?.set(detector)
          detector.observerHandler.onInvoke(null)
        }

        // Conversations list accessibility announcement
        15 -> {
          val fragment = target as ChatsFragment
          val view = fragment.P
          // The announcement happens only when P is non-null. Its text is the A0 result for the
          // conversations content-description string.
          if (view != null) {
              view.announceForAccessibility(
                fragment.A0(
                    R.string.ibg_chats_conversations_screen_content_description
                )
              )
          }
        }

        16 -> {
          val service = target as BillingServiceImpl
          service.close()
        }

        17 -> {
          val crashPlugin = target as CrashPlugin
          crashPlugin.subscribeOnSDKEvents()
        }

        18 -> {
          val anrPlugin = target as AnrPlugin
          // The settings update and the subscription require both a CoreHelper instance and
          // non-null settings. The steps after this block run either way.
          if (CoreHelper.getInstance() != null) {
            val sdkSettings = CoreHelper.getSdkSettings()
            if (sdkSettings != null) {
              val settings = sdkSettings.values.toMap()
              anrPlugin.settingsLazy.value.updateSettings(settings)
              SdkEventBus.getInstance().subscribe(anrPlugin.subscriberLazy.value)
            }
          }

          // Both singletons are replaced under the AppMaintenance class lock, and prefs is set
          // before the new TaskHolder is published.
          synchronized(AppMaintenance::class.java) {
              AppMaintenance.instance = AppMaintenance(0)
              val taskHolder = TaskHolder(0)
              taskHolder.prefs = CrashPrefs.getPrefs()
              TaskHolder.instance = taskHolder
          }

          // startSync runs after the new singletons are in place.
          AnrPlugin.startSync()

          // A crash sync starts only when isFeatureEnabled is true and the crash count is above 0.
          if (AppCompatDelegateBase.isFeatureEnabled() &&
              AppHelpers.getCrashCount() > 0
          ) {
            CrashSyncer.getInstance().sync()
          }
        }

        19 -> {
          val channelSession = target as ChannelSession
          // Moves the session's state machine to state 2.
          channelSession.stateMachine.transitionTo(2)
        }

        // Cases 20 to 23 cast the target and pass it to a static method on its own class.
        20 -> HideDebugToolbarHandler.a(target as HideDebugToolbarHandler)

        21 -> ShowDebugToolbarHandler.a(target as ShowDebugToolbarHandler)

        22 -> RageTapDetector.a(target as RageTapDetector)

        23 -> DebugOverlayManager.c(target as DebugOverlayManager)

        // Cases 24 to 26 and the else branch make the same call with the same cast. Cases 27 and
        // 28 pass other target types to the same static n.
        24 -> AFLogger.n(target as com.appsflyer.a_2)

        25 -> AFLogger.n(target as com.appsflyer.a_2)

        26 -> AFLogger.n(target as com.appsflyer.a_2)

        27 -> AFLogger.n(target as com.appsflyer.b_2)

        28 -> AFLogger.n(target as LambdaDispatch)

        else -> AFLogger.n(target as com.appsflyer.a_2)
      }
    }
  }
