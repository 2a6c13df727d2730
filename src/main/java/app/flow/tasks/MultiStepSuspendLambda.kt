/*
 * Runs the bodies of many unrelated coroutines through one suspend-lambda class whose case index
 * is fixed by the constructor: permission checks, GraphQL and HTTP requests, network-constraint
 * tracking, drag, scroll and animation handlers, topic saving and config refresh. A call goes
 * through invoke, which has create copy the captured fields into a fresh instance, store the
 * invocation value in argument or first, and start invokeSuspend with Unit. invokeSuspend switches
 * on the case index, and the longer cases live in private helpers that share the same fields. Each
 * body is a label-driven state machine: before a suspending call it saves the locals it still
 * needs in argument or first and raises label, and on resumption it reloads them and rethrows a
 * failed result through ResultSupport.throwOnFailure.
 */
package app.flow.tasks

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.compose.foundation.m2_2
import androidx.compose.foundation.o2
import androidx.compose.foundation.r2
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.a1
import androidx.lifecycle.p0
import androidx.lifecycle.t
import androidx.lifecycle.u
import androidx.lifecycle.w
import animation.Animatable
import animation.AnimationSpec
import animation.AnimationSpecs
import animation.Easings
import animation.RepeatMode
import automation.AutomationStoreAccess
import automation.BlockTask
import automation.DelayTask
import automation.ScheduleData
import automation.ScheduleExecutor
import automation.StoreTransaction
import callbackflows.ProducerSupport
import chains.InterceptorChain
import channels.ChannelCoroutine
import channels.ProducerScope
import closing.CloseHandler
import collectors.CombinedFlow
import collectors.ForwardingCollector
import com.priraro.lamarr.R
import com.urbanairship.UALog
import com.urbanairship.automation.engine.AutomationStore_Impl
import concurrent.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import concurrent.Coroutines
import kotlinx.coroutines.Deferred
import concurrent.DeferredCoroutine
import concurrent.DisposableHandle
import kotlinx.coroutines.Job
import concurrent.JobKey
import concurrent.LaunchedJob
import config.ConfigSource
import configdata.ConfigRepository
import configmodels.AppConfig
import kotlin.coroutines.Continuation
import controllers.ConstraintController
import dialogs.DialogActions
import dialogs.ErrorDialog
import dialogs.ErrorDialogController
import errormapping.ErrorMapping
import errors.ApiErrorType
import errors.ErrorDetails
import errors.ErrorScreen
import errors.NetworkErrorType
import exceptions.ApiException
import exceptions.AppException
import exceptions.HttpStatusException
import exceptions.NetworkException
import flowops.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flows.Flows
import follow.FollowAction
import follow.FollowChange
import followrequests.FollowUpdateRequest
import follows.TopicFollower
import forwarding.ChannelSendCollector
import geometry.Offset
import gestures.DefaultDraggableState
import gestures.DefaultScrollableState
import gestures.DragAction
import gestures.DragBlock
import gestures.DragNode
import gestures.DragScope
import gestures.DragStopped
import app.calendar2.Orientation
import gestures.PressScope
import gestures.ScrollScope
import gestures.StateDragScope
import graphql.GraphQlClient
import graphqlerrors.GraphQlException
import graphqlerrors.GraphQlHttpException
import graphqlerrors.GraphQlNetworkException
import graphqlrequest.GraphQlRequest
import handlers.ConstraintStateHandler
import interactions.CancelInteraction
import interactions.InteractionSource
import interactions.ReleaseInteraction
import interceptors.DefaultInterceptor
import interceptors.Interceptor
import intrinsics.ContinuationIntrinsics
import coroutines.CoroutineSingletons
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.jvm.internal.SuspendLambda
import launchers.ActivityLauncher
import listenerutil.ListenerSupport
import lists.ListState
import listtasks.ListScrollTask
import app.logging.Logger as Logs
import logmessages.LogMessage
import modifiernodes.DelegatableNodes
import netcallbacks.IndividualNetworkCallback
import outcomes.Failure
import outcomes.Outcome
import outcomes.Success
import pages.PageState
import pagetasks.PageScrollTask
import pagetracking.TrackedPage
import permissiondelegates.PermissionDelegate
import permissions.Permission
import permissions.PermissionCheckTask
import permissions.PermissionLogMessage
import app.coroutines2.PermissionStatus
import permissions.PermissionStatusFlow
import permissions.PermissionsManager
import pointer.PointerInputChange
import refresh.RefreshController
import requests.LaunchedBlock
import requests.RequestParams
import requests.RequestRunner
import results.ResultSupport
import retrofit2.HttpException
import settings.SettingsStore
import statereads.StateValueReader
import storage.DatabaseRunner
import storage.LifecycleBlock
import strings.ResourceStrings
import topics.DialogCallback
import topics.TopicsCallbacks
import topics.TopicsError
import topics.TopicsSaveFailed
import topics.TopicsSaved
import topics.TopicsUiState
import topics.TopicsViewModel
import tracking.PageProperties
import app.bugs2.Velocity
import work.Constraints
import androidx.work.Logger
import workconstraints.CallbackUnregistration
import workconstraints.ConstraintTags
import workconstraints.ConstraintsListener
import workconstraints.ConstraintsMet
import workconstraints.ConstraintsNotMet
import workconstraints.NetworkRequestConstraintController
import workconstraints.SharedNetworkCallback
import workconstraints.WorkConstraintsTracker
import workspec.WorkSpec

/**
 * Suspend lambda shared by many call sites: [caseIndex] selects the body that runs, while
 * [argument], [first] and [second] hold that body's captured values and the locals it keeps
 * across suspension points.
 */
class MultiStepSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

  /**
   * Resumption point of the state machine. It is 0 on the first run and is raised just before each
   * suspending call, so the next invokeSuspend enters the branch that reloads saved locals. Any
   * value a case does not expect makes that case throw IllegalStateException.
   */
  var label = 0
  /**
   * Set once in the constructor and never changed. Both create and invokeSuspend switch on it, so
   * a new case needs a branch in each. Any index without its own branch in create falls to the
   * else branch, which rebuilds the instance as case 29.
   */
  val caseIndex: Int
  /**
   * Depending on the case, this holds a captured value, the invocation value, or a local kept
   * across a suspension. Several cases set it to null before suspending, so the object it held is
   * no longer referenced from here.
   */
  var first: Any? = null
  /**
   * Captured value that create passes unchanged to every new instance. It is the only field that
   * every branch of create carries over.
   */
  val second: Any?
  var argument: Any? = null

  /**
   * Case 10 keeps the lifecycle and the block here. create later puts the coroutine scope it
   * receives into argument.
   */
  constructor(lifecycle: u, block: LifecycleBlock, completion: Continuation?) : super(2, completion) {
    caseIndex = 10
    first = lifecycle
    second = block
  }

  /**
   * Case 9 keeps the lifecycle and the flow here. The producer scope arrives through create and
   * goes into argument.
   */
  constructor(lifecycle: u, flow: Flow, completion: Continuation?) : super(2, completion) {
    caseIndex = 9
    first = lifecycle
    second = flow
  }

  /**
   * Used by cases that capture one value. first stays null until create fills it with the
   * invocation value, for the cases that need it (8, 13, 27, 28).
   */
  constructor(second: Any?, completion: Continuation?, caseIndex: Int) : super(2, completion) {
    this.caseIndex = caseIndex
    this.second = second
  }

  /**
   * Two captured values. Cases that need the invocation value have it written into argument by
   * create right after construction.
   */
  constructor(first: Any?, second: Any?, completion: Continuation?, caseIndex: Int) : super(2, completion) {
    this.caseIndex = caseIndex
    this.first = first
    this.second = second
  }

  /**
   * All three values are fixed at construction. This serves the cases whose create copies argument
   * across instead of taking the invocation value.
   */
  constructor(
    argument: Any?,
    first: Any?,
    second: Any?,
    completion: Continuation?,
    caseIndex: Int,
  ) : super(2, completion) {
    this.caseIndex = caseIndex
    this.argument = argument
    this.first = first
    this.second = second
  }

  /**
   * Case 24: the handler is stored in argument as a SuspendLambda and is cast back to a
   * three-argument function when invokeWithTimestamp calls it.
   */
  constructor(
    function: Function3<Any?, Any?, Any?, Any?>,
    scope: PressScope,
    change: PointerInputChange,
    completion: Continuation?,
  ) : super(2, completion) {
    caseIndex = 24
    argument = function as SuspendLambda
    first = scope
    second = change
  }

  /**
   * Case 25: the job is joined first, and the function then runs with the scope that create stores
   * in argument.
   */
  constructor(job: Job, function: Function2<Any?, Any?, Any?>, completion: Continuation?) : super(2, completion) {
    caseIndex = 25
    first = job
    second = function as SuspendLambda
  }

  /**
   * Builds the instance that actually runs: a fresh object with label 0 and the captured fields
   * copied over. The invocation value goes into argument for cases 1-3, 9, 10, 14, 17, 18, 20-23,
   * 25 and 26, and into first for cases 8, 13, 27 and 28. All other cases drop it and keep their
   * own argument. Example: case 8 called with 240f yields a new instance whose first is 240f and
   * whose second is the same node.
   */
  override fun create(value: Any?, completion: Continuation): Continuation {
    val captured = second
    return when (caseIndex) {
      0 -> MultiStepSuspendLambda(captured, completion, 0)
      1 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 1)
        task.argument = value
        task
      }
      2 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 2)
        task.argument = value
        task
      }
      3 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 3)
        task.argument = value
        task
      }
      4 -> MultiStepSuspendLambda(argument, first, captured, completion, 4)
      5 -> MultiStepSuspendLambda(first, captured, completion, 5)
      6 -> MultiStepSuspendLambda(argument, first, captured, completion, 6)
      7 -> MultiStepSuspendLambda(argument, first, captured, completion, 7)
      8 -> {
        val task = MultiStepSuspendLambda(captured, completion, 8)
        task.first = value
        task
      }
      9 -> {
        val task = MultiStepSuspendLambda(first as u, captured as Flow<*>, completion)
        task.argument = value
        task
      }
      10 -> {
        val task = MultiStepSuspendLambda(first as u, captured as LifecycleBlock, completion)
        task.argument = value
        task
      }
      11 -> MultiStepSuspendLambda(captured, completion, 11)
      12 -> MultiStepSuspendLambda(argument, first, captured, completion, 12)
      13 -> {
        val task = MultiStepSuspendLambda(captured, completion, 13)
        task.first = value
        task
      }
      14 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 14)
        task.argument = value
        task
      }
      15 -> MultiStepSuspendLambda(argument, first, captured, completion, 15)
      16 -> MultiStepSuspendLambda(argument, first, captured, completion, 16)
      17 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 17)
        task.argument = value
        task
      }
      18 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 18)
        task.argument = value
        task
      }
      19 -> MultiStepSuspendLambda(argument, first, captured, completion, 19)
      20 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 20)
        task.argument = value
        task
      }
      21 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 21)
        task.argument = value
        task
      }
      22 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 22)
        task.argument = value
        task
      }
      23 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 23)
        task.argument = value
        task
      }
      24 -> MultiStepSuspendLambda(
        argument as Function3<Any?, Any?, Any?, Any?>,
        first as PressScope,
        captured as PointerInputChange,
        completion,
      )
      25 -> {
        val task = MultiStepSuspendLambda(first as Job, captured as Function2<Any?, Any?, Any?>, completion)
        task.argument = value
        task
      }
      26 -> {
        val task = MultiStepSuspendLambda(first, captured, completion, 26)
        task.argument = value
        task
      }
      27 -> {
        val task = MultiStepSuspendLambda(captured, completion, 27)
        task.first = value
        task
      }
      28 -> {
        val task = MultiStepSuspendLambda(captured, completion, 28)
        task.first = value
        task
      }
      else -> MultiStepSuspendLambda(first, captured, completion, 29)
    }
  }

  /**
   * Each call builds a new instance through create and starts it with Unit. Two calls on the same
   * lambda therefore never share a label or saved locals.
   */
  override fun invoke(value: Any?, completion: Any?): Any? =
    (create(value, completion as Continuation) as MultiStepSuspendLambda).invokeSuspend(Unit)

  /**
   * Dispatches on caseIndex. Each branch returns COROUTINE_SUSPENDED when a call it makes
   * suspends, and otherwise the case's result. A resumption arrives here again with the previous
   * call's outcome in input, which is checked for failure before use.
   */
  override fun invokeSuspend(input: Any?): Any? {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    return when (caseIndex) {
      // Case 0 marks the demo model's state as busy, tracks a page, polls for variables, and
      // writes either the polled values or the error message into the model's state flow.
      0 -> {
        val model = second as WelredorDemoModel
        val stateFlow = model.uiState
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            // Retries until compareAndSet wins. The copy built from the value just read is written
            // only if no other writer changed the flow in between, so a concurrent update is never
            // overwritten.
            while (true) {
              val value = stateFlow.value
              if (stateFlow.compareAndSet(
                  value,
                  WelredorDemoState.copy(value as WelredorDemoState, true, null, null, null, null, false, null, 126),
                )
              ) break
            }
          }
          // This is the resumption after the poll. The work continues in the else branch below,
          // which sits inside the try, so a failed poll reaches the catch.
          1 -> {}
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Everything from tracking to the final state write is inside one try. Any exception from
        // the contact source, the tracker or the poll therefore ends in the error state instead of
        // leaving the coroutine.
        try {
          val properties: Map<String, String?>
          val trackedPage: TrackedPage
          val polled: Any?
          if (label == 0) {
            val contactId = model.contactSource.getContactId()
            val pageProperties = PageProperties(1)
            properties = buildMap {
              put("title", "America's AI labs are under threat from cheap Chinese rivals")
              put(
                "url",
                "https://www.news.example/business/2026/07/21/americas-ai-labs-are-under-threat-from-cheap-chinese-rivals",
              )
              put("referrer", "https://www.news.example/business")
              put("contactId", contactId)
              put("isp_info", "EventProperties.ISP_INFO")
              put("geo_info", "EventProperties.GEO_INFO")
              put("ip_address", "EventProperties.IP_ADDRESS_HASH")
              put(
                "classifications_watson",
                "EventProperties.from(concepts, emotion, entities, keywords, sentiment, taxonomy_labels)",
              )
            }
            // The timestamp is taken before tracking, and the same value is both logged and passed
            // to the poll as its start time.
            val currentTimeMillis = System.currentTimeMillis()
            trackedPage = model.tracker.trackPage(pageProperties, contactId)
            val tree = Logs.tree
            tree.tag("WelredorDemo")
            tree.log("Welredor page tracked at $currentTimeMillis: $trackedPage")
            tree.tag("WelredorDemo")
            tree.log("Polling for Welredor variable update (max 30000ms)...")
            // properties and trackedPage are the only locals needed after the poll. They are
            // parked in argument and first and read back in the else branch on resumption.
            argument = properties
            first = trackedPage
            label = 1
            polled = WelredorDemoModel.pollVariables(model, currentTimeMillis, this)
            if (polled === suspended) return suspended
          } else {
            trackedPage = first as TrackedPage
            properties = argument as Map<String, String?>
            ResultSupport.throwOnFailure(input)
            polled = input
          }
          // A single compareAndSet write publishes everything together: the properties, the
          // tracked page as text, and the polled segments, variables and update time.
          val params = polled as WelredorParams
          while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(
                value,
                WelredorDemoState.copy(
                  value as WelredorDemoState,
                  false,
                  properties,
                  trackedPage.toString(),
                  params.segments,
                  params.variables,
                  params.updated,
                  null,
                  64,
                ),
              )
            ) break
          }
        } catch (e: Exception) {
          // The failure path logs the exception and stores e.message in the state. That message
          // may be null, and then null is what gets stored.
          val tree = Logs.tree
          tree.tag("WelredorDemo")
          tree.error(e, "Failed to track Welredor page or resolve params")
          while (true) {
            val value = stateFlow.value
            if (stateFlow.compareAndSet(
                value,
                WelredorDemoState.copy(value as WelredorDemoState, false, null, null, null, null, false, e.message, 62),
              )
            ) break
          }
        }
        Unit
      }
      // Case 1 runs a request through RequestRunner and, if it fails, wraps the thrown exception
      // in a typed exception according to its class.
      1 -> {
        val resumed: Boolean
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            resumed = false
          }
          1 -> resumed = true
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Catch order decides the mapping, because an exception goes to the first clause whose
        // type matches. The broad Exception clause at the end only sees what none of the specific
        // clauses took.
        val outcome = try {
          if (resumed) {
            ResultSupport.throwOnFailure(input)
          } else {
            val runner = first as RequestRunner
            val params = second as RequestParams
            argument = null
            label = 1
            if (RequestRunner.run(runner, params, this) === suspended) return suspended
          }
          Unit
        } catch (e: CancellationException) {
          throw e
        } catch (e: GraphQlHttpException) {
          val statusCode = e.statusCode
          val details = ErrorDetails(121, null, null, null, null, null, null, null)
          ResultSupport.createFailure(HttpStatusException(statusCode, e, details))
        } catch (e: GraphQlNetworkException) {
          // The cause of the network failure picks the type. UnknownHostException gives
          // NETWORK_OFFLINE and SocketTimeoutException gives NETWORK_TIMEOUT. Any other cause,
          // including a null one, gives APOLLO_ERROR.
          val type = if (e.cause is UnknownHostException) {
            ApiErrorType.NETWORK_OFFLINE
          } else if (e.cause is SocketTimeoutException) {
            ApiErrorType.NETWORK_TIMEOUT
          } else {
            ApiErrorType.APOLLO_ERROR
          }
          val details = ErrorDetails(121, null, null, null, null, null, null, null)
          ResultSupport.createFailure(ApiException(type, e, details))
        } catch (e: GraphQlException) {
          val details = ErrorDetails(121, null, null, null, null, null, null, null)
          ResultSupport.createFailure(ApiException(ApiErrorType.APOLLO_ERROR, e, details))
        } catch (e: SocketTimeoutException) {
          val details = ErrorDetails(125, null, null, null, null, null, null, null)
          ResultSupport.createFailure(NetworkException(NetworkErrorType.NETWORK_TIMEOUT, e, details))
        } catch (e: UnknownHostException) {
          val details = ErrorDetails(125, null, null, null, null, null, null, null)
          ResultSupport.createFailure(NetworkException(NetworkErrorType.NETWORK_OFFLINE, e, details))
        } catch (e: ConnectException) {
          val details = ErrorDetails(125, null, null, null, null, null, null, null)
          ResultSupport.createFailure(NetworkException(NetworkErrorType.NETWORK_OFFLINE, e, details))
        } catch (e: HttpException) {
          // The URL is read from the raw response's request. If the response is absent, the URL in
          // the details is null. The status code is kept both as the exception's code and as text
          // in the details.
          val code = e.code()
          val url = e.response()?.raw()?.request?.url?.toString()
          val details = ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)
          ResultSupport.createFailure(HttpStatusException(code, e, details))
        } catch (e: AppException) {
          ResultSupport.createFailure(e)
        } catch (e: Exception) {
          val details = ErrorDetails(121, null, null, null, null, null, null, null)
          ResultSupport.createFailure(ApiException(ApiErrorType.GENERIC_ERROR, e, details))
        }
        outcome
      }
      // Case 2 builds a StoreTransaction from the identifier set, the store access and the key,
      // and runs it through the store's suspending database runner.
      2 -> {
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            val identifiers = argument as Set<*>
            val storeAccess = first as AutomationStoreAccess
            val key = second as String
            label = 1
            val store: AutomationStore_Impl = storeAccess.store
            val transaction = StoreTransaction(storeAccess, identifiers, key)
            if (DatabaseRunner.Companion.performSuspending(store, true, transaction, this) === suspended) {
              return suspended
            }
          }
          1 -> ResultSupport.throwOnFailure(input)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        Unit
      }
      // Case 3 runs a schedule's delay in a child async job, which the executor lists in
      // pendingJobs while it is pending.
      3 -> {
        val executor = second as ScheduleExecutor
        val pendingJobs = executor.pendingJobs
        val deferred: Deferred
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            val scope = argument as CoroutineScope
            val data = first as ScheduleData
            val schedule = data.schedule
            val delay = schedule.delay
            // A schedule without a delay returns true at once, and no job is started.
            if (delay == null) {
              return true
            }
            val identifier = schedule.identifier
            val triggerInfo = data.triggerInfo
            // The delay is measured from the trigger's date when trigger info exists, and from the
            // schedule time otherwise.
            val time = if (triggerInfo != null) triggerInfo.date else data.scheduleTime
            // The job is added to pendingJobs before the join, so it stays listed for the whole
            // wait.
            val job = Coroutines.async(scope, null, DelayTask(executor, delay, time, identifier, null, 0), 3)
            pendingJobs.add(job)
            argument = job
            label = 1
            if (job.join(this) === suspended) return suspended
            deferred = job
          }
          1 -> {
            deferred = argument as DeferredCoroutine
            ResultSupport.throwOnFailure(input)
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The job is removed once the join has returned normally, and its completed value becomes
        // the case's result.
        pendingJobs.remove(deferred)
        deferred.getCompleted()
      }
      // Case 4 starts an activity and suspends on a continuation that it hands to the launcher.
      4 -> {
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            val launcher = argument as ActivityLauncher
            val context = first as Context
            val intent = second as Intent
            label = 1
            // The continuation wraps the intercepted form of this coroutine and is stored on the
            // launcher before startActivity, so it is in place before the activity can deliver
            // anything. Its getResult is this case's return value, and a later resume at label 1
            // returns the delivered input.
            val continuation = CancellableContinuation(1, ContinuationIntrinsics.intercepted(this))
            continuation.initCancellability()
            launcher.pendingContinuation = continuation
            context.startActivity(intent)
            continuation.getResult()
          }
          1 -> {
            ResultSupport.throwOnFailure(input)
            input
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
      }
      // Case 5 reads one permission's status, letting concurrent callers share a single pending
      // check.
      5 -> {
        val manager = first as PermissionsManager
        val permission = second as Permission
        val flow: PermissionStatusFlow
        val result: Any?
        if (label == 0) {
          ResultSupport.throwOnFailure(input)
          // delegates is read under its own lock. A permission with no delegate reports
          // NOT_DETERMINED without running any check.
          val delegate = synchronized(manager.delegates) {
            manager.delegates.get(permission) as PermissionDelegate?
          }
          if (delegate == null) {
            return PermissionStatus.NOT_DETERMINED
          }
          // If a check for this permission is already pending, this caller waits for that flow's
          // first value and returns it directly. It skips the status callback and map cleanup
          // below.
          val pending = manager.pendingChecks.get(permission) as Flow<*>?
          if (pending != null) {
            label = 1
            return Flows.first(pending, this)
          }
          UALog.d(null, PermissionLogMessage(permission, 0))
          val context = manager.context
          val scope = manager.scope
          val statusFlow = Flows.mutableStateFlow(null)
          // The check runs in a job launched on the manager's scope and writes into a state flow
          // that starts at null. The wrapping flow is put in pendingChecks, so later callers for
          // the same permission join this check instead of launching another.
          Coroutines.launch(scope, null, null, PermissionCheckTask(statusFlow, delegate, context, null, 0), 3)
          flow = PermissionStatusFlow(statusFlow, 0)
          manager.pendingChecks.put(permission, flow)
          argument = flow
          label = 2
          result = Flows.first(flow, this)
          if (result === suspended) return suspended
        } else {
          if (label == 1) {
            ResultSupport.throwOnFailure(input)
            return input
          }
          if (label != 2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          flow = argument as PermissionStatusFlow
          ResultSupport.throwOnFailure(input)
          result = input
        }
        val status = result as PermissionStatus
        PermissionsManager.onStatusChecked(manager, permission, status)
        // The entry is removed only if the map still holds this same flow. A newer check
        // registered meanwhile is left in place.
        if (manager.pendingChecks.get(permission) == flow) {
          manager.pendingChecks.remove(permission)
        }
        UALog.d(null, LogMessage(5, permission, status))
        status
      }
      // Cases 6 and 7 emit a release or a cancel interaction. Only after the emit returns do they
      // dispose the handle, and only if there is one.
      6 -> {
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            val source = argument as InteractionSource
            val interaction = first as ReleaseInteraction
            label = 1
            if (source.emit(interaction, this) === suspended) return suspended
          }
          1 -> ResultSupport.throwOnFailure(input)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val handle = second as DisposableHandle?
        handle?.dispose()
        Unit
      }
      7 -> {
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            val source = argument as InteractionSource
            val interaction = first as CancelInteraction
            label = 1
            if (source.emit(interaction, this) === suspended) return suspended
          }
          1 -> ResultSupport.throwOnFailure(input)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val handle = second as DisposableHandle?
        handle?.dispose()
        Unit
      }
      // Case 8 snaps the Animatable read from the node to 0, animates it toward the target, and
      // snaps it back to 0 afterwards, whether the animation finishes or throws.
      8 -> {
        val node = second as m2_2
        val offset = node.l
        var error: Throwable? = null
        when (label) {
          0, 1 -> {
            val target: Float
            val spec: AnimationSpec
            if (label == 0) {
              ResultSupport.throwOnFailure(input)
              // A null invocation value ends the case before anything is animated.
              target = first as Float? ?: return Unit
              val iterations = node.a
              val initialDelayMillis = node.c
              val delayMillis = node.b
              val velocity = node.d
              // The absolute value keeps the speed, and so the duration, positive when the
              // velocity is negative.
              val pixelsPerSecond = Math.abs(DelegatableNodes.requireLayoutNode(node).density.toPx_0680j_4(velocity))
              // Duration is distance over speed. With a target of 300 px and a velocity that
              // converts to 600 px per second, the speed is 0.6 px per ms, so the tween lasts
              // ceil(300 / 0.6) = 500 ms. It plays linearly, with delayMillis as its delay.
              val tween = AnimationSpecs.tween(
                Math.ceil((target / (pixelsPerSecond / 1000.0f)).toDouble()).toFloat().toInt(),
                delayMillis,
                Easings.LINEAR,
              )
              // Shifts the first iteration by the difference between the initial and the per-iteration delay.
              val startOffset = ((-delayMillis + initialDelayMillis) * -1).toLong()
              // A count of Int.MAX_VALUE selects an infinite repeat. Any other count repeats that
              // many times, restarting each time.
              spec = if (iterations == Int.MAX_VALUE) {
                AnimationSpecs.infiniteRepeatable(2, tween, null, startOffset)
              } else {
                AnimationSpecs.repeatable_91I0pcU(iterations, tween, RepeatMode.Restart, startOffset)
              }
              first = target
              argument = spec
              label = 1
              // target and spec are saved first because this snap to 0 may suspend before the
              // animation starts.
              if (offset.snapTo(this, 0.0f) === suspended) return suspended
            } else {
              spec = argument as AnimationSpec
              target = first as Float
              ResultSupport.throwOnFailure(input)
            }
            // Only the animation is inside this try. A failure is held in error, so the snap back
            // to 0 below still runs before the error is rethrown.
            try {
              val animatable = node.l
              first = null
              argument = null
              label = 2
              if (Animatable.animateTo(animatable, target, spec, null, this, 12) === suspended) return suspended
            } catch (e: Throwable) {
              error = e
            }
          }
          2 -> try {
            ResultSupport.throwOnFailure(input)
          } catch (e: Throwable) {
            error = e
          }
          // Label 3 resumes after the final snap on the normal path, and nothing remains to do.
          3 -> {
            ResultSupport.throwOnFailure(input)
            return Unit
          }
          // Label 4 resumes after the snap on the failure path and rethrows the error saved in
          // first.
          4 -> {
            val pending = first as Throwable
            ResultSupport.throwOnFailure(input)
            throw pending
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // With no error, the value is snapped back to 0 and the case finishes.
        if (error == null) {
          label = 3
          if (offset.snapTo(this, 0.0f) === suspended) return suspended
          return Unit
        }
        // The error is kept in first across the snap, so label 4 can rethrow it after resuming.
        first = error
        argument = null
        label = 4
        if (offset.snapTo(this, 0.0f) !== suspended) {
          throw error
        }
        suspended
      }
      // Case 9 runs a LaunchedBlock over the flow and producer scope through a1.l with the
      // lifecycle and STARTED.
      9 -> {
        val scope: ProducerScope
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            scope = argument as ProducerScope
            val lifecycle = first as u
            val flow = second as Flow<*>
            val block = LaunchedBlock(flow, scope, null, 16)
            argument = scope
            label = 1
            // Suspends for as long as this call runs. After it returns, the producer channel is
            // closed with a null cause, so its collector completes normally.
            if (a1.l(lifecycle, t.STARTED, block, this) === suspended) return suspended
          }
          1 -> {
            scope = argument as ProducerScope
            ResultSupport.throwOnFailure(input)
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (scope as ChannelCoroutine).close(null)
        Unit
      }
      // Case 10 runs the block on the p0 dispatcher, with a w built from the lifecycle, the
      // dispatcher's queue and the parent job. a() is called on that w on every exit, whether the
      // block succeeds or fails.
      10 -> {
        val controller: w
        val result: Any?
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            // A scope whose context has no Job is rejected with IllegalStateException before
            // anything is created.
            val parentJob = (argument as CoroutineScope).coroutineContext.get(JobKey.KEY) as Job?
              ?: throw IllegalStateException("when[State] methods should have a parent job")
            val dispatcher = p0()
            val lifecycle = first as u
            val dispatchQueue = dispatcher.a
            controller = w(lifecycle, dispatchQueue, parentJob)
            // If withContext throws synchronously, a() is still called before the rethrow. The
            // same holds when a failure arrives on resumption.
            result = try {
              val block = second as LifecycleBlock
              argument = controller
              label = 1
              Coroutines.withContext(dispatcher, block, this)
            } catch (e: Throwable) {
              controller.a()
              throw e
            }
            if (result === suspended) return suspended
          }
          1 -> {
            controller = argument as w
            result = try {
              ResultSupport.throwOnFailure(input)
              input
            } catch (e: Throwable) {
              controller.a()
              throw e
            }
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        controller.a()
        result
      }
      // Case 11 saves the topic selections. It then either reports success after a short pause or
      // shows an error dialog.
      11 -> {
        val viewModel = second as TopicsViewModel
        val selections = viewModel.selections
        val outcome: Outcome
        if (label == 2) {
          val model = first as TopicsViewModel
          outcome = argument as Success
          ResultSupport.throwOnFailure(input)
          model.emit(TopicsSaved.INSTANCE)
        } else {
          val result: Any?
          when (label) {
            0 -> {
              ResultSupport.throwOnFailure(input)
              // Each selection becomes one follow or unfollow change. distinct drops equal
              // changes, so a selection listed twice is sent once.
              val changes = selections.map { selection ->
                val action = if (selection.followed) FollowAction.FOLLOW else FollowAction.UNFOLLOW
                FollowChange(selection.id, selection.name, selection.slug, selection.position, action)
              }.distinct()
              // The selections are joined with commas into the analytics event, and the screen
              // info comes from the view model.
              val topicIds = selections.joinToString(",", transform = androidx.compose.runtime.snapshots.a_2(2))
              val event = AnalyticsEvent(
                "", "", null, null, null, null, null, null, null, topicIds,
                null, null, null, null, null, null, null, 130556,
              )
              val screen = TopicsViewModel.screenInfo(viewModel)
              val request = FollowUpdateRequest(changes, event, screen)
              val followUpdates = viewModel.followUpdates
              label = 1
              result = followUpdates.execute(request, this)
              if (result === suspended) return suspended
            }
            1 -> {
              ResultSupport.throwOnFailure(input)
              result = input
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          outcome = result as Outcome
          // On success, the selections and pendingChange are cleared before the 200 ms delay, and
          // TopicsSaved is emitted only after it. The outcome and view model are saved because the
          // delay may suspend, and the label-2 branch above then emits the same event after
          // resuming.
          if (outcome is Success) {
            selections.clear()
            viewModel.pendingChange = null
            argument = outcome
            first = viewModel
            label = 2
            if (Coroutines.delay(200L, this) === suspended) return suspended
            viewModel.emit(TopicsSaved.INSTANCE)
          }
        }
        // On failure, the UI receives TopicsSaveFailed and a dialog. Both the title and the
        // message depend on whether the mapped error is a network error. For example, a network
        // error gives the network snackbar title and the manage-topics network message.
        if (outcome is Failure) {
          val error = outcome.error
          val kind = TopicsError.UPDATE_FAILED
          viewModel.emit(TopicsSaveFailed(kind))
          val dialogs = viewModel.errorDialogs
          val factory = viewModel.errorDialogFactory
          val appException = ErrorMapping.toAppException(error)
          val strings = factory.strings as ResourceStrings
          val titleRes = if (ErrorMapping.isNetworkError(appException)) {
            R.string.snackbar_network_error
          } else {
            R.string.error_dialog_title_generic
          }
          val title = strings.getString(titleRes)
          val message = strings.getString(
            if (ErrorMapping.isNetworkError(appException)) {
              R.string.for_you_manage_topics_network_error_dialog_message
            } else {
              R.string.for_you_manage_topics_generic_error_dialog_message
            },
          )
          val errorInfo = appException.toErrorInfo(ErrorScreen.ALL_TOPICS)
          // The factory's close callback serves both as the dialog's own close action and as part
          // of the action pair. The pair also holds the retry callback, each labelled with its
          // string.
          val closeAction = factory.closeAction as DialogCallback
          val retryAction = factory.retryAction as DialogCallback
          val closeLabel = strings.getString(R.string.error_dialog_action_close)
          val retryLabel = strings.getString(R.string.error_dialog_action_retry)
          val actions = DialogActions(closeLabel, closeAction, retryLabel, retryAction)
          val dialog = ErrorDialog(errorInfo, message, title, closeAction, actions, null, 900)
          (dialogs as ErrorDialogController).show(dialog)
        }
        Unit
      }
      // Case 12 follows the selected topic and calls onDone once the follow finishes. With no
      // selected topic, nothing happens and onDone is not called.
      12 -> {
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            val topic = (argument as TopicsUiState).selectedTopic
            if (topic != null) {
              val follower = first as TopicFollower
              label = 1
              if (follower.follow(topic, this) === suspended) return suspended
              (second as TopicsCallbacks).onDone.invoke()
            }
          }
          // This is the resumption after a suspended follow, so onDone is called here instead of
          // in the branch above.
          1 -> {
            ResultSupport.throwOnFailure(input)
            (second as TopicsCallbacks).onDone.invoke()
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        Unit
      }
      // Case 13 reads the store's data flow, maps it, drops consecutive equal values, passes each
      // through transformLatest with a BlockTask, and emits all results into the collector.
      13 -> {
        val store = second as SettingsStore
        val collector: FlowCollector
        val result: Any?
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            collector = first as FlowCollector
            val source = store.dataSource
            // first is cleared and the collector is moved into argument, because it is the only
            // local needed after getData.
            first = null
            argument = collector
            label = 1
            result = source.getData(this)
            if (result === suspended) return suspended
          }
          1 -> {
            collector = argument as FlowCollector
            ResultSupport.throwOnFailure(input)
            result = input
          }
          2 -> {
            ResultSupport.throwOnFailure(input)
            return Unit
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val flow = result as Flow<*>
        val distinct = Flows.distinctUntilChanged(MappedFlow(flow, 12))
        val latest = Flows.transformLatest(BlockTask(store, null, 13), distinct)
        first = null
        argument = null
        label = 2
        if (Flows.emitAll(collector, latest, this) === suspended) return suspended
        Unit
      }
      // Case 14 is handled in registerNetworkConstraint.
      14 -> registerNetworkConstraint(input)
      // Case 15 combines the tracking flows of every controller that applies to the work spec.
      // Each distinct combined state is forwarded, together with the spec, to the listener.
      15 -> {
        val spec = first as WorkSpec
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            val tracker = argument as WorkConstraintsTracker
            // Controllers whose hasConstraint is false for this spec are left out. If none match,
            // the combined flow is built from an empty array.
            val matching = (tracker.controllers as Iterable<*>).filter {
              (it as ConstraintController).hasConstraint(spec)
            }
            val flows = (matching as List<ConstraintController>).map { it.track(spec.constraints) }
            val flowArray = flows.toList().toTypedArray()
            val combined = Flows.distinctUntilChanged(CombinedFlow(flowArray, 1))
            val listener = second as ConstraintsListener
            val collector = ForwardingCollector(1, listener, spec)
            label = 1
            if (combined.collect(collector, this) === suspended) return suspended
          }
          1 -> ResultSupport.throwOnFailure(input)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        Unit
      }
      // Case 16 builds one GraphQL request and sends its responses into a producer scope. Case 17
      // is what starts it.
      16 -> executeApolloRequest(input)
      // Case 17 throws a listener error if any listener is registered: before the request, after
      // it, and in place of a failure. Otherwise it runs case 16 on the client's concurrency
      // dispatcher.
      17 -> {
        val client = first as GraphQlClient
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            val scope = argument as ProducerScope
            val listeners = client.listeners.iterator()
            if (listeners.hasNext()) {
              throw ListenerSupport.unsupportedListener(listeners)
            }
            try {
              val dispatcher = client.concurrencyContext.dispatcher
              val request = second as GraphQlRequest
              // The constructor order puts the client in argument, the request in first and the
              // scope in second, which is how executeApolloRequest reads them.
              val task = MultiStepSuspendLambda(client, request, scope, null, 16)
              label = 1
              if (Coroutines.withContext(dispatcher, task, this) === suspended) return suspended
            } catch (e: Throwable) {
              val pending = client.listeners.iterator()
              if (pending.hasNext()) {
                throw ListenerSupport.unsupportedListener(pending)
              }
              throw e
            }
          }
          1 -> try {
            ResultSupport.throwOnFailure(input)
          } catch (e: Throwable) {
            val pending = client.listeners.iterator()
            if (pending.hasNext()) {
              throw ListenerSupport.unsupportedListener(pending)
            }
            throw e
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val remaining = client.listeners.iterator()
        if (remaining.hasNext()) {
          throw ListenerSupport.unsupportedListener(remaining)
        }
        Unit
      }
      // Cases 18 to 28 are handled in the private helpers below, which follow the same label
      // protocol on the same fields.
      18 -> runWithSnapshotState(input)
      19 -> runWithLoadingFlag(input)
      20 -> dispatchStateAction(input)
      21 -> animateFlingVelocity(input)
      22 -> dispatchSheetAction(input)
      23 -> updateLinkedState(input)
      24 -> invokeWithTimestamp(input)
      25 -> chainSuspendCall(input)
      26 -> collectSnapshotFlow(input)
      27 -> pollUntilCompleted(input)
      28 -> runAndAwaitResult(input)
      else -> {
        // Every remaining index, including the 29 produced by create's else branch, loads the app
        // config and sets the controller's refresh interval.
        val controller: RefreshController
        val result: Any?
        when (label) {
          0 -> {
            ResultSupport.throwOnFailure(input)
            controller = first as RefreshController
            val source = second as ConfigSource
            argument = controller
            label = 1
            result = (source.repository as ConfigRepository).getConfig(this)
            if (result === suspended) return suspended
          }
          1 -> {
            controller = argument as RefreshController
            ResultSupport.throwOnFailure(input)
            result = input
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Worked values: an intervalSeconds of 30 gives 30000 ms. A value of 0 or below falls back
        // to 10000 ms, and so does a null config.
        val config = result as AppConfig?
        val interval: Long
        if (config != null) {
          val seconds = config.refresh.intervalSeconds
          val positive: Long? = if (seconds > 0L) seconds else null
          interval = if (positive != null) positive * 1000 else 10000L
        } else {
          interval = 10000L
        }
        controller.refreshIntervalMillis = interval
        Unit
      }
    }
  }

  /**
   * Reports whether the work's network request can be met, as states sent through a handler bound
   * to the producer scope. With no required request, the channel is closed at once and nothing is
   * registered. Otherwise a job is launched from a LaunchedBlock, and the handler built from it
   * and the scope is shared by both registration paths. The unregistration object is then handed
   * to awaitClose through a CloseHandler.
   */
  private fun registerNetworkConstraint(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val scope = argument as ProducerScope
        val request = (first as Constraints).requiredNetworkRequest()
        if (request == null) {
          (scope as ChannelCoroutine).close(null)
          return Unit
        }
        val controller = second as NetworkRequestConstraintController
        val timeoutJob = Coroutines.launch(scope, null, null, LaunchedBlock(controller, scope, null, 25), 3)
        val onConstraintState = ConstraintStateHandler(7, timeoutJob, scope)
        val unregister: CallbackUnregistration
        // From API 30, one shared default-network callback serves every subscriber. The map of
        // handlers to requests is guarded by its lock, and the callback is registered only when
        // the map was empty before this put, that is, for the first subscriber.
        if (Build.VERSION.SDK_INT >= 30) {
          val callback = SharedNetworkCallback.INSTANCE
          val connManager = controller.connManager
          synchronized(SharedNetworkCallback.lock) {
            val requests = SharedNetworkCallback.requests
            val empty = requests.isEmpty()
            requests.put(onConstraintState, request)
            if (empty) {
              Logger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController register shared callback")
              connManager.registerDefaultNetworkCallback(callback)
            }
            Logger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController send initial capabilities")
            val capabilities: NetworkCapabilities?
            if (SharedNetworkCallback.hasCachedCapabilities) {
              capabilities = SharedNetworkCallback.cachedCapabilities
            } else {
              capabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)
              SharedNetworkCallback.cachedCapabilities = capabilities
              SharedNetworkCallback.hasCachedCapabilities = true
            }
            // ConstraintsMet or ConstraintsNotMet is sent at once, so the subscriber has a state
            // before any network callback fires.
            onConstraintState.invoke(
              if (request.canBeSatisfiedBy(capabilities)) ConstraintsMet.INSTANCE else ConstraintsNotMet(7),
            )
          }
          unregister = CallbackUnregistration(1, onConstraintState, connManager, callback)
        } else {
          // Below API 30, each subscriber registers its own callback for its request.
          val connManager = controller.connManager
          val callback = IndividualNetworkCallback(onConstraintState)
          val registered = kotlin.jvm.internal.s0_2(0)
          try {
            Logger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController register callback")
            connManager.registerNetworkCallback(request, callback)
            // Set only after registerNetworkCallback returns. The holder given to the
            // unregistration object therefore stays false when registration threw.
            registered.a = true
          } catch (e: RuntimeException) {
            val name = e.javaClass.name
            if (!kotlin.text.u.n(name, "TooManyRequestsException", false)) {
              throw e
            }
            val logger = Logger.get()
            val tag = ConstraintTags.TAG
            if (logger.loggingLevel <= 3) {
              Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
            }
            onConstraintState.invoke(ConstraintsNotMet(7))
          }
          unregister = CallbackUnregistration(0, registered, connManager, callback)
        }
        // The case stays suspended in awaitClose, holding the handler built around the
        // unregistration object, until that call returns.
        val closeHandler = CloseHandler(unregister)
        label = 1
        if (ProducerSupport.awaitClose(scope, closeHandler, this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Builds the final request and streams its responses into the producer scope. The client's
   * concurrency, execution and extra contexts are merged, in that order, with the request's own
   * execution context. An unset HTTP method falls back to the client's, and the headers are the
   * request's own list or an empty one. The interceptors are the client's, then
   * DefaultInterceptor, then the network interceptor last.
   */
  private fun executeApolloRequest(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val client = argument as GraphQlClient
        val request = first as GraphQlRequest
        val builder = request.newBuilder()
        val context = client.concurrencyContext.plus(client.executionContext)
          .plus(client.extraContext)
          .plus(builder.executionContext)
        builder.executionContext = context
        val method = builder.httpMethod
        builder.httpMethod = method ?: client.httpMethod
        val sendApqExtensions = builder.sendApqExtensions
        builder.sendApqExtensions = sendApqExtensions ?: null
        val sendDocument = builder.sendDocument
        builder.sendDocument = sendDocument ?: null
        val enableAutoPersistedQueries = builder.enableAutoPersistedQueries
        builder.enableAutoPersistedQueries = enableAutoPersistedQueries ?: null
        val ignoreClientHeaders: Boolean? = null
        builder.httpHeaders = buildList {
          if (ignoreClientHeaders != true) {
            addAll(emptyList())
          }
          val requestHeaders = builder.httpHeaders
          addAll(requestHeaders ?: emptyList())
        }
        val canBeBatched = builder.canBeBatched
        builder.canBeBatched = canBeBatched ?: null
        val ignoreApolloClientHttpHeaders = builder.ignoreApolloClientHttpHeaders
        builder.ignoreApolloClientHttpHeaders = ignoreApolloClientHttpHeaders ?: null
        val built = builder.build()
        val interceptors = buildList {
          addAll(client.interceptors)
          add(DefaultInterceptor())
          add(client.networkInterceptor)
        }
        if (interceptors.size <= 0) {
          throw IllegalStateException("Check failed.")
        }
        // The first interceptor is called directly here, so the chain it receives starts at index
        // 1.
        val flow = (interceptors.get(0) as Interceptor).intercept(built, InterceptorChain(interceptors, 1, 2))
        // Every response emitted by the chain is sent into the producer scope supplied by case 17.
        val collector = ChannelSendCollector(second as ProducerScope, 2)
        label = 1
        if (flow.collect(collector, this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Sets isScrollingState to true while the block runs and back to false on every exit: a normal
   * return, a synchronous throw, or a failure delivered on resumption.
   */
  private fun runWithSnapshotState(input: Any?): Any {
    val isScrolling = (first as DefaultScrollableState).isScrollingState
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val scope = argument as ScrollScope
        isScrolling.value = true
        try {
          val block = second as Function2<Any?, Any?, Any?>
          label = 1
          if (block.invoke(scope, this) === suspended) return suspended
        } catch (e: Throwable) {
          isScrolling.value = false
          throw e
        }
      }
      1 -> try {
        ResultSupport.throwOnFailure(input)
      } catch (e: Throwable) {
        isScrolling.value = false
        throw e
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    isScrolling.value = false
    return Unit
  }

  /**
   * Builds the case-18 lambda from the state and the block, and passes it to r2 with the priority,
   * the state's scrollMutex and its scrollScope. The result is run inside coroutineScope.
   */
  private fun runWithLoadingFlag(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val state = argument as DefaultScrollableState
        val mutex = state.scrollMutex
        val scope = state.scrollScope
        val priority = first as o2
        val task = MultiStepSuspendLambda(state, second, null, 18)
        label = 1
        if (Coroutines.coroutineScope(r2(priority, mutex, task, scope, null), this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Hands the drag block a DragAction built from 1, the drag scope and the node, and ends when the
   * block returns.
   */
  private fun dispatchStateAction(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val scope = argument as DragScope
        val block = first as DragBlock
        val node = second as DragNode
        val action = DragAction(1, scope, node)
        label = 1
        if (block.invoke(action, this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Turns the drag-stop velocity into one number for onDragStopped. It is negated when
   * reverseDirection is set, then y is taken for vertical orientation and x otherwise. Example: a
   * velocity of (120, -300) on a reversed vertical node becomes (-120, 300), and 300 is passed.
   */
  private fun animateFlingVelocity(input: Any?): Any {
    val node = first as DragNode
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val scope = argument as CoroutineScope
        val onDragStopped = node.onDragStopped
        val velocity = Velocity.times_adjELrA(
          (second as DragStopped).velocity,
          if (node.reverseDirection) -1.0f else 1.0f,
        )
        val orientation = node.orientation
        val amount = if (orientation == Orientation.Vertical) Velocity.y(velocity) else Velocity.x(velocity)
        label = 1
        if (onDragStopped.invoke(scope, amount, this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Same shape as dispatchStateAction, but the DragAction is built from 2, a StateDragScope and a
   * DefaultDraggableState.
   */
  private fun dispatchSheetAction(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val scope = argument as StateDragScope
        val block = first as DragBlock
        val state = second as DefaultDraggableState
        val action = DragAction(2, scope, state)
        label = 1
        if (block.invoke(action, this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * The state's scrollScope is replaced by this call's scope before the block runs with the
   * state's dragScope. It is not restored afterwards.
   */
  private fun updateLinkedState(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val scope = argument as ScrollScope
        val state = first as DefaultDraggableState
        state.scrollScope = scope
        val block = second as Function2<Any?, Any?, Any?>
        val dragScope = state.dragScope
        label = 1
        if (block.invoke(dragScope, this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Calls the three-argument handler with the press scope and the pointer change's position,
   * wrapped as an Offset.
   */
  private fun invokeWithTimestamp(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val block = argument as SuspendLambda
        val scope = first as PressScope
        val position = (second as PointerInputChange).position
        val offset = Offset(position)
        label = 1
        if ((block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, offset, this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Waits for the job to complete and then runs the block with the scope. The scope is kept in
   * argument across the join and cleared before the block runs, and label 2 only checks the
   * block's outcome.
   */
  private fun chainSuspendCall(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    val scope: CoroutineScope
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        scope = argument as CoroutineScope
        val job = first as Job
        argument = scope
        label = 1
        if (job.join(this) === suspended) return suspended
      }
      1 -> {
        scope = argument as CoroutineScope
        ResultSupport.throwOnFailure(input)
      }
      2 -> {
        ResultSupport.throwOnFailure(input)
        return Unit
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    val block = second as SuspendLambda
    argument = null
    label = 2
    if ((block as Function2<Any?, Any?, Any?>).invoke(scope, this) === suspended) return suspended
    return Unit
  }

  /**
   * Collects a snapshot flow of the state's value and passes each item to a collector built from
   * the Animatable and the scope.
   */
  private fun collectSnapshotFlow(input: Any?): Any {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        val scope = argument as CoroutineScope
        val state = first as State<*>
        val flow = snapshotFlow(StateValueReader(state, 1))
        val collector = ForwardingCollector(2, second as Animatable, scope)
        label = 1
        if (flow.collect(collector, this) === suspended) return suspended
      }
      1 -> ResultSupport.throwOnFailure(input)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Launches a list scroll task and waits 100 ms. If the task is still running, it is cancelled
   * and the list scrolls straight to item 0 at offset 0. If it finished within the delay, nothing
   * more happens.
   */
  private fun pollUntilCompleted(input: Any?): Any {
    val listState = second as ListState
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    val job: Job
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        job = Coroutines.launch(first as CoroutineScope, null, null, ListScrollTask(2, null, listState), 3)
        first = null
        argument = job
        label = 1
        if (Coroutines.delay(100L, this) === suspended) return suspended
      }
      1 -> {
        job = argument as LaunchedJob
        ResultSupport.throwOnFailure(input)
      }
      2 -> {
        ResultSupport.throwOnFailure(input)
        return Unit
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    if (job.isActive()) {
      job.cancel(null)
      first = null
      argument = null
      label = 2
      if (listState.scrollToItem(0, 0, this) === suspended) return suspended
    }
    return Unit
  }

  /**
   * Page version of pollUntilCompleted: after 100 ms, a page scroll task that is still active is
   * cancelled and the pager scrolls straight to page 0.
   */
  private fun runAndAwaitResult(input: Any?): Any {
    val pageState = second as PageState
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    val job: Job
    when (label) {
      0 -> {
        ResultSupport.throwOnFailure(input)
        job = Coroutines.launch(first as CoroutineScope, null, null, PageScrollTask(pageState, null), 3)
        first = null
        argument = job
        label = 1
        if (Coroutines.delay(100L, this) === suspended) return suspended
      }
      1 -> {
        job = argument as LaunchedJob
        ResultSupport.throwOnFailure(input)
      }
      2 -> {
        ResultSupport.throwOnFailure(input)
        return Unit
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    if (job.isActive()) {
      job.cancel(null)
      first = null
      argument = null
      label = 2
      if (PageState.scrollToPage(pageState, 0, this) === suspended) return suspended
    }
    return Unit
  }
}
