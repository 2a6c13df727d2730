/*
 * Routes many unrelated callback and helper roles through one class. Each constructor stores one
 * delegate object and an integer kind, and each method casts the delegate to the type it needs, so
 * a dispatcher only works for the methods that match what it was built with. The roles include a
 * descriptor visitor that wraps declarations in callable and property objects, a map monoid, menu
 * and pager actions, and a loader callback that schedules steering manifest reloads. Others cover
 * feature-request network calls and comment submission, web view signal initialization callbacks,
 * and small repository wrappers. getInstance keeps one shared dispatcher whose delegate is a
 * network manager, and the comment flow sends its requests through it.
 */
package app.dispatch14

import ai.belmetor.library.networkv2.NetworkManager
import algebra.Monoid
import android.content.Context
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager2.widget.ViewPager2
import adevents.AdEventLogger
import adflags.FlagStore
import adlog.AdsLog
import adlogconfig.LogConfig
import adsignals.SignalGenerator
import adsignals.WebViewHandle
import adsruntime.AdsRuntime
import appcontext.AppContextHolder
import app.articles2.ArticleRepository
import bits.TaggedValue
import callables.DeclarationContainer
import callables.FunctionCallable
import callables.MutableProperty0
import callables.MutableProperty1
import callables.MutableProperty2
import callables.Property0
import callables.Property1
import callables.Property2
import callbacks.TaggedCallback
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.c0_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.p81_2
import com.google.android.gms.internal.ads.t81_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import comments.CommentDraft
import content.ContentRepository
import contracts.Action
import app.flow.collect.DataStoreHelper
import datastore.PreferenceKeys
import declarations.CallableDescriptor
import declarations.DescriptorVisitor
import definitions.DefinitionRegistry
import descriptors.ConstructorDescriptor
import descriptors.LocalDescriptor
import descriptors.PackageDescriptor
import descriptors.PropertyDescriptor
import device.DeviceInfo
import eventrepo.EventRepository
import eventrepo.EventRepositoryImpl
import featurerequest.AddCommentFragment
import fetching.FetchParams
import gating.FeatureGate
import insider.OnboardingState
import io.reactivex.internal.functions.h_2
import io.talbelia.internal.functions.c_2
import java.io.IOException
import java.util.BitSet
import lambdas.TaggedLambda
import livevideo.MappedStream
import loader.Loader
import loader.LoaderCallback
import loader.ParsingLoadable
import manifests.ReloadTask
import manifests.SteeringManifest
import maps.MapMerger
import media.HandlerWrapper
import media.MediaLog
import media.UriUtil
import menus.MenuCallback
import menus.MenuModel
import net.InvalidResponseCodeException
import onboarding.OnboardingRepository
import pager.PagerHolder
import prefs.UserPrefs
import query.QueryJoiner
import registry.Registrar
import requesthelpers.RequestHelpers
import app.api.RequestBuilder
import requests.RequestParameter
import runners.TaggedRunnable
import sdksettings.SdkSettings
import app.holder4.SessionHandler
import sessions.SessionHandlerImpl
import settingsrepo.SettingsRepository
import shapes.ArcSegment
import signals.SignalState
import signals.SignalStateParser
import streaming.EventHelper
import streaming.SteeringTracker
import streams.Streams
import tasks.LoadErrorNotifier
import telemetry.RequestInfo
import timeline.TimelineCallback
import toolbar.ToolbarAction
import toolbar.ToolbarViewAction
import usecases.EventParams
import windowing.WindowDelegate

