/*
 * Bundles many unrelated helpers into one holder class. Each constructor sets an integer kind and
 * fills up to three untyped slots, and every method casts those slots back to the types its
 * matching constructor stored, so a method only works on an instance built by that constructor.
 * The groups cover an AES-CMAC tag (kind 3), an object pool's acquire and release (kind 21),
 * styled-attribute readers over a TypedArray (kind 5), Java-to-Kotlin type resolution (kind 6),
 * consent preferences (kind 17), plugin ordering (kind 2) and a lazily computed value (kind 12).
 * They also include suspend use cases for downloads, queue analytics and continue-episode flows.
 * Slot state belongs to one instance only, and reportElapsed, getFont and getLazyValue overwrite
 * tertiary after construction.
 */
package app.delegates

import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.TaskDebouncer
import app.calendar.c0_2
import analytics.ActionProperties
import analytics.ContentProperties
import analytics.ItemProperties
import analytics.ScreenProperties
import analyticsevents.QueueAddEndEvent
import analyticsevents.QueueAddNextEvent
import analyticsevents.QueueEditEvent
import analyticsrepository.AnalyticsRepository
import analyticsrepository.AnalyticsRepositoryImpl
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import articles.ArticleKind
import audio.AudioTrackRepository
import audio.AudioTrackRepositoryImpl
import auth.AuthRepository
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.sy1
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import content.AudioTrack
import continuelistening.GetContinueListeningEpisodeListUseCase
import continuewatching.ContinueEpisodesRequest
import continuewatching.GetContinueWatchingEpisodeListUseCase
import datastore.DataStore
import datastore.DataStoreKeys
import app.content2.t2_2
import dg1.t0_2
import androidx.media3.exoplayer.offline.DownloadManager
import downloadmanager.DownloadManagerImpl
import downloadmodel.DownloadContext
import downloadmodel.DownloadType
import errors.ErrorType
import events.AnalyticsEvent
import exceptions.AppException
import app.transport.FeatureGate
import foryou.ForYouDownloadsRepository
import history.ObserveAudioPuwiloHistoryUseCase
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import app.reflect.b0_2
import app.reflect.e0_2
import app.reflect.g0
import messaging.UpstreamMessageSender
import network.CheckIsNetworkAvailableUseCase
import pi1.d0_2
import prefs.SharedPrefs
import qk.m0_2
import queue.QueueAction
import remoteconfig.RemoteConfigService
import app.navigation.ScreenManager
import screen.ScreenManagerImpl
import app.query.n0_2
import app.query.u0
import th1.b1_2
import th1.d1_2
import th1.e1_2
import th1.i0_2
import th1.l0
import th1.q0_2
import th1.z0_2
import video.VideoRepository
import app.navigation4.s0_2

/**
 * The overrides a, b, c, l, u and getIdentity each expect the slot layout of a different
 * constructor. Calling one on an instance of another kind fails at the cast with a
 * ClassCastException, or a NullPointerException when the slot is null.
 */
class MultiHolder : oe1.h_2, n11.a_2, q00.a_2<Drawable, ByteArray>, u0<Pair<Any?, Any?>>, wp.c_2<Any> {

  /**
   * Fixed at construction. Only toString reads it, branching for 14 and 20; the other kinds fall
   * back to the default Object rendering.
   */
  @JvmField
  val kind: Int

  /**
   * The three slots are untyped and mutable. Their meaning depends entirely on which constructor
   * ran, and a slot a constructor never assigns stays null.
   */
  @JvmField
  var primary: Any? = null

  @JvmField
  var secondary: Any? = null

  @JvmField
  var tertiary: Any? = null

  constructor(kind: Int, primary: Any?, secondary: Any?, tertiary: Any?) {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
  }

  constructor(config: aa.n0_2) {
    kind = 17
    // The file name is a fixed prefix plus the hex hash of config fields d, e and f.a joined as
    // text, so each combination gets its own store. Kotlin prints a null String? as "null" here,
    // and a negative hash such as -1 becomes "ffffffff". Mode 0 is Context.MODE_PRIVATE.
    val preferences: SharedPreferences = config.a.getSharedPreferences(
      "tealium.userconsentpreferences." + Integer.toHexString(
        ((config.d as String?) + (config.e as String?) + (config.f as u71.e_2).a).hashCode()
      ),
      0
    )
    this.primary = preferences
    // This field only starts out as UNKNOWN; readStatus reads the stored value from the
    // preferences and never consults or updates secondary.
    this.secondary = w71.i_2.UNKNOWN
  }

  constructor(networkManager: NetworkManager, settings: od.a_2) {
    kind = 8
    // TimeUnit.SECONDS.toMillis(2L) yields 2000, so the debouncer is built with a two-second
    // window.
    this.tertiary = TaskDebouncer(TimeUnit.SECONDS.toMillis(2L))
    this.primary = settings
    this.secondary = networkManager
  }

  constructor(
    apmConfigurationProvider: f0.b_2,
    fragmentsLifecycleListener: s0.e_2,
    fragmentSpansHandlerProvider: q0.a_2,
    executor: xh.l_2,
    logger: c1.a_2,
  ) {
    kind = 7
    this.primary = apmConfigurationProvider
    this.secondary = fragmentsLifecycleListener
    // stop() later casts secondary to s0.e_2, so the fragments lifecycle listener must stay in
    // that slot.
    this.tertiary = executor
  }

  constructor(cacheHandler: v8.e_2, uploader: fx.l_2, executor: ExecutorService) {
    kind = 22
    this.primary = cacheHandler
    this.secondary = uploader
    this.tertiary = executor
  }

  constructor(analytics: bb1.q_2, timer: sy1, callback: ((va1.f_2) -> Any?)?) {
    kind = 15
    this.primary = analytics
    this.secondary = timer
    this.tertiary = callback
  }

  constructor(
    downloadManager: DownloadManager,
    checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    screenManager: ScreenManager,
  ) {
    kind = 0
    this.primary = downloadManager
    this.secondary = checkIsNetworkAvailableUseCase
    this.tertiary = screenManager
  }

  constructor(dataStore: DataStore, sharedPrefs: SharedPrefs, remoteConfigService: RemoteConfigService) {
    kind = 23
    this.primary = dataStore
    this.secondary = sharedPrefs
    this.tertiary = remoteConfigService
  }

  constructor(
    forYouDownloadsRepository: ForYouDownloadsRepository,
    getPodcastEpisodeDownloadStatusesUseCase: GetPodcastEpisodeDownloadStatusesUseCase,
    observeAudioBrirarixHistoryUseCase: ObserveAudioPuwiloHistoryUseCase,
  ) {
    kind = 11
    this.primary = forYouDownloadsRepository
    this.secondary = getPodcastEpisodeDownloadStatusesUseCase
    this.tertiary = observeAudioBrirarixHistoryUseCase
  }

