/*
 * Declares the hooks a host delegate must implement (title text, collapsed state, three flags, key
 * events, sizing), with default false or null answers for the optional ones. The companion holds
 * static helpers that don't depend on each other except for a few shared caches.
 * getOrCreateConfig, getOrCreateSession and createComposeDispatcher build shared objects lazily,
 * store them in volatile fields and take the q0.e_2 class lock, so a session and a dispatcher can
 * only exist once a config can be built. Other helpers convert article entities through a Moshi
 * adapter, build Play Store intents, check argument counts, read typed JSON fields, unwrap trees
 * of o_2 values and convert doubles to integers.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.collection.MutableVector
import app.db.entity.ArticleEntity
import com.priraro.liskov.core.model.ArticleEntityData
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.m
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.s_2
import com.google.android.gms.internal.measurement.x_2
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.squareup.moshi.JsonAdapter
import com.urbanairship.UALog
import dates.DateParsing
import dates.FallbackDatePattern
import dates.PrimaryDatePattern
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Locale
import app.core4.f0_2
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.floor
import org.json.JSONObject
import pn.z1_2

abstract class AppCompatDelegateBase
{

	// Defaults to false; a subclass overrides it to report that it intercepts the back action.
	open fun shouldInterceptBack(): Boolean
	{
		return false
	}
	open fun onPrepareStartup()
	{
	}
	abstract fun getContext(): Context

	abstract fun setTitleText(label: CharSequence)

	abstract fun getCurrentId(): Int

	abstract fun setCollapsed(collapsed: Boolean)

	abstract fun setFlagOne(show: Boolean)
	abstract fun setFlagTwo(show: Boolean)
	abstract fun setFlagThree(allowCollapse: Boolean)

	abstract fun isCollapsed(): Boolean
	// Default answer is null, so callers must handle the case where no action mode is started.
	open fun startSupportActionMode(callback: f0_2): androidx.appcompat.view.a_2?
	{
		return null
	}
	abstract fun onDestroyDelegate()

	open fun consumeBackPress(): Boolean
	{
		return false
	}

	open fun isHandled(): Boolean
	{
		return false
	}

	open fun onKeyShortcut(event: KeyEvent): Boolean
	{
		return false
	}

	open fun getMenuItemId(item: z1_2): Int?
	{
		return null
	}

	abstract fun onKeyDownEvent(keyCode: Int, event: KeyEvent): Boolean

	abstract fun onInvalidate()

	abstract fun onStop()

	abstract fun computeSize(
	  flags: Int,
	  size: Int,
	  height: oo.u,
	  wrapContent: z1_2,
	  dp: Int
	): Int

	companion object
	{
		// defaultMode and fallbackMode are both 0, so the two can't be told apart by value.
		const val defaultMode: Int = 0

		const val fallbackMode: Int = 0
		@JvmField var sharedStore: en.g? = null
		// Written only by getOrCreateConfig while holding the class lock; @Volatile lets the
		// unlocked first read in that method see a fully published instance.
		@JvmField @Volatile var cachedManager: b0.b_2? = null
		// Held weakly so the session can be collected when no caller keeps it; getOrCreateSession
		// then finds a cleared reference and builds a new one.
		@JvmField @Volatile var cachedSession: WeakReference<c0.a_2>? = null
		// Holds the dispatcher built by the most recent successful createComposeDispatcher call.
		@JvmField @Volatile var cachedDispatcher: j.c_2? = null

		@JvmStatic
		fun ga1.e1_2.toSpacingAdapter(): a61.c_2 =
		  a61.c_2(p, 16)

		@JvmStatic
		fun u81.a0_2.hasBothPermissions(): Boolean =
		  e(u81.y.g_2, u81.y.f)


		@JvmStatic
		fun u81.a0_2.hasPermission(): Boolean =
		  e(u81.y.g_2)


		@JvmStatic
		fun isFeatureEnabled(): Boolean {
			// The config's a() is evaluated before aa.m.r(), so it runs even when r() turns out
			// false; the result is true only when both are true.
			val isEnabled = (h8.e_2.a() as f8.b_2).a()
			return (aa.m.r() && isEnabled)
		}

		@JvmStatic
		fun isFeatureEnabledWithConfig(): Boolean {
			val config = h8.e_2.a() as f8.b_2
			// Reads the cached flag through the third entry of f8.b_2.g_2; the non-short-circuit
			// and evaluates both a() and this flag before the r() check.
			val cached = (config.c.g(config, f8.b_2.g_2[2])) as Boolean
			val temp = config.a()
			val feat2 = temp and cached
			return (aa.m.r() && feat2)
		}

		// With a context, the configuration's layout direction decides. Without one, only the
		// first character of the default locale's display name is classified, so a name starting
		// with a Hebrew or Arabic letter gives true and a Latin-script name gives false.
		@JvmStatic
		fun isRtlLayout(context: Context?): Boolean
		{
			return if (context != null) context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
			else
			{
				when (Character.getDirectionality(Locale.getDefault().displayName[0]))
				{
					Character.DIRECTIONALITY_RIGHT_TO_LEFT,
					Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
					-> true

					else -> false
				}
			}
		}

		@JvmStatic
		fun isProviderReady(): Boolean = (j6.q_2.b() as i6.c_2).a()

		// Moshi's fromJson returns null when the stored JSON is the literal null, and throws when
		// the text is malformed or doesn't fit ArticleEntityData.
		@JvmStatic
		fun decodeArticleEntity(
		  entity: ArticleEntity,
		  articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>
		): ArticleEntityData?
		{
			return articleEntityDataJsonAdapter.fromJson(
			  entity.json
			)
		}

		// Stores the section id, the parsed publish date, the URL, the full JSON re-encoded by the
		// adapter and the caller's l. A null or empty date is stored as null without parsing, and
		// a date that fails to parse is logged and also stored as null, so one bad date never
		// stops the record from being built.
		@JvmStatic
		fun toArticleRecord(
		  data: ArticleEntityData,
		  articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>,
		  l: Long
		): ArticleEntity =

		  ArticleEntity(
			data.id,
			data.section?.id,
			data.datePublished?.takeIf { it.isNotEmpty() }?.let {
				try
				{
					// Both patterns are passed, PrimaryDatePattern first and FallbackDatePattern
					// second.
					DateParsing.parse(
					  it,
					  listOf(PrimaryDatePattern, FallbackDatePattern)
					)
				}
				catch (e: ParseException)
				{
					jl1.d_2.a.o("Unable to parse publish date for ${data.id}: $it")
					null
				}
			},
			data.url,
			articleEntityDataJsonAdapter.toJson(data),
			l
		  )

		// Double-checked locking: the volatile read avoids the lock once a manager exists, and the
		// second read inside the lock stops two racing threads from each building one. When Q() or
		// a() yields null nothing is cached, so a later call tries again.
		@JvmStatic
		fun getOrCreateConfig(): b0.b_2? =
		  cachedManager
			?: synchronized(q0.e_2::class.java) {

				cachedManager
				  ?: q0.e_2.Q()?.let { settings ->
					  q0.e_2.a()
						?.let { aa.a0_2(it) }
						?.let { preferences ->

							val manager = b0.b_2(
							  q0.e_2.d0(),
							  cd.u0.f(),
							  settings,
							  preferences
							)

							// Published before returning so that the next caller takes the fast
							// path.
							cachedManager = manager
							manager
						}
				  }
			}

		// A live session is returned without locking. Otherwise the lock is taken and the
		// reference is checked again before building. createSession stores the new weak reference
		// itself and calls getOrCreateConfig, which takes the same monitor; JVM monitors are
		// reentrant, so this nesting does not block.
		@JvmStatic
		fun getOrCreateSession(): c0.a_2? {
			val cached = cachedSession?.get()
			if (cached != null) return cached

			return synchronized(q0.e_2::class.java) {
				val sessionRef = cachedSession

				sessionRef?.get() ?: createSession()
			}
		}

		// Replaces every occurrence of a key of the map in the text with the key's value.
		@JvmStatic
		fun replaceFromMap(text: String, maybeReplace: Map<String, String>): String
		{
			// An empty map would produce an empty pattern that matches at every position, so both
			// empty cases return the text unchanged before any regex is built.
			if (maybeReplace.isEmpty() || text.isEmpty()) return text
			// Longest keys come first so that alternation prefers the longer match: with keys "a"
			// and "ab" on "abc", the pattern "ab|a" replaces "ab" as one unit, whereas "a|ab"
			// would only ever match "a". Escaping makes keys match literally, so a key such as
			// "a.b" does not match "axb".
			val regexPatternKey = maybeReplace.keys
			  .sortedWith(compareByDescending { it.length })
			  .joinToString("|", transform = { Regex.escape(it) })

			val regex = Regex(regexPatternKey)

			return regex.replace(text) { matchResult -> maybeReplace.getOrDefault(matchResult.value, "") }
		}

		// A result whose a() is non-blank is turned into one of two yb1 values according to its
		// concrete type and handed to onResult. A missing or blank result is logged and sets
		// call.error from the environment instead.
		@JvmStatic
		fun dispatchResult(
		  call: bc1.h_2,
		  environment: xb1.x_2,
		  onResult: ws0.v_2
		)
		{
			val result = call.result
			if (result != null && !result.a().isBlank())
			{
				val switchResult: yb1.p0 = when (result)
				{
					is bc1.e_2 ->
					{
						yb1.n0_2(environment, result.a)
					}

					is bc1.f_2 ->
					{
						yb1.o0_2(
						  environment,
						  result.a,
						  result.b,
						  result.c
						)
					}
				}
				onResult.invoke(switchResult)
				// Returning here keeps a successful call from also getting call.error set.
				return
			}
			UALog.e(null, bc1.m.b)

			call.error =
			  environment.f.R0().b
		}

		@JvmStatic
		fun daysBetween(start: Long, end: Long): Long
		{
			// Long.MIN_VALUE is treated as an unset timestamp and gives 0.
			if (start == Long.MIN_VALUE || end == Long.MIN_VALUE) return 0L

			// Negative times are clamped to 0 and an end before the start gives 0, so the result
			// is never negative. Integer division floors partial days: start 100 and end
			// 86_400_099 differ by 86_399_999 ms and give 0, while start 0 and end 172_800_001
			// give 2.
			val s = maxOf(0L, start)
			val e = maxOf(0L, end)
			val diff = if (e > s) e - s else 0L

			return diff / 86_400_000L
		}


		// Returns null unless s0(), l() and getOrCreateConfig all yield values. The return null
		// inside the lambda leaves createSession itself, not just the lambda.
		@JvmStatic
		fun createSession(): c0.a_2? {
			return q0.e_2.s0()?.let { context ->
				q0.e_2.l()
				  ?.let {
					  o4.b_2(
						it,
						da.d_2(3),
						ih.a_2(13),
						q0.e_2.m0()
					  )
				  }?.let {
					  val cfg = getOrCreateConfig() ?: return null
					  c0.a_2(
						it,
						context,
						cfg,
						q0.e_2.m0()
					  ).also { created ->
						  cachedSession = WeakReference(created)
					  }
				  }
			}
		}


		// Rethrows the exception held by a we1.r_2, the wrapper that wrapFailure creates; any
		// other receiver, null included, returns normally.
		@JvmStatic
		fun Any?.throwIfFailed()
		{
			if (this is we1.r_2) throw this.a
		}


		@JvmStatic
		fun buildUserData(userDataProvider: pg.e_2): ie.n_2
		{
			val userId: String
			val tokenId: String
			val apiUrl: String
			val isContributorEligible: Boolean

			// The three values are read inside one synchronized block on nh.g.c, so they come from
			// the same moment under that lock.
			synchronized(nh.g.c)
			{
				userId = nh.g.l()
				tokenId = nh.g.j()
				apiUrl = nh.g.h()
			}
			// When b4.a_2.f() is null or the preference is absent, the contributor flag falls back
			// to false.
			val preferences =
			  if (b4.a_2.f() != null) ih.e_2.B().b as SharedPreferences? else null
			isContributorEligible = preferences?.getBoolean(
			  "ib_is_users_page_enabled", false
			) ?: false
			val userEvents = xd.c_2.a().b.toList()
			// A failure while serializing the events is logged through both loggers, and the
			// payload falls back to an empty JSON array instead of propagating the error.
			val userEventsResult = runCatching {
				JSONArrayInstrumentation.toString(nh.a_2.a(userEvents))
			}
			userEventsResult.exceptionOrNull()?.let { throwable ->
				val message = "parsing user events got error: $throwable"
				com.bumptech.glide.c_2.g(message, 0, throwable)
				android.support.v4.media.session.b_2.t("BELMETOR-Core", message, throwable)
			}
			val userEventsJson = userEventsResult.getOrDefault("[]")

			val attributesHolder = io.reactivex.internal.functions.c_2.a(vi.a_2.Q())
			attributesHolder.a = u3.c_2(2).l(attributesHolder.a)
			// An empty attribute map is skipped and sent as an empty JSON object, "{}", instead of
			// being wrapped.
			@Suppress("UNCHECKED_CAST")
			val jsonString: String? = (attributesHolder.a as HashMap<String, Any?>)
			  .takeUnless { it.isEmpty() }
			  ?.let {
				  ee.m().apply { this.b = it }
			  }?.toString()

			return ie.n_2(
			  userId,
			  tokenId,
			  apiUrl,
			  jsonString ?: "{}",
			  userEventsJson,
			  isContributorEligible
			)
		}


		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun cz.j0_2.serializeToMap(
		  customScalarAdapters: cz.u
		): com.bumptech.glide.g
		{
			// The writer calls run in a fixed sequence: l(), the receiver's d with the adapters
			// and true, t(), and only then is c() read and cast to a map.
			val writer = gz.k_2()
			writer.l()
			d(writer, customScalarAdapters, true)
			writer.t()
			val map = writer.c() as Map<String, Any?>
			return com.bumptech.glide.g(map)
		}

		@JvmStatic
		fun parseSnapshot(obj: JSONObject?): vj.f_2? {
			// A null object gives null without calling c4_2.o.
			if (obj == null) return null
			return c4_2.o(
			  runCatching {
				  // Any failure while reading, such as a missing timeline array or a non-boolean
				  // entry, is captured by runCatching and passed to c4_2.o together with the error
				  // message.
				  val jsonArray = obj.getJSONArray("FOREGROUND_TIMELINE")
				  val timeline = List(jsonArray.length()) { jsonArray.getBoolean(it) }
				  // optString returns an empty string for a missing key, so both a missing and an
				  // empty session id become null.
				  val sessionCompositeId = obj.optString("SESSION_COMPOSITE_ID")
					.takeIf { it.isNotEmpty() }
				  vj.f_2(
					timeline,
					sessionCompositeId
				  )
			  },
			  null,
			  "Error while parsing the PostAndroidRTerminationSnapshot.",
			  false
			) as vj.f_2?
		}


		@JvmStatic
		fun buildPlayStoreIntent(
		  appId: String,
		  referrer: String,
		  extraParams: Map<String, String>?
		): Intent {
			// Builds a Play Store app details URI with id and referrer set first. Extra entries
			// named id or referrer are skipped so they can't add a second value for those
			// parameters: extras of id=x and utm=y append only utm.
			val deepLinkUri = Uri.Builder()
			  .scheme("https")
			  .authority("play.google.com")
			  .path("store/apps/details")
			  .appendQueryParameter("id", appId)
			  .appendQueryParameter("referrer", referrer)
			  .apply {
				  extraParams?.forEach { (key, value) ->
					  if (key != "id" && key != "referrer")
						appendQueryParameter(key, value)
				  }
			  }.build()
			return Intent(Intent.ACTION_VIEW, deepLinkUri).apply {
				// Restricting the intent to the Play Store package keeps other apps that handle
				// the URI from being offered.
				setPackage("com.android.vending")
			}
		}

		/**
		 * Hides the software keyboard from the provided [context].
		 *
		 * If the [context] is non-null, this function:
		 * 1. Obtains the [InputMethodManager] system service.
		 * 2. Determines the currently focused view; if none is present, a temporary [View] is
		 *    constructed to supply a valid window token.
		 * 3. Calls [InputMethodManager.hideSoftInputFromWindow] using the current windowToken.
		 *
		 * No action is performed when [context] is `null`.
		 *
		 * @param context The screen whose focused view supplies the window token. If `null`, no keyboard
		 * interaction occurs.
		 */
		@JvmStatic
		fun hideKeyboard(context: rq.c0_2?)
		{
			context?.let {
				// Retrieve the keyboard controller via the system service
				val keyboard = it.getSystemService(Context.INPUT_METHOD_SERVICE)
				  as InputMethodManager

				// If no view currently has focus, create a temporary View to obtain a token
				(it.currentFocus ?: View(it)).let { view ->
					// Dismiss the keyboard using the view's window token
					keyboard.hideSoftInputFromWindow(view.windowToken, 0)
				}
			}
		}


		/**
		 * Ensures that [callId] receives exactly [requirement] arguments.
		 *
		 *
		 * @param callId identifier or name of the caller.
		 * @param arguments the argument list to validate.
		 * @param requirement the exact number of arguments expected.
		 * @throws IllegalArgumentException if `arguments.size != requirement`.
		 */
		@JvmStatic
		fun checkArgCountExact(
		  callId: String?,
		  arguments: List<*>,
		  requirement: Int
		) = require(arguments.size == requirement) {
			"$callId operation requires $requirement parameters found ${arguments.size}"
		}

		// Differs from buildPlayStoreIntent in the URI path, which comes from buildStoreUri, and
		// in the three extras that mark the launch as an overlay and carry the caller id and a
		// fixed source tag.
		@JvmStatic
		fun buildOverlayIntent(
		  appId: String,
		  referrer: String,
		  callerId: String,
		  params: HashMap<String, String>
		): Intent =
		  Intent(
			Intent.ACTION_VIEW,
			buildStoreUri(appId, referrer, params)
		  )
			.apply {
				setPackage("com.android.vending")
				putExtra("overlay", true)
				putExtra("callerId", callerId)
				putExtra("hsdp_caller_source", "hpoa")
			}

		/**
		 * Wraps [source] into a Completable that runs in [coroutineContext].
		 *
		 * @throws IllegalArgumentException If [coroutineContext] contains a job.
		 */
		@JvmStatic
		fun toCompletable(
		  source: ki1.x1,
		  coroutineContext: CoroutineContext
		): io.reactivex.internal.operators.completable.b_2
		{
			val block = lm0.i_2(source, null, 25)
			// The check looks up the context element keyed by ki1.g1.a, and any context that
			// contains one throws IllegalArgumentException.
			require(coroutineContext[ki1.g1.a] == null) {
				"Completable context cannot contain job in it. Its lifecycle should be managed via Disposable handle. Had $coroutineContext"
			}
			return io.reactivex.internal.operators.completable.b_2(
			  qb1.c_2(4, coroutineContext, block),
			  0
			)
		}


		// With a requirement of 2, a list of three passes and a list of one throws with the
		// message "... requires at least 2 parameters found 1".
		@JvmStatic
		inline fun checkArgCountAtLeast(
		  callId: String?,
		  arguments: List<*>,
		  requirement: Int
		) = require(arguments.size >= requirement) {
			"$callId operation requires at least $requirement parameters found ${arguments.size}"
		}


		@JvmStatic
		fun io.reactivex.q_2.toCoroutineFlow(): ni1.c_2 =
		  ni1.v_2.i(
			si1.e_2(
			  this,
			  null,
			  0
			)
		  )


		// Uses the path d instead of the details path. The same id and referrer filtering applies,
		// and the extra parameters follow in HashMap iteration order, which is not defined.
		@JvmStatic
		fun buildStoreUri(
		  appId: String,
		  referrer: String,
		  params: HashMap<String, String>
		): Uri =
		  Uri.Builder().scheme("https")
			.authority("play.google.com")
			.path("d")
			.appendQueryParameter("id", appId)
			.appendQueryParameter("referrer", referrer)
			.apply {
				params.forEach { (key, value) ->
					if (key != "id" && key != "referrer")
					  appendQueryParameter(key, value)
				}
			}.build()


		@JvmStatic
		fun createComposeDispatcher(): j.c_2?
		{
			// Both a session and a config must be available before a client is built; otherwise
			// the method returns null and cachedDispatcher is left as it was.
			val session = getOrCreateSession()

			val client = if (session != null && getOrCreateConfig() != null)
			{
				val sessionHandler = q0.e_2.o0()
				val mapper = da.d_2(2)
				val nameSanitizer = e0.a_2(q0.e_2.m0())
				ih.a_2(1).also { rh.a_2(50) }
			}
			else null

			return client?.let {
				aa.m(
				  client,
				  1
				)
			}?.let { bound ->
				getOrCreateConfig()?.let { cfgs ->
					getOrCreateSession()?.let {
						j.c_2(
						  q0.e_2.d0(),
						  xh.l_2("ComposeEventDispatcher", xh.a_2.a().d, 1),
						  bound,
						  cfgs,
						  it
						).also { dispatcher -> cachedDispatcher = dispatcher }
					}
				}
			}
		}

		// Unlike the other two count checks, this one takes the requirement first and accepts only
		// an ArrayList.
		@JvmStatic
		fun checkArgCountAtMost(
		  requirement: Int,
		  callId: String?,
		  arguments: ArrayList<*>,
		) = require(arguments.size <= requirement) {
			"$callId operation requires at most $requirement parameters found ${arguments.size}"
		}


		@JvmStatic
		suspend fun rn.k_2.bringIntoViewAncestor(
		  boundsProvider: Function0<*>
		)
		{
			// An unattached node has no tree to walk, so nothing is brought into view.
			if (!node.isAttached) return
			if (!node.isAttached) {
				on.a_2.b("visitAncestors called on an unattached node")
			}
			// Walks up the node tree, including delegated nodes, to the nearest ancestor able to bring content into view.
			var current: rm.s_2? = node.parent
			var layoutNode: rn.h0_2? = rn.m.v(this)
			var found: rm.s_2? = null
			search@ while (layoutNode != null) {
				// Layout nodes whose aggregateChildKindSet lacks the 0x80000 bit are skipped
				// whole, without scanning their nodes one by one.
				if (((layoutNode.H.g_2 as rm.s_2).aggregateChildKindSet and 0x80000) != 0) {
					while (current != null) {
						if ((current.kindSet and 0x80000) != 0) {
							var candidate: rm.s_2? = current
							var stack: MutableVector<rm.s_2>? = null
							while (candidate != null) {
								// The first tn.a_2 reached is the one used, and the labelled break
								// ends both loops.
								if (candidate is tn.a_2) {
									found = candidate
									break@search
								}
								// For a delegating node, the delegate chain is scanned for the
								// 0x80000 bit. Exactly one match is followed directly through
								// continue; several matches are pushed onto the stack, and the
								// next candidate comes from rn.m.e(stack).
								if ((candidate.kindSet and 0x80000) != 0 && candidate is rn.l_2) {
									var delegate: rm.s_2? = candidate.b
									var count = 0
									while (delegate != null) {
										if ((delegate.kindSet and 0x80000) != 0) {
											count++
											if (count == 1) {
												candidate = delegate
											} else {
												if (stack == null) {
													stack = MutableVector<rm.s_2>(16)
												}
												if (candidate != null) {
													stack.add(candidate)
													candidate = null
												}
												stack.add(delegate)
											}
										}
										delegate = delegate.child
									}
									if (count == 1) {
										continue
									}
								}
								candidate = rn.m.e(stack)
							}
						}
						current = current.parent
					}
				}
				// After the current layout node is exhausted, the walk moves to s() and restarts
				// from that node's H.f.
				layoutNode = layoutNode.s()
				current = layoutNode?.H?.f as rn.c2?
			}

			// When no ancestor is found, the method returns without requesting anything.
			val parent = found as tn.a_2? ?: return
			val localBounds = rn.m.u(this)
			// Passes the node's local bounds together with a provider built from boundsProvider
			// and the same bounds.
			parent.bringIntoView(localBounds, t3.m(12, boundsProvider, localBounds))
		}

		@JvmStatic
		fun isNaturalNumber(value: o_2?): Boolean
		{
			if (value == null) return false
			val number = value.l()
			// Null, NaN, negative and fractional values give false, and 0.0 and 3.0 give true.
			// Positive infinity also gives true, because floor leaves it unchanged.
			return !number.isNaN() && number >= 0.0 && number.equals(floor(number))
		}


		@JvmStatic
		fun oh1.d0_2.buildTypeArgumentList(
		  kotlinType: yf1.j_2?,
		  index: Int
		): p91.r0_2? {
			return when {
				// The end index is index plus the size of the type's own n() list. For a type that
				// is not g(), the rest of H() from index is taken. For a g() type, only H()[index,
				// size) is taken and the method recurses on j_3 starting at size. For example,
				// with index 0, two entries in n() and three in H(), the first two go here and the
				// recursion starts at 2.
				kotlinType == null || qh1.l_2.f(kotlinType) -> null
				else -> (index + kotlinType.n().size)
				  .let { size ->
					  when {
						  !kotlinType.g() -> {
							  if (size != H().size) {
								  ah1.f_2.o(kotlinType)
							  }
							  p91.r0_2(kotlinType, H().subList(index, H().size), null)
						  }
						  else          ->
							p91.r0_2(
							  kotlinType,
							  H().subList(index, size),
							  buildTypeArgumentList(kotlinType.j_3() as? yf1.j_2, size)
							)
					  }
				  }
			}
		}

		// A null or empty id throws IllegalArgumentException. A non-numeric id throws
		// NumberFormatException from toInt, and a null entry in W0 throws IllegalArgumentException
		// too.
		@JvmStatic
		fun findCommandById(commandId: String?): x_2 =
		  commandId.takeUnless { it.isNullOrEmpty() }
			?.let { it.toInt() }
			?.let { x_2.W0[it] as x_2? } ?: throw IllegalArgumentException(
			"Unsupported commandId $commandId"
		  )


		@JvmStatic
		fun valuesEqual(first: o_2, second: o_2): Boolean =
		  when {
			  // Values of different classes are never equal. Within s_2 or m, any two values are
			  // equal. h_2 compares l(), so a NaN is unequal even to itself. r_2 compares g() and
			  // f_2 compares b(), while every other class falls back to identity.
			  first.javaClass != second.javaClass -> false
			  first is s_2
									   || first is m -> true
			  first is h_2                          -> (first.l().isNaN() || second.l().isNaN()).not() && first.l().equals(second.l())
			  first is r_2                          -> first.g() == second.g()
			  first is f_2                          -> first.b() == second.b()
			  else                                  -> first === second
		  }


		@JvmStatic
		fun yf1.j_2.getAllTypeParameters(): List<yf1.s0_2> {
			// Types that are not g() and whose j_3 is not a yf1.b_2 return their own n() list
			// unchanged.
			val arguments = n()
			if (!g() && j_3() !is yf1.b_2) return arguments

			val thisWithEnclosingClasses = ai1.e0_2.C(
			  ai1.e0_2.q(
				ai1.e0_2.l(
				  ai1.e0_2.B(ai1.e0_2.j(ai1.w.g(this, eh1.d_2.b), 1), yf1.t0_2.b),
				  yf1.u0.b
				),
				yf1.v0.b
			  )
			)

			val companionObjectTypeParameters =
			  (ai1.e0_2.j(ai1.w.g(this, eh1.d_2.b), 1).firstOrNull { it is yf1.f_2 } as yf1.f_2?)
				?.s()?.parameters
			  ?: emptyList()

			if (thisWithEnclosingClasses.isEmpty() && companionObjectTypeParameters.isEmpty()) return n()
			// Added parameters are wrapped in yf1.e_2 along with this type and arguments.size, and
			// they follow the type's own arguments.
			return arguments + (thisWithEnclosingClasses + companionObjectTypeParameters).map { parameter -> yf1.e_2(parameter, this, arguments.size) }
		}

		// NaN, infinities and zero become 0. Other values are truncated toward zero, reduced
		// modulo 2^32 and narrowed from Long to Int, which keeps the low 32 bits: 3.7 gives 3,
		// -3.7 gives -3, 4294967297.0 gives 1 and 2147483648.0 wraps to -2147483648.
		@JvmStatic
		val Double.toInt32: Int
			get() = this.takeIf { !isNaN() && !isInfinite() && this != 0.0 }
			  ?.let { ((if (it > 0.0) 1 else -1) * floor(abs(it)) % 4.294967296E9).toLong().toInt() }
			?: 0

		// NaN becomes 0.0, while infinities and both zeros are returned as they are, so -0.0 stays
		// -0.0. Any other value is truncated toward zero, so -2.5 gives -2.0.
		@JvmStatic
		val Double.truncateDouble: Double
			get() = if (isNaN()) 0.0
			else takeUnless { it.isInfinite() || it == 0.0 }
			  ?.let { ((if (it > 0.0) 1 else -1) * floor(abs(it))) }
			?: this

		@JvmStatic
		fun unwrapValue(value: o_2): Any? = when
		{
			// The sentinels are tested before the type checks: o_2.S maps to null and o_2.Q to an
			// empty string.
			o_2.S == value         -> null
			o_2.Q == value         -> ""
			value is l_2           -> unwrapMap(value)
			// Elements that unwrap to null are dropped, so a list element's index can differ from
			// its position in the source value.
			value is e_2           -> mutableListOf<Any?>().apply {
				for (i in 0 until value.r()) {
					unwrapValue(value.s(i))?.let(::add)
				}
			}
			// A value with a non-NaN l() comes back as that Double; any other value comes back as
			// its g().
			!value.l().isNaN()     -> value.l()
			else                   -> value.g()
		}

		@JvmStatic
		fun wrapFailure(exception: Throwable): we1.r_2 =
		  we1.r_2(exception)

		// Iterates over a copy of the keys, and because the map holds non-null values, keys whose
		// value unwraps to null are left out.
		@JvmStatic
		fun unwrapMap(value: l_2): HashMap<String, Any> =
		  HashMap<String, Any>().apply {
			  ArrayList<String>(value.a_3.keys)
				.forEach { key ->
					val unwrapped = unwrapValue(value.H(key))
					if (unwrapped != null) {
						this[key] = unwrapped
					}
				}
		  }

		@JvmStatic
		fun matchesSignature(
		  current: String,
		  other: String?
		): Boolean {
			// Equal strings, including two empty ones, match at once. Otherwise current must start
			// with '(' and the bracket opened there must close only at the final character, after
			// which the trimmed inside is compared: "( abc )" matches "abc", "(a)(b)" fails when
			// depth returns to 0 at index 2, and "(abc" fails because depth ends at 1.
			if (current == other) return true
			if (current.isNotEmpty()) {
				var depth = 0
				current.forEachIndexed { index, char ->
					if (index == 0 && char != '(') return false
					when (char) {
						'('  -> depth += 1
						')'  -> {
							depth -= 1
							if (
							  depth == 0
							  && index != (current.length - 1)
							) return false
						}
					}
				}
				if (depth == 0) {
					return current.substring(1, current.length - 1).trim() == other
				}
			}
			return false
		}

		// The counter is incremented through toInt32, so a NaN reading restarts it at 0. The limit
		// check happens before storing: 999_999 becomes 1_000_000 and is stored, and the next call
		// throws without writing 1_000_001.
		@JvmStatic
		fun da1.g.incrementCounter() =
		  (H("runtime.counter").l() + 1.0).toInt32.let { counter ->
			if (counter > MAX_INSTRUCTIONS) throw IllegalStateException("Instructions allowed exceeded")
			F(
			  "runtime.counter",
			  h_2(counter.toDouble())
			)
		  }

		@JvmStatic
		fun Any?.equalsNullable(other: Any?): Boolean = this === other || this?.equals(other) == true

		@JvmStatic
		fun formatCollection(collection: Collection<*>): String =
		  if (collection.isNotEmpty())
			// prependIndent also indents the trailing blank line, so ["a", "b"] becomes a line
			// break, then "    a,", "    b" and finally "    },". An empty collection gives " }".
			collection.joinToString(",\n", "\n", "\n").prependIndent("    ") + "},"
		  else
			" }"

		@JvmStatic
		fun parseExperimentResult(json: ib1.c_2): ka1.i_2? {
			// Only ib1.a_2, the exception the field readers throw for a missing or mistyped field,
			// is caught and logged and yields null; other exceptions propagate. A missing
			// matchedExperimentId is allowed and stays null.
			try {
				val evaluatedExperiments = json.k("allEvaluatedExperimentsMetadata").p().e()
				  .map { it.q() }
				val channelId = json.requireValue<String>("channelId")
				val contactId = json.requireValue<String>("contactId")
				val matchedExperimentId = json.optionalValue<String>("matchedExperimentId")
				val isMatching = json.requireValue<Boolean>("isMatching")
				return ka1.i_2(channelId, contactId, matchedExperimentId, evaluatedExperiments, isMatching)
			} catch (e: ib1.a_2) {
				UALog.e(e, ka1.f_2.d)
				return null
			}
		}


		@JvmStatic
		@Throws(ib1.a_2::class)
		fun parseView(json: ib1.c_2): xb1.u {
			// view, type, display and button are required, and a missing one throws ib1.a_2 to the
			// caller. close_button, cancel_button and on_submit are read through g0 and passed as
			// null when g0 gives null.
			val viewJson = json.requireValue<ib1.c_2>("view")
			val type = viewJson.requireValue<String>("type")
			val display = xd.b_2.p(viewJson.requireValue<ib1.c_2>("display"))
			val submitButton = vi.a_2.r(si.b_2.j0(viewJson, "submit_button"))
			val closeButton = si.b_2.g0(viewJson, "close_button")?.let { ur.e_2.o(it) }
			val cancelButton = si.b_2.g0(viewJson, "cancel_button")?.let { vi.a_2.r(it) }
			val onSubmit = si.b_2.g0(viewJson, "on_submit")?.let { r3.k_2.u(it) }
			val view = xb1.t(type, display, submitButton, closeButton, cancelButton, onSubmit)
			val button = ur.e_2.o(json.requireValue<ib1.c_2>("button"))
			return xb1.u(view, button)
		}

		@JvmStatic
		fun pf1.z_2.getBackingField(): Field? =
		  sf1.x1.c(this)?.let { (it.k as we1.l_2).value as Field? }

		@JvmStatic
		fun pf1.g.getJavaMethod(): Method? =
		  sf1.x1.a(this)?.i()?.b() as? Method

		@JvmStatic
		fun pf1.a0_2.getJavaType(): Type = ((this as? sf1.o1_2)?.b?.invoke() as Type?) ?: run {
			if (this is kotlin.jvm.internal.a0_2) {
				((this as? sf1.o1_2)?.b?.invoke() as Type?)?.let { return it }
			}
			return pf1.l0.m(this, false)
		}

		// The highest value incrementCounter accepts for runtime.counter.
		private const val MAX_INSTRUCTIONS: Int = 1_000_000

		// Reads a required field and converts it to the requested type.
		private inline fun <reified T> ib1.c_2.requireValue(key: String): T {
			// A missing key always throws, whatever T is. A present field is converted according
			// to the reified class of T, and a class missing from the list throws ib1.a_2 naming
			// that type and key.
			val field = b(key) ?: throw ib1.a_2("Missing required field: '$key'", 0)
			return when (T::class) {
				String::class -> field.r() as T
				CharSequence::class -> field.r() as T
				Boolean::class -> field.b(false) as T
				Long::class -> field.i(0L) as T
				we1.e0_2::class -> we1.e0_2(field.i(0L)) as T
				Double::class -> field.c(0.0) as T
				Float::class -> field.d(0.0F) as T
				java.lang.Integer::class -> field.f(0) as T
				we1.b0_2::class -> we1.b0_2(field.f(0)) as T
				ib1.b_2::class -> field.p() as T
				ib1.c_2::class -> field.q() as T
				ib1.g::class -> field as T
				else -> throw ib1.a_2("Invalid type '${T::class.simpleName}' for field '$key'", 0)
			}
		}

		// Reads an optional field and converts it to the requested type; a missing field gives null.
		private inline fun <reified T> ib1.c_2.optionalValue(key: String): T? {
			// Only a missing key gives null; a present field goes through the same conversions as
			// in requireValue, and this list also has a branch for Int.
			val field = b(key) ?: return null
			return when (T::class) {
				String::class -> field.r() as T?
				CharSequence::class -> field.r() as T?
				Boolean::class -> field.b(false) as T?
				Long::class -> field.i(0L) as T?
				we1.e0_2::class -> we1.e0_2(field.i(0L)) as T?
				Double::class -> field.c(0.0) as T?
				Float::class -> field.d(0.0F) as T?
				java.lang.Integer::class -> field.f(0) as T?
				Int::class -> field.f(0) as T?
				we1.b0_2::class -> we1.b0_2(field.f(0)) as T?
				ib1.b_2::class -> field.p() as T?
				ib1.c_2::class -> field.q() as T?
				ib1.g::class -> field as T?
				else -> throw ib1.a_2("Invalid type '${T::class.simpleName}' for field '$key'", 0)
			}
		}
	}
}
