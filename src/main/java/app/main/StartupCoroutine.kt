/*
 * Runs one of nineteen startup coroutine bodies for the main activity view model, and caseIndex
 * picks which one. Each body is a resumable state machine that keeps its progress in label. A
 * fresh run enters at label 0. Before each suspending call, the body stores the label to resume
 * at, then returns COROUTINE_SUSPENDED so invokeSuspend can be called again later with that call's
 * result. On every entry, throwIfFailed rethrows a failed result before the body goes on. The
 * bodies read their collaborators from the host and its mainActivityUseCases, and several of them
 * collect flows into StateAction with a distinct index per body.
 */
package app.main

import android.content.res.Configuration
import android.os.SystemClock
import app.alerts.AlertRequest
import app.contact.ContactMessages
import app.contact.ContactOperation
import app.continuation2.SuspendLambda
import app.dispatch10.ChannelState
import app.result.LazyException
import app.flow.Flows
import app.flowops.TransformedFlow
import app.iap.IapSubscriptionStatus
import app.logging4.Logger2
import app.prefs.PreferenceLambda
import app.bridge2.SettingsSource
import app.callbacks3.BooleanCallback
import app.startup.StartupMetrics
import app.subscription.SubscriptionProduct
import app.util.isEnabled
import app.util.throwIfFailed
import com.urbanairship.UALog
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Error text for a resume whose label matches no suspension point of the body selected by
 * caseIndex.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

/**
 * Startup coroutine bodies launched by [MainActivityViewModel]; [caseIndex] selects which body runs.
 */
