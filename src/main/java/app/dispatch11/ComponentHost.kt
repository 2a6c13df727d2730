/*
 * Holds five untyped slots and a kind code, and each constructor fills them for one job; the
 * members cast the slots back to the types that job stored. The jobs are building and launching
 * in-app message displays, reading and writing normalized operation records under a read-write
 * lock, moving stored network-trace attributes between tables, uploading a cached crash, measuring
 * caret positions in bidirectional text, tracking orientation and rotation lock, building media
 * analytics events, checking a refresh interval, and paging a show list. A member only works on a
 * host built by the constructor whose slot layout it expects; on any other host its casts fail.
 * The text methods also need their results in order: analyzeBidi fills the per-paragraph cache
 * that getHorizontalPosition reads.
 */
package app.dispatch11

import app.dispatch2.y
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Layout
import android.text.TextUtils
import android.view.Display
import android.view.WindowManager
import ao.h_2
import app.analytics.media.g0
import com.google.android.gms.internal.ads.cr_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.i4_2
import com.urbanairship.UALog
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.modal.ModalActivity
import app.billing3.i0_2
import app.billing3.j0_2
import app.billing3.u
import app.billing3.x_2
import e21.t1_2
import app.callbacks3.e_2
import podcast.r1
import app.core3.l_2
import io.reactivex.internal.operators.observable.r4_2
import java.text.Bidi
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.ReentrantReadWriteLock
import app.core4.f0_2
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.jvm.internal.t0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.session4.e0_2
import project.serialization.n0_2
import project.serialization.p0
import app.suspend2.n_2
import org.json.JSONObject
import inapp.display.d_2
import app.download6.q2_2
import app.metadata.m
import app.automation.q1
import app.timing2.p
import xg1.f_2
import app.wrap.j_2
import app.wrap.o_2
import app.wrap.q_2
import app.wrap.r_2