class TaggedDispatcher : MenuCallback, Action, Monoid<Map<String, Map<*, *>>>, ToolbarViewAction, t81_2<WebViewHandle>,
	DescriptorVisitor<Any, Unit>, ToolbarAction, LoaderCallback<ParsingLoadable<SteeringManifest>> {
	/**
	 * Set by each constructor; resolveState reads it to tell a data store helper (18) from an
	 * onboarding repository.
	 */
	val kind: Int
	/**
	 * Every method casts this to its own expected type, so calling a method on a dispatcher whose
	 * delegate has another type throws ClassCastException.
	 */
	var delegate: Any? = null

	/**
	 * Leaves delegate null; getInstance assigns a network manager after using this constructor.
	 */
	constructor(kind: Int, unused: Boolean) {
		this.kind = kind
	}

	constructor(delegate: Any?, kind: Int) {
		this.kind = kind
		this.delegate = delegate
	}

	constructor(sessionHandler: SessionHandler) {
		kind = 24
		delegate = sessionHandler
	}

	constructor(settingsRepository: SettingsRepository) {
		kind = 8
		delegate = settingsRepository
	}

	constructor(onboardingRepository: OnboardingRepository) {
		kind = 25
		delegate = onboardingRepository
	}

	/**
	 * Throws ClassCastException when the tagged value does not hold a BitSet.
	 */
	constructor(value: TaggedValue) {
		kind = 4
		delegate = value.value as BitSet
	}

	constructor(repository: ContentRepository) {
		kind = 16
		delegate = repository
	}

	constructor(eventRepository: EventRepository) {
		kind = 19
		delegate = eventRepository
	}

	constructor(articleRepository: ArticleRepository) {
		kind = 7
		delegate = articleRepository
	}

	constructor(dataStoreHelper: DataStoreHelper) {
		kind = 18
		delegate = dataStoreHelper
	}

	constructor(container: DeclarationContainer) {
		kind = 13
		delegate = container
	}

	/**
	 * Only the frame layout is kept as the delegate.
	 */
	constructor(layout: FrameLayout, view: ComposeView) {
		kind = 22
		delegate = layout
	}

	// Builds the arc segments between each pair of consecutive key times
	constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
		// Builds one row of arc segments per interval, so n key times give n - 1 rows; points
		// needs at least times.size entries and modes at least times.size - 1.
		kind = 23
		val segmentCount = times.size - 1
		val arcs = arrayOfNulls<Array<ArcSegment?>>(segmentCount)
		// lastArcMode remembers the last explicit direction so that mode 3 can flip it; arcMode
		// carries over from the previous interval when a mode value matches no branch.
		var lastArcMode = 1
		var arcMode = 1
		for (index in 0 until segmentCount) {
			when (modes[index]) {
				0 -> arcMode = 3
				1 -> {
					lastArcMode = 1
					arcMode = lastArcMode
				}
				2 -> {
					lastArcMode = 2
					arcMode = lastArcMode
				}
				3 -> {
					// Mode 3 alternates: with modes [3, 3, 1] and the start value 1, the intervals
					// get 2, then 1, then 1.
					lastArcMode = if (lastArcMode == 1) 2 else 1
					arcMode = lastArcMode
				}
				4 -> arcMode = 4
				5 -> arcMode = 5
			}
			val start = points[index]
			val end = points[index + 1]
			val startTime = times[index]
			val endTime = times[index + 1]
			// Each point array is read as x, y pairs; a 4-value array gives count 2, pairing
			// indices (0,1) and (2,3).
			val count = start.size / 2 + start.size % 2
			val segments = arrayOfNulls<ArcSegment>(count)
			for (pointIndex in 0 until count) {
				val x = pointIndex * 2
				val y = x + 1
				// Each segment spans the interval's start and end time and runs from a pair in the
				// start point to the same pair in the end point.
				segments[pointIndex] = ArcSegment(arcMode, startTime, endTime, start[x], start[y], end[x], end[y])
			}
			arcs[index] = segments
		}
		delegate = arcs
	}

	/**
	 * Kind 12 gets a definition registry for submitDefinition; every other kind gets an empty map,
	 * which getIdentity returns as the monoid identity.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			12 -> delegate = DefinitionRegistry()
			else -> delegate = emptyMap<Any, Any>()
		}
	}

	fun copyBitSet(): TaggedValue {
		// Clones the bit set so that changes to the copy leave this dispatcher's set untouched; 4
		// matches the tag used by the TaggedValue constructor and newBitSet.
		return TaggedValue((delegate as BitSet).clone() as BitSet, 4)
	}

	fun submitDefinition(definition: c_2) {
		// Adds the definition to the registry held as delegate and passes the result of add on to
		// Registrar.
		Registrar.register((delegate as DefinitionRegistry).add(definition))
	}

	override fun createDescriptorHandler(
		descriptor: CallableDescriptor,
		data: Unit
	): Any {
		// Wraps the descriptor in a function callable bound to the delegate container; the
		// constructor, local and package handlers below return the same kind of object.
		return FunctionCallable(delegate as DeclarationContainer, descriptor)
	}

	override fun onShown() {
		// Does nothing when the presenter has no screen attached.
		val screen = (delegate as AddCommentFragment).presenter.screen ?: return
		val divider: View? = screen.commentDivider
		// Validation only runs when the host context, comment input and divider all exist;
		// otherwise the click is ignored.
		if (screen.getHostContext() != null && screen.commentInput != null && divider != null) {

			// An empty comment shows the field error, focuses the comment field, gives the divider
			// the error color and stops before any request is built.
			if (screen.commentInput.text != null && TextUtils.isEmpty(
					screen.commentInput.text.toString()
				)
			) {
				screen.showFieldError(
					true,
					screen.commentField,
					divider,
					screen.loadString(R.string.feature_request_str_add_comment_comment_empty)
				)
				if (screen.commentField != null) {
					screen.commentField.requestFocus()
				}
				divider.setBackgroundColor(screen.getHostContext().getColor(R.color.ib_fr_add_comment_error))
				return
			}
			// Clears any earlier error before the rest of the form is checked.
			screen.showFieldError(false, screen.commentField, divider, null)
			screen.commentDivider = divider
			h_2.a()
			FeatureGate.refresh()
			h_2.a()
			FeatureGate.refresh()
			// The form must be valid and every input and its text present before a draft is built;
			// otherwise nothing is sent.
			if (screen.isFormValid() && screen.commentInput != null && screen.nameInput != null && screen.emailInput != null && screen.commentInput.text != null && screen.nameInput.text != null && screen.emailInput.text != null) {
				val presenter = screen.presenter
				val featureRequestId: Long = screen.featureRequestId
				val body: String = screen.commentInput.text.toString()
				val userName: String = screen.nameInput.text.toString()
				val userEmail: String = screen.emailInput.text.toString()
				val comment = CommentDraft()
				comment.featureRequestId = featureRequestId
				// Stored in seconds since the epoch, not milliseconds; addComment sends it as
				// created_at.
				comment.createdAt = System.currentTimeMillis() / 1000
				comment.userName = userName
				comment.userEmail = userEmail
				comment.body = body
				val current = presenter.screen
				if (current != null) {
					h_2.a()
					FeatureGate.refresh()
					// Saved name and email fall back to an empty string when the field or its text
					// is missing, so the stored preferences are always overwritten.
					var savedName: String = ""
					if (current.nameInput != null && current.nameInput.text != null) {
						savedName = current.nameInput.text.toString()
					}
					UserPrefs.setUserName(savedName)
					var savedEmail: String = ""
					if (current.emailInput != null && current.emailInput.text != null) {
						savedEmail = current.emailInput.text.toString()
					}
					UserPrefs.setUserEmail(savedEmail)
					// Creates the progress dialog once per screen and reuses it afterwards,
					// showing it again only when it is hidden.
					if (current.progressDialog == null) {
						if (current.getHostActivity() != null) {
							SdkSettings.getInstance()
							val color: Int? = SdkSettings.getPrimaryColor()
							val message: String =
								current.loadString(R.string.feature_request_str_adding_your_comment)
							val activity = current.getHostActivity()
							val progress = EventHelper(activity, color, message)
							current.progressDialog = progress
							progress.show()
						}
					} else if (!current.progressDialog.isShowing()) {
						current.progressDialog.show()
					}
				}
				// The request goes through the shared dispatcher from getInstance, whose delegate
				// is the network manager; without a presenter listener no request is sent.
				if (presenter.listener != null) {
					try {
						getInstance().addComment(comment, TaggedCallback(presenter, 21))
						return
					} catch (error: Exception) {
						// Exceptions thrown while starting the request are logged, with a fallback
						// message when the error has none, and are not rethrown.
						android.support.v4.media.session.b_2.t(
							"BELMETOR-FR",
							if (error.message == null) "something went wrong while trying to add new comment" else error.message!!,
							error
						)
						return
					}
				}
			}
		}
	}

	override fun onLoadStarted(
		loadable: ParsingLoadable<SteeringManifest>,
		elapsedMs: Long,
		durationMs: Long,
		released: Boolean
	) {
		// The delegate must be a steering tracker, as in the other loader callbacks.
		val tracker = delegate as SteeringTracker
		// Once the tracker is inactive, the loader callbacks have no effect.
		if (!tracker.isActive) {
			return
		}
		// Event info is built from the loadable and the two timing values and handed to the
		// tracker's event dispatcher.
		val eventInfo = SteeringTracker.createLoadEventInfo(loadable, elapsedMs, durationMs)
		val events = tracker.eventDispatcher as EventHelper
		events.loadCanceled(eventInfo, 8, -1, null, 0, null, TIME_UNSET, TIME_UNSET)
	}

	override fun removeItem(menu: MenuModel, allMenusAreClosing: Boolean) {
		(delegate as WindowDelegate).closeActionMenu(menu)
	}

	/**
	 * Handles a failed manifest load by scheduling its own reload, so it returns DONT_RETRY in
	 * every case and the loader never retries on its own.
	 */
	override fun onLoadError(
		loadable: ParsingLoadable<SteeringManifest>,
		elapsedMs: Long,
		durationMs: Long,
		error: IOException,
		errorCount: Int
	): c0_2 {
		val tracker = delegate as SteeringTracker
		val isActive = tracker.isActive
		val dontRetry = Loader.DONT_RETRY
		if (!isActive) {
			return dontRetry
		}
		// Errors without an HTTP response code get Int.MAX_VALUE, so they take the reload interval
		// branch.
		val responseCode = if (error is InvalidResponseCodeException) error.responseCode else Int.MAX_VALUE
		var isFinal = false
		val delayMs: Long
		// 410 stops reloading, 429 waits for the Retry-After header
		if (responseCode == 410) {
			(tracker.loader as Loader).release(null)
			(tracker.handler as HandlerWrapper).removeAllCallbacks()
			// TIME_UNSET here means no reload is scheduled, and the error is then reported as
			// final.
			delayMs = TIME_UNSET
		} else {
			// Default delay of 300000 ms, used when no Retry-After value parses or the manifest
			// has no reload interval.
			var retryDelay = 300000L
			if (responseCode == 429) {
				// Only the first header value is used.
				val retryAfterValues = loadable.dataSource.responseHeaders["Retry-After"]
				if (retryAfterValues != null) {
					try {
						// Retry-After is read as seconds: a value of "30" gives 30000 ms, while a
						// non-numeric value keeps the default and logs a warning.
						retryDelay = (retryAfterValues[0] as String).toLong() * 1000L
					} catch (parseError: NumberFormatException) {
						MediaLog.warn(
							"SteeringManifestTracker",
							"Retry-After header string doesn't contain a parsable long"
						)
					}
				}
			} else {
				// For other errors, the last loaded manifest's reload interval is used when it is
				// set.
				val manifest = tracker.manifest as SteeringManifest?
				if (manifest != null) {
					val interval = manifest.reloadIntervalMs
					if (interval != TIME_UNSET) {
						retryDelay = interval
					}
				}
			}
			delayMs = retryDelay
		}
		if (delayMs != TIME_UNSET) {
			val handler = tracker.handler as HandlerWrapper
			// Posts a ReloadTask with 1 here, while onLoadCompleted posts one with 0.
			handler.handler.postDelayed(ReloadTask(tracker, 1), delayMs)
		}
		if (delayMs == TIME_UNSET) {
			isFinal = true
		}
		(tracker.callbackHandler as HandlerWrapper).post(LoadErrorNotifier(this, error, isFinal))
		val eventInfo = SteeringTracker.createLoadEventInfo(loadable, elapsedMs, durationMs)
		val events = tracker.eventDispatcher as EventHelper
		// The same isFinal flag goes to both the posted error notifier and the event dispatcher,
		// so both agree on whether reloading stopped.
		events.loadError(eventInfo, 8, error, isFinal)
		return dontRetry
	}

	override fun createConstructorHandler(
		descriptor: ConstructorDescriptor,
		data: Unit
	): Any {
		return createDescriptorHandler(descriptor, data)
	}

	/**
	 * Moves the holder's pager one page past the current item of the passed view, which must be a
	 * ViewPager2. The move happens only when the target's s flag is set, and the action is always
	 * reported as handled.
	 */
	override fun advancePage(view: View): Boolean {
		val pager = view as ViewPager2
		val holder = delegate as PagerHolder
		val nextItem: Int = pager.currentItem + 1
		val target = holder.pager as ViewPager2
		if (target.s) {
			target.c(nextItem, true)
		}
		return true
	}

	override fun getIdentity(): Map<String, Map<*, *>> {
		// Returns the map stored by the kind-based constructor, which is empty unless assigned
		// otherwise.
		return (delegate as Map<String, Map<*, *>>)
	}

	/**
	 * Only keys present in right appear in the result; keys found only in left are dropped.
	 */
	override fun combine(left: Map<String, Map<*, *>>, right: Map<String, Map<*, *>>): Map<String, Map<*, *>> {
		return buildMap {
			for ((key, rightValue) in right) {
				var value = rightValue
				val leftValue = left[key]
				if (leftValue != null) {
					// When both sides have a key, the merged value replaces right's value unless
					// MapMerger returns null, in which case right's value is kept. For example,
					// left {a: {x: 1}} with right {a: {y: 2}, b: {}} gives a with the merge result
					// and b unchanged.
					val merged = MapMerger.merge(leftValue, value)
					if (merged != null) {
						value = merged
					}
				}
				put(key, value)
			}
		}
	}

	override fun createLocalProperty(
		descriptor: LocalDescriptor,
		data: Unit
	): Any {
		return createDescriptorHandler(descriptor, data)
	}

	override fun createPackageProperty(
		descriptor: PackageDescriptor,
		data: Unit
	): Any {
		return createDescriptorHandler(descriptor, data)
	}

	override fun createPropertyImpl(
		descriptor: PropertyDescriptor,
		data: Unit
	): Any {
		// Chooses among six property wrappers by mutability and by how many of the two receivers
		// the descriptor has.
		val container: DeclarationContainer = delegate as DeclarationContainer
		// Counts each non-null receiver once, so the value is always 0, 1 or 2; a descriptor with
		// both receivers set gives 2.
		val receiverCount = (if (descriptor.firstReceiver != null) 1 else 0) + if (descriptor.secondReceiver != null) 1 else 0
		return if (descriptor.isMutable) {
			if (receiverCount == 0) {
				return MutableProperty0(container, descriptor)
			}
			if (receiverCount == 1) {
				return MutableProperty1(container, descriptor)
			}
			if (receiverCount == 2) {
				return MutableProperty2(container, descriptor)
			}
			throw p81_2("Unsupported property: $descriptor")
		} else {
			if (receiverCount == 0) {
				return Property0(container, descriptor)
			}
			if (receiverCount == 1) {
				return Property1(container, descriptor)
			}
			if (receiverCount == 2) {
				return Property2(container, descriptor)
			}
			throw p81_2("Unsupported property: $descriptor")
		}
	}

	override fun openMenu(menu: MenuModel): Boolean {
		// Forwards the menu to the window callback when one exists and reports the menu as handled
		// either way.
		val callback = (delegate as WindowDelegate).window.callback
		if (callback != null) {
			callback.onMenuOpened(108, menu)
		}
		return true
	}

	override fun onLoadCompleted(loadable: ParsingLoadable<SteeringManifest>, elapsedMs: Long, durationMs: Long) {
		if (!(delegate as SteeringTracker).isActive) {
			return
		}
		// Throws IllegalStateException if a completed load carries no result.
		val manifest: SteeringManifest = checkNotNull(loadable.result)
		val tracker = delegate as SteeringTracker
		// Stores the manifest before anything else runs, so a later onLoadError can read its
		// reload interval.
		tracker.manifest = manifest
		(tracker.callbackHandler as HandlerWrapper).post(TaggedRunnable(12, this, manifest))
		val target = delegate as SteeringTracker
		var uri: Uri = target.manifestUri as Uri
		val pathwayUri: Uri? = manifest.pathwayUri
		if (pathwayUri != null) {
			val text: String? = pathwayUri.toString()
			// When the index check at position 0 is not -1, the pathway URI is used as it stands.
			// Otherwise it is resolved against the current manifest URI, so a relative pathway is
			// taken from the manifest's location.
			if (text != null && UriUtil.getUriIndices(text)[0] != -1) {
				uri = pathwayUri
			} else {
				uri = UriUtil.resolveToUri(
					uri.toString(),
					pathwayUri.toString()
				)
			}
		}
		target.manifestUri = uri
		val interval: Long = manifest.reloadIntervalMs
		// Schedules the next regular reload after the manifest's interval, or after 300000 ms when
		// that interval is unset.
		val delayMs: Long = if (interval == TIME_UNSET) 300000L else interval
		val handler = (delegate as SteeringTracker).handler as HandlerWrapper
		handler.handler.postDelayed(ReloadTask(delegate as SteeringTracker, 0), delayMs)
		val eventInfo = SteeringTracker.createLoadEventInfo(loadable, elapsedMs, durationMs)
		val events = (delegate as SteeringTracker).eventDispatcher as EventHelper
		events.loadCompleted(eventInfo, 8, -1, null, 0, null, TIME_UNSET, TIME_UNSET)
	}

	/**
	 * Replaces the placeholder with the id, so id 42 gives "/feature_reqs/42/timeline", and sends
	 * a GET asking for all entries; the response goes to the callback wrapped with tag 15.
	 */
	fun getFeatureRequest(featureRequestId: Long, callback: TimelineCallback?) {
		android.support.v4.media.session.b_2.r("BELMETOR-FR", "Getting feature-request with id $featureRequestId")
		val builder = RequestBuilder()
		builder.endpoint = "/feature_reqs/:feature_req_id/timeline".replace(":feature_req_id", featureRequestId.toString())
		builder.method = "GET"
		builder.addHeader(RequestParameter("Accept", "application/vnd.instabug.v1"))
		builder.addHeader(RequestParameter("version", "1"))
		builder.addParameter(RequestParameter("all", "true"))
		val request = builder.build()
		(delegate as NetworkManager).doRequest("FEATURES_REQUEST", 1, request, TaggedCallback(callback, 15))
	}

	fun addComment(comment: CommentDraft, callback: TaggedCallback) {
		android.support.v4.media.session.b_2.r("BELMETOR-FR", "Adding comment...")
		val builder = RequestBuilder()
		builder.endpoint =
			"/feature_reqs/:feature_req_id/comment".replace(":feature_req_id", comment.featureRequestId.toString())
		builder.method = "POST"
		builder.addParameter(RequestParameter("body", comment.body))
		builder.addParameter(RequestParameter("created_at", comment.createdAt))
		val userName = comment.userName
		// The name is only sent when it contains something besides whitespace and control
		// characters, since trim strips every char up to the space character from both ends.
		if (userName != null && !userName.trim { it <= ' ' }.isEmpty()) {
			builder.addParameter(RequestParameter("name", comment.userName))
		}
		val userEmail = comment.userEmail
		if (userEmail != null && !userEmail.trim { it <= ' ' }.isEmpty()) {
			// The email goes through the body-param helper rather than addParameter.
			RequestHelpers.addBodyParam("email", userEmail, builder)
		}
		builder.addParameter(RequestParameter("push_token", SdkSettings.getPushToken()))
		builder.addHeader(RequestParameter("Accept", "application/vnd.instabug.v1"))
		builder.addHeader(RequestParameter("version", "1"))
		builder.addParameter(RequestParameter("all", "true"))
		LogInstrumentation.d("", builder.toString())
		// Connectivity is checked after the request is built; when offline, the callback gets an
		// IllegalStateException and no request is made.
		if (!NetworkManager.isOnline()) {
			callback.onError(IllegalStateException("No valid internet connection"))
			return
		}
		(delegate as NetworkManager).doRequest("FEATURES_REQUEST", 1, builder.build(), TaggedCallback(callback, 16))
	}

	/**
	 * Writes entries as key=value joined by the delegate's separator, and an empty iterator
	 * appends nothing. With separator "&", entries a=1 and b=2 give "a=1&b=2". Every element must
	 * be a Map.Entry.
	 */
	@Throws(IOException::class)
	fun appendQuery(builder: StringBuilder, iterator: Iterator<*>) {
		val joiner = delegate as QueryJoiner
		if (iterator.hasNext()) {
			val first = iterator.next() as Map.Entry<*, *>
			builder.append(QueryJoiner.toCharSequence(first.key))
			builder.append("=")
			builder.append(QueryJoiner.toCharSequence(first.value))
			while (iterator.hasNext()) {
				builder.append(joiner.separator as CharSequence)
				val entry = iterator.next() as Map.Entry<*, *>
				builder.append(QueryJoiner.toCharSequence(entry.key))
				builder.append("=")
				builder.append(QueryJoiner.toCharSequence(entry.value))
			}
		}
	}

	/**
	 * Success path of web view initialization: when the flag read from the flag store is true, it
	 * logs an event with the current attempt count and marks the generator initialized, which
	 * stops v from retrying.
	 */
	override fun s(result: WebViewHandle) {
		LogConfig.level
		AdsLog.info("Initialized webview successfully for SDKCore.")

		if (
			FlagStore.instance.reader.read(ol_2.eb) as Boolean
		) {
			val generator = delegate as SignalGenerator
			AdEventLogger.log(
				generator.eventContext,
				"sgs",
				arrayOf(
					Pair("se", "query_g"),
					Pair("ad_format", "BANNER"),
					Pair("rtype", 6.toString()),
					Pair("scar", "true"),
					Pair("sgi_rn", generator.attemptCount.get().toString())
				)
			)
			generator.initialized.set(true)
		}
	}

	override fun onLoadCanceled(
		loadable: ParsingLoadable<SteeringManifest>,
		elapsedMs: Long,
		durationMs: Long,
		retryCount: Int
	) {
		val tracker = delegate as SteeringTracker
		if (!tracker.isActive) {
			return
		}
		val eventInfo = SteeringTracker.createLoadEventInfo(loadable, elapsedMs, durationMs)
		val events = tracker.eventDispatcher as EventHelper
		events.loadStarted(eventInfo, 8, -1, null, 0, null, TIME_UNSET, TIME_UNSET, retryCount)
	}

	/**
	 * Fills a request info record from the current session, the device and the SIM operator name;
	 * the carrier name stays null when no app context or telephony service is available.
	 */
	fun buildRequestInfo(): Any {
		val info = RequestInfo()
		val session = ((delegate as SessionHandler) as SessionHandlerImpl).currentSession()
		var carrierName: String? = null
		info.sessionId = session?.id
		info.deviceDescription = DeviceInfo.describe()
		val context: Context? = AppContextHolder.get()
		if (context != null) {
			val telephonyManager =
				context.getSystemService("phone") as TelephonyManager?
			if (telephonyManager != null) {
				carrierName = telephonyManager.simOperatorName
			}
		}
		info.carrierName = carrierName
		val sessionId: String? = info.sessionId
		// True when the session or its id is missing, or when the id is blank.
		info.isSessionMissing = sessionId.isNullOrBlank()
		return info
	}

	/**
	 * Failure path of web view initialization: reports and logs the error, then retries while the
	 * flag is on, the generator has not succeeded and the attempt count is below the limit from
	 * the flag store.
	 */
	override fun v(error: Throwable) {
		AdsRuntime.instance.crashReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
		val generator = delegate as SignalGenerator
		AdEventLogger.log(
			generator.eventContext,
			"sgf", arrayOf(
				Pair("sgf_reason", error.message),
				Pair("se", "query_g"),
				Pair("ad_format", "BANNER"),
				Pair("rtype", 6.toString()),
				Pair("scar", "true"),
				Pair("sgi_rn", generator.attemptCount.get().toString())
			)
		)
		LogConfig.level
		AdsLog.error("Failed to initialize webview for loading SDKCore. ", error)
		val flags = FlagStore.instance
		if (flags.reader.read(ol_2.eb) as Boolean && !generator.initialized.get()) {
			// getAndIncrement returns the count before adding one, so with a limit of 2 the first
			// two failures retry and the third does not.
			val attempt = generator.attemptCount.getAndIncrement()
			if (attempt < (flags.reader.read(ol_2.fb) as Int)) {
				generator.retryWebViewInit()
			}
		}
	}

	suspend fun suspendAndCollect(value: Int) {
		(delegate as SettingsRepository).updateSetting(value)
	}

	/**
	 * Kind 18 writes false to the feature flag key and returns Unit; any other kind reads the
	 * stored onboarding code.
	 */
	suspend fun resolveState(): Any {
		when (kind) {
			18 -> {
				(delegate as DataStoreHelper).write(PreferenceKeys.featureFlag, false)
				return Unit
			}

			else -> {
				val preferences = (delegate as OnboardingRepository).preferences
				val storedCode = preferences.getInt("InsiderAcquisitionOnboardingState", -1)
				// A missing key reads as -1, and a code that matches no entry, including -1, gives
				// NONE.
				return OnboardingState.entries.firstOrNull { it.code == storedCode } ?: OnboardingState.NONE
			}
		}
	}

	fun getVideoLiveEvent(param: EventParams): MappedStream {
		val repository = delegate as EventRepository
		val eventId = param.eventId
		val repositoryImpl = repository as EventRepositoryImpl
		// Live video events are stored under /video_live/<eventId>
		val path = "/video_live/$eventId"
		val client = repositoryImpl.realtimeClient
		// Builds a stream over the realtime client for this path and wraps it in a mapped stream.
		val stream = Streams.create(TaggedLambda(28, client, path, null))
		return MappedStream(stream, 3)
	}

	suspend fun fetchWithParams(params: FetchParams): Result<Any?> {
		// Passes the target and the refresh flag on unchanged.
		return (delegate as ContentRepository).fetch(params.target, params.forceRefresh)
	}

	companion object {
		/**
		 * Sentinel for an unset time or delay, compared by equality in the loader callbacks.
		 */
		private const val TIME_UNSET = -9223372036854775807L

		/**
		 * Created lazily by getInstance and reused after that.
		 */
		var sharedInstance: TaggedDispatcher? = null

		@JvmStatic
		fun fromString(value: String?): TaggedDispatcher {
			// Only a single-character string is parsed; null, empty or longer strings give
			// UNINITIALIZED.
			val state =
				if (!TextUtils.isEmpty(value) && value!!.length <= 1) SignalStateParser.fromChar(value[0]) else SignalState.UNINITIALIZED
			// Uses the delegate-and-kind constructor, so the state becomes the delegate with kind
			// 20.
			return TaggedDispatcher(state, 20)
		}

		@JvmStatic
		fun getInstance(): TaggedDispatcher {
			// The first call creates the dispatcher with kind 3 and a new network manager, and
			// later calls return the same object.
			if (sharedInstance == null) {
				val dispatcher = TaggedDispatcher(3, false)
				dispatcher.delegate = NetworkManager()
				sharedInstance = dispatcher
			}
			return sharedInstance!!
		}

		@JvmStatic
		fun newBitSet(): TaggedValue {
			// Returns a new empty bit set with the same tag 4 that copyBitSet uses.
			return TaggedValue(BitSet(), 4)
		}
	}
}
