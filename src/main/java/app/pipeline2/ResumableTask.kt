// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.pipeline2

import app.account.AccountInfo
import app.ads.errors.ErrorEvent
import app.airship.AirshipLogMessages
import app.airship.AirshipStateHolder
import app.airship.FallbackState
import app.analytics.DefaultAnalyticsTracker
import app.bookmarks.BookmarksEvent
import app.bookmarks.BookmarksViewModel
import app.client.plugins.DefaultRequestConfig
import app.client.plugins.DefaultRequestLog
import app.client.plugins.DefaultRequestPlugin
import app.cohorts.CohortState
import app.cohorts.TrackedEvent
import app.continuelistening.MappedSections
import app.continuelistening.mapping.SectionMapper
import app.diagnostics.util.DownloadAction
import app.errors.ErrorMapper
import app.errors.ErrorScreen
import app.flow.FlowTransforms
import app.flow.SourceFlow
import app.home.HomeContent
import app.http.MutableUrl
import app.http.ParamsBuilderImpl
import app.http.UrlMerging
import app.http.pipeline.InterceptContext
import app.http.request.RequestBuilder
import app.insider.event.QnaViewModel
import cymedex.CymeDexViewModel
import app.insidershows.InsiderShowsListViewModel
import app.sections.SectionsTask
import app.settings.PrefsData
import app.settings.PrefsKey
import app.settings.keys.PrefsKeys
import app.settings.migration.PrefsSnapshot
import app.text.Logger
import app.text.StringBuilders
import kotlin.text.Strings
import app.util.MapUtils
import app.util.values.TypedKey
import app.util.values.ValuesBuilder
import app.util.values.ValuesCopy
import app.viewstate.StateChange
import com.android.billingclient.api.k0_2
import com.welredor.android.config.api.model.SdkConfiguration
import com.urbanairship.UALog
import continuation.HomeRefreshWithAccount
import continuation.HomeRefreshWithoutAccount
import foryou.downloads.ForYouDownloadsViewModel
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Shared suspend block for several three-argument flow operations; [kind] selects which one runs.
 */
class ResumableTask : SuspendLambda, Function3<Any?, Any?, Any?, Any?>
{
  /**
   * Primary value for the task that invokeSuspend runs. For the error-handling kinds it holds the
   * Throwable. Otherwise it holds the first flow value. invoke fills it on a fresh copy and leaves
   * the receiving instance's own field untouched.
   */
  var first: Any? = null
  /**
   * Chooses both the casts applied in invoke and the branch run in invokeSuspend. invoke passes
   * its own kind to the copy it builds, so the kind never changes between the two steps.
   */
  val kind: Int
  /**
   * Holds either the receiver captured by the second constructor (a view model, plugin or state
   * holder) or the second flow value set in invoke. invokeSuspend casts it according to kind.
   */
  var second: Any? = null

  /**
   * Used for kinds that need no receiver. invoke always passes an arity of 3 here, matching the
   * three parameters of invoke.
   */
  constructor(arity: Int, kind: Int, completion: Continuation<Any?>?) : super(arity, completion)
  {
    this.kind = kind
  }

