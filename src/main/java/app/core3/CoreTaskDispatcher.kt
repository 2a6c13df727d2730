/*
 * Holds four untyped fields whose meaning depends on the role an instance was built for, and
 * carries the methods for every role in one class. The roles are a fragment store, a play-button
 * list, action-mode wrapping, request timers, runtime bootstrapping, request signing, session
 * syncing, ad key-value building, screenshot callbacks, audio analytics and corner radii. Each
 * method casts the fields to the types its role expects. Calling a method on an instance built for
 * another role therefore throws ClassCastException or NullPointerException. The timer role depends
 * on call order: tertiary holds the current timer, quaternary the next one, and
 * dispatchPendingMessage promotes the next timer to current.
 */
package app.core3

import account.UserAccount
import ai.belmetor.library.model.session.SessionLocalEntity
import ai.belmetor.library.model.session.SessionMapper
import ai.belmetor.library.util.TimeUtils
import analytics.AudioProperties
import analytics.ContentProperties
import analytics.DeliveryMode
import analytics.ScreenProperties
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.view.SupportActionModeWrapper
import appinfo.AppVersion
import applog.AppLog
import app.adparams.AdRequestParams
import articleads.ArticleAdParams
import articleads.TwibAdRequest
import assembly.PhoenixAssembler
import audiodownloads.AudioDownloadsRepository
import app.event2.AudioEndEvent
import app.event2.AudioFastForwardEvent
import app.event2.AudioListenedEvent
import app.event2.AudioNextTrackEvent
import app.event2.AudioPauseEvent
import audioevents.AudioPlayStartEvent
import app.event2.AudioPreviousTrackEvent
import app.event2.AudioResumeEvent
import app.event2.AudioRewindEvent
import app.event2.AudioScrubEvent
import audiosource.AudioSource
import audiotracking.AudioTrackingEvent
import boot.PhoenixBooter
import bootstrap.PhoenixComponents
import capture.ScreenshotCallback
import captureevents.CaptureEvents
import captureevents.CaptureFailed
import capturememory.CaptureResourceException
import app.listeners.ItemPair
import collection.CompactMap
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.TwibBscContentConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.ads.w0
import configstore.RemoteConfigStore
import consent.AdConsent
import app.article2.ArticleType
import coretasks.CaptureFailure
import coretasks.CaptureResultQueue
import coretasks.CoreExecutors
import descriptors.Descriptor
import downloads.DownloadChecker
import errors.ErrorLog
import eventbus.CaptureEventBus
import events.AnalyticsEvent
import features.FeatureRegistry
import flags.DefaultRemoteFlags
import fragment.Fragment
import fragment.FragmentManager
import fragment.FragmentManagerViewModel
import fragment.FragmentStateManager
import app.util4.TagSplitter
import interscroller.InterscrollerAdRequest
import logging.SdkLogger
import logwriter.LogWriter
import menu.ExtendedMenu
import menu.ExtendedMenuItem
import menu.SupportMenu
import menuitem.SupportMenuItem
import playback.PlaybackStateSwitch
import reporting.FailureReporter
import rensafen.SaveReproStepTask
import runtime.PhoenixRuntime
import screens.ScreenState
import screenshot.ScreenshotFailedException
import screenshot.ScreenshotStateException
import sections.SectionNames
import sessiondb.DatabaseManager
import settings.SettingsManager
import settings.SettingsPreferences
import settingsaccess.SettingsAccess
import syncprefs.SyncPreferences
import tasks.IndexedRunnable
import timers.RequestTimer
import timers.TimerCallback
import timers.TimerHandlerCallback
import timers.TimerHandlers
import analytics4.AnalyticsTracker
import viewcapture.ViewCaptureException
import visualsteps.IgnoredCaptureException
import visualsteps.StepCapture
import visualsteps.StepCaptureCoordinator
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.withContext

/**
 * The type behind each field changes with the method using it. Fragment methods read secondary as
 * the active map, while timer methods read it as a Handler. Whoever builds an instance must fill
 * the fields its methods will cast.
 */
@Suppress("UNCHECKED_CAST")
class CoreTaskDispatcher : ScreenshotCallback {
  /**
   * Depending on the role, this is the added-fragment list, the play-button map, the timer lock,
   * the action-mode callback, the step capture, a parent dispatcher or a corner radius.
   */
  @JvmField var primary: Any? = null
  @JvmField var secondary: Any? = null
  @JvmField var tertiary: Any? = null
  @JvmField var quaternary: Any? = null