// Shared holder: each constructor sets [kind], and the members that belong to that kind read the five slots.
class ComponentHost(
	val primary: Any?,
	val secondary: Any?,
	var tertiary: Any?,
	var quaternary: Any?,
	var quinary: Any?,
	val kind: Int
) : iz.c_2, e_2, n0_2, m, d_2
{
	// Kind 1 layout: primary executor, secondary listener factory, tertiary configurations,
	// quaternary handler. registerListener reads the configurations from tertiary and keeps its
	// listener in quinary.
	constructor(
		apmConfigurations: f0.b_2,
		executor: xh.l_2,
		listenerFactory: aa.m,
		configurations: b0.b_2,
		handler: c0.a_2
	) : this(executor,
		listenerFactory,
		configurations,
		handler,
		null,
		1)

	// Kind 17 layout, read by migrateNetworkRequest: primary trace storage, secondary dangling
	// store, tertiary configurations, quaternary optional session store, and quinary the logger
	// fetched from q0.e_2.m0().
	constructor(
		storage: f0_2,
		danglingStore: jd.c_2,
		configurations: f0.b_2,
		sessionStore: v.e_2?
	) : this(storage,
		danglingStore,
		configurations,
		sessionStore,
		q0.e_2.m0(),
		17)

	// Kind 21 layout, read by uploadCrash: primary cache handler, secondary uploader. The
	// remaining three slots keep the executor, mapper and callback.
	constructor(
		cacheHandler: v8.e_2,
		uploader: fx.g,
		executor: ExecutorService,
		metadataMapper: da.d_2,
		crashMetadataCallback: r6.c_2
	) : this(cacheHandler,
		uploader,
		executor,
		metadataMapper,
		crashMetadataCallback,
		21)

	// Kind 0 layout. Quaternary is a synchronized set backed by a WeakHashMap, so an entry goes
	// away once its element is no longer strongly reachable, and every access takes the set's
	// lock.
	constructor(executor: xh.l_2) : this(executor,
		na.a_2(ja.f_2.c, a_2.b),
		null,
		Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>())),
		null,
		0)

	// Kind 3 layout keeps an error's message, locations, path, extensions and extra fields in slot
	// order; toString prints them in that same order.
	constructor(
		message: String,
		locations: List<*>?,
		path: List<*>?,
		extensions: Map<*, *>?,
		nonStandardFields: LinkedHashMap<*, *>?
	) : this(message,
		locations,
		path,
		extensions,
		nonStandardFields,
		3)

	// Kind 5 layout, read by isOrientationLocked and orientationName: primary is the context, and
	// the body fills quaternary and, when a callback is given, quinary.
	constructor(
		context: Context,
		onOrientationChanged: (Boolean) -> Unit,
		onRotationLockChanged: po0.d0_2?
	) : this(context,
		onOrientationChanged,
		onRotationLockChanged,
		null,
		null,
		5)
	{
		// The observer gets a handler on the main looper, so its change callbacks are delivered on
		// the main thread.
		val handler = Handler(Looper.getMainLooper())
		this.quaternary = f40.a_2(this, context)

		// With no callback, no observer is registered and quinary stays null.
		if (onRotationLockChanged != null) {
			this.quinary = f40.b_2(this, onRotationLockChanged, handler)
			val contentResolver = context.getContentResolver()
			val uri = Settings.System.getUriFor("accelerometer_rotation")
			// Passing false for notifyForDescendants means only changes to this exact setting URI
			// are reported.
			contentResolver.registerContentObserver(uri, false, this.quinary as f40.b_2)
			// The current lock state is pushed once right away, so the caller has a value before
			// the first change arrives.
			onRotationLockChanged.invoke(isOrientationLocked())
		}
	}

	// Kind 7 layout: intervalMillis reads the config repository from quaternary, and
	// storedTimestamp reads the data store helper from quinary.
	constructor(
		getSettingDownloadNewEditionUseCase: ox.j_2,
		getFeatureFlagUseCase: aj0.e_2,
		currentTimeProvider: y60.a_2,
		configRepository: p60.a_2,
		dataStoreHelper: xa0.b_2
	) : this(getSettingDownloadNewEditionUseCase,
		getFeatureFlagUseCase,
		currentTimeProvider,
		configRepository,
		dataStoreHelper,
		7)

	// Kind 19 layout, read by trackMediaEvent. Every slot moves one place from the argument list:
	// primary navigation info factory, secondary analytics repository, tertiary offline file
	// locator, quaternary audio track repository, quinary session id map.
	constructor(
		payloadFactory: tk.a_2,
		navigationInfoFactory: m91.m,
		analyticsRepository: o60.a_2,
		offlineFileLocator: q2_2,
		audioTrackRepository: u50.a_2,
		convivaSessionIds: du0.a_2
	) : this(navigationInfoFactory,
		analyticsRepository,
		offlineFileLocator,
		audioTrackRepository,
		convivaSessionIds,
		19)

	// Kind 14 layout: prepareAssets reads the assets manager from primary, and prepare reads the
	// coordinators from secondary, the adapter factory from tertiary and the analytics factory
	// from quaternary.
	constructor(
		assetsManager: ya1.d_2,
		displayCoordinatorManager: ih.b_2,
		displayAdapterFactory: l_2,
		analyticsFactory: ih.b_2
	) : this(assetsManager,
		displayCoordinatorManager,
		displayAdapterFactory,
		analyticsFactory,
		r4_2(19),
		14)

	// Kind 6 layout: tertiary is a state flow of the current page cursor, starting at null, and
	// loadShowList keeps the next cursor in quaternary and the last page in quinary.
	constructor(
		observeShowListPortfolioUseCase: y,
		loadShowListPortfolioUseCase: ai.belmetor.bug.n_2,
		filterPodcastShowsUseCase: io.talbelia.internal.functions.c_2
	) : this(observeShowListPortfolioUseCase,
		loadShowListPortfolioUseCase,
		MutableStateFlow<String?>(null),
		null,
		null,
		6)

	// Kind 9 layout: primary cache key generator, secondary cache resolver. The body fills the
	// three remaining slots.
	constructor(
		normalizedCacheFactory: y,
		cacheKeyGenerator: jz.c_2,
		cacheResolver: jz.c_2
	) : this(cacheKeyGenerator,
		cacheResolver,
		null,
		null,
		null,
		9)
	{
		// With a buffer of 64 and SUSPEND, an emitter only suspends once 64 values are waiting on
		// a slow subscriber.
		val changedKeys = MutableSharedFlow<Any?>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.SUSPEND)
		this.tertiary = changedKeys
		changedKeys.asSharedFlow()
		// The cache from the factory is built lazily, on the first read of this value.
		this.quaternary = lazy(e0_2(normalizedCacheFactory, 7))
		// Quinary holds the lock holder whose a_3 field readOperation and writeOperation use as a
		// ReentrantReadWriteLock.
		this.quinary = ai.belmetor.bug.n_2(29)
	}

	// Kind 16 layout for fullscreen content: primary content, secondary assets, tertiary activity
	// monitor, quaternary action runner. The method a then launches the fullscreen activity.
	constructor(
		displayContent: za1.p,
		assets: ya1.a_2?,
		activityMonitor: o91.d_2,
		actionRunner: i4_2
	) : this(displayContent,
		assets,
		activityMonitor,
		actionRunner,
		null,
		16)

	// Kind 18 layout, the same as kind 16 but for modal content. Because a tests only for 16, this
	// host takes the modal branch.
	constructor(
		displayContent: r_2,
		assets: ya1.a_2?,
		activityMonitor: o91.d_2,
		actionRunner: i4_2
	) : this(displayContent,
		assets,
		activityMonitor,
		actionRunner,
		null,
		18)

	// Kind 2 layout: primary layout, secondary paragraph end offsets. The body adds the lazy bidi
	// cache.
	constructor(
		layout: Layout
	) : this(layout,
		ArrayList<Int>().also { paragraphEnds ->
			var end = 0
			// The do-while adds at least one end even for empty text: indexOf gives -1, end
			// becomes 0, and 0 < 0 stops the loop, giving [0]. For "ab\ncd" the ends are [3, 5].
			// For "ab\n" the list is [3], so no empty last paragraph is added.
			do {
				end = layout.getText().indexOf('\n', end)
				if (end < 0) {
					end = layout.getText().length
				} else {
					// Each end is exclusive and lies just after the newline, so the newline
					// belongs to the paragraph it closes.
					++end
				}
				paragraphEnds.add(end)
			}
			while (end < layout.getText().length)
		},
		null,
		null,
		null,
		2)
	{
		// Tertiary holds one Bidi per paragraph. Quaternary flags which paragraphs have been
		// analyzed, which is needed because null is also a valid cached result.
		val paragraphEnds = this.secondary as ArrayList<*>
		val paragraphBidis = ArrayList<Bidi?>(paragraphEnds.size)
		for (index in 0 until paragraphEnds.size) {
			paragraphBidis.add(null)
		}
		this.tertiary = paragraphBidis
		this.quaternary = BooleanArray(paragraphEnds.size)
	}

	// Kind 4 layout: primary method, secondary URL, quaternary a new empty list, quinary x_2.a.
	constructor(
		method: dz.e_2,
		url: String
	) : this(method,
		url,
		null,
		ArrayList<Any?>(),
		x_2.a,
		4)

	// Kind 8 layout: the default-qualifier delegate goes into both tertiary and quaternary.
	constructor(
		components: kg1.a_2,
		typeParameterResolver: kg1.e_2,
		delegateForDefaultTypeQualifiers: we1.l_2
	) : this(components,
		typeParameterResolver,
		delegateForDefaultTypeQualifiers,
		delegateForDefaultTypeQualifiers,
		null,
		8)
	{
		// The type resolver points back at this host and at the type parameter resolver, and it is
		// kept in quinary.
		val typeResolver = y91.c_2()
		typeResolver.a_3 = this
		typeResolver.b = typeParameterResolver
		typeResolver.c = r4.c_2(io.talbelia.internal.functions.a_2(11))
		this.quinary = typeResolver
	}

	// Kind 12 layout copies each registry collection into a new mutable list, so the add methods
	// grow these copies and not the registry's own collections.
	constructor(
		registry: nx.b_2
	) : this((registry.a as Collection<*>).toMutableList(),
		(registry.b as Collection<*>).toMutableList(),
		(registry.c as Collection<*>).toMutableList(),
		(registry.d as Collection<*>).toMutableList(),
		(registry.e as Collection<*>).toMutableList(),
		12)

	// Kind 15 layout stores the delegate twice, in primary and in secondary. The forwarding
	// overrides use primary, and q uses secondary, tertiary (the visitor), quaternary (the name)
	// and quinary (the elements).
	constructor(
		delegate: h21.b_2,
		visitor: h21.b_2,
		name: f_2?,
		elements: ArrayList<*>
	) : this(delegate,
		delegate,
		visitor,
		name,
		elements,
		15)

	// Builds display arguments and a loader, puts the loader into an activity intent, and starts
	// it on the main dispatcher. Kind 16 opens the fullscreen activity; every other kind opens the
	// modal one.
	override suspend fun a(
		context: Context,
		analytics: p
	): Any? {
		when (this.kind) {
			16 -> {
				// The listener combines the analytics with a wrapper around the activity monitor
				// kept in tertiary.
				val listener = q01.l_2(
					analytics,
					ab1.c_2(this.tertiary as o91.d_2),
					ro.d_2(this, 2)
				)
				val displayArgs = qa1.g(
					this.primary as za1.p,
					this.secondary as ya1.a_2?,
					listener,
					null,
					this.quaternary as i4_2
				)
				val loader = j01.u.M(displayArgs)
				val intent = Intent(context, FullscreenActivity::class.java)
					.setFlags(268435456)
					.putExtra("com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER", loader)
				// Main.immediate runs the block right away when the caller is already on the main
				// thread, while the modal branch below always dispatches through Main.
				return withContext(
					Dispatchers.Main.immediate,
					nn0.k_2(this, context, intent, null, 23) as suspend CoroutineScope.() -> Any?
				)
			}
			else -> {
				val listener = q01.l_2(
					analytics,
					ab1.c_2(this.tertiary as o91.d_2),
					ro.d_2(this, 19)
				)
				val displayArgs = qa1.g(
					this.primary as r_2,
					this.secondary as ya1.a_2?,
					listener,
					null,
					this.quaternary as i4_2
				)
				val loader = j01.u.M(displayArgs)
				val intent = Intent(context, ModalActivity::class.java)
					.setFlags(268435456)
					.putExtra("com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER", loader)
				return withContext(
					Dispatchers.Main,
					t50.a_2(this, context, intent, null, 29) as suspend CoroutineScope.() -> Any?
				)
			}
		}
	}

	// Always returns null.
	override fun b(): u81.q_2? {
		return null
	}

	override fun A(name: f_2?, value: ch1.f_2) {
		(this.primary as h21.b_2).A(name, value)
	}

	// A missing rotation setting is logged and counts as unlocked. Otherwise a value of 0 counts
	// as locked, and any other value as unlocked.
	fun isOrientationLocked(): Boolean {
		val rotationSetting: Int
		try {
			rotationSetting = Settings.System.getInt((this.primary as Context).getContentResolver(), "accelerometer_rotation")
		} catch (e: Settings.SettingNotFoundException) {
			jl1.d_2.a.a("isOrientationLocked failed " + e)
			return false
		}
		return rotationSetting == 0
	}

	// Moves the line end back over trailing whitespace characters.
	fun visibleLineEnd(lineEnd: Int, lineStart: Int): Int {
		// Loops down to lineStart and no further, so a line made only of whitespace returns
		// lineStart; for text "ab  " with lineStart 0 and lineEnd 4 the result is 2.
		var end = lineEnd
		while (end > lineStart) {
			val ch = (this.primary as Layout).getText()[end - 1]
			// Skips spaces, newlines, U+1680, U+2000 to U+200A except U+2007, U+205F and U+3000;
			// U+2007 therefore ends the scan like any visible character.
			if (ch != ' ' && ch != '\n' && ch != '\u1680' && (ch < '\u2000' || ch > '\u200A' || ch == '\u2007')
				&& ch != '\u205F' && ch != '\u3000') {
				return end
			}
			end--
		}
		return end
	}

	suspend fun prepare(message: oa1.d_2, schedule: q1): Result<n_2> {
		// When schedule.h is false, assets are always skipped. When it is true, they are skipped
		// only if options exist and their d flag is set.
		val skipAssets: Boolean = if (schedule.h) {
			val options = schedule.e
			options != null && options.d
		} else {
			true
		}
		// A failed asset preparation is returned at once, before any coordinator or adapter is
		// chosen.
		val assets = prepareAssets(message, schedule.a, skipAssets).getOrElse { return Result.failure(it) }
		val coordinators = this.secondary as ih.b_2
		// The default coordinator comes from coordinators.b. It is replaced by coordinators.c when
		// message.b.b() is false and the behavior does not map to 1; a null behavior maps to -1,
		// so it also switches.
		var coordinator: ab1.d_2 = coordinators.b as ab1.f_2
		if (!message.b.b()) {
			val behavior = message.g_2
			if ((if (behavior == null) -1 else ab1.e_2.`$SwitchMap$oa1$b_2`[behavior.ordinal]) != 1) {
				coordinator = coordinators.c as ab1.c_2
			}
		}
		val analytics = (this.quaternary as ih.b_2).D(message, schedule) as p
		// The action runner gets a flag that is true only when the content's layout kind is
		// LAYOUT.
		val actionRunner = i4_2(analytics, message.b.a() == o_2.LAYOUT)

		val adapterFactory = this.tertiary as l_2
		val priority = schedule.i
		val context = adapterFactory.a_3 as Context
		// Maps the content class to a display type; za1.i_2 maps to null, so custom adapters are
		// never looked up for it.
		val type = when (message.b) {
			is j_2 -> qa1.a_2.BANNER
			is za1.p -> qa1.a_2.FULLSCREEN
			is q_2 -> qa1.a_2.HTML
			is r_2 -> qa1.a_2.MODAL
			is za1.m -> qa1.a_2.CUSTOM
			is za1.i_2 -> null
			else -> throw NoWhenBranchMatchedException()
		}
		if (type != null) {
			val customAdapters = adapterFactory.d as LinkedHashMap<Any?, Any?>
			// The lookup holds the map's own lock, so other threads that register adapters under
			// the same lock see a consistent map.
			val customFactory = synchronized(customAdapters) {
				customAdapters[type] as Function3<Any?, Any?, Any?, Any?>?
			}
			// A custom adapter result can never be used here.
			if (customFactory != null && customFactory.invoke(context, message, assets) != null) {
				throw ClassCastException()
			}
		}

		val activityMonitor = adapterFactory.c as o91.d_2
		val displayContent = message.b
		val displayMessage = oa1.d_2(
			message.a,
			displayContent,
			message.c,
			message.d,
			message.e,
			message.f,
			message.g_2,
			message.h
		)
		// The delegate is chosen by content class, and kinds 16 and 18 of this class serve
		// fullscreen and modal content. Custom content and any other class get no delegate, which
		// leads to the failure below.
		val delegate: d_2? = when (displayContent) {
			is j_2 -> ra1.b_2(displayContent, assets, activityMonitor, actionRunner)
			is za1.p -> ComponentHost(displayContent, assets, activityMonitor, actionRunner)
			is q_2 -> lb1.g(displayContent, assets, message.d, adapterFactory.c as o91.d_2, actionRunner)
			is r_2 -> ComponentHost(displayContent, assets, activityMonitor, actionRunner)
			is za1.i_2 -> cr_2(displayContent, assets, priority, message.d, adapterFactory.c as o91.d_2, actionRunner)
			else -> null
		}
		val adapter = if (delegate == null) {
			null
		} else {
			qa1.e_2(displayMessage, assets, delegate, adapterFactory.b as a4.g, adapterFactory.c as o91.d_2)
		}
		// A missing adapter becomes an IllegalArgumentException. It is logged with the schedule
		// and returned as a failure instead of being thrown.
		val adapterResult: Result<qa1.e_2> = if (adapter != null) {
			Result.success(adapter)
		} else {
			Result.failure(IllegalArgumentException("No display adapter for message " + message))
		}
		val error = adapterResult.exceptionOrNull()
		if (error == null) {
			// On success, the message, adapter, chosen coordinator, analytics and action runner
			// are bundled into one prepared result.
			return Result.success(n_2(message, adapterResult.getOrThrow(), coordinator, analytics, actionRunner))
		}
		UALog.w(error, oa1.g(schedule, 5))
		return Result.failure(error)
	}

	// Collects the URL of each asset whose type maps to 1 and passes them to the assets manager
	// under the schedule id. When skipped, the manager is still called with an empty list, so
	// callers always get a result.
	suspend fun prepareAssets(message: oa1.d_2, scheduleId: String, skipAssets: Boolean): Result<ya1.a_2> {
		val assetsManager = this.primary as ya1.d_2
		if (!skipAssets) {
			val imageUrls = ArrayList<String>()
			for (item in a4_2.B(message) as Iterable<*>) {
				val asset = item as l91.m
				val url: String? = when (oa1.j_2.a[ai.belmetor.bug.s_2.e(asset.a)]) {
					1 -> asset.b
					else -> null
				}
				if (url != null) {
					imageUrls.add(url)
				}
			}
			UALog.v(null, m91.p(8, scheduleId, imageUrls))
			return assetsManager.a(scheduleId, imageUrls)
		}
		return assetsManager.a(scheduleId, emptyList<String>())
	}

	// Derives the variables, loads the records inside the read lock from quinary, and picks the
	// root record stored under the empty-list key. It then parses it with the operation's adapter.
	fun readOperation(
		operation: j0_2,
		customScalarAdapters: u,
		cacheHeaders: jz.a_2
	): i0_2 {
		val variables = a.a_2.c0(operation, customScalarAdapters)
		val lock = this.quinary as ai.belmetor.bug.n_2
		val block = af0.s_2(operation, this, cacheHeaders, variables, 7)
		val records = (lock.a_3 as ReentrantReadWriteLock).read { block.invoke() } as kz.a_2
		val adapter = operation.a()
		val data = records.a(records.a.get(emptyList<Any?>()), emptyList<Any?>()) as Map<String, Any?>
		val reader = gz.g(data)
		val adapters = LinkedHashMap<Any?, Any?>()
		adapters.putAll(customScalarAdapters.d)
		val deferredFragments = customScalarAdapters.b
		// Only variables whose value is exactly false are kept; their names go as a set into the
		// adapter context, next to the custom scalar adapters and deferred fragments.
		val falseVariables = LinkedHashMap<Any?, Any?>()
		for (entry in (variables.a as Map<*, *>).entries) {
			if (entry.value == false) {
				falseVariables[entry.key] = entry.value
			}
		}
		return adapter.e(reader, u(adapters, falseVariables.keys, deferredFragments, null)) as i0_2
	}

	// Serializes the data through the operation's adapter into a map, and normalizes it from the
	// root key into records keyed by the cache key generator. It stores them inside the write lock
	// and returns the set the write block produces.
	suspend fun writeOperation(
		operation: j0_2,
		operationData: i0_2,
		customScalarAdapters: u,
		cacheHeaders: jz.a_2
	): Set<*> {
		val cacheKeyGenerator = this.primary as jz.c_2
		val rootKey = jz.b_2.c.a
		val writer = gz.k_2()
		operation.a().k(writer, customScalarAdapters, operationData)
		val variables = a.a_2.c0(operation, customScalarAdapters)
		val normalizer = ny0.e_2(variables, rootKey, cacheKeyGenerator)
		val map = writer.c() as Map<String, Any?>
		val selections = operation.c().f
		val parentType = operation.c().b.G().d
		normalizer.o(map, rootKey, selections, parentType)
		val records = (normalizer.d as LinkedHashMap<*, *>).values
		val lock = this.quinary as ai.belmetor.bug.n_2
		val block = androidx.compose.runtime.composer.gapbuffer.changelist.b_2(19, this, records, cacheHeaders)
		return (lock.a_3 as ReentrantReadWriteLock).write { block.invoke() } as Set<*>
	}

	// Runs only when a session store exists. It copies the trace into storage for the session,
	// moves its dangling attributes onto the new trace, and logs the migration. When the new id is
	// positive, it also updates the session's counters.
	fun migrateNetworkRequest(
		networkLog: d1.a_2,
		session: fe.a_2
	) {
		val sessionConfigurations = this.tertiary as f0.a_2
		val storage = this.primary as f0_2
		val sessionStore = this.quaternary as v.e_2?
		if (sessionStore != null) {
			val traceId = storage.d(session.id, networkLog)
			// A trace id of -1 means no trace was stored, so attribute migration is skipped,
			// though the log line below is still written.
			if (traceId != -1L) {
				val requestName = "[" + networkLog.getMethod() + "] " + networkLog.getUrl()
				val danglingStore = this.secondary as jd.c_2
				val danglingId = networkLog.id
				val danglingDb = danglingStore.w()
				val attributes: uk.e_2? = if (danglingDb != null) {
					val found = uk.e_2(0)
					// Dangling attributes are looked up by the network log's own id. The new trace
					// id is used only for the target table.
					val args = arrayOf(tl.p.d(danglingId, ""))
					val database = danglingDb.c()
					var cursor: Cursor? = null
					try {
						cursor = database.Y("dangling_apm_network_traces_attributes", null,
							"trace_id = ?", args, null)
						if (cursor != null) {
							while (cursor.moveToNext()) {
								found.put(cursor.getString(cursor.getColumnIndex("attribute_key")),
									cursor.getString(cursor.getColumnIndex("attribute_value")))
							}
							cursor.close()
						}
					} catch (e: RuntimeException) {
						(danglingStore.a_3 as c1.a_2).b("Failed to get attributes: " + e.message, e)
						com.bumptech.glide.c_2.g("Failed to get attributes due to: " + e.message, 0, e)
					} finally {
						cursor?.close()
					}
					found
				} else {
					null
				}
				if (attributes != null) {
					for (entry in attributes.entries) {
						val key = entry.key as String
						val value = entry.value as String?
						if (value == null) {
							val db = storage.o()
							if (db != null) {
								val sql = "delete from apm_network_traces_attributes where trace_id = " + traceId +
									" and attribute_key = \"" + key.replace("\"", "\"\"") + "\""
								db.c().B(sql)
							}
						} else {
							// An existing key is updated in place and does not count against the
							// limit. A new key is inserted only if the stored count is not equal
							// to the limit.
							val existing = storage.h(traceId)
							if (existing.get(key) != null) {
								val db = storage.o()
								if (db != null) {
									val database = db.c()
									val values = ContentValues()
									values.put("attribute_value", value)
									database.v0("apm_network_traces_attributes", values,
										"trace_id = ? AND attribute_key= ?", arrayOf(tl.p.d(traceId, ""), key))
								}
							} else {
								val preferences = q0.e_2.d0().n()
								// The limit defaults to 5 when no preferences exist, or when they
								// hold no NETWORK_LOGS_ATTRIBUTES_COUNT entry.
								var limit = 5
								if (preferences != null) {
									limit = preferences.getInt("NETWORK_LOGS_ATTRIBUTES_COUNT", 5)
								}
								if (existing.c == limit) {
									// The three placeholders are replaced one by one; for key "k",
									// request "[GET] u" and limit 5, the message names "k", "[GET]
									// u" and "5".
									val warning = "Trace attribute \"\$s1\" wasn't added to \"\$s2\". Max allowed trace attributes reached. Please note that you can add up to \"\$s3\" attributes to the same trace."
										.replace("\$s1", key).replace("\$s2", requestName).replace("\$s3", "" + limit)
									(storage.c as c1.a_2).g(warning)
								} else {
									val db = storage.o()
									if (db != null) {
										val values = ContentValues()
										values.put("trace_id", traceId)
										values.put("attribute_key", key)
										values.put("attribute_value", value)
										db.c().K("apm_network_traces_attributes", values)
									}
								}
							}
						}
					}
				}
			}
			(this.quinary as c1.a_2).a("Migrated network request: " + networkLog.getUrl())
			// A trace id of 0 still migrates attributes but does not touch the session counters.
			// Above 0, the counter update only runs when some rows were migrated, and the final
			// storage call runs every time.
			if (traceId > 0L) {
				sessionStore.l(session.id)
				val sessionId = session.id
				val configurations = sessionConfigurations as f0.b_2
				val migratedCount = storage.b(configurations.i(), sessionId)
				if (migratedCount > 0) {
					sessionStore.k(migratedCount, session.id)
				}
				storage.i(configurations.g())
			}
		}
	}

	// Loads the crash JSON through the execution mode, asks the uploader for a runnable, and runs
	// it on the calling thread. runCatching captures any exception, and c4_2.G receives it
	// together with the error message.
	fun uploadCrash(id: String) {
		val result = runCatching {
			val cacheHandler = this.primary as v8.e_2
			val execMode = a9.d_2.a()
			val crash = execMode.a(v8.c_2(cacheHandler, id, 1)) as JSONObject?
			if (crash != null) {
				val runnable = (this.secondary as fx.g).a(id, crash, a9.d_2.a(), yu.a_2(1, this, crash)) as Runnable?
				runnable?.run()
				crash
			} else {
				android.support.v4.media.session.b_2.s("BELMETOR-CR", "Something went wrong retrieving crash with id " + id)
				Unit
			}
		}
		c4_2.G(result, "Something went wrong retrieving crash with id " + id, true)
	}

	// A finished signal only sets the flag. Otherwise the target's d field is replaced with a new
	// value built from the flag and the remaining slots.
	override fun e(
		finished: Boolean
	) {
		val flag = this.primary as t0_2
		if (finished) {
			flag.a = true
		} else {
			val target = this.secondary as m91.d0_2
			target.d =
				z81.a_2(
					flag,
					this.tertiary as String?,
					target,
					this.quaternary as l91.a_2?,
					this.quinary as n91.l_2?,
					10
				)
		}
	}

	// Appends the pair to the quaternary list; on a kind 12 host that is the copy of registry.d.
	fun add(
		component: sx.f_2,
		type: Class<*>
	) {
		(this.quaternary as MutableList<Any?>).add(component to type)
	}

	// Appends the pair to the secondary list; on a kind 12 host that is the copy of registry.b.
	fun add(
		component: vx.a_2,
		type: Class<*>
	) {
		(this.secondary as MutableList<Any?>).add(component to type)
	}

	// Returns the cached Bidi for a paragraph, or analyzes it once and caches the result. Null
	// means the paragraph needs no reordering or has only one run.
	fun analyzeBidi(
		paragraphIndex: Int
	): Bidi? {
		val layout = this.primary as Layout
		val paragraphEnds = this.secondary as ArrayList<Int>
		val paragraphBidis = this.tertiary as ArrayList<Bidi?>
		val analyzed = this.quaternary as BooleanArray
		if (analyzed[paragraphIndex]) {
			return paragraphBidis[paragraphIndex]
		}

		// With ends [3, 5], paragraph 1 covers offsets 3 to 5, so length is 2.
		val start = if (paragraphIndex == 0) 0 else paragraphEnds[paragraphIndex - 1]
		val end = paragraphEnds[paragraphIndex]
		val length = end - start
		val buffer = this.quinary as CharArray?
		val chars = if (buffer == null || buffer.size < length) CharArray(length) else buffer
		TextUtils.getChars(layout.getText(), start, end, chars, 0)
		val bidi: Bidi? = if (Bidi.requiresBidi(chars, 0, length)) {
			// Flags become 1 when the paragraph's layout direction is -1, the value
			// getHorizontalPosition treats as right-to-left.
			val flags = if (layout.getParagraphDirection(layout.getLineForOffset(paragraphStart(paragraphIndex))) == -1) 1 else 0
			val paragraphBidi = Bidi(chars, 0, null, 0, length, flags)
			if (paragraphBidi.getRunCount() == 1) null else paragraphBidi
		} else {
			null
		}
		paragraphBidis[paragraphIndex] = bidi
		analyzed[paragraphIndex] = true
		// When no Bidi is kept, the array just used becomes the scratch buffer. When a new array
		// was used for a kept Bidi, the old buffer stays for the next call.
		var nextBuffer: CharArray? = chars
		if (bidi != null) {
			// A buffer used by a kept Bidi is not reused.
			val cached = this.quinary as CharArray?
			nextBuffer = if (chars === cached) null else cached
		}
		this.quinary = nextBuffer
		return bidi
	}

	// Locking on this host keeps two threads from both creating a listener. A listener is made
	// only while quinary is empty and the configurations' a() is true.
	fun registerListener() {
		synchronized(this) {
			if ((this.quinary as b01.e_2?) == null && (this.tertiary as b0.b_2).a()) {
				val listener = b01.e_2(1)
				this.quinary = listener
				z.b_2.a.add(listener)
			}
		}
	}

	// Uses the context's display on API 30 and above, and the window manager's default display
	// below that. A null display or rotation 0 gives "Portrait".
	fun orientationName(): String {
		val context = this.primary as Context
		val display: Display? =
			if (Build.VERSION.SDK_INT >= 30) {
				context.getDisplay()
			} else {
				(context.getSystemService("window") as WindowManager).getDefaultDisplay()
			}
		val rotation: Int? = display?.getRotation()
		if (rotation == null || rotation != 0) {
			if (rotation == 1) {
				return "Landscape Left"
			}
			if (rotation == 2) {
				return "Portrait Upside Down"
			}
			if (rotation == 3) {
				return "Landscape Right"
			}
		}
		return "Portrait"
	}

	// Clamps the offset to the end of its line before measuring; an offset of 12 on a line ending
	// at 10 is measured at 10.
	fun horizontalPosition(
		offset: Int,
		usePrimaryDirection: Boolean
	): Float {
		val layout = this.primary as Layout
		val lineEnd = layout.getLineEnd(layout.getLineForOffset(offset))
		val position = if (offset > lineEnd) lineEnd else offset
		if (usePrimaryDirection) {
			return layout.getPrimaryHorizontal(position)
		}
		return layout.getSecondaryHorizontal(position)
	}

	// Only an upstream offset that lies exactly on a line's start or end, and not at the start or
	// end of the text, gets special handling. All other cases use the plain primary or secondary
	// position.
	fun getHorizontalPosition(
		offset: Int,
		usePrimaryDirection: Boolean,
		upstream: Boolean
	): Float {
		val layout = this.primary as Layout
		if (!upstream) {
			return horizontalPosition(offset, usePrimaryDirection)
		}
		val lineNo = ao.k_2.d(layout, offset, upstream)
		val lineStart = layout.getLineStart(lineNo)
		val lineEnd = layout.getLineEnd(lineNo)
		if (offset != lineStart && offset != lineEnd) {
			return horizontalPosition(offset, usePrimaryDirection)
		}
		if (offset == 0 || offset == layout.getText().length) {
			return horizontalPosition(offset, usePrimaryDirection)
		}
		val paragraphNo = paragraphForOffset(offset, upstream)
		var isRtl = layout.getParagraphDirection(layout.getLineForOffset(paragraphStart(paragraphNo))) == -1
		val visibleEnd = visibleLineEnd(lineEnd, lineStart)
		val paragraphOffset = paragraphStart(paragraphNo)
		// The paragraph's Bidi is cut to this line, up to the visible end, so trailing whitespace
		// does not form its own run.
		val lineBidi: Bidi? = analyzeBidi(paragraphNo)?.createLineBidi(lineStart - paragraphOffset, visibleEnd - paragraphOffset)

		if (lineBidi != null && lineBidi.getRunCount() != 1) {
			val runCount = lineBidi.getRunCount()
			// Runs use absolute text offsets and are marked right-to-left when their level is odd.
			// reorderVisually then sorts them into display order.
			val runs = Array(runCount) {
				h_2(lineBidi.getRunStart(it) + lineStart, lineBidi.getRunLimit(it) + lineStart,
					lineBidi.getRunLevel(it) % 2 == 1)
			}
			val levels = ByteArray(lineBidi.getRunCount()) { lineBidi.getRunLevel(it).toByte() }
			Bidi.reorderVisually(levels, 0, runs, 0, runCount)
			// At the line start, the direction flips when the primary position is wanted or the
			// run's direction matches the paragraph. At the visual ends, the line's left or right
			// edge is returned; otherwise the start of the neighbouring run in display order is
			// measured.
			if (offset == lineStart) {
				val index = runs.indexOfFirst { it.a == offset }
				val run = runs[index]
				if (usePrimaryDirection || isRtl == run.c) {
					isRtl = !isRtl
				}
				if (index == 0 && isRtl) {
					return layout.getLineLeft(lineNo)
				}
				if (index == runs.lastIndex && !isRtl) {
					return layout.getLineRight(lineNo)
				}
				if (isRtl) {
					return layout.getPrimaryHorizontal(runs[index - 1].a)
				}
				return layout.getPrimaryHorizontal(runs[index + 1].a)
			}
			// For a line end, the offset is first pulled back over trailing whitespace, so it
			// matches a run's limit. The neighbour's limit is then measured.
			val end = if (offset > visibleEnd) visibleLineEnd(offset, lineStart) else offset
			val index = runs.indexOfFirst { it.b == end }
			val run = runs[index]
			if (!usePrimaryDirection && isRtl != run.c) {
				isRtl = !isRtl
			}
			if (index == 0 && isRtl) {
				return layout.getLineLeft(lineNo)
			}
			if (index == runs.lastIndex && !isRtl) {
				return layout.getLineRight(lineNo)
			}
			if (isRtl) {
				return layout.getPrimaryHorizontal(runs[index - 1].b)
			}
			return layout.getPrimaryHorizontal(runs[index + 1].b)
		}
		// With a single run, the direction comes from the first character of the line. A start
		// offset takes the left edge when the flag is right-to-left, and an end offset when it is
		// not.
		val rtlCharAt = layout.isRtlCharAt(lineStart)
		if (usePrimaryDirection || isRtl == rtlCharAt) {
			isRtl = !isRtl
		}
		if (if (offset == lineStart) isRtl else !isRtl) {
			return layout.getLineLeft(lineNo)
		}
		return layout.getLineRight(lineNo)
	}

	// Returns the first value stored under xa0.d_2.j, with -1 both as the store default and when
	// the flow emits nothing or null.
	suspend fun storedTimestamp(): Long {
		val timestamp = (this.quinary as xa0.b_2).a(
			xa0.d_2.j,
			-1L
		).firstOrNull() as Long?
		return timestamp ?: -1L
	}

	// With ends [3, 5]: offset 4 finds insertion point 1, so it returns 1. Offset 3 is found at 0
	// and gives 1, unless upstream, which returns 0. Offset 0 gives 0. An offset equal to the last
	// end gives one past the list unless upstream.
	fun paragraphForOffset(
		offset: Int,
		upstream: Boolean
	): Int {
		val paragraphEnds = this.secondary as ArrayList<Int>
		val found = paragraphEnds.binarySearch(offset)
		val index = if (found < 0) -(found + 1) else found + 1
		if (upstream && index > 0) {
			val previous = index - 1
			if (offset == paragraphEnds[previous]) {
				return previous
			}
		}
		return index
	}

	override fun p(
		element: p61.i_2?,
		context: p0
	): Any {
		// Quaternary decodes the pair's first value and quinary its second.
		val second = this.quinary as o61.m0_2
		val first = this.quaternary as o61.m0_2
		val map = if (element != null) xd.b_2.b(element) else null
		// When the element maps to a map, "a" and "b" are decoded separately. Otherwise a pair of
		// the two identities is returned.
		if (map != null) {
			return Pair(
				first.b().p(map["a"] as p61.i_2?, context),
				second.b().p(map["b"] as p61.i_2?, context)
			)
		}
		return Pair(first.c().getIdentity(), second.c().getIdentity())
	}

	// Closes the secondary delegate, then passes the name and the only collected element to the
	// visitor; single() throws unless the list holds exactly one element.
	override fun q() {
		(this.secondary as h21.b_2).q()
		(this.tertiary as h21.b_2).h0(this.quaternary as f_2?, ch1.a_2(
			(this.quinary as ArrayList<*>).single() as zf1.b_2
		))
	}

	override fun r(
		name: f_2?,
		enumClassId: xg1.b_2,
		enumEntryName: f_2
	) {
		(this.primary as h21.b_2).r(
			name,
			enumClassId,
			enumEntryName
		)
	}

	// Runs both serializers in the slots on the same descriptor and merges the two results through
	// the resolver in primary.
	override fun s(
		descriptor: m61.b_2,
		context: p0
	): p61.i_2 {
		return y91.c_2.m(
			this.primary as y91.c_2,
			(this.secondary as o61.m0_2).b().s(descriptor, context),
			(this.tertiary as o61.m0_2).b().s(descriptor, context)
		)
	}

	override fun t(
		classId: xg1.b_2,
		name: f_2?
	): m? {
		return (this.primary as h21.b_2).t(classId, name)
	}

	override fun toString(): String {
		// Only kind 3 gets the error format; every other kind uses the default object string.
		return when (this.kind) {
			3 -> "Error(message = " + this.primary + ", locations = " + this.secondary +
					", path=" + this.tertiary + ", extensions = " + this.quaternary +
					", nonStandardFields = " + this.quinary + ")"
			else -> super.toString()
		}
	}

	override fun u(name: f_2?): qg1.n_2? {
		return (this.primary as h21.b_2).u(
			name
		)
	}

	fun paragraphStart(
		paragraphIndex: Int
	): Int {
		// Paragraph 0 starts at 0; any other paragraph starts at the previous paragraph's end, so
		// with ends [3, 5] paragraph 1 starts at 3.
		return if (paragraphIndex == 0) 0 else (this.secondary as ArrayList<Int>)[paragraphIndex - 1]
	}

	suspend fun intervalMillis(): Long {
		// A configured value in minutes is used as is. Null or -1 falls back to 129600 minutes,
		// which is 7,776,000,000 ms; a value of 30 gives 1,800,000 ms.
		val config = (this.quaternary as p60.a_2).K() as lh0.a_2?
		val minutes: Long? = config?.k
		val configured = if (minutes == null || minutes != -1L) minutes else null
		return (configured ?: 129600L) * 60000
	}

	override fun x(name: f_2?, value: Any?) {
		(this.primary as h21.b_2).x(
			name,
			value
		)
	}

	suspend fun trackMediaEvent(
		event: vu0.b_2
	) {
		// Events without a track are dropped before any payload is built.
		val track = event.b.a ?: return

		val isPauseOrResume = event.a == "media_pause" || event.a == "media_resume"
		val trackInfo = event.b
		val videoRequested = event.c
		val audioTrack = trackInfo.a
		val payload: g0? = if (audioTrack == null) {
			null
		} else {
			val isLive = audioTrack.H
			val editionType = audioTrack.w
			val format = audioTrack.x
			var subsection: String? = audioTrack.m
			// Weekly editions and "The world in brief" get fixed section names. Carousel sources
			// get "featured", and everything else keeps its subsection as the section.
			val section: String? = if (editionType == "weekly") {
				"Weekly Edition"
			} else if (subsection == "The world in brief") {
				"Espresso"
			} else if (audioTrack.n != "PodcastCarousel" && audioTrack.n != "MixedEpisodeCarousel") {
				subsection
			} else {
				"featured"
			}
			val isCarousel = audioTrack.n == "PodcastCarousel" || audioTrack.n == "MixedEpisodeCarousel"
			if (!isCarousel) {
				// For tracks not from a carousel, the subsection is cleared, unless a pause or
				// resume event comes from "continue_listening", where it becomes "Continue
				// listening".
				subsection = if (section == "continue_listening" && isPauseOrResume) "Continue listening" else null
			}
			val carouselTitle = if (isCarousel) audioTrack.r else null
			val leadFormat = when (format) {
				"interactive" -> "interactive-led"
				"video" -> "video-led"
				"podcast" -> "podcast-led"
				else -> "none"
			}
			val isVideo = jy0.a_2.x(audioTrack)
			// The INSIDER label wins first, podcasts are checked before video, and video content
			// is also reported as insider.
			val contentType = if (audioTrack.L.equals("INSIDER", ignoreCase = true)) {
				vu0.d_2.INSIDER
			} else if (jy0.a_2.w(audioTrack)) {
				vu0.d_2.PODCAST
			} else if (isVideo) {
				vu0.d_2.INSIDER
			} else {
				vu0.d_2.ARTICLE
			}
			val contentTypeName = when (contentType.ordinal) {
				0 -> "insider"
				1 -> "podcast"
				2 -> "article"
				else -> throw NoWhenBranchMatchedException()
			}
			val podcastType: vu0.f_2? = if (jy0.a_2.w(audioTrack)) {
				when (audioTrack.M) {
					"episodic" -> vu0.f_2.EPISODIC
					"serial" -> vu0.f_2.SERIES
					else -> null
				}
			} else {
				null
			}
			val podcastTypeName: String? = if (podcastType != null) {
				when (podcastType.ordinal) {
					0 -> "episodic"
					1 -> "series"
					else -> throw NoWhenBranchMatchedException()
				}
			} else {
				null
			}
			val articleKind = audioTrack.b
			val articleType = when {
				articleKind == 3 -> lc0.b_2.GOBBET_ARTICLE
				articleKind == 1 -> lc0.b_2.CHUNK_ARTICLE
				articleKind == 4 -> lc0.b_2.QUOTE_ARTICLE
				format == "interactive" -> lc0.b_2.INTERACTIVE_ARTICLE
				format == "video" -> lc0.b_2.VIDEO_ARTICLE
				format == "podcast" -> lc0.b_2.PODCAST_ARTICLE
				else -> lc0.b_2.STANDARD_ARTICLE
			}.a
			val content = c30.g(
				audioTrack.a, audioTrack.j, audioTrack.k, section, subsection, carouselTitle,
				audioTrack.t, audioTrack.u, audioTrack.y, audioTrack.z, leadFormat, contentTypeName,
				podcastTypeName, articleType
			)
			val playbackType = when ((if (jy0.a_2.x(audioTrack) && videoRequested) vu0.e_2.VIDEO else vu0.e_2.AUDIO).ordinal) {
				0 -> "video"
				1 -> "audio"
				else -> throw NoWhenBranchMatchedException()
			}
			val trackType = when ((if (jy0.a_2.x(audioTrack)) vu0.e_2.VIDEO else vu0.e_2.AUDIO).ordinal) {
				0 -> "video"
				1 -> "audio"
				else -> throw NoWhenBranchMatchedException()
			}
			val streamType = if (isLive) "Live" else "VOD"
			val durationMs = audioTrack.v
			// Milliseconds become seconds, for example 90500 becomes 90.5. Live streams and
			// durations of zero or less report none.
			val duration: Double? = if (isLive || durationMs <= 0L) null else durationMs.toDouble() / 1000
			val media = c30.o0_2(
				playbackType, trackType, null, null, streamType, duration, null, null, null, null,
				audioTrack.E, null, null, null, null
			)
			g0(content, media)
		}
		if (payload == null) {
			return
		}

		val eventName = event.a
		val media = payload.b
		val sessionId = event.d
		val playerName = event.i
		// Progress is cut to two decimals by truncation, so 0.12345 becomes 0.12.
		val progress = (100 * event.e).toInt() / 100.0
		val playbackSpeed = event.f.toDouble()
		val offlineFileLocator = this.tertiary as q2_2
		// Delivery is "downloaded" only for an http URL that the locator finds a file for;
		// anything else counts as streamed.
		val delivery = if (track.i.startsWith("http") && offlineFileLocator.c(track.i, track.N)) "downloaded" else "streamed"
		val isOffline = jf.a_2.z(this.tertiary as q2_2, payload.b.k, track.i, track.N)
		val repository = (this.quaternary as u50.a_2) as u50.t
		// The queue is loaded on the repository's own context, and only its size goes into the
		// event.
		val queue = withContext(
			repository.a_3,
			u50.d_2(repository, null, 2) as suspend CoroutineScope.() -> List<*>
		)
		val queueSize = queue.size

		val eventSource = event.j
		var convivaSessionId: String? = event.k
		// When the event has no session id, one is looked up under the map's lock by content id. A
		// found session with a null b field throws.
		if (convivaSessionId == null) {
			val convivaSessionIds = this.quinary as du0.a_2
			val contentId = track.a
			val session = synchronized(convivaSessionIds.a) {
				convivaSessionIds.b.get(contentId) as eu0.a_2?
			}
			convivaSessionId = if (session != null) session.a.j(session.b!!) else null
		}
		// The position is truncated to whole milliseconds and then converted, so 1234.7 becomes
		// 1.234 seconds.
		val position: Double? = event.l?.let { it.toLong().toDouble() / 1000 }
		val updatedMedia = c30.o0_2(
			media.a, media.b, playerName, sessionId, media.e, media.f, progress, playbackSpeed,
			delivery, queueSize, isOffline, eventSource, convivaSessionId, position, event.h
		)
		val eventPayload = g0(payload.a, updatedMedia)

		val navigationInfoFactory = this.primary as m91.m
		val queueType = event.g
		val screenInfo = navigationInfoFactory.a_3 as f40.d_2
		var listPosition = track.o
		val trackPosition = track.p_2
		var itemPosition = -1
		// With an empty queue type, the list position becomes 1-based. Any queue type sets it to
		// -1.
		if (queueType.length == 0) {
			listPosition++
		} else {
			listPosition = -1
		}
		val trackSection = track.m
		val isContinueListening = trackSection == "continue_listening" && isPauseOrResume
		val isDownloads = trackSection == "for_you_downloads_podcasts"
		// The item position stays -1 unless the queue type is empty. Continue-listening pause or
		// resume events and downloads instead prefer the track's saved position plus one when it
		// exists.
		if (!isContinueListening && !isDownloads) {
			if (queueType.length == 0) {
				itemPosition = trackPosition + 1
			}
		} else {
			val savedPosition = track.q
			if (savedPosition != null) {
				itemPosition = savedPosition + 1
			} else if (queueType.length == 0) {
				itemPosition = trackPosition + 1
			}
		}
		val screen = screenInfo as f40.e_2
		val tab = screen.a.a()
		// A missing track field becomes an empty string, and the "splash" screen name is blanked.
		val navigationInfo = i20.h_2(
			track.w ?: "",
			if (screen.c != "splash") screen.c else "",
			listPosition,
			itemPosition,
			tab.a,
			tab.b
		)

		// Event names with no registered factory, or a factory that returns null, produce no
		// analytics event.
		val eventFactory = c30.f0_2.f[eventName] as Function2<g0, i20.h_2, c30.f0_2?>?
		val analyticsEvent = eventFactory?.invoke(eventPayload, navigationInfo) ?: return
		if (event.a == "media_complete") {
			(this.secondary as o60.j_2).k(analyticsEvent, i20.j_2.f)
		} else {
			(this.secondary as o60.j_2).k(analyticsEvent, null)
		}
	}

	// A stored -1 means no timestamp was ever saved, so the interval counts as elapsed. Otherwise,
	// with the default interval, a stamp of 1000 counts as elapsed from 7,776,001,000 onward.
	suspend fun isIntervalElapsed(): Boolean {
		val lastTimestamp = storedTimestamp()
		if (lastTimestamp == -1L) {
			return true
		}
		val elapsed = System.currentTimeMillis() - lastTimestamp
		return elapsed >= intervalMillis()
	}

	companion object {
		@JvmStatic
		suspend fun loadShowList(host: ComponentHost, query: r1?, cursor: String?): Any? {
			if (query == null) {
				host.quinary = null
				return null
			}
			val response = io.talbelia.internal.functions.c_2.p(kk0.d_2(query.b, query.a, cursor)) as kk0.e_2
			val nextCursor = response.d
			host.quaternary = nextCursor
			(host.tertiary as MutableStateFlow<String?>).compareAndSet(cursor, nextCursor)
			host.quinary = t1_2.J(response.e, response.d, response.a, response.b, response.c)
			return host.quinary
		}
	}
}