  constructor(plugins: List<oe1.a_2>) {
    kind = 2
    // primary keeps the caller's list untouched. secondary collects plugins in their final
    // configured order, presized to the input count. tertiary is the set of plugins currently
    // being configured, which configure uses to detect cycles.
    this.primary = plugins
    this.secondary = ArrayList<oe1.a_2>(plugins.size)
    this.tertiary = HashSet<oe1.a_2>(3)
  }

  constructor(authRepository: AuthRepository, fetchDirectEntitlementsUseCase: j.c_2, featureGate: FeatureGate) {
    kind = 18
    this.primary = authRepository
    this.secondary = fetchDirectEntitlementsUseCase
    this.tertiary = featureGate
  }

  constructor(
    ioDispatcher: pi1.x_2,
    getContinueListeningEpisodeListUseCase: GetContinueListeningEpisodeListUseCase,
    getContinueWatchingEpisodeListUseCase: GetContinueWatchingEpisodeListUseCase,
  ) {
    kind = 1
    this.primary = ioDispatcher
    this.secondary = getContinueListeningEpisodeListUseCase
    this.tertiary = getContinueWatchingEpisodeListUseCase
  }

  constructor(
    screenManager: ScreenManager,
    analyticsRepository: AnalyticsRepository,
    audioTrackRepository: AudioTrackRepository,
  ) {
    kind = 13
    this.tertiary = screenManager
    this.primary = analyticsRepository
    this.secondary = audioTrackRepository
  }

  constructor(source: si1.z_2, sendUpstreamMessage: UpstreamMessageSender) {
    kind = 19
    this.primary = source
    this.secondary = sendUpstreamMessage
    // Started lazily in the global scope
    this.tertiary = d0_2.C(pi1.b1_2.a, start = pi1.c0_2.LAZY, block = ws0.i_2(this, null, 9))
  }

  constructor(context: j.c_2, typeParameterResolver: pg1.e_2) {
    kind = 6
    this.primary = context
    this.secondary = typeParameterResolver
    // secondary resolves Java type parameters in resolveClassifierType. tertiary is the zb1.d_2
    // handed to o5.b_2.q when raw type arguments are built.
    this.tertiary = zb1.d_2(o5.b_2(10))
  }

  @Throws(GeneralSecurityException::class)
  constructor(key: ByteArray) {
    kind = 3
    p11.n_2.a(key.size)
    // primary keeps the key spec, because b builds a fresh cipher from it on every call.
    val spec = SecretKeySpec(key, "AES")
    this.primary = spec
    if (!fh.i_2.a(1)) {
      throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
    }
    // ECB with no padding encrypts exactly one 16-byte block per doFinal, which is how the CMAC
    // chaining in b steps through the data.
    val cipher = p11.i_2.b.a.d("AES/ECB/NoPadding") as Cipher
    // Mode 1 is Cipher.ENCRYPT_MODE.
    cipher.init(1, spec)
    // CMAC subkeys derived from the encrypted zero block
    val firstSubKey: ByteArray = qh.f_2.v(cipher.doFinal(ByteArray(16)))
    this.secondary = firstSubKey
    // In b, secondary is applied to a final block that is exactly full and tertiary to a padded
    // final block.
    this.tertiary = qh.f_2.v(firstSubKey)
  }

  constructor(context: Context, typedArray: TypedArray) {
    kind = 5
    this.primary = context
    this.secondary = typedArray
  }

  constructor(source: t2_2) {
    kind = 10
    this.primary = source
    this.secondary = listOf("name")
    this.tertiary = listOf("time")
  }

  constructor(className: String) {
    kind = 14
    // secondary and tertiary start as the same node. toString begins printing at head.c, so the
    // head's own value is never printed.
    val head = fx.j_2(27, false)
    this.secondary = head
    this.tertiary = head
    this.primary = className
  }

  constructor(pool: wp.d_2<Any>, factory: z00.a_2, resetter: z00.c_2) {
    // tertiary is the pool, primary creates objects when the pool is empty, and secondary resets
    // objects on release; c and a use them in that arrangement.
    kind = 21
    this.tertiary = pool
    this.primary = factory
    this.secondary = resetter
  }