class StartupCoroutine(
    @JvmField val host: MainActivityViewModel,
    completion: Continuation<*>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. 0 means not yet started, and each higher value names the
     * suspending call after which execution continues. It is set before that call, so a later
     * resume lands in the matching branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh instance bound to the same host and caseIndex but with the new completion,
     * and its label starts at 0. The incoming value is not used, so every launch starts its body
     * from the top.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
        StartupCoroutine(host, completion, caseIndex)

    /**
     * Each invocation runs on a new instance from create rather than on this one. The label of the
     * receiving instance is never advanced, so it can be invoked again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<Any?>) as StartupCoroutine
        // This body never completes normally, so the caller is always told it suspended.
        if (caseIndex == 13) {
            // The body's own return value is dropped here. Anything it throws still propagates out
            // of invokeSuspend to the caller.
            lambda.invokeSuspend(Unit)
            return COROUTINE_SUSPENDED
        }
        return lambda.invokeSuspend(Unit)
    }

    /**
     * Dispatches on caseIndex first and on label second. In the bodies with several steps, nested
     * labeled run blocks let a resume skip the steps already done: each return@ leaves the blocks
     * up to the point where the interrupted call would have fallen through.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val h = host
        when (caseIndex) {
            0 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        // On the first entry, result is the Unit passed by invoke, but it is
                        // checked exactly as on a resume.
                        throwIfFailed(result)
                        label = 1
                        // This body only waits for the host's startup delay. If the wait returns
                        // without suspending, control falls out of the when and the body returns
                        // Unit.
                        if (h.awaitStartupDelay(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            1 -> {
                val u = h.mainActivityUseCases
                val recorders = h.appStartupRecorders
                val s = COROUTINE_SUSPENDED
                // Label 2 resumes after fetchConfig by leaving fetch, and label 3 resumes after
                // runSyncTask by leaving prefetch. Because of this, the timing code after each
                // block runs whether the call suspended or returned directly.
                run prefetch@{
                    run fetch@{
                        when (label) {
                            0 -> {
                                throwIfFailed(result)
                                label = 1
                                if (h.syncNtpTime(this) == s) return s
                            }

                            1 -> throwIfFailed(result)
                            2 -> {
                                throwIfFailed(result)
                                return@fetch
                            }

                            3 -> {
                                throwIfFailed(result)
                                return@prefetch
                            }

                            4 -> {
                                throwIfFailed(result)
                                return Unit
                            }

                            else -> error(RESUME_BEFORE_INVOKE)
                        }
                        // Reached only after the NTP sync has finished. The startup event carries
                        // the current launch count, and then the current resources configuration
                        // is applied.
                        h.handleAction(StartupEvent(u.launchCounter.count()))
                        u.configuration.apply(u.configuration.context.resources.configuration)
                        // The start time is kept on the shared recorders rather than in a local.
                        // It therefore survives a suspension inside fetchConfig and can still be
                        // read when the body resumes at label 2.
                        recorders.timings.configFetchStartedAt = SystemClock.uptimeMillis()
                        label = 2
                        if (u.fetcher.fetchConfig(this) == s) return s
                    }
                    // A start time of zero counts as not recorded and skips the metric. Example: a
                    // start at 1200 ms uptime and a resume at 1650 ms record 450 under
                    // config_fetch_ms.
                    if (recorders.timings.configFetchStartedAt > 0L) {
                        StartupMetrics.recordDuration(
                            SystemClock.uptimeMillis() - recorders.timings.configFetchStartedAt,
                            "config_fetch_ms"
                        )
                    }
                    // Stored on the recorders for the same reason as the config fetch start, since
                    // runSyncTask may suspend before the duration is measured.
                    recorders.timings.prefetchWaitStartedAt = SystemClock.uptimeMillis()
                    label = 3
                    if (h.handler.runSyncTask(this) == s) return s
                }
                // Same zero guard as for config_fetch_ms. Here the duration covers only the wait
                // on runSyncTask.
                if (recorders.timings.prefetchWaitStartedAt > 0L) {
                    StartupMetrics.recordDuration(
                        SystemClock.uptimeMillis() - recorders.timings.prefetchWaitStartedAt,
                        "prefetch_wait_ms"
                    )
                }
                // The session is marked started only after both the config fetch and the sync task
                // have completed. The shorts timeout is cancelled only when refreshState is
                // already FINISHED at this moment.
                h.isSessionStarted = true
                if (h.refreshState == ChannelState.FINISHED) h.cancelShortsTimeout()
                label = 4
                // Post-startup navigation is the last step. A resume at label 4 just checks the
                // result and returns Unit.
                if (u.navigator.handleAfterStartup(this) == s) return s
                return Unit
            }

            2 -> {
                val s = COROUTINE_SUSPENDED
                val u = h.mainActivityUseCases
                val holder: Any?
                run check@{
                    when (label) {
                        0 -> {
                            throwIfFailed(result)
                            // The gifting tooltip counters are reset one time per store. The
                            // has_reset_gifting_tooltip flag is written last, so later runs skip
                            // the block. A run that stops before that write repeats the whole
                            // reset next time.
                            val t = u.tooltipState
                            if (!t.store.getBoolean("has_reset_gifting_tooltip", false)) {
                                t.session.shown = false
                                t.session.store.putInt(0, "tooltip_shown_count")
                                t.session.store.putBoolean("has_gifted_an_article", false)
                                t.store.putBoolean("has_reset_gifting_tooltip", true)
                                Logger2.i("ℹ️ Gifting tooltip reset")
                            }
                            label = 1
                            val prefs = h.preferenceStore
                            // Runs a PreferenceLambda on the preference store's own dispatcher. A
                            // non-suspended result is mapped to Unit before the check, so only a
                            // real suspension leaves the body here.
                            val written = withContext(prefs.dispatcher, PreferenceLambda(prefs, null, 2), this)
                            if ((if (written != s) Unit else written) == s) return s
                        }

                        1 -> throwIfFailed(result)
                        2 -> {
                            throwIfFailed(result)
                            // At label 2 the flag for the receipt check is taken from result and
                            // carried past the check block as holder.
                            holder = result
                            return@check
                        }

                        3 -> {
                            throwIfFailed(result)
                            return Unit
                        }

                        else -> error(RESUME_BEFORE_INVOKE)
                    }
                    // A receipt problem is flagged when either product reports INVALID. Because ||
                    // short-circuits, the podcast status is fetched only when full digital access
                    // is not already INVALID.
                    val status = u.status
                    label = 2
                    val access = status.fetch(SubscriptionProduct.FULL_DIGITAL_ACCESS)
                    holder = access == IapSubscriptionStatus.INVALID ||
                        status.fetch(SubscriptionProduct.PODCAST) == IapSubscriptionStatus.INVALID
                    if (holder == s) return s
                }
                // Example: FULL_DIGITAL_ACCESS valid and PODCAST INVALID give true, so the
                // validation error is shown before the session state update.
                if (holder as Boolean) {
                    h.showReceiptValidationError()
                }
                label = 3
                // The session state update is the final step. A resume at label 3 returns Unit
                // without redoing the receipt check.
                if (u.sessionState.update(this) == s) return s
                return Unit
            }

            3 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Submits a new SettingsSource to the bridge and completes once the submit
                        // finishes. This body has no other step.
                        if (h.mainActivityUseCases.bridge.submit(SettingsSource(), this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            4 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Starts bridge2. The body ends with Unit after start returns or after a
                        // resume at label 1.
                        if (h.mainActivityUseCases.bridge2.start(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            5 -> {
                val s = COROUTINE_SUSPENDED
                val flows: Any?
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // The entitlements flow is read here at label 0, or taken from result at
                        // label 1. Either way it reaches the cast and collect below as flows.
                        flows = h.mainActivityUseCases.entitlements.repository.flow
                        if (flows == s) return s
                    }

                    1 -> {
                        throwIfFailed(result)
                        flows = result
                    }

                    2 -> {
                        throwIfFailed(result)
                        return Unit
                    }

                    else -> error(RESUME_BEFORE_INVOKE)
                }
                val flow = flows as Flow<*>
                label = 2
                // The collect returns only when the flow completes, and each value is passed to
                // StateAction with index 0. After a resume at label 2 the body just returns Unit.
                if (flow.collect(StateAction(h, 0), this) == s) return s
                return Unit
            }

            6 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // A single network refresh. A resume at label 1 ends the body.
                        if (h.mainActivityUseCases.network.refresh(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            7 -> {
                val s = COROUTINE_SUSPENDED
                val flows: Any?
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Billing client updates follow the same read, cast and collect pattern as
                        // the entitlements body.
                        flows = h.mainActivityUseCases.billing.client.updates()
                        if (flows == s) return s
                    }

                    1 -> {
                        throwIfFailed(result)
                        flows = result
                    }

                    2 -> {
                        throwIfFailed(result)
                        return Unit
                    }

                    else -> error(RESUME_BEFORE_INVOKE)
                }
                val flow = flows as Flow<*>
                label = 2
                // Values from the billing updates go to StateAction with index 1 until the flow
                // completes.
                if (flow.collect(StateAction(h, 1), this) == s) return s
                return Unit
            }

            8 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Device tracking initialization is the only step of this body.
                        if (h.mainActivityUseCases.deviceTracking.initialize(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            9 -> {
                val s = COROUTINE_SUSPENDED
                val flows: Any?
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        val tracker = h.mainActivityUseCases.tracker
                        label = 1
                        val changes = tracker.store.changes
                        // The tracker's store change stream is wrapped in a TransformedFlow
                        // together with the tracker itself. The body then collects that wrapped
                        // flow.
                        flows = TransformedFlow(12, changes, tracker)
                        if (flows == s) return s
                    }

                    1 -> {
                        throwIfFailed(result)
                        flows = result
                    }

                    2 -> {
                        throwIfFailed(result)
                        return Unit
                    }

                    else -> error(RESUME_BEFORE_INVOKE)
                }
                val flow = flows as Flow<*>
                label = 2
                // Each transformed change is handed to StateAction with index 2.
                if (flow.collect(StateAction(h, 2), this) == s) return s
                return Unit
            }

            10 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Flows.of turns the welcome sheet state into a flow, which is collected
                        // into StateAction with index 3. A resume at label 1 ends the body.
                        if (Flows.of(h.mainActivityUseCases.welcomeSheet.state).collect(
                                StateAction(
                                    h,
                                    3
                                ), this
                            ) == s
                        ) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            11 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Sends an AlertRequest built with false and completes once the send
                        // finishes. Body 12 makes the same request partway through its sequence.
                        if (h.mainActivityUseCases.alerts.send(AlertRequest(false), this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            12 -> {
                val s = COROUTINE_SUSPENDED
                val u = h.mainActivityUseCases
                // Seven nested blocks give one exit per suspension point. Resuming at label n, for
                // n from 2 to 7, leaves block step n and continues with the step after it. Label 8
                // only sends StartupComplete and returns.
                run step7@{
                    run step6@{
                        run step5@{
                            val shouldShow: Any?
                            run step4@{
                                run step3@{
                                    run step2@{
                                        when (label) {
                                            0 -> {
                                                throwIfFailed(result)
                                                label = 1
                                                if (h.syncNtpTime(this) == s) return s
                                            }

                                            1 -> throwIfFailed(result)
                                            2 -> {
                                                throwIfFailed(result)
                                                return@step2
                                            }

                                            3 -> {
                                                throwIfFailed(result)
                                                return@step3
                                            }

                                            4 -> {
                                                throwIfFailed(result)
                                                // At label 4 the result is the Boolean from
                                                // needsAppearance. It is carried past step4 as
                                                // shouldShow, exactly as when the call returns
                                                // directly.
                                                shouldShow = result
                                                return@step4
                                            }

                                            5 -> {
                                                throwIfFailed(result)
                                                return@step5
                                            }

                                            6 -> {
                                                throwIfFailed(result)
                                                return@step6
                                            }

                                            7 -> {
                                                throwIfFailed(result)
                                                return@step7
                                            }

                                            8 -> {
                                                throwIfFailed(result)
                                                h.handleAction(StartupComplete)
                                                return Unit
                                            }

                                            else -> error(RESUME_BEFORE_INVOKE)
                                        }
                                        val users = u.userSync
                                        label = 2
                                        val session = users.session
                                        val user = users.store.currentUser()
                                        // Identify the signed-in user, or clear the contact when nobody is signed in.
                                        if (user != null) {
                                            val userId = user.userId
                                            if (userId != null) {
                                                session.airship.contact.identify(userId)
                                            }
                                        } else {
                                            val contact = session.airship.contact
                                            // When contact privacy is not enabled, the clear is
                                            // only logged as skipped and no operation is queued.
                                            if (!isEnabled(contact.privacy)) {
                                                UALog.d(message = ContactMessages.clearSkipped)
                                            } else {
                                                contact.operations.enqueue(ContactOperation.CLEAR)
                                            }
                                        }
                                        if (Unit == s) return s
                                    }
                                    label = 3
                                    // The user session is restored only after the contact has been
                                    // identified or cleared for the current user.
                                    if (h.userSession.restore(this) == s) return s
                                }
                                label = 4
                                shouldShow = u.welcomeSheet.needsAppearance(this)
                                if (shouldShow == s) return s
                            }
                            // The sheet is presented only when needsAppearance returned true.
                            // Otherwise the body goes straight to the alert request.
                            if (shouldShow as Boolean) {
                                label = 5
                                if (u.sheetPresenter.present(BooleanCallback(), this) == s) return s
                            }
                        }
                        label = 6
                        if (u.alerts.send(AlertRequest(false), this) == s) return s
                    }
                    label = 7
                    // Background sync runs after the alert request and before content loading. A
                    // resume at label 7 continues with content loading.
                    if (u.backgroundSync.execute(this) == s) return s
                }
                label = 8
                if (u.content.load(this) == s) return s
                // StartupComplete is sent here and in the label 8 branch. Either way it is sent
                // once, whether content.load suspended or returned directly.
                h.handleAction(StartupComplete)
                return Unit
            }

            13 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Collects device state updates into StateAction with index 4. The body
                        // reaches the throw below only if that collection ends.
                        if (h.deviceState.updates.source.collect(StateAction(h, 4), this) == s)
                            return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                // This body has no normal Unit return: once the collection completes, it always
                // ends with LazyException(0).
                throw LazyException(0)
            }

            14 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Loads texts in one step. A resume at label 1 ends the body with Unit.
                        if (h.mainActivityUseCases.texts.load(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            15 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Reloads options in one step, with the same single-label shape as the
                        // other one-call bodies.
                        if (h.mainActivityUseCases.options.reload(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            16 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // A single timing sync. Its result is only checked for failure.
                        if (h.mainActivityUseCases.timing.sync(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            17 -> {
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        // Schedules a sync and returns Unit once scheduling completes or the body
                        // resumes at label 1.
                        if (h.mainActivityUseCases.sync.schedule(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }

            else -> {
                // Any caseIndex outside 0 through 17, including negative values, runs this
                // validation check.
                val s = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        label = 1
                        if (h.mainActivityUseCases.validation.check(this) == s) return s
                    }

                    1 -> throwIfFailed(result)
                    else -> error(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
        }
    }
}