  // Variant that captures a receiver object in [second].
  constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) : super(3, completion)
  {
    this.kind = kind
    // The receiver must live on this instance because invoke reads second from here and hands it
    // to every copy it creates.
    this.second = captured
  }

  /**
   * Each call builds a fresh ResumableTask bound to the caller's continuation and runs it at once
   * with a successful Unit result. That keeps this instance a reusable template. The
   * error-handling kinds (0, 3, 4, 6, 14, 16 and the default) take the Throwable from extra and
   * ignore input. Kind 9 takes only input. The remaining kinds store both values.
   */
  override fun invoke(input: Any?, extra: Any?, continuation: Any?): Any?
  {
    // The third argument is the caller's continuation. It becomes the completion of the copy, not
    // of this template.
    val completion = continuation as Continuation<Any?>
    when (kind)
    {
      0 ->
      {
        // The receiver is carried over from this template and the error comes from the second
        // argument. A value of another type fails with ClassCastException before anything runs.
        val task = ResumableTask(second as InsiderShowsViewModel, completion, 0)
        task.first = extra as Throwable
        return task.invokeSuspend(Result.success(Unit))
      }
      1 ->
      {
        // These kinds have no receiver, so both incoming values are stored on the copy, cast to
        // the types their branch expects.
        val task = ResumableTask(3, 1, completion)
        task.first = input as Set<*>
        task.second = extra as Map<*, *>
        return task.invokeSuspend(Result.success(Unit))
      }
      2 ->
      {
        val task = ResumableTask(3, 2, completion)
        task.first = input as MappedSections
        task.second = extra as HashMap<*, *>
        return task.invokeSuspend(Result.success(Unit))
      }
      3 ->
      {
        val task = ResumableTask(second as InsiderShowsListViewModel, completion, 3)
        task.first = extra as Throwable
        return task.invokeSuspend(Result.success(Unit))
      }
      4 ->
      {
        val task = ResumableTask(second as CymeDexViewModel, completion, 4)
        task.first = extra as Throwable
        return task.invokeSuspend(Result.success(Unit))
      }
      5 ->
      {
        val task = ResumableTask(3, 5, completion)
        task.first = input as PrefsSnapshot
        task.second = extra as PrefsData
        return task.invokeSuspend(Result.success(Unit))
      }
      6 ->
      {
        val task = ResumableTask(second as BookmarksViewModel, completion, 6)
        task.first = extra as Throwable
        return task.invokeSuspend(Result.success(Unit))
      }
      7 ->
      {
        val task = ResumableTask(3, 7, completion)
        task.first = input as String
        task.second = extra as DownloadAction
        return task.invokeSuspend(Result.success(Unit))
      }
      8 ->
      {
        val task = ResumableTask(3, 8, completion)
        task.first = input as String
        task.second = extra as UUID
        return task.invokeSuspend(Result.success(Unit))
      }
      9 ->
      {
        // For kind 9 only the interception context is used; extra is ignored.
        val task = ResumableTask(second as DefaultRequestPlugin, completion, 9)
        task.first = input as InterceptContext
        return task.invokeSuspend(Result.success(Unit))
      }
      10 ->
      {
        val task = ResumableTask(3, 10, completion)
        task.first = input as Pair<*, *>
        task.second = extra as SdkConfiguration
        return task.invokeSuspend(Result.success(Unit))
      }
      11 ->
      {
        val task = ResumableTask(3, 11, completion)
        task.first = input as String
        task.second = extra as SdkConfiguration
        return task.invokeSuspend(Result.success(Unit))
      }
      12 ->
      {
        val task = ResumableTask(3, 12, completion)
        task.first = input as SourceFlow
        task.second = extra as Map<*, *>
        return task.invokeSuspend(Result.success(Unit))
      }
      13 ->
      {
        val task = ResumableTask(3, 13, completion)
        task.first = input as HomeContent
        // Null is allowed here, and in invokeSuspend it selects the without-account result.
        task.second = extra as AccountInfo?
        return task.invokeSuspend(Result.success(Unit))
      }
      14 ->
      {
        val task = ResumableTask(second as ForYouDownloadsViewModel, completion, 14)
        task.first = extra as Throwable
        return task.invokeSuspend(Result.success(Unit))
      }
      15 ->
      {
        val task = ResumableTask(3, 15, completion)
        task.first = input as CohortState
        task.second = extra as List<*>
        return task.invokeSuspend(Result.success(Unit))
      }
      16 ->
      {
        val task = ResumableTask(second as QnaViewModel, completion, 16)
        task.first = extra as Throwable
        return task.invokeSuspend(Result.success(Unit))
      }
      else ->
      {
        // Any kind outside 0–16 is rebuilt as kind 17, which the default branch of invokeSuspend
        // handles.
        val task = ResumableTask(second as AirshipStateHolder, completion, 17)
        task.first = extra as Throwable
        return task.invokeSuspend(Result.success(Unit))
      }
    }
  }

  /**
   * No branch suspends, so each returns its final value directly. getOrThrow rethrows if the task
   * is resumed with a failure. invoke always passes success, so that only matters for other
   * resumers.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any?
  {
    when (kind)
    {
      0 ->
      {
        val error = first as Throwable
        // A failure result is rethrown before logging or dispatching, so a failed resume leaves
        // the view model untouched.
        result.getOrThrow()
        Logger.instance.log(Strings.concat("Insider shows failure ", error))
        (second as InsiderShowsViewModel).dispatch(ErrorStateReducer(0, error))
        return Unit
      }
      1 ->
      {
        val keys = first as Set<*>
        val values = second as Map<*, *>
        result.getOrThrow()
        val filtered = LinkedHashMap<Any?, Any?>()
        // Keeps only entries whose key is in keys, in the map's iteration order. Each key is cast
        // to String, so a non-String key throws. Example: keys {"a"} and values {"a":1, "b":2}
        // give {"a":1}.
        for (entry in values.entries)
        {
          if (keys.contains(entry.key as String))
          {
            filtered[entry.key] = entry.value
          }
        }
        return MapUtils.optimize(filtered)
      }
      2 ->
      {
        val state = first as MappedSections
        val overrides = second as HashMap<*, *>
        result.getOrThrow()
        // Only the items are replaced, mapped through the overrides; the rest of the sections
        // state is kept by withItems.
        return MappedSections.withItems(state, SectionMapper.apply(state.items, overrides))
      }
      3 ->
      {
        val error = first as Throwable
        result.getOrThrow()
        Logger.instance.log(Strings.concat("Insider shows failure ", error))
        (second as InsiderShowsListViewModel).dispatch(ErrorStateReducer(1, error))
        return Unit
      }
      4 ->
      {
        val error = first as Throwable
        result.getOrThrow()
        Logger.instance.log(Strings.concat("Insider shows failure ", error))
        val viewModel = second as CymeDexViewModel
        val reducer = ErrorStateReducer(3, error)
        // The view state is updated before the error is mapped and tracked, so the screen reflects
        // the failure even if tracking throws.
        viewModel.updateState(reducer)
        val descriptor = ErrorMapper.map(error)
        val tracker = viewModel.analytics
        val event = ErrorEvent(descriptor.forScreen(ErrorScreen.INSIDER_HUB))
        (tracker as DefaultAnalyticsTracker).track(event)
        return Unit
      }
      5 ->
      {
        result.getOrThrow()
        val snapshot = first as PrefsSnapshot
        val current = second as PrefsData
        // Names of keys already present in the current data. Only stored prefs whose names are
        // absent there are copied over, so existing values always win. Example: snapshot {a:1,
        // b:true} with current holding a adds only b.
        val existingNames = current.asMap().keys.map { it.name }
        val all = snapshot.prefs.all
        val selected = LinkedHashMap<String, Any?>()
        for ((key, value) in all)
        {
          val keySet = snapshot.keySet
          // A null keySet means every stored pref is taken; otherwise only the listed names are.
          if (keySet?.contains(key) ?: true)
          {
            selected[key] = value
          }
        }
        // Set values are turned into new sets with toSet, so later changes to the stored set are
        // not seen in the result.
        val copied = selected.mapValues { (_, value) -> if (value is Set<*>) value.toSet() else value }
        val missing = LinkedHashMap<String, Any?>()
        for ((key, value) in copied)
        {
          if (!existingNames.contains(key))
          {
            missing[key] = value
          }
        }
        val updated = current.toMutable()
        for ((key, value) in missing)
        {
          // The value's runtime type picks the key type. A value matching none of the branches,
          // such as a Double, is dropped without error.
          when (value)
          {
            is Boolean -> updated.set(PrefsKeys.booleanKey(key), value)
            is Float -> updated.set(PrefsKey<Float>(key), value)
            is Int -> updated.set(PrefsKey<Int>(key), value)
            is Long -> updated.set(PrefsKeys.longKey(key), value)
            is String -> updated.set(PrefsKeys.stringKey(key), value)
            is Set<*> ->
            {
              val setKey = PrefsKeys.stringSetKey(key)
              // Set elements are cast to String unchecked, so a set of another element type is
              // stored as is.
              updated.set(setKey, value as Set<String>)
            }
          }
        }
        // The mutable copy is frozen and returned as the new prefs data; current itself is not
        // modified.
        return updated.freeze()
      }
      6 ->
      {
        val error = first as Throwable
        result.getOrThrow()
        // Reading failures are logged as warnings, and the view model gets the load-failed event
        // instead of the exception.
        Logger.instance.warn(error, "Failed to read saved bookmarks")
        (second as BookmarksViewModel).dispatch(BookmarksEvent.LOAD_FAILED)
        return Unit
      }
      7 ->
      {
        result.getOrThrow()
        val name = first as String
        val action = second as DownloadAction
        // Kinds 7 and 8 only pair the two incoming values, in argument order.
        return Pair(name, action)
      }
      8 ->
      {
        result.getOrThrow()
        val name = first as String
        val id = second as UUID
        return Pair(name, id)
      }
      9 ->
      {
        result.getOrThrow()
        val context = first as InterceptContext
        // The URL is captured before any merging so the trace message can show both the old and
        // new form.
        val originalUrl = (context.subject as RequestBuilder).url.toString()
        val defaults = DefaultRequestConfig()
        val plugin = second as DefaultRequestPlugin
        val request = context.subject as RequestBuilder
        val requestHeaders = request.headers
        val defaultHeaders = defaults.headers
        // Request headers are copied into the defaults builder and snapshotted before the plugin's
        // block runs. The loop below can then compare each header's value before and after the
        // block.
        ValuesCopy.copyFrom(defaultHeaders, requestHeaders)
        val copiedHeaders = defaultHeaders.build()
        plugin.block.invoke(defaults)
        // Headers changed by the block are merged with the request's values; Cookie keeps the block's values.
        for (entry in copiedHeaders.entries())
        {
          val name = entry.key as String
          val values = entry.value as List<String>
          val configured = defaultHeaders.getAll(name)
          // A header the block removed is restored with the request's values.
          if (configured == null)
          {
            defaultHeaders.appendAll(values, name)
            continue
          }
          // Unchanged headers are left as they are.
          if (configured != values)
          {
            if (name == "Cookie")
            {
              continue
            }
            // The request's values go first, then block values not already present are appended.
            // Example: request X: [a] and block X: [b, a] give X: [a, b].
            defaultHeaders.remove(name)
            defaultHeaders.appendAll(values, name)
            val present = defaultHeaders.values[name]?.toSet() ?: emptySet()
            val extraValues = ArrayList<String>()
            for (value in configured)
            {
              if (!present.contains(value as String))
              {
                extraValues.add(value)
              }
            }
            defaultHeaders.appendAll(extraValues, name)
          }
        }
        val defaultUrl = defaults.url.build()
        val requestUrl = request.url
        // A request without a protocol takes the default URL's protocol, even when it has its own
        // host.
        if (requestUrl.protocol == null)
        {
          requestUrl.protocol = defaultUrl.protocol
        }
        // Only a request with an empty host is merged with the default URL. A request with a host
        // keeps its URL apart from the protocol step above.
        if (requestUrl.host.length <= 0)
        {
          val merged = MutableUrl()
          UrlMerging.takeFrom(merged, defaultUrl)
          merged.protocol = requestUrl.protocol
          val port = requestUrl.port
          // A port of 0 is treated as unset, so the merged URL keeps the default port.
          if (port != 0)
          {
            merged.updatePort(port)
          }
          var segments = merged.pathSegments
          val requestSegments = requestUrl.pathSegments
          if (!requestSegments.isEmpty())
          {
            // The request path replaces the base entirely when the base has no segments or the
            // request's first segment is empty.
            if (segments.isEmpty() || (requestSegments.first() as CharSequence).length == 0)
            {
              segments = requestSegments
            }
            else
            {
              val base = segments
              // Keep all base segments but the last, then append the request's segments.
              segments = buildList(requestSegments.size + base.size - 1) {
                // Example: base [api, v1, ""] with request [users] gives [api, v1, users]; base
                // [a, b] with request [c] gives [a, c].
                for (index in 0 until base.size - 1)
                {
                  add(base[index])
                }
                addAll(requestSegments)
              }
            }
          }
          merged.replacePathSegments(segments)
          // An empty fragment leaves the default fragment in place.
          if (requestUrl.fragment.length > 0)
          {
            merged.fragment = requestUrl.fragment
          }
          // The default query parameters are saved before the request's replace them. Defaults are
          // then appended only for names the request lacks, so the request wins per name. Example:
          // default a=1&b=2 with request b=3 gives b=3&a=1.
          val defaultParameters: ValuesBuilder = ParamsBuilderImpl()
          ValuesCopy.copyFrom(defaultParameters, merged.encodedParameters)
          val requestParameters = requestUrl.encodedParameters
          merged.encodedParameters = requestParameters
          merged.parameters = k0_2(requestParameters)
          for (entry in defaultParameters.entries())
          {
            val name = entry.key as String
            val values = entry.value as List<String>
            if (!merged.encodedParameters.contains(name))
            {
              merged.encodedParameters.appendAll(values, name)
            }
          }
          // The merged URL is copied back into the request's own URL builder.
          UrlMerging.takeFrom(requestUrl, merged)
        }
        val defaultAttributes = defaults.attributes
        // Keys are snapshotted with toList before iterating. Attributes already on the request are
        // never overwritten by defaults.
        for (key in defaultAttributes.storage().keys.toList())
        {
          val attributeKey = key as TypedKey<Any>
          if (!request.attributes.contains(attributeKey))
          {
            request.attributes.put(attributeKey, defaultAttributes.get(attributeKey))
          }
        }
        // The request's headers are cleared and replaced with the merged set, so this order is
        // needed to avoid duplicating values.
        request.headers.clear()
        request.headers.appendAll(defaultHeaders.build())
        DefaultRequestLog.logger.trace(StringBuilders.of("Applied DefaultRequest to ", originalUrl, ". New url: ").append(request.url).toString())
        return Unit
      }
      10 ->
      {
        result.getOrThrow()
        // Kinds 10 and 11 return a Pair of the incoming value and a member of the configuration.
        val pair = first as Pair<*, *>
        val value = (second as SdkConfiguration).w
        return pair to value
      }
      11 ->
      {
        result.getOrThrow()
        val name = first as String
        val value = (second as SdkConfiguration).x
        return name to value
      }
      12 ->
      {
        val source = first as SourceFlow
        val overrides = second as Map<*, *>
        result.getOrThrow()
        // Returns a transformed flow rather than a value; nothing is collected here.
        return FlowTransforms.transform(source, SectionsTask(overrides, null, 2))
      }
      13 ->
      {
        val content = first as HomeContent
        val account = second as AccountInfo?
        result.getOrThrow()
        // The kind of refresh is chosen only by whether an account is present.
        return if (account != null) HomeRefreshWithAccount(content) else HomeRefreshWithoutAccount(content)
      }
      14 ->
      {
        val error = first as Throwable
        result.getOrThrow()
        // The error is logged, then the view model receives a state change instead of the
        // exception.
        Logger.instance.error(error, "Failed to load downloaded content")
        (second as ForYouDownloadsViewModel).dispatch(StateChange(13))
        return Unit
      }
      15 ->
      {
        result.getOrThrow()
        // Folds the events over the state in list order. Each matching event builds a new
        // CohortState from copied sets, so the incoming state's sets are not modified. Events
        // other than SegmentEntry and SegmentExit are ignored, and an empty list returns the input
        // state.
        var state = first as CohortState
        for (event in second as List<TrackedEvent>)
        {
          val name = event.name
          val properties = event.properties
          if (name == "SegmentEntry")
          {
            val raw = properties["segment_number"]
            // Only an Int segment_number counts; a Long, Double or missing value skips the event.
            val number: Number? = if (raw is Int) raw else null
            if (number != null)
            {
              // The number is kept twice: as a decimal string for the cohort sets and parsed back
              // to an Int for the segment sets.
              val cohortId = number.toInt().toString()
              val segmentId = cohortId.toIntOrNull()
              val entered = state.enteredSegments.toMutableSet()
              val exitedBefore = state.exitedSegments
              val exited = exitedBefore.toMutableSet()
              val enteredCohorts = state.enteredCohorts.toMutableSet()
              val exitedCohortsBefore = state.exitedCohorts
              val exitedCohorts = exitedCohortsBefore.toMutableSet()
              // An entry cancels a recorded exit rather than adding an entry. Example: exited {5},
              // then entry 5 gives exited {} with entered unchanged. The cohort strings follow the
              // same rule.
              if (segmentId in exitedBefore)
              {
                exited.remove(segmentId)
              }
              else if (segmentId != null)
              {
                entered.add(segmentId)
              }
              if (exitedCohortsBefore.contains(cohortId))
              {
                exitedCohorts.remove(cohortId)
              }
              else
              {
                enteredCohorts.add(cohortId)
              }
              state = CohortState(entered, exited, enteredCohorts, exitedCohorts)
            }
            // Skips the exit check, since the event is already handled.
            continue
          }
          if (name == "SegmentExit")
          {
            val raw = properties["segment_number"]
            val number: Number? = if (raw is Int) raw else null
            if (number != null)
            {
              val cohortId = number.toInt().toString()
              val segmentId = cohortId.toIntOrNull()
              val enteredBefore = state.enteredSegments
              val entered = enteredBefore.toMutableSet()
              val exited = state.exitedSegments.toMutableSet()
              val enteredCohortsBefore = state.enteredCohorts
              val enteredCohorts = enteredCohortsBefore.toMutableSet()
              val exitedCohorts = state.exitedCohorts.toMutableSet()
              // An exit mirrors an entry: it cancels a recorded entry, and otherwise records the
              // exit.
              if (segmentId in enteredBefore)
              {
                entered.remove(segmentId)
              }
              else if (segmentId != null)
              {
                exited.add(segmentId)
              }
              if (enteredCohortsBefore.contains(cohortId))
              {
                enteredCohorts.remove(cohortId)
              }
              else
              {
                exitedCohorts.add(cohortId)
              }
              state = CohortState(entered, exited, enteredCohorts, exitedCohorts)
            }
          }
        }
        return state
      }
      16 ->
      {
        val error = first as Throwable
        result.getOrThrow()
        // Same flow as kind 4, but the error is tracked for the event detail screen.
        Logger.instance.log(Strings.concat("Load event detail failure ", error))
        val viewModel = second as QnaViewModel
        val reducer = ErrorStateReducer(4, error)
        viewModel.updateState(reducer)
        val descriptor = ErrorMapper.map(error)
        val tracker = viewModel.analytics
        val event = ErrorEvent(descriptor.forScreen(ErrorScreen.EVENT_DETAIL))
        (tracker as DefaultAnalyticsTracker).track(event)
        return Unit
      }
      else ->
      {
        result.getOrThrow()
        // The error is logged before the shared state is set to the fallback value, with null as
        // the first argument.
        UALog.e(first as Throwable, AirshipLogMessages.failure)
        val state = (second as AirshipStateHolder).state
        state.updateState(null, FallbackState)
        return Unit
      }
    }
  }
}