  constructor(fetcher: () -> Any?) {
    kind = 12
    this.primary = fetcher
    // secondary is a private lock for getLazyValue. tertiary stays null until the first
    // computation stores a result.
    this.secondary = Any()
  }

  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      24 -> this.primary = null
    }
  }

  /**
   * Wraps info in a factory built by so.j_2 and hands it to reportElapsed, so the one-shot rule
   * there applies to this call too.
   */
  fun reportInfo(info: gb1.b_2) {
    @Suppress("UNCHECKED_CAST")
    reportElapsed(so.j_2(12, this, info) as (gi1.b_2) -> va1.f_2)
  }

  /**
   * A recycled TypedArray must not be read again, so call this only after the last
   * getColorStateList, getDrawable, getCachedDrawable or getFont call on this instance.
   */
  fun recycle() {
    (secondary as TypedArray).recycle()
  }

  suspend fun loadInBackground(): Any? {
    return d0_2.N(yi1.d_2.a, ws0.i_2(this, null, 2))
  }

  /**
   * Maps a Java array type using the kind-6 slots. A non-void primitive component goes through
   * components.o.i().p. Any other component is resolved recursively and wrapped through h. When
   * attr.e is set, a single type comes back. Otherwise the result pairs two types through
   * th1.a0_2.a, the second passed through t0_3(true).
   */
  fun resolveArrayType(arrayType: jg1.i_2, attr: rg1.a_2, isVararg: Boolean): d1_2 {
    val isForAnnotationParameter = attr.e
    val context = primary as j.c_2
    val components = context.a as pg1.a_2
    val componentType: jg1.d0_2 = arrayType.b
    val primitive = componentType as? b0_2
    val primitiveType: ag1.l_2? =
      if (primitive != null && primitive.a != Void.TYPE) kh1.c_2.c(primitive.a.name).e() else null
    val annotations = pg1.c_2(context, arrayType, true)
    if (primitiveType != null) {
      // The annotations from the Java array are merged with those already on the type, so neither
      // set is lost.
      val arrayKotlinType: th1.x_2 = components.o.i().p(primitiveType)!!
      val annotated: th1.x_2 = android.support.v4.media.session.b_2.I(
        arrayKotlinType,
        eg1.i_2(arrayOf<eg1.h_2>(arrayKotlinType.annotations, annotations))
      )
      val simpleType = annotated as th1.d0_2
      if (isForAnnotationParameter) {
        return simpleType
      }
      return th1.a0_2.a(simpleType, simpleType.t0_3(true))
    }
    // The component is resolved with usage COMMON while keeping the caller's attr.e flag, so
    // annotation-parameter handling carries down into the element type.
    val componentKotlinType = resolveType(componentType, qh.j_2.g0(z0_2.COMMON, isForAnnotationParameter, null, 6))
    if (isForAnnotationParameter) {
      // Only the annotation-parameter path looks at isVararg: a vararg gets OUT_VARIANCE, a plain
      // array gets INVARIANT.
      val variance = if (isVararg) e1_2.OUT_VARIANCE else e1_2.INVARIANT
      return components.o.i().h(variance, componentKotlinType, annotations)
    }
    // Outside annotation parameters the lower type is always INVARIANT and the upper one is
    // OUT_VARIANCE passed through t0_3(true), whatever isVararg says.
    val lowerBound: th1.d0_2 = components.o.i().h(e1_2.INVARIANT, componentKotlinType, annotations)
    return th1.a0_2.a(
      lowerBound,
      components.o.i().h(e1_2.OUT_VARIANCE, componentKotlinType, annotations).t0_3(true)
    )
  }

  /**
   * Dispatches on the Java type kind: primitive or void, classifier, array or wildcard. Any other
   * non-null kind throws UnsupportedOperationException, and a null javaType yields
   * components.o.i().n().
   */
  fun resolveType(javaType: tg1.d_2?, attr: rg1.a_2): th1.x_2 {
    val components = (primary as j.c_2).a as pg1.a_2
    if (javaType is b0_2) {
      val type = javaType.a
      val primitiveType: ag1.l_2? = if (type != Void.TYPE) kh1.c_2.c(type.name).e() else null
      val result: th1.d0_2? =
        if (primitiveType != null) components.o.i().r(primitiveType) else components.o.i().v()
      return result!!
    }
    if (javaType is jg1.s) {
      // Two bounds are built unless attr.e is set or the type is used as a SUPERTYPE. For example,
      // a COMMON usage outside an annotation takes the two-bound path.
      val needsFlexibility = !attr.e && attr.b != z0_2.SUPERTYPE
      val type = javaType.a
      val isRaw = javaType.d()
      // The single-bound path is taken only when the type is neither raw nor in need of two
      // bounds. An unresolved classifier becomes an UNRESOLVED_JAVA_CLASS error type carrying the
      // Java type's text.
      if (!isRaw && !needsFlexibility) {
        val result = resolveClassifierType(javaType, attr, null)
        if (result != null) {
          return result
        }
        return vh1.l_2.c(vh1.k_2.UNRESOLVED_JAVA_CLASS, type.toString())
      }
      val lower = resolveClassifierType(javaType, attr.b(rg1.b_2.FLEXIBLE_LOWER_BOUND), null)
        ?: return vh1.l_2.c(vh1.k_2.UNRESOLVED_JAVA_CLASS, type.toString())
      // The lower result is passed in so resolveClassifierType can reuse its attributes and take
      // its shortcut when both sides share a constructor.
      val upper = resolveClassifierType(javaType, attr.b(rg1.b_2.FLEXIBLE_UPPER_BOUND), lower)
        ?: return vh1.l_2.c(vh1.k_2.UNRESOLVED_JAVA_CLASS, type.toString())
      if (isRaw) {
        // Raw types combine their bounds through rg1.g instead of th1.a0_2.a.
        return rg1.g(lower, upper)
      }
      return th1.a0_2.a(lower, upper)
    }
    if (javaType is jg1.i_2) {
      return resolveArrayType(javaType, attr, false)
    }
    if (javaType is g0) {
      // A wildcard with a bound resolves to that bound under the same attr. One without a bound
      // resolves to components.o.i().n(), the same value as a null input.
      val bound: jg1.d0_2? = javaType.c()
      if (bound != null) {
        return resolveType(bound, attr)
      }
      return components.o.i().n()
    }
    if (javaType != null) {
      throw UnsupportedOperationException("Unsupported type: $javaType")
    }
    return components.o.i().n()
  }

  /**
   * The callback in tertiary is used once: the report clears it at the end, so a second call finds
   * null, logs va1.k_2.b through UALog and returns without touching the timer.
   */
  fun reportElapsed(eventFactory: (gi1.b_2) -> va1.f_2) {
    val timer = secondary as sy1
    @Suppress("UNCHECKED_CAST")
    val callback = tertiary as ((va1.f_2) -> Any?)?
    if (callback == null) {
      UALog.e(null, va1.k_2.b)
      return
    }
    timer.f()
    // The elapsed value comes from the timer's stored field a and its current c(), read after f()
    // has been called.
    val elapsed = gi1.b_2.o(timer.a, timer.c())
    callback.invoke(eventFactory.invoke(gi1.b_2(elapsed)))
    tertiary = null
  }

  /**
   * Releases an instance back into the pool. A z00.b_2 instance gets its flag set to true here and
   * cleared by c on acquire, so the flag is true exactly while the object sits in the pool. The
   * resetter runs before the pool call, and the pool's Boolean result is returned unchanged.
   */
  override fun a(instance: Any): Boolean {
    if (instance is z00.b_2) {
      instance.b().a = true
    }
    (secondary as z00.c_2).d(instance)
    @Suppress("UNCHECKED_CAST")
    return (tertiary as wp.d_2<Any>).a(instance)
  }

  @Throws(GeneralSecurityException::class)
  override fun b(outputLength: Int, data: ByteArray): ByteArray {
    // The tag is one 16-byte block, so at most 16 bytes can be returned; 0 gives an empty array.
    if (outputLength > 16) {
      throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
    }
    if (!fh.i_2.a(1)) {
      throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
    }
    val cipher = p11.i_2.b.a.d("AES/ECB/NoPadding") as Cipher
    cipher.init(1, primary as SecretKeySpec)
    // At least one block is always processed. Empty data gives max(1, 0) = 1, and 20 bytes give
    // ceil(20 / 16.0) = 2.
    val blockCount = Math.max(1, Math.ceil(data.size / 16.0).toInt())
    val lastBlock: ByteArray
    // Data filling whole blocks, for example 32 bytes, keeps bytes 16..31 as the final block and
    // combines them with the subkey in secondary.
    if (blockCount * 16 == data.size) {
      lastBlock = ki.a_2.T(data, (blockCount - 1) * 16, secondary as ByteArray, 0, 16)
    } else {
      val tail = Arrays.copyOfRange(data, (blockCount - 1) * 16, data.size)
      if (tail.size >= 16) {
        throw IllegalArgumentException("x must be smaller than a block.")
      }
      val padded = Arrays.copyOf(tail, 16)
      // A partial tail is padded with 0x80 followed by zeros. For example, 20 bytes leave a 4-byte
      // tail with padded[4] = 0x80, and empty data gives padded[0] = 0x80. That block is combined
      // with the subkey in tertiary.
      padded[tail.size] = (-128).toByte()
      lastBlock = ki.a_2.U(padded, tertiary as ByteArray)
    }
    var state = ByteArray(16)
    // All blocks except the last are chained, starting from a zero state. With two blocks the loop
    // runs once, over bytes 0..15.
    for (i in 0 until blockCount - 1) {
      state = cipher.doFinal(ki.a_2.T(state, 0, data, i * 16, 16))
    }
    // The final encryption combines the prepared last block with the chaining state; Arrays.copyOf
    // then truncates to outputLength.
    return Arrays.copyOf(cipher.doFinal(ki.a_2.U(lastBlock, state)), outputLength)
  }

  /**
   * Takes an instance from the pool and asks the factory only when the pool returns null. For a
   * z00.b_2 it clears the flag that a sets on release.
   */
  override fun c(): Any? {
    @Suppress("UNCHECKED_CAST")
    var instance: Any? = (tertiary as wp.d_2<Any>).c()
    if (instance == null) {
      instance = (primary as z00.a_2).a()
      // Level 2 is Log.VERBOSE, so creations are logged only when verbose logging is enabled for
      // the FactoryPools tag.
      if (Log.isLoggable("FactoryPools", 2)) {
        LogInstrumentation.v("FactoryPools", "Created new " + instance!!.javaClass)
      }
    }
    if (instance is z00.b_2) {
      instance.b().a = false
    }
    return instance
  }

  /**
   * Returns null when the categories key is absent, so a missing key stays distinct from an empty
   * stored set. Names match case-insensitively, and unknown names are dropped. For example,
   * {"Analytics", "crm", "foo"} yields {ANALYTICS, CRM}, and "CRM" plus "crm" collapse into one
   * entry.
   */
  fun readCategories(): Set<w71.a_2>? {
    val stored: Set<String?> = (primary as SharedPreferences).getStringSet("categories", null) ?: return null
    val categories = stored.filterNotNull().toSet()
    val result = ArrayList<w71.a_2>()
    for (category in categories) {
      // Locale.ROOT keeps lowercasing independent of the device locale, so an "I" in a stored name
      // never turns into a dotless i.
      val match: w71.a_2? = when (category.lowercase(Locale.ROOT)) {
        "affiliates" -> w71.a_2.AFFILIATES
        "analytics" -> w71.a_2.ANALYTICS
        "big_data" -> w71.a_2.BIG_DATA
        "cdp" -> w71.a_2.CDP
        "cookiematch" -> w71.a_2.COOKIEMATCH
        "crm" -> w71.a_2.CRM
        "display_ads" -> w71.a_2.DISPLAY_ADS
        "email" -> w71.a_2.EMAIL
        "engagement" -> w71.a_2.ENGAGEMENT
        "mobile" -> w71.a_2.MOBILE
        "monitoring" -> w71.a_2.MONITORING
        "personalization" -> w71.a_2.PERSONALIZATION
        "search" -> w71.a_2.SEARCH
        "social" -> w71.a_2.SOCIAL
        "misc" -> w71.a_2.MISC
        else -> null
      }
      if (match != null) {
        result.add(match)
      }
    }
    return result.toSet()
  }

  /**
   * identities is filled in the same order as items, so entry i matches items[i]. Both helper
   * objects and the reducer go into the returned t61.d0_2 together with the original list.
   */
  fun buildCombined(items: ArrayList<n0_2<Any?>>, reducer: Function1<*, *>): t61.d0_2 {
    val identities = ArrayList<Any?>(items.size)
    for (item in items) {
      identities.add(item.c().getIdentity())
    }
    val first = ih.f_2(23, identities, items)
    val second = ih.b_2(this, items, items)
    return t61.d0_2(first, second, reducer, items)
  }

  @Suppress("UNCHECKED_CAST")
  override fun getIdentity(): Pair<Any?, Any?> {
    // primary must hold a Pair. It is the identity that l combines component by component.
    return primary as Pair<Any?, Any?>
  }

  /**
   * Returns the value only when it already is a String; null and every other type give null, with
   * no conversion.
   */
  fun asString(value: Any?): String? {
    if (value != null) {
      if (value is String) {
        return value
      }
    }
    return null
  }

  fun readStatus(): w71.i_2 {
    // A missing key falls back to "unknown", which maps to UNKNOWN.
    val stored: String = (primary as SharedPreferences).getString("status", "unknown")!!
    return when (stored.lowercase(Locale.ROOT)) {
      "consented" -> w71.i_2.CONSENTED
      "notConsented".lowercase(Locale.ROOT) -> w71.i_2.NOT_CONSENTED
      else -> w71.i_2.UNKNOWN
    }
  }

  /**
   * Builds the Kotlin type for a Java classifier type. It first chooses a type constructor, from a
   * class descriptor or a type parameter, then builds the type arguments: raw, mismatched or
   * paired one to one. A null result means the constructor could not be found.
   */
  fun resolveClassifierType(javaType: jg1.s, attr: rg1.a_2, lowerResult: th1.d0_2?): th1.d0_2? {
    val howThisTypeIsUsed: z0_2 = attr.b
    val flexibility: rg1.b_2 = attr.c
    val isForAnnotationParameter = attr.e
    val context = primary as j.c_2
    val components = context.a as pg1.a_2
    // The upper-bound call reuses the lower bound's attributes, so annotations are computed from
    // the Java element only once per pair.
    val attributes: l0 = lowerResult?.K() ?: th1.c_2.w(pg1.c_2(context, javaType, false))
    val classifier: jg1.u = javaType.b
      ?: throw UnsupportedOperationException("Type not found: " + javaType.a)
    val constructor: q0_2?
    if (classifier is jg1.q_2) {
      val fqName: ch1.c_2 = classifier.c()
      var classDescriptor: dg1.f_2?
      if (isForAnnotationParameter && fqName == rg1.d_2.a) {
        val types: ag1.n_2 = components.p
        val property: uf1.c_2 = ag1.n_2.e[0]
        val name: ch1.f_2 = ch1.f_2.e(r11.b_2.w(property.name))
        val found = ((types.b as bf1.m).value as mh1.n_2).d(name, lg1.c_2.FROM_REFLECTION)
        classDescriptor = found as? dg1.f_2
        if (classDescriptor == null) {
          classDescriptor = types.a.k(ch1.b_2(ag1.p.i, name), listOf(1))
        }
      } else {
        classDescriptor = cg1.e_2.c(fqName, components.o.i())
        if (classDescriptor != null) {
          val readOnlyToMutable = cg1.d_2.k
          // Applies only to classes that are keys of readOnlyToMutable. For a lower bound or a
          // SUPERTYPE usage the descriptor is always replaced via cg1.e_2.a. Otherwise it is
          // replaced only when the last type argument is a bounded wildcard whose reflective upper
          // bound is Object, as for a `? super` wildcard.
          if (readOnlyToMutable.containsKey(fh1.e_2.g(classDescriptor))) {
            if (flexibility != rg1.b_2.FLEXIBLE_LOWER_BOUND && howThisTypeIsUsed != z0_2.SUPERTYPE) {
              val lastArgument = javaType.c().lastOrNull() as? g0
              if (lastArgument != null && lastArgument.c() != null) {
                val upperBounds = lastArgument.a.upperBounds
                if (upperBounds.firstOrNull() == Any::class.java) {
                  val mutableFqName = readOnlyToMutable[fh1.e_2.g(classDescriptor)] as ch1.c_2?
                    ?: throw IllegalArgumentException("Given class $classDescriptor is not a read-only collection")
                  val mutableClass: dg1.i_2 = jh1.d_2.e(classDescriptor).i(mutableFqName)
                  val lastParameter = mutableClass.s().getParameters().lastOrNull() as t0_2?
                  if (lastParameter != null) {
                    val variance: e1_2? = lastParameter.g()
                    // Even then, the swap happens only if the mapped class's last type parameter
                    // exists and has a variance other than OUT_VARIANCE.
                    if (variance != null && variance != e1_2.OUT_VARIANCE) {
                      classDescriptor = cg1.e_2.a(classDescriptor)
                    }
                  }
                }
              }
            } else {
              classDescriptor = cg1.e_2.a(classDescriptor)
            }
          }
        }
      }
      if (classDescriptor == null) {
        // As a last resort the descriptor comes from the resolver in components.k. If that also
        // yields nothing, the next statement throws.
        classDescriptor = (components.k.resolver as aa.l0).B(classifier)
      }
      constructor = classDescriptor?.s()
        ?: throw UnsupportedOperationException("Type not found: " + javaType.a)
    } else {
      if (classifier !is e0_2) {
        throw IllegalStateException("Unknown classifier kind: $classifier")
      }
      // A type parameter that secondary cannot resolve gives a null constructor. This method then
      // returns null, and resolveType turns that into an UNRESOLVED_JAVA_CLASS error type.
      constructor = (secondary as pg1.e_2).a(classifier)?.s()
    }
    if (constructor == null) {
      return null
    }
    // The flag is false for a lower bound, an annotation parameter or a SUPERTYPE usage. The upper
    // bound of a COMMON usage outside annotations is the case that sets it.
    val isNullable = !(flexibility == rg1.b_2.FLEXIBLE_LOWER_BOUND || isForAnnotationParameter || howThisTypeIsUsed == z0_2.SUPERTYPE)
    // An upper bound over the same non-raw constructor reuses the lower result through t0_3(true)
    // instead of rebuilding every argument.
    if (lowerResult != null && lowerResult.M() == constructor && !javaType.d() && isNullable) {
      return lowerResult.t0_3(true)
    }
    // A type also counts as raw when it is written with no arguments while its constructor
    // declares parameters, for example a generic class used bare.
    val isRaw = javaType.d() || (javaType.c().isEmpty() && constructor.getParameters().isNotEmpty())
    val parameters: List<t0_2> = constructor.getParameters()
    val arguments: List<th1.t0_2>
    if (isRaw) {
      val result = ArrayList<th1.t0_2>(parameters.size)
      for (parameter in parameters) {
        val argument: th1.t0_2
        // Each raw parameter goes through b1_2.m when the b_2.A test passes. Otherwise the
        // argument is built from an erased upper bound computed lazily via rg1.c_2 from this
        // resolver, the parameter and the constructor.
        if (android.support.v4.media.session.b_2.A(parameter, null, attr.f)) {
          argument = b1_2.m(parameter, attr)
        } else {
          val erasedUpperBound = th1.b0_2(components.a, rg1.c_2(this, parameter, attr, constructor, javaType, 0))
          argument = o5.b_2.q(
            parameter,
            rg1.a_2.a(attr, null, javaType.d(), null, null, 59),
            tertiary as zb1.d_2,
            erasedUpperBound
          )
        }
        result.add(argument)
      }
      arguments = result
    } else if (parameters.size != javaType.c().size) {
      val result = ArrayList<th1.t0_2>(parameters.size)
      for (parameter in parameters) {
        val error = vh1.l_2.c(vh1.k_2.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, parameter.getName().b())
        result.add(i0_2(error))
      }
      arguments = result.toList()
    } else {
      val indexed = javaType.c().withIndex()
      val result = ArrayList<th1.t0_2>()
      // Arguments pair with parameters by index; the previous branch guarantees both lists have
      // the same size.
      for ((index, javaArgument) in indexed) {
        val parameter = parameters[index]
        val argumentAttr = qh.j_2.g0(z0_2.COMMON, false, null, 7)
        val argument: th1.t0_2
        if (javaArgument is g0) {
          val bound: jg1.d0_2? = javaArgument.c()
          val upperBounds = javaArgument.a.upperBounds
          // A wildcard whose first reflective upper bound is not Object, such as `? extends
          // Number`, gets OUT_VARIANCE. An Object upper bound, as in `? super`, gets IN_VARIANCE.
          val variance = if (upperBounds.firstOrNull() != Any::class.java) e1_2.OUT_VARIANCE else e1_2.IN_VARIANCE
          // The bound is used only when the parameter is invariant or its variance matches the
          // wildcard's. Otherwise the argument comes from b1_2.m with usage COMMON.
          if (bound != null && (parameter.g() == e1_2.INVARIANT || variance == parameter.g())) {
            if (javaArgument.c() == null) {
              throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
            }
            // Only the first annotation whose name is in mg1.v_2.b is carried onto the resolved
            // bound; other annotations on the wildcard are ignored.
            val nullabilityAnnotation = pg1.c_2(context, javaArgument, false).firstOrNull { annotation ->
              mg1.v_2.b.any { fqName -> (annotation as eg1.b_2).b() == fqName }
            } as eg1.b_2?
            var boundType = resolveType(bound, qh.j_2.g0(z0_2.COMMON, false, null, 7))
            if (nullabilityAnnotation != null) {
              val annotations = boundType.annotations.plus(nullabilityAnnotation)
              boundType = android.support.v4.media.session.b_2.I(
                boundType,
                if (annotations.isEmpty()) eg1.g.a else eg1.i_2(annotations, 0)
              )
            }
            argument = android.support.v4.media.session.b_2.k(boundType, variance, parameter)
          } else {
            argument = b1_2.m(parameter, argumentAttr)
          }
        } else {
          // A non-wildcard argument is resolved with usage COMMON and used invariantly.
          argument = i0_2(resolveType(javaArgument, argumentAttr), e1_2.INVARIANT)
        }
        result.add(argument)
      }
      arguments = result.toList()
    }
    // The chosen constructor, arguments, attributes and nullability flag are combined into the
    // final type.
    return th1.a0_2.c(arguments, attributes, constructor, isNullable)
  }

  /**
   * Combines two identity pairs component by component. (a1, b1) and (a2, b2) give (secondary's
   * c().l(a1, a2), tertiary's c().l(b1, b2)), so the two slots must hold n0_2 values with
   * compatible element types.
   */
  override fun l(first: Pair<Any?, Any?>, second: Pair<Any?, Any?>): Pair<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    return Pair(
      (secondary as n0_2<Any?>).c().l(first.first, second.first),
      (tertiary as n0_2<Any?>).c().l(first.second, second.second)
    )
  }

  /**
   * Configures plugins depth first. plugin.configure(this) may call back here for the plugins it
   * depends on, and those get added before it. A plugin that is already in the list is a no-op.
   */
  fun configure(plugin: oe1.a_2) {
    @Suppress("UNCHECKED_CAST")
    val visiting = tertiary as HashSet<oe1.a_2>
    @Suppress("UNCHECKED_CAST")
    val plugins = secondary as ArrayList<oe1.a_2>
    if (!plugins.contains(plugin)) {
      // A plugin seen again while still being configured means a cycle. For example, if A
      // configures B and B configures A, the second call for A throws and the message lists the
      // set being visited.
      if (visiting.contains(plugin)) {
        throw IllegalStateException("Cyclic dependency chain found: $visiting")
      }
      visiting.add(plugin)
      plugin.configure(this)
      visiting.remove(plugin)
      // The list is checked again because a nested call during configure may already have added
      // this plugin.
      if (!plugins.contains(plugin)) {
        // Core plugins go first
        if (pe1.b_2::class.java.isAssignableFrom(plugin.javaClass)) {
          // Because of the insert at index 0, a later pe1.b_2 plugin ends up ahead of earlier
          // ones, while all other plugins keep the order in which they finished configuring.
          plugins.add(0, plugin)
          return
        }
        plugins.add(plugin)
        return
      }
    }
  }

  /**
   * Clears the listener's b while holding the listener's own monitor, then removes the listener
   * from the registry s0.c_2.a.
   */
  fun stop() {
    val listener = secondary as s0.e_2
    synchronized(listener) {
      listener.b.clear()
    }
    s0.c_2.a.remove(secondary as s0.e_2)
  }

  /**
   * A resource reference is resolved through kp.a_2.c with the stored context. The TypedArray's
   * own lookup is used when the attribute is absent, the id is 0 (no resource) or kp.a_2.c returns
   * null.
   */
  fun getColorStateList(index: Int): ColorStateList? {
    val typedArray = secondary as TypedArray
    if (typedArray.hasValue(index)) {
      val resourceId = typedArray.getResourceId(index, 0)
      if (resourceId != 0) {
        val list: ColorStateList? = kp.a_2.c(primary as Context, resourceId)
        if (list != null) {
          return list
        }
      }
    }
    return typedArray.getColorStateList(index)
  }

  /**
   * Unlike getColorStateList, a null from d8.a_2.z is returned as is; the TypedArray fallback is
   * used only for an absent attribute or an id of 0.
   */
  fun getDrawable(index: Int): Drawable? {
    val typedArray = secondary as TypedArray
    if (typedArray.hasValue(index)) {
      val resourceId = typedArray.getResourceId(index, 0)
      if (resourceId != 0) {
        return d8.a_2.z(primary as Context, resourceId)
      }
    }
    return typedArray.getDrawable(index)
  }

  /**
   * Returns null instead of falling back to the TypedArray, and looks up the drawable while
   * holding the shared manager's monitor.
   */
  fun getCachedDrawable(index: Int): Drawable? {
    if ((secondary as TypedArray).hasValue(index)) {
      val resourceId = (secondary as TypedArray).getResourceId(index, 0)
      if (resourceId != 0) {
        val manager = qk.q_2.a()
        val context = primary as Context
        synchronized(manager) {
          return manager.a.c(resourceId, context, true)
        }
      }
    }
    return null
  }

  /**
   * The TypedValue is created on first use and kept in tertiary, so repeated font lookups reuse
   * one instance. An id of 0 or a restricted context returns null without loading.
   */
  fun getFont(index: Int, style: Int, callback: m0_2?): Typeface? {
    val resourceId = (secondary as TypedArray).getResourceId(index, 0)
    if (resourceId != 0) {
      if (tertiary as TypedValue? == null) {
        tertiary = TypedValue()
      }
      val context = primary as Context
      val value = tertiary as TypedValue
      if (!context.isRestricted) {
        return lp.j_2.b(context, resourceId, value, style, callback, true, false)
      }
    }
    return null
  }

  /**
   * Walks the secondary parent chain up to the root and builds outward from there. A named root
   * gives v21.g(name), a nameless root gives v21.g.d, and each child appends its own name through
   * e. For example, root "a" with child "b" yields v21.g("a").e("b").
   */
  fun chainSpans(): v21.g {
    val name = primary as d31.c_2?
    val parent = secondary as MultiHolder?
    if (parent != null) {
      // Every non-root holder passes name != null to y21.i_2.c before its name is appended.
      y21.i_2.c(name != null)
      return parent.chainSpans().e(name)
    }
    if (name != null) {
      return v21.g(name)
    }
    return v21.g.d
  }

  /**
   * Kind 14 prints the class name and the node values as "Name{v1, v2}", with "Name{}" for an
   * empty chain. Kind 20 prints the name or "<anon>", a newline and the text that tertiary's a
   * produces for a tab argument.
   */
  override fun toString(): String {
    when (kind) {
      14 -> {
        val builder = StringBuilder(32)
        builder.append(primary as String?)
        builder.append('{')
        var holder = (secondary as fx.j_2).c as fx.j_2?
        var separator = ""
        while (holder != null) {
          val value: Any? = holder.b
          builder.append(separator)
          // An array is wrapped in an outer array so deepToString renders its contents, and the
          // outer brackets are then cut off. For example, intArrayOf(1, 2) gives "[[1, 2]]", and
          // the appended range yields "[1, 2]".
          if (value != null && value.javaClass.isArray) {
            val text = Arrays.deepToString(arrayOf<Any?>(value))
            builder.append(text, 1, text.length - 1)
          } else {
            // A null value is appended as the text "null".
            builder.append(value)
          }
          holder = holder.c as fx.j_2?
          separator = ", "
        }
        return builder.append('}').toString()
      }
      20 -> {
        val name = primary as d31.c_2?
        return StringBuilder()
          .append("")
          .append(if (name == null) "<anon>" else name.a)
          .append("\n")
          .append((tertiary as y21.h_2).a("\t"))
          .toString()
      }
      else -> return super.toString()
    }
  }

  /**
   * A BitmapDrawable's bitmap is wrapped with the pool in primary and passed to the bitmap
   * transcoder in secondary; a null bitmap passes null instead. A p00.b_2 goes to tertiary's
   * transcoder with the original resource. Any other drawable yields null.
   */
  override fun u(resource: e00.x_2<Drawable>, options: c00.i_2): e00.x_2<ByteArray>? {
    val drawable = resource.get() as Drawable
    if (drawable is BitmapDrawable) {
      val bitmapTranscoder = secondary as aj0.a_2
      val bitmap = drawable.bitmap
      val pool = primary as f00.a_2
      return bitmapTranscoder.u(if (bitmap != null) l00.d_2(bitmap, pool) else null, options)
    }
    if (drawable is p00.b_2) {
      return (tertiary as q00.c_2).u(resource, options)
    }
    return null
  }

  /**
   * Computes the value at most once under the lock in secondary. Because null in tertiary means
   * not yet computed, a fetcher that returns null is invoked again on every call.
   */
  fun getLazyValue(): Any? {
    var value: Any?
    synchronized(secondary as Any) {
      value = tertiary
      if (value == null) {
        value = (primary as Function0<*>).invoke()
      }
      tertiary = value
    }
    return value
  }

  /**
   * Turns the first-time flag off and resets the counter to 0 before reading the step. A
   * non-positive configured step becomes 10, and values above Int.MAX_VALUE are clamped. For
   * example, 0 gives 10 and 5000000000 gives 2147483647.
   */
  suspend fun dismissPrompt() {
    val prefs = secondary as SharedPrefs
    prefs.putBoolean("saved_stories_xe_prompt_show_first", false)
    (primary as DataStore).set(DataStoreKeys.savedStoriesXeCounter, 0)
    val configuredStep = (tertiary as RemoteConfigService).getLong(RemoteConfigKey.REMOTE_SAVED_STORIES_XE_ACTIONS_COUNT)
    val step: Long = configuredStep.takeIf { it > 0L } ?: 10L
    val threshold = (if (step > 2147483647L) 2147483647L else step).toInt()
    prefs.putInt(threshold, "saved_stories_xe_next_threshold")
    ol1.d_2.a.a("Prompt dismissed: counter reset to 0, next-threshold reset to step=$threshold")
  }

  suspend fun observeContinueEpisodes(request: ContinueEpisodesRequest): si1.i_2 {
    val listening = secondary as GetContinueListeningEpisodeListUseCase
    // With videos the limit is fixed at 8; otherwise the listening use case supplies it.
    val limit: Int = if (request.includeVideos) 8 else listening.getLimit()
    val listened: si1.i_2 = listening.observe(limit)
    var episodes: si1.i_2 = si1.u.q(si1.d0_2(c0_2(2, 8, null), listened))
    if (request.includeVideos) {
      val watching = tertiary as GetContinueWatchingEpisodeListUseCase
      val dao = watching.historyRepository.dao
      // A query over the brirarix_histories table becomes a flow on the DAO's ioDispatcher. It is
      // joined with the video repository's videos, hydrated through hydrateVideoItems, mapped, and
      // then joined with the listening flow by a90.v_2.
      val historyQuery: iv.i_2 = uf1.l0.c0(dao.databaseHolder.database, false, arrayOf("brirarix_histories"), s0_2(29))
      val histories: si1.i_2 = si1.u.B(a90.x_2(historyQuery, 3), dao.ioDispatcher)
      val withVideos = a90.v_2(8, histories, (watching.videoRepository as VideoRepository).videos, nk0.s(3, 0, null))
      val hydrated: ti1.m = si1.u.E(watching::hydrateVideoItems, withVideos)
      val watched: ti1.m = si1.u.E(aa1.e1_2(2, 17, null), hydrated)
      val distinctWatched: si1.i_2 = si1.u.q(si1.d0_2(c0_2(2, 9, null), watched))
      episodes = a90.v_2(8, episodes, distinctWatched, aj0.f_2(3, 3, null))
    }
    // The final flow goes through g61.h_2 with the chosen limit and runs on the dispatcher stored
    // in primary.
    return si1.u.B(g61.h_2(episodes, limit, 1), primary as pi1.x_2)
  }

  /**
   * "queue_edit" returns early without loading a track. The other actions load the track on the
   * repository's IO dispatcher and send nothing when it is missing or when the action name is
   * unrecognised.
   */
  suspend fun trackQueueAction(action: QueueAction) {
    val analytics = primary as AnalyticsRepository
    val screenManager = tertiary as ScreenManager
    val noScreen = ""
    if (action.action == "queue_edit") {
      val actionProperties = ActionProperties("")
      val item = buildQueueItem(index = action.index, source = action.source, duration = -1L, progress = 0.0)
      val screens = screenManager as ScreenManagerImpl
      // The screen name is blank while the current screen is "splash" or when the action does not
      // ask for screen tracking.
      val screenName = if (screens.currentScreen != "splash" && action.trackScreen) screens.currentScreen else ""
      val screenProperties = ScreenProperties("", screenName)
      val event: QueueEditEvent? = if ("" == "clear_all") {
        QueueEditEvent(actionProperties, item, screenProperties)
      } else {
        null
      }
      if (event != null) {
        (analytics as AnalyticsRepositoryImpl).track(event, null)
      }
      return
    }
    val repository = secondary as AudioTrackRepositoryImpl
    val track = d0_2.N(repository.ioDispatcher, w50.g(repository, action.trackId, null, 0)) as AudioTrack?
    if (track != null) {
      val position = track.index
      val sectionId = track.sectionId
      val ledType = track.ledType
      val componentType = track.componentType
      val contentLed = when (ledType) {
        "interactive" -> "interactive-led"
        "video" -> "video-led"
        "podcast" -> "podcast-led"
        else -> "none"
      }
      val articleType = track.articleType
      // articleType takes precedence over ledType. For example, articleType 3 with ledType "video"
      // gives GOBBET_ARTICLE, and only types other than 1, 3 and 4 fall through to the led checks.
      val articleKind = when {
        articleType == 3 -> ArticleKind.GOBBET_ARTICLE
        articleType == 1 -> ArticleKind.CHUNK_ARTICLE
        articleType == 4 -> ArticleKind.QUOTE_ARTICLE
        ledType == "interactive" -> ArticleKind.INTERACTIVE_ARTICLE
        ledType == "video" -> ArticleKind.VIDEO_ARTICLE
        ledType == "podcast" -> ArticleKind.PODCAST_ARTICLE
        else -> ArticleKind.STANDARD_ARTICLE
      }
      // Carousel tracks report "featured" as their section and use the real sectionId as the
      // label. The "Continue listening" label applies only to non-carousel tracks from that
      // section.
      val isCarousel = componentType == "PodcastCarousel" || componentType == "MixedEpisodeCarousel"
      val section = if (isCarousel) "featured" else sectionId
      val isContinueListeningSection = section == "continue_listening"
      val sectionLabel = if (isCarousel) sectionId else if (isContinueListeningSection) "Continue listening" else null
      val carouselTitle = if (isCarousel) track.componentTitle else null
      val contentProperties = ContentProperties(
        track.id,
        track.title,
        track.subtitle,
        track.seriesId,
        track.seriesName,
        contentLed,
        carouselTitle = carouselTitle,
        articleType = articleKind.trackingName,
        publishedAt = track.publishedAt,
        updatedAt = track.updatedAt,
        section = section,
        sectionLabel = sectionLabel,
      )
      val trackScreen = action.trackScreen
      val item = buildQueueItem(track, action.index, action.source)
      val fromContinueListening = sectionId == "continue_listening"
      val fromDownloads = sectionId == "for_you_downloads_podcasts"
      val sectionIndex = track.sectionIndex
      // Positions are reported 1-based. For example, track.index 0 gives 1, while a
      // continue_listening or downloads track with sectionIndex 2 gives 3.
      val itemPosition = if ((fromContinueListening || fromDownloads) && sectionIndex != null) {
        sectionIndex + 1
      } else {
        position + 1
      }
      // The tracking id is sent only when trackScreen is set, with "" when the track has none.
      val trackingId = if (trackScreen) track.trackingId ?: "" else ""
      val screens = screenManager as ScreenManagerImpl
      val screenName = if (screens.currentScreen != "splash" && trackScreen) screens.currentScreen else noScreen
      val componentPosition = track.componentIndex + 1
      val screenProperties = ScreenProperties(trackingId, screenName, componentPosition, itemPosition)
      val event: AnalyticsEvent? = when (action.action) {
        "queue_audio_add_end" -> QueueAddEndEvent(contentProperties, item, screenProperties)
        "queue_audio_add_next" -> QueueAddNextEvent(contentProperties, item, screenProperties)
        else -> null
      }
      if (event != null) {
        (analytics as AnalyticsRepositoryImpl).track(event, null)
      }
    }
  }

  /**
   * When the network is unavailable the result is a NETWORK_OFFLINE failure and nothing is
   * enqueued. Otherwise the success carries the request's contentId.
   */
  suspend fun download(request: DownloadRequest): Result<String> {
    val downloadManager = primary as DownloadManager
    val isNetworkAvailable: Boolean = (secondary as CheckIsNetworkAvailableUseCase).invoke()
    if (isNetworkAvailable) {
      val screens = tertiary as ScreenManagerImpl
      val contentId = request.contentId
      // The context records the previous and current screens at the time of the call, together
      // with the request's own placement fields.
      val downloadContext = DownloadContext(
        screens.previousScreen,
        screens.currentScreen,
        request.title,
        request.section,
        request.source,
        request.index,
        request.position,
        request.label,
        isAutoDownload = request.isAutoDownload,
      )
      when (request.type.ordinal) {
        0 -> {
          // Editions pass the same content id both as the id and as the second argument; podcast
          // episodes use the file name from the manager's idProvider instead.
          val editionId = request.contentId
          (downloadManager as DownloadManagerImpl).enqueue(editionId, editionId, 0, DownloadType.EDITION_ZIP, downloadContext)
        }
        1 -> {
          val editionContentId = request.contentId
          (downloadManager as DownloadManagerImpl).enqueue(editionContentId, editionContentId, 0, DownloadType.EDITION_PDF, downloadContext)
        }
        3 -> {
          val manager = downloadManager as DownloadManagerImpl
          manager.enqueue(contentId, manager.idProvider.episodeFileName(contentId), 0, DownloadType.PODCAST_EPISODE, downloadContext)
        }
      }
      return Result.success(contentId)
    }
    return Result.failure(AppException(ErrorType.NETWORK_OFFLINE))
  }

  /**
   * The content type is "podcast" for article types 0 and 2. Types 1, 3 and 4 give "article" when
   * isArticle is set and otherwise stay "podcast", and any other type gives "". A null track gives
   * "" and isArticle false, which is what the queue_edit path sends.
   */
  fun buildQueueItem(
    track: AudioTrack? = null,
    index: Int,
    source: String,
    duration: Long = -1L,
    progress: Double = -1.0,
  ): ItemProperties {
    val type: Int? = track?.articleType
    var contentType = "podcast"
    if (type != 0 && type != 2) {
      if (type != 1 && type != 3 && type != 4) {
        contentType = ""
      } else if (track!!.isArticle) {
        contentType = "article"
      }
    }
    val isArticle = track?.isArticle ?: false
    return ItemProperties(contentType, index, source, duration, progress, -1.0f, isArticle)
  }

  companion object {

    @JvmStatic
    fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): MultiHolder {
      // defStyleRes is 0. The returned kind-5 holder owns the TypedArray, so the caller must call
      // recycle when done.
      return MultiHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
    }

    @JvmStatic
    fun toNonNullDouble(holder: MultiHolder, value: Any?): Double {
      if (value != null) {
        val number: Double? = t2_2.D(value)
        if (number != null) {
          return number
        }
      }
      throw IllegalArgumentException("value mustn't be null")
    }

    @JvmStatic
    fun mergeOptional(holder: MultiHolder, first: u61.i_2?, second: u61.i_2?): u61.i_2? {
      if (first == null && second == null) {
        return null
      }
      val map = buildMap<String, u61.i_2> {
        if (first != null) {
          put("a", first)
        }
        if (second != null) {
          put("b", second)
        }
      }
      return u61.i_2(map)
    }

    // Returns target as soon as one condition yields it, otherwise its negation
    @JvmStatic
    fun shortCircuit(conditions: List<(Unit) -> Boolean>, target: Boolean): Boolean {
      // Conditions after the first match are never invoked. For example, [false, true] with target
      // true returns true after the second call, and an empty list returns !target.
      for (condition in conditions) {
        if (condition.invoke(Unit) == target) {
          return target
        }
      }
      return !target
    }
  }
}