  /**
   * Stores the four values exactly as given, for roles whose fields are prepared by the caller
   * rather than by a mode.
   */
  constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?) {
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
    this.quaternary = quaternary
  }

  // The same holder backs several components; the mode picks which fields get prepared.
  constructor(mode: Int) {
    // Mode 14 prepares a fragment store: an added list, an active map keyed by fragment id, and a
    // saved-state map. Mode 19 prepares the play-button map. Any other mode prepares the timer
    // role.
    when (mode) {
      14 -> {
        primary = ArrayList<Fragment>()
        secondary = HashMap<String, FragmentStateManager?>()
        tertiary = HashMap<String, Bundle>()
      }
      19 -> primary = HashMap<Any?, ItemPair>()
      else -> {
        // The plain object is only a monitor for pauseTimer and restoreTimer. The main-looper
        // Handler runs timeouts through a TimerHandlerCallback bound to this instance. Tertiary
        // and quaternary stay null until timers are assigned.
        primary = Any()
        secondary = Handler(Looper.getMainLooper(), TimerHandlerCallback(this, 0))
      }
    }
  }

  /**
   * Leaves all four fields null. Every field a method will cast must be assigned before that
   * method is called.
   */
  constructor()

  /**
   * Registers a state manager under its fragment's mWho key in the active map. A deferred-start
   * fragment also updates the retained set in the view model held in quaternary.
   */
  fun addActiveFragment(fragment: FragmentStateManager) {
    val f = fragment.fragment
    val who = f.mWho
    val mActive = secondary as HashMap<String, FragmentStateManager?>
    // The first manager registered for a key wins. A second manager for the same id is ignored
    // silently, with no log line and no retained-set change.
    if (mActive[who] != null) {
      return
    }
    mActive[f.mWho] = fragment
    // A retained fragment is added to the view model and any other fragment is removed from it.
    // The flag is then cleared so this adjustment happens only once per fragment.
    if (f.mDeferStart) {
      if (f.mRetainInstance) {
        (quaternary as FragmentManagerViewModel).addRetainedFragment(f)
      } else {
        (quaternary as FragmentManagerViewModel).removeRetainedFragment(f)
      }
      f.mDeferStart = false
    }
    if (FragmentManager.isLoggable(Log.VERBOSE)) {
      Log.v("FragmentManager", "Added fragment to active set $f")
    }
  }

  /**
   * Retained fragments leave the view model's retained set even when the map holds a different
   * manager for the same id.
   */
  fun removeActiveFragment(fragment: FragmentStateManager) {
    val mActive = secondary as HashMap<String, FragmentStateManager?>
    val f = fragment.fragment
    if (f.mRetainInstance) {
      (quaternary as FragmentManagerViewModel).removeRetainedFragment(f)
    }
    // Only the exact manager instance is unregistered, compared by identity. The key stays in the
    // map with a null value, so activeFragmentsWithNulls still reports a slot for it. Because the
    // old value is the manager itself, put returns non-null and the log is written whenever
    // logging is enabled.
    if (mActive[f.mWho] === fragment && mActive.put(f.mWho, null) != null &&
        FragmentManager.isLoggable(Log.VERBOSE)) {
      Log.v("FragmentManager", "Removed fragment from active set $f")
    }
  }

  /**
   * Sets every message's state to 1 and shows the play icon on each row of the map built by mode
   * 19. Rows whose holder has no play view still have their state reset.
   */
  fun resetPlayButtons() {
    for (itemPair in (primary as HashMap<Any?, ItemPair>).values) {
      itemPair.message.state = 1
      val playView: ImageView? = itemPair.viewHolder.playView
      if (playView != null) {
        playView.setImageResource(R.drawable.ibg_chat_ic_play)
      }
    }
  }

  /**
   * Wraps the action mode through the cached wrapper list and wraps the item in a new
   * ExtendedMenuItem on each click. It then returns whatever the framework callback in primary
   * returns.
   */
  fun onActionItemClicked(mode: androidx.appcompat.view.ActionMode, item: MenuItem): Boolean {
    return (primary as ActionMode.Callback).onActionItemClicked(
        getActionModeWrapper(mode), ExtendedMenuItem(secondary as Context, item as SupportMenuItem))
  }

  /**
   * Menu wrappers are cached in the quaternary map keyed by the support menu. Repeated create
   * calls for the same menu therefore hand the callback the same wrapped instance.
   */
  fun onCreateActionMode(mode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean {
    val callback = primary as ActionMode.Callback
    val wrappedMode = getActionModeWrapper(mode)
    val menuMap = quaternary as CompactMap<Menu, Menu>
    var wrappedMenu: Menu? = menuMap.get(menu)
    if (wrappedMenu == null) {
      wrappedMenu = ExtendedMenu(secondary as Context, menu as SupportMenu)
      menuMap.put(menu, wrappedMenu)
    }
    return callback.onCreateActionMode(wrappedMode, wrappedMenu)
  }

  /**
   * Acts only for the callback that owns the current timer, checked under the primary lock.
   * Pausing an already paused timer does nothing. Pending timeout messages are removed by using
   * the timer as the message token.
   */
  fun pauseTimer(callback: TimerCallback?) {
    synchronized(primary!!) {
      if (isCurrentRequest(callback)) {
        val timer = tertiary as RequestTimer
        if (!timer.paused) {
          timer.paused = true
          (secondary as Handler).removeCallbacksAndMessages(timer)
        }
      }
    }
  }

  /**
   * Unpausing schedules a fresh timeout for the timer's full duration. The time remaining at the
   * pause is not kept.
   */
  fun restoreTimer(callback: TimerCallback?) {
    synchronized(primary!!) {
      if (isCurrentRequest(callback)) {
        val timer = tertiary as RequestTimer
        if (timer.paused) {
          timer.paused = false
          scheduleTimeout(timer)
        }
      }
    }
  }

  /**
   * Picks the delay from the timer's duration and posts a single timeout message, with what 0 and
   * the timer as obj, to the role's Handler.
   */
  fun scheduleTimeout(timer: RequestTimer) {
    val handler = secondary as Handler
    var duration = timer.duration
    // -2: no timeout is scheduled
    if (duration == -2) {
      return
    }
    // Zero and negative values other than -1 and -2 take the 2750 ms default. For example, -1
    // schedules the message after 1500 ms, and 4000 is used as is.
    if (duration <= 0) {
      duration = if (duration == -1) 1500 else 2750
    }
    // Clearing earlier messages for this timer keeps at most one pending timeout per timer when
    // the method is called repeatedly.
    handler.removeCallbacksAndMessages(timer)
    handler.sendMessageDelayed(Message.obtain(handler, 0, timer), duration.toLong())
  }

  /**
   * With a bundle, stores it under the key and returns the bundle it replaced, or null. With null,
   * removes the key and returns the removed bundle.
   */
  fun render(key: String, bundle: Bundle?): Bundle? {
    val savedState = tertiary as HashMap<String, Bundle>
    if (bundle != null) {
      return savedState.put(key, bundle)
    }
    return savedState.remove(key)
  }

  /**
   * Promotes the queued timer in quaternary to the current slot and empties the queue.
   */
  fun dispatchPendingMessage() {
    val pendingMessage = quaternary as RequestTimer?
    if (pendingMessage != null) {
      tertiary = pendingMessage
      quaternary = null
      // When the callback is still available, a what 0 message carrying its target goes to the
      // shared TimerHandlers handler. Otherwise the current slot is cleared again, so no timer is
      // current afterwards.
      val callback = pendingMessage.callback.get() as TimerCallback?
      if (callback != null) {
        val handler = TimerHandlers.handler
        handler.sendMessage(handler.obtainMessage(0, callback.target))
        return
      }
      tertiary = null
    }
  }

  /**
   * Runs the assemble, recover and boot phases in order, each inside its own tracing span. It
   * returns the runtime built at the start whether or not any phase succeeds.
   */
  fun bootstrapPhoenix(): PhoenixRuntime {
    val components = (primary as PhoenixHost).components as PhoenixComponents
    val log = components.logger as SdkLogger
    val runtime = PhoenixRuntime(log)
    LogWriter.info(
        log,
        "LCQ-Core",
        "runtime",
        "Phoenix architecture selected \u2014 bootstrapping (sdkVersion=19.9.1)")
    val tracer = components.tracer as ColdStartTracer
    val totalSpan = tracer.startSpan("phx-coldstart-total")
    try {
      // An assembly failure is logged and reported, and the method returns at once, skipping
      // recovery and boot. The outer finally still ends the total span.
      val assembled =
          try {
            val span = tracer.startSpan("phx-coldstart-assemble")
            try {
              (secondary as PhoenixAssembler).assemble(runtime)
            } finally {
              span.end()
            }
          } catch (cause: Throwable) {
            LogWriter.error(log, "LCQ-Core", "runtime", "Phoenix assembly failed", cause)
            FailureReporter.report(tracer, cause, "runtime", "assemble", 1)
            return runtime
          }
      // Recovery failures are logged and reported but do not stop the boot phase. Catching
      // Throwable also covers Errors thrown by a phase.
      try {
        val span = tracer.startSpan("phx-coldstart-recover")
        try {
          (tertiary as ai.belmetor.bug.n_2).a(runtime, assembled.recoveryModules)
        } finally {
          span.end()
        }
      } catch (cause: Throwable) {
        LogWriter.error(log, "LCQ-Core", "runtime", "Phoenix recovery failed", cause)
        FailureReporter.report(tracer, cause, "runtime", "recover", 1)
      }
      try {
        val span = tracer.startSpan("phx-coldstart-boot")
        try {
          (quaternary as PhoenixBooter).boot(runtime, assembled.bootModules)
        } finally {
          span.end()
        }
      } catch (cause: Throwable) {
        LogWriter.error(log, "LCQ-Core", "runtime", "Phoenix boot failed", cause)
        FailureReporter.report(tracer, cause, "runtime", "boot", 1)
      }
    } finally {
      totalSpan.end()
    }
    return runtime
  }

  @OptIn(ExperimentalEncodingApi::class)
  @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
  fun sign(resolvedUrl: String): String {
    // The random long is reinterpreted as unsigned, so the nonce string never has a minus sign and
    // ranges from 0 to 2^64−1.
    val nonce = (tertiary as SecureRandom).nextLong().toULong().toString()
    val timestamp = (secondary as h1).a()
    val keyId = primary as String
    // The signed text joins key id, nonce and timestamp with colons. For example, key id k, nonce
    // 42 and timestamp 100 sign "k:42:100", and the method returns "k:42:100:" followed by the
    // Base64 of the HMAC-SHA256 bytes.
    val signingString = "$keyId:$nonce:$timestamp"
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(quaternary as SecretKeySpec)
    val signature = mac.doFinal(signingString.toByteArray(Charsets.UTF_8))
    return "$keyId:$nonce:$timestamp:${Base64.Default.encode(signature)}"
  }

  /**
   * Throws IllegalStateException when the fragment is already in the added list. The append is
   * done under the list's monitor, the same lock addedFragments uses to copy the list.
   */
  fun addFragment(fragment: Fragment) {
    val mAdded = primary as ArrayList<Fragment>
    if (mAdded.contains(fragment)) {
      throw IllegalStateException("Fragment already added: $fragment")
    }
    synchronized(mAdded) {
      mAdded.add(fragment)
    }
    fragment.mAdded = true
  }

  /**
   * Syncs sessions if 1) Sync mode is OFF, then skip sync 2) Current elapsed time since the last
   * sync time > sync duration set in configs 3) App version has changed So marked cached sessions
   * as ready for sync
   */
  fun syncSessionsIfDue() {
    val now = TimeUtils.currentTimeMillis()
    val preferences = secondary as SyncPreferences
    // Minutes since the stored last-sync timestamp, truncated by toMinutes.
    val elapsed = now - preferences.getLong("key_last_batch_synced_at")
    val unit = TimeUnit.MILLISECONDS
    val elapsedMinutes = unit.toMinutes(elapsed)

    // A zero value skips both the time check and the app-version check below.
    if ((primary as w0).d == 0) {
      logCore("Skipping sync. Sync mode = " + (primary as w0).d)
      return
    }

    val minutesSinceLastSync =
        unit.toMinutes(TimeUtils.currentTimeMillis() - preferences.getLong("key_last_batch_synced_at"))
    val config = primary as w0
    // Due when the elapsed minutes reach b, or at any time when d is 1. For example, with b at 30
    // and a last sync 45 minutes ago, 45 ≥ 30 makes the sync due.
    if (minutesSinceLastSync >= config.b.toLong() || config.d == 1) {
      logCore(
          "Evaluating cached sessions. Elapsed time since last sync = $elapsedMinutes mins. Sync configs = " +
              (primary as w0).toString())

      // When d is 3, rows with v2_session_sent = 0 are deleted first. A delete failure is logged
      // and the sync still continues.
      if ((primary as w0).d == 3) {
        logCore("deleting invalid session with s2s false ")
        val db = DatabaseManager.getInstance().openDatabase()
        try {
          db.delete("session_table", "v2_session_sent = 0 ", null)
        } catch (e: Exception) {
          com.bumptech.glide.c_2.g("Something Went Wrong While Deleting Invalid Sessions With s2s false", 0, e)
        }
      }

      io.reactivex.internal.functions.j_2.t()
      // Storing now as the last-sync time restarts the interval counted above.
      preferences.putLong(TimeUtils.currentTimeMillis(), "key_last_batch_synced_at")
      return
    }

    // Reached only when no sync is due, so a version change is detected only between scheduled
    // syncs.
    val versionCode = AppVersion.getVersionCode()
    val settings = SettingsAccess.current()
    var storedVersionCode = -1
    if (settings != null) {
      val store = SettingsPreferences.getInstance()
      val prefs: SharedPreferences? = store.prefs
      // On the first run, the current version code is written when none is stored yet. The
      // comparison below then matches, so a fresh install is not seen as a version change. Without
      // settings, the stored code stays -1 and the codes differ.
      if (prefs != null && prefs.getInt("ib_version_code", -1) == -1) {
        val currentVersionCode = AppVersion.getVersionCode()
        val editor: SharedPreferences.Editor? = store.editor
        if (editor != null) {
          editor.putInt("ib_version_code", currentVersionCode).apply()
        }
      }
      if (prefs != null) {
        storedVersionCode = prefs.getInt("ib_version_code", -1)
      }
    }

    // Records the new version code and sets ib_is_first_session. It then calls the same routine as
    // the due branch but leaves key_last_batch_synced_at unchanged.
    if (versionCode != storedVersionCode) {
      val settingsManager = SettingsManager.getInstance()
      val currentVersionCode = AppVersion.getVersionCode()
      settingsManager!!
      if (SettingsPreferences.getInstance() != null) {
        val editor: SharedPreferences.Editor? = SettingsPreferences.getInstance().editor
        if (editor != null) {
          editor.putInt("ib_version_code", currentVersionCode).apply()
        }
      }
      if (SettingsAccess.current() != null) {
        val editor: SharedPreferences.Editor? = SettingsPreferences.getInstance().editor
        if (editor != null) {
          editor.putBoolean("ib_is_first_session", true).apply()
        }
      }
      logCore("App version has changed. Marking cached sessions as ready for sync")
      io.reactivex.internal.functions.j_2.t()
      return
    }

    logCore(
        "Skipping sessions evaluation. Elapsed time since last sync = $elapsedMinutes mins. Sync configs = " +
            (primary as w0).toString())
  }

  /**
   * Builds the interscroller ad request for an article, or null when no interscroller is shown.
   */
  suspend fun buildArticleAdParams(
    params: AdRequestParams,
    articleIndex: Int,
    currentScreenIndex: Int,
    articleType: String,
    isTodayTabRankPositionAllowed: Boolean,
    isHomePage: Boolean,
  ): InterscrollerAdRequest? {

    // Only article ad types get an interscroller
    if (!io.reactivex.internal.functions.j_2.x("article")) {
      val log = AppLog.tree
      log.tag("BuildArticleAdParams")
      log.debug("Interscroller | tegId=%s | skipped: not an article ad type", params.tegId)
      return null
    }

    // The interscroller always requests position 1
    val resolvedParams = buildAdParams(params.copy(position = 1))

    // An empty map here can only mean buildAdParams took its disabled path. Every enabled result
    // keeps the non-blank page_type entry.
    if (resolvedParams.params.isEmpty()) {
      val log = AppLog.tree
      log.tag("BuildArticleAdParams")
      log.debug("Interscroller | tegId=%s | skipped: ADS_ARTICLE_CONFIG disabled", params.tegId)
      return null
    }

    // Add rank-based position parameters
    val updatedParams: Map<String, Any> = if (!isTodayTabRankPositionAllowed || !isHomePage) {
      resolvedParams.params
    } else {
      val childPosition = if (articleType == "article") articleIndex.toString() else ""
      val parentPosition = if (articleType == "article") currentScreenIndex.toString() else ""

      resolvedParams.params.toMutableMap().apply {
        put("today_child_position", childPosition)
        put("today_parent_position", parentPosition)
      }
    }

    // The slot id prefixes the article id. For example, tegId abc gives interscroller_abc.
    val slotId = "interscroller_" + params.tegId
    val adIdParams = resolvedParams.adIdParams
    val result = InterscrollerAdRequest(slotId, adIdParams, params.tegId, params.articleUrl, updatedParams)

    val log = AppLog.tree
    log.tag("BuildArticleAdParams")
    log.debug(
        "Interscroller | id=%s | adIdParams=%s | kvpCount=%d | rankIncluded=%b | params=%s",
        slotId,
        adIdParams,
        updatedParams.size,
        isTodayTabRankPositionAllowed && isHomePage,
        updatedParams)

    return result
  }

  override fun onError(e: Throwable) {
    // Resource exceptions and OutOfMemoryError post code 582. Screenshot and view capture failures
    // post 583 with the flag false. Any other failure posts 583 with the flag true.
    // IgnoredCaptureException posts nothing.
    if (e !is CaptureResourceException && e !is OutOfMemoryError) {
      if (e !is ScreenshotFailedException && e !is ScreenshotStateException && e !is ViewCaptureException) {
        if (e !is IgnoredCaptureException) {
          CaptureEventBus.instance.post(CaptureFailed("583", e, true))
        }
      } else {
        CaptureEventBus.instance.post(CaptureFailed("583", e, false))
      }
    } else {
      CaptureEventBus.instance.post(CaptureFailed("582", e, false))
    }
    (primary as StepCapture).capturing = false
    android.support.v4.media.session.b_2.r("BELMETOR-Core", "capturing VisualUserStep failed error: " + e.message)
    StepCaptureCoordinator.resetCapture()
    val results = tertiary as CaptureResultQueue
    if (results.queue.offer(CaptureFailure(e))) {
      results.drainTask.run()
    }
  }

  /** Builds the key-values for a TWIB ad slot, or null when TWIB ads are not shown. */
  suspend fun buildRankArticleParams(
    params: AdRequestParams,
    rankIndex: Int,
    articleType: String,
  ): TwibAdRequest? {
    val flags = secondary as DefaultRemoteFlags
    val account = primary as UserAccount
    val isArticleAd = io.reactivex.internal.functions.j_2.x("article")
    val isTwibEnabled = flags.isEnabled(RemoteConfigKey.ADS_TWIB_CONFIG, true)
    // Returns null unless the article check passes and ADS_TWIB_CONFIG is on, which is the
    // default.
    if (!isArticleAd || !isTwibEnabled) {
      return null
    }
    val isLimited = (quaternary as AdConsent).isLimitedTracking()
    val topics = TagSplitter.split(io.talbelia.internal.functions.c_2.n(params.tags))
    // Only twib articles get a rank, and pos is that rank plus one. For example, rankIndex 0 gives
    // twib_rank 0 and pos 1. Other types get empty strings, and the final filter drops both keys.
    val twibRank = if (articleType == "twib") rankIndex.toString() else ""
    val userStatus = if (account.loginStatus.isLoggedIn()) "logged_in" else "logged_out"
    val pos = twibRank.toIntOrNull()?.let { (it + 1).toString() } ?: ""

    val map = LinkedHashMap<String, Any?>()
    map["page_type"] = "article"
    map["user_status"] = userStatus
    map["pos"] = pos
    map["article_tags"] = topics
    val tegId = params.tegId
    map["aid"] = tegId
    map["twib_rank"] = twibRank
    map["article_fly"] = params.articleFly
    map["date_modified"] = params.dateModified
    map["date_published"] = params.datePublished
    map["appname"] = "liskov"
    map["topics"] = topics
    if (flags.isEnabled(RemoteConfigKey.DOUBLE_VERIFY_ENABLED, false)) {
      val bscValues = params.bscValues
      val absValues = params.absValues
      val isDvTwibEnabled = flags.isEnabled(RemoteConfigKey.ADS_DV_TWIB_ENABLED, false)
      // The BSC values from the params are used only when the DV TWIB flag is on and they yield a
      // non-empty list. Otherwise the values from the TWIB_BSC_CONTENT remote config are used. If
      // neither source has values, the BSC key is left out.
      var bsc: ArrayList<*>? =
          if (bscValues == null) null else toTagList(bscValues.filterNotNull()).takeIf { it.isNotEmpty() }
      // Fall back to the remotely configured categories
      if (!isDvTwibEnabled || bsc == null) {
        val config = (tertiary as RemoteConfigStore).getConfig(RemoteConfigKey.TWIB_BSC_CONTENT) as? TwibBscContentConfig
        bsc = if (config != null) config.bscValues?.let { toTagList(it) } else null
      }
      if (bsc != null && bsc.isNotEmpty()) {
        map["BSC"] = bsc
      }
      // ABS values are sent only with the DV TWIB flag on, and only when the list is non-empty.
      if (isDvTwibEnabled && absValues != null) {
        val abs = toTagList(absValues.filterNotNull())
        if (abs.isNotEmpty()) {
          map["ABS"] = abs
        }
      }
    }
    // The ltd key appears only for limited tracking. It is never sent as 0.
    if (isLimited) {
      map["ltd"] = 1
    }
    // LinkedHashMap keeps insertion order, so the output keys follow the order of these puts, with
    // the content keys just before pageview_id.
    addContentProperties(map, params.contentProperties)
    map["pageview_id"] = params.pageViewId

    // Drop values that are null or blank once printed
    val filtered = LinkedHashMap<String, Any>()
    // Empty and whitespace-only strings are dropped. A list is kept even when empty, because it
    // prints as [].
    for ((key, value) in map) {
      if (value != null && value.toString().trim().isNotBlank()) {
        filtered[key] = value
      }
    }

    val log = AppLog.tree
    log.tag("BuildArticleAdParams")
    log.debug("TWIB slot | tegId=%s | pos=%s | twibRank=%s | kvpCount=%d", tegId, pos, twibRank, filtered.size)
    return TwibAdRequest(filtered, pos, tegId, params.articleUrl)
  }

  /**
   * When the callback is still available, cancels the timer's pending timeouts, posts what 1 with
   * the reason as arg1 to the shared handler, and returns true. Otherwise nothing is cancelled and
   * it returns false.
   */
  fun dismissAfter(timer: RequestTimer, reason: Int): Boolean {
    val callback = timer.callback.get() as TimerCallback?
    if (callback != null) {
      (secondary as Handler).removeCallbacksAndMessages(timer)
      val handler = TimerHandlers.handler
      handler.sendMessage(handler.obtainMessage(1, reason, 0, callback.target))
      return true
    }
    return false
  }

  fun setPlaybackState(state: Int) {
    // The state is passed through s_2.e and looked up in PlaybackStateSwitch. A result of 1 starts
    // the player and 2 pauses it. Any other result, or a null player, leaves playback as it is.
    when (PlaybackStateSwitch.map[ai.belmetor.bug.s_2.e(state)]) {
      1 -> {
        val player = tertiary as MediaPlayer?
        if (player != null && !player.isPlaying) {
          (tertiary as MediaPlayer).start()
        }
      }
      2 -> {
        val player = tertiary as MediaPlayer?
        if (player != null && player.isPlaying) {
          (tertiary as MediaPlayer).pause()
        }
      }
    }
  }

  // Backdates the last sync so that the configured interval counts as elapsed
  fun forceNextSync() {
    // For example, with b at 30 the stored time becomes now minus 1,800,000 ms. The next
    // syncSessionsIfDue then sees 30 ≥ 30 and syncs, unless d is 0.
    val syncedAt = TimeUtils.currentTimeMillis() - TimeUnit.MINUTES.toMillis((primary as w0).b.toLong())
    (secondary as SyncPreferences).putLong(syncedAt, "key_last_batch_synced_at")
  }

  override fun onBitmapReady(bitmap: Bitmap?) {
    // Posts success and clears the capturing flag before any further work.
    CaptureEventBus.instance.post(CaptureEvents.SUCCEEDED)
    (primary as StepCapture).capturing = false
    val coordinator = quaternary as StepCaptureCoordinator?
    val screenName = secondary as String?
    val capture = primary as StepCapture
    // A repro step is saved in the background only when REPRO_STEPS is enabled. The bitmap is
    // delivered to the result queue either way, even when it is null.
    if (FeatureRegistry.getInstance().isEnabled("REPRO_STEPS")) {
      CoreExecutors.runInBackground(SaveReproStepTask(coordinator, capture, bitmap, screenName))
    }
    (tertiary as CaptureResultQueue).deliver(bitmap)
  }

  /**
   * Looks only in this store's own map. It returns null both for an unknown id and for a slot
   * nulled by removeActiveFragment.
   */
  fun findActiveFragment(who: String): Fragment? {
    val fragment = (secondary as HashMap<String, FragmentStateManager?>)[who]
    if (fragment != null) {
      return fragment.fragment
    }
    return null
  }

  /**
   * Searches depth-first through each active fragment's child fragment manager and returns the
   * first match. HashMap iteration order decides which branch is searched first.
   */
  fun findFragmentRecursive(who: String): Fragment? {
    for (fsm in (secondary as HashMap<String, FragmentStateManager?>).values) {
      if (fsm != null) {
        val f = fsm.fragment
        // if they're equal the fsm has the fragment we are looking for
        val found =
            if (who != f.mWho) f.mChildFragmentManager.mFragmentStore.findFragmentRecursive(who) else f
        if (found != null) {
          return found
        }
      }
    }
    return null
  }

  /**
   * Finds a wrapper by identity on the wrapped mode. When none matches, it creates and appends
   * one, so the same mode always maps to one wrapper. Entries are never removed here.
   */
  fun getActionModeWrapper(mode: androidx.appcompat.view.ActionMode): SupportActionModeWrapper {
    val wrappers = tertiary as ArrayList<SupportActionModeWrapper?>
    val size = wrappers.size
    for (i in 0 until size) {
      val wrapper = wrappers[i]
      if (wrapper != null && wrapper.mWrappedObject === mode) {
        return wrapper
      }
    }
    val wrapper = SupportActionModeWrapper(secondary as Context, mode)
    wrappers.add(wrapper)
    return wrapper
  }

  /**
   * Returns a fresh copy that skips slots nulled by removeActiveFragment, so changing the result
   * does not touch the store.
   */
  val activeFragments: ArrayList<FragmentStateManager>
    get() {
      val active = ArrayList<FragmentStateManager>()
      for (fragment in (secondary as HashMap<String, FragmentStateManager?>).values) {
        if (fragment != null) {
          active.add(fragment)
        }
      }
      return active
    }

  /**
   * Returns one entry per key, with null for each nulled slot, so the size matches the map's key
   * count.
   */
  val activeFragmentsWithNulls: ArrayList<Fragment?>
    get() {
      val active = ArrayList<Fragment?>()
      for (fragment in (secondary as HashMap<String, FragmentStateManager?>).values) {
        if (fragment != null) {
          active.add(fragment.fragment)
        } else {
          active.add(null)
        }
      }
      return active
    }

  /**
   * An empty store returns the shared immutable empty list, so callers must not add to the result.
   * Otherwise the list is copied under the same monitor addFragment locks.
   */
  val addedFragments: List<Fragment>
    get() {
      val mAdded = primary as ArrayList<Fragment>
      if (mAdded.isEmpty()) {
        return Collections.emptyList()
      }
      synchronized(mAdded) {
        return ArrayList(mAdded)
      }
    }

  /**
   * Converts each radius and writes it to both slots of its corner pair. A null radius leaves 0f
   * in that pair. The fields are placed in the order primary, secondary, quaternary, tertiary. For
   * example, primary 4 with a doubling converter gives 8, 8 followed by six zeros.
   */
  fun computeCorners(toPxConverter: (Int) -> Float): FloatArray {
    val corners = FloatArray(8)
    // Each corner takes two slots of the radii array
    val setCorner = { radius: Int?, index: Int ->
      if (radius != null) {
        val px = toPxConverter(radius)
        corners[index] = px
        corners[index + 1] = px
      }
    }
    setCorner(primary as Int?, 0)
    setCorner(secondary as Int?, 2)
    setCorner(quaternary as Int?, 4)
    setCorner(tertiary as Int?, 6)

    return corners
  }

  fun syncLocalSessions() {
    // A zero value stops the sync before the database is opened.
    if ((primary as w0).d == 0) {
      logCore("Sessions sync is not allowed. Sync mode = " + (primary as w0).d)
      return
    }
    logCore("Syncing local with remote. Sync configs = " + (primary as w0).toString())

    val sessionsList = ArrayList<SessionLocalEntity>()
    val db = DatabaseManager.getInstance().openDatabase()
    // Selects only rows whose sync_status is the string 1.
    val cursor: Cursor? = db.query("session_table", null, "sync_status =? ", arrayOf(1.toString()), null)
    try {
      if (cursor != null) {
        // A mapping failure is logged, and the sessions already read before it are still synced.
        // The cursor is closed in the finally block in every case.
        try {
          if (cursor.moveToFirst()) {
            do {
              sessionsList.add(SessionMapper.toLocalEntity(cursor))
            } while (cursor.moveToNext())
          }
        } catch (e: Exception) {
          ErrorLog.report("Retrieve ready for sync sessions failed: " + e.message, "BELMETOR-Core", e)
        }
      }
    } finally {
      cursor?.close()
      synchronized(db) {}
    }

    if (sessionsList.isNotEmpty()) {
      val sessions = SessionMapper.toModels(sessionsList)
      val config = primary as w0
      val requests: ArrayList<*>
      // When d is 1 the sessions are split with size 1. Otherwise c is the size passed to h_2.c.
      if (config.d == 1) {
        requests = io.reactivex.internal.functions.h_2.c(1, sessions)
        logCore("Syncing " + requests.size + " batches of max 1 session per batch.")
      } else {
        val batchSize = config.c
        requests = io.reactivex.internal.functions.h_2.c(batchSize, sessions)
        logCore("Syncing " + requests.size + " batches of max " + batchSize + " sessions per batch.")
      }
      // The requests run on the CORE executor, so this method returns before any of them complete.
      // The early return means the no-sessions log is written only for an empty list.
      val task = IndexedRunnable(27, this, requests)
      CoreExecutors.getExecutor("CORE").execute(task)
      return
    }
    logCore("No sessions ready for sync. Skipping...")
  }

  /** Builds the banner ad key-values for an article. */
  suspend fun buildAdParams(adArticleParams: AdRequestParams): ArticleAdParams {
    val flags = secondary as DefaultRemoteFlags
    val account = primary as UserAccount
    val isArticleConfigEnabled = flags.isEnabled(RemoteConfigKey.ADS_ARTICLE_CONFIG, true)
    val isLimited = (quaternary as AdConsent).isLimitedTracking()
    // The minimum body count is read before the enabled check, so the remote lookup happens on
    // both paths.
    val minBodyCount =
        (tertiary as RemoteConfigStore).getNumber(RemoteConfigKey.INTERSCROLLER_MIN_ARTICLE_BODY_COUNT).toInt()
    // The disabled result has an empty ad id and an empty map. buildArticleAdParams checks for
    // that empty map.
    if (!isArticleConfigEnabled) {
      return ArticleAdParams("", adArticleParams.tegId, adArticleParams.articleUrl, emptyMap())
    }
    val topics = TagSplitter.split(io.talbelia.internal.functions.c_2.n(adArticleParams.tags))
    val userStatus = if (account.loginStatus.isLoggedIn()) "logged_in" else "logged_out"
    val sectionName = SectionNames.resolve(adArticleParams.section)
    val pageType = "article"

    val map = LinkedHashMap<String, Any?>()
    map["page_type"] = pageType
    map["user_status"] = userStatus
    val tegId = adArticleParams.tegId
    // Unlike the TWIB slot, pos is the caller's position unchanged.
    map["pos"] = adArticleParams.position
    map["article_tags"] = topics
    map["aid"] = tegId
    map["article_fly"] = adArticleParams.articleFly
    map["date_modified"] = adArticleParams.dateModified
    map["date_published"] = adArticleParams.datePublished
    map["section_name"] = sectionName
    map["topics"] = topics
    if (flags.isEnabled(RemoteConfigKey.DOUBLE_VERIFY_ENABLED, false)) {
      val bscValues = adArticleParams.bscValues
      // BSC is added whenever the values are non-null, even when the split list is empty. ABS is
      // added only when non-null entries remain.
      if (bscValues != null) {
        map["BSC"] = toTagList(bscValues)
      }
      val absValues = adArticleParams.absValues
      if (absValues != null) {
        val abs = absValues.filterNotNull()
        if (abs.isNotEmpty()) {
          map["ABS"] = toTagList(abs)
        }
      }
    }
    map["appname"] = "liskov"
    // The value is the string true or false. For example, a body count of 12 against a minimum of
    // 10 gives true.
    map["support_in_scroll"] = (adArticleParams.bodyCount >= minBodyCount).toString()
    if (isLimited) {
      map["ltd"] = 1
    }
    addContentProperties(map, adArticleParams.contentProperties)
    map["pageview_id"] = adArticleParams.pageViewId

    // Drop values that are null or blank once printed
    val filtered = LinkedHashMap<String, Any>()
    for ((key, value) in map) {
      if (value != null && value.toString().trim().isNotBlank()) {
        filtered[key] = value
      }
    }

    val log = AppLog.tree
    log.tag("BuildArticleAdParams")
    log.debug(
        "Banner slot pos=%d | tegId=%s | section=%s | adIdParams=/%s | kvpCount=%d | params=%s",
        adArticleParams.position,
        adArticleParams.tegId,
        sectionName,
        sectionName,
        filtered.size,
        filtered)
    // The ad id is the resolved section name with a leading slash. For example, a section
    // resolving to x gives /x.
    return ArticleAdParams("/$sectionName", tegId, adArticleParams.articleUrl, filtered)
  }

  /** Log audio event with timestamps of play, listen, and end events */
  suspend fun trackAudioEvent(trackable: AudioTrackingEvent) {
    val tracker = secondary as AnalyticsTracker
    val screenState = primary as ScreenState
    val data = trackable.track
    val method = trackable.action
    val mediaType = data.mediaType
    val componentType = data.componentType
    val collectionName = data.collectionName

    // Only the interactive, video and podcast media types get a led value. Every other type is
    // reported as none.
    val leadMediaType = when (mediaType) {
      "interactive" -> "interactive-led"
      "video" -> "video-led"
      "podcast" -> "podcast-led"
      else -> "none"
    }
    val isCarousel = componentType == "PodcastCarousel" || componentType == "MixedEpisodeCarousel"
    // The edition check wins over the collection-name check, which wins over the carousel check.
    // Otherwise the raw collection name is used.
    val collection = if (data.edition == "weekly") {
      "Weekly Edition"
    } else if (collectionName == "The world in brief") {
      "Espresso"
    } else if (isCarousel) {
      "featured"
    } else {
      collectionName
    }
    // Uses the collection derived above, so it holds only when no earlier rule renamed the
    // collection.
    val isContinueListening = collection == "continue_listening" &&
        (method == "audio_pause" || method == "audio_resume")
    val collectionTitle = if (isCarousel) collectionName else if (isContinueListening) "Continue listening" else null
    val tags = if (isCarousel) data.carouselTags else null
    val kind = data.kind
    // The kind values 3, 1 and 4 take precedence over the media type when choosing the article
    // type.
    val articleType = when {
      kind == 3 -> ArticleType.GOBBET_ARTICLE
      kind == 1 -> ArticleType.CHUNK_ARTICLE
      kind == 4 -> ArticleType.QUOTE_ARTICLE
      mediaType == "interactive" -> ArticleType.INTERACTIVE_ARTICLE
      mediaType == "video" -> ArticleType.VIDEO_ARTICLE
      mediaType == "podcast" -> ArticleType.PODCAST_ARTICLE
      else -> ArticleType.STANDARD_ARTICLE
    }
    val audioEventProperties = ContentProperties(
        data.id,
        data.title,
        data.section,
        data.publishDate,
        data.revisionDate,
        leadMediaType,
        tags = tags,
        articleType = articleType.value,
        editionId = data.editionId,
        editionDate = data.editionDate,
        collection = collection,
        collectionTitle = collectionTitle)

    val repository = quaternary as AudioDownloadsRepository
    // Downloads are loaded on the repository's IO context, and their count is reported as the
    // track event count.
    val downloads = withContext(repository.ioContext) { repository.loadDownloads() }

    val trackEvents = downloads.size
    val playlistId = trackable.playlistId
    val position = data.position
    // Truncates the progress to two decimals without rounding. For example, 0.4567 becomes 45.67,
    // then 45, then 0.45.
    val completionPercent = (100 * trackable.progress).toInt() / 100.0
    val isArticleAudio = data.isArticleAudio
    val downloadKey = data.downloadKey

    // Convert duration from milliseconds to seconds
    val durationSeconds = data.durationMs / 1000

    val downloadChecker = tertiary as DownloadChecker
    val url = data.url
    // Only URLs starting with http, including https, are checked for a download. Any other URL is
    // reported as streamed.
    val isDownloaded = url.startsWith("http") && downloadChecker.isDownloaded(url, downloadKey)
    val audioState = if (isDownloaded) "downloaded" else "streamed"

    // Kind 0 is always article and kind 2 always podcast. Kinds 1, 3 and 4 depend on
    // isArticleAudio, and any other kind gives an empty context.
    val embedContext = when (data.kind) {
      0 -> "article"
      1, 3, 4 -> if (isArticleAudio) "article" else "podcast"
      2 -> "podcast"
      else -> ""
    }

    val audioEventData = AudioProperties(
        durationSeconds,
        completionPercent,
        trackable.positionSeconds,
        embedContext,
        trackable.audioId,
        trackable.audioTitle,
        isDownloaded,
        audioState,
        playlistId,
        trackEvents,
        source = AudioSource.describe(downloadChecker, isArticleAudio, url, downloadKey))

    var itemIndex = data.itemIndex
    var listIndex = -1
    // Without a playlist the item index becomes one-based. Inside a playlist it is reported as -1.
    if (playlistId.length == 0) {
      itemIndex++
    } else {
      itemIndex = -1
    }
    val isContinueListeningList = collectionName == "continue_listening" &&
        (method == "audio_pause" || method == "audio_resume")
    val isDownloadsList = collectionName == "for_you_downloads_podcasts"
    // Ordinary lists report position plus one only without a playlist, so position 2 gives 3.
    // Continue-listening and downloads lists prefer the stored position plus one. This check
    // compares the raw collection name, not the derived one.
    if (!isContinueListeningList && !isDownloadsList) {
      if (playlistId.length == 0) {
        listIndex = position + 1
      }
    } else {
      val storedPosition = data.storedPosition
      if (storedPosition != null) {
        listIndex = storedPosition + 1
      } else if (playlistId.length == 0) {
        listIndex = position + 1
      }
    }

    val screen = screenState.screenProvider.current()
    val edition = data.edition
    val editionName = edition ?: ""
    // The splash screen is reported with an empty screen name.
    val screenName = if (screenState.screenName != "splash") screenState.screenName else ""
    val screenProperties = ScreenProperties(editionName, screenName, itemIndex, listIndex, screen.name, screen.index)

    // Create the appropriate track item event based on action type
    val event: AnalyticsEvent? = when (method) {
      "audio_fast_forward" -> AudioFastForwardEvent(audioEventProperties, audioEventData, screenProperties)
      "audio_play_start" -> AudioPlayStartEvent(audioEventProperties, audioEventData, screenProperties)
      "audio_resume" -> AudioResumeEvent(audioEventProperties, audioEventData, screenProperties)
      "audio_rewind" -> AudioRewindEvent(audioEventProperties, audioEventData, screenProperties)
      "audio_previous_track" -> AudioPreviousTrackEvent(audioEventProperties, audioEventData, screenProperties)
      "audio_listened" -> AudioListenedEvent(audioEventProperties, audioEventData, screenProperties)
      "audio_next_track" -> AudioNextTrackEvent(audioEventProperties, audioEventData, screenProperties)
      "audio_end" -> AudioEndEvent(audioEventProperties, audioEventData, screenProperties)
      "audio_pause" -> AudioPauseEvent(audioEventProperties, audioEventData, screenProperties, trackable.pauseReason)
      "audio_scrub" -> AudioScrubEvent(audioEventProperties, audioEventData, screenProperties)
      else -> null
    }

    // Unknown actions produce no event. Listened events are tracked with PRIORITY delivery, and
    // every other event with no delivery mode.
    if (event != null) {
      if (event is AudioListenedEvent) {
        tracker.track(event, DeliveryMode.PRIORITY)
      } else {
        tracker.track(event, null)
      }
    }
  }

  /**
   * True only when a current timer exists, the callback is non-null, and the timer's callback
   * reference returns that exact instance.
   */
  fun isCurrentRequest(callback: TimerCallback?): Boolean {
    val timer = tertiary as RequestTimer?
    return timer != null && callback != null && timer.callback.get() === callback
  }

  /**
   * Walks up the parent chain held in primary, comparing each level's secondary with the
   * descriptor. It returns true at the first level whose value equals the descriptor.
   */
  fun containsDescriptor(descriptor: Descriptor): Boolean {
    if (secondary != descriptor) {
      val parent = primary as CoreTaskDispatcher?
      if (parent == null || !parent.containsDescriptor(descriptor)) {
        return false
      }
    }
    return true
  }

  companion object {
    @JvmField
    var instance: CoreTaskDispatcher? = null

    @JvmStatic
    fun addContentProperties(map: LinkedHashMap<String, Any?>, properties: ContentProperties?) {
      if (properties == null) return
      map["content_id"] = properties.id
      map["content_title"] = properties.title
      map["content_section"] = properties.section
      map["content_collection"] = properties.collection
      map["content_collection_title"] = properties.collectionTitle
      map["content_publish_date"] = properties.publishDate
      map["content_edition_date"] = properties.editionDate
      map["content_revision_date"] = properties.revisionDate
      map["content_edition_id"] = properties.editionId
      map["content_lead_media_type"] = properties.leadMediaType
      val tags = properties.tags
      map["content_tag"] = if (tags != null) TagSplitter.split(tags) else null
      map["content_brand"] = properties.brand
    }

    @JvmStatic
    fun logCore(message: String) {
      android.support.v4.media.session.b_2.r("BELMETOR-Core", message)
    }

    @JvmStatic
    fun toTagList(list: List<*>): ArrayList<*> {
      val joined = list.joinToString(",")
      return TagSplitter.split(joined.removeSurrounding("[", "]").replace(" ", ""))
    }

    @JvmStatic
    fun getInstance(): CoreTaskDispatcher {
      if (instance == null) {
        instance = CoreTaskDispatcher(2)
      }
      return instance!!
    }
  }
}
