/*
 * Adapts one object to many callback interfaces. Each constructor stores a collaborator in target
 * and sets kind, and each method casts target to the type it needs and forwards to it. An instance
 * therefore serves only the methods that match what it was built with, and other calls throw
 * ClassCastException. Kind only matters where several uses share one method, as in accept. On top
 * of forwarding, some methods add their own logic: a compare-and-set cache state machine,
 * big-endian reads over a ByteBuffer, survey paging that is mirrored for right-to-left layouts,
 * and reading a file named by a Uri.
 */
package app.core2

import ai.belmetor.bug.r_2
import ai.belmetor.bug.view.reporting.ReportingContainerActivity
import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.survey.ui.SurveyActivity
import analytics.AnalyticsRepository
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Pair
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import attachment.Constants
import cache.CacheState
import cache.DataState
import cache.FinalState
import cache.ReadErrorState
import cache.UninitializedState
import classloading.AppUtils
import classname.ClassId
import collection.CollectionItemLambda
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.qv1
import com.google.android.gms.internal.measurement.a1
import com.google.android.gms.internal.measurement.i1
import com.google.android.gms.internal.measurement.l1
import com.google.android.material.behavior.SwipeDismissBehavior
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import defaults.DefaultsHolder
import errors.ErrorLogger
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import flow.BufferOrConflateFlow
import flow.FlowUtils
import flow.HeaderState
import kotlinx.coroutines.flow.MutableStateFlow
import functional.ThrowingFunction
import app.context.ApolloInput
import app.context.CustomScalarAdapters
import graphql.GraphqlAdapter
import hierarchy.ViewHierarchyInspector
import imageheader.ByteReader
import imageheader.EndOfFileException
import inspection.InspectionAction
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.ObjectHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.WeakHashMap
import json.JsonReader
import json.JsonWriter
import kotlin.math.min
import app.lifecycle5.ActivityTracker
import loader.Converter
import loader.ConverterFactory
import loader.ConverterRegistry
import loader.UriConverter
import loader.UriFetcherFactory
import common.BelmetorUtils
import measurement.EventListener
import message.Message
import messaging.MessageListener
import metadata.JvmMetadataVersion
import monitor.ActivityMonitor
import onboarding.OnboardingRepository
import onboarding.state.InsiderUpgradeOnboardingState
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase
import kotlinx.coroutines.scheduling.WorkQueue
import screenrecording.service.RecordingController
import recording.RecordingListener
import recycler.ArticleDetailPagerAdapter
import recycler.Reporter
import screenshot.ScreenshotCallback
import state.StateFlowOwner
import survey.SurveyNavigationListener
import surveypresenter.SurveyPresenter
import surveyui.SurveyPromptFragment
import surveyui.SurveyQuestionsFragment
import app.tasks.SwitchRunnable
import app.apm.CommonUtils
import utils.ScreenshotSaveListener
import view.ViewAccessibility
import viewtree.InspectableView
import weekly.WeeklyRepository

class DelegatingHandler : io.talbelia.functions.a_2,
    GraphqlAdapter,
    SurveyNavigationListener,
    ScreenshotSaveListener,
    MessageListener, Reporter, ConverterFactory,
    UriFetcherFactory,
    Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, ByteReader, CollectionItemLambda,
    StateFlowOwner, ThrowingFunction {

    // Selects the behaviour of methods shared by several uses, such as accept
    @JvmField
    val kind: Int

    /**
     * Collaborator that every method casts to the type it needs. It is set once by a constructor,
     * or left null by the (kind, flag) constructor.
     */
    @JvmField
    var target: Any? = null

    companion object {
        @JvmField
        var fallbackInstance: DelegatingHandler? = null

        @JvmField
        var sharedInstance: DelegatingHandler? = null

        /**
         * Hands the uri on only when both the uri and the object reached through r_2.e().a are
         * non-null. The container activity is launched either way.
         */
        @JvmStatic
        fun startReportingContainer(uri: Uri?) {
            if (uri != null && r_2
                    .e()
                    .a != null
            ) {
                r_2.e().a.a(
                    uri,
                    Constants.EXTRA_VIDEO,
                    false
                )
            }

            // With no current activity the launch is skipped silently, though the uri may already
            // have been handed on above.
            val currentActivity = ActivityTracker.instance.getCurrentActivity()
            currentActivity?.let {
                val intent = Intent(
                    it.applicationContext,
                    ReportingContainerActivity::class.java
                )
                intent.putExtra("ai.belmetor.library.process", 167)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // NEW_TASK is set alongside NO_ANIMATION, so the container opens in a new task
                // without a transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(intent)
            }
        }
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(instance: Any?, kind: Int) {
        this.kind = kind
        this.target = instance
    }

    /**
     * Picks the collaborator from kind. Kind 16 gets a state flow that starts Uninitialized, which
     * updateState and getState then work on. Any kind not listed, including 6, gets a
     * NetworkManager.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> target = DefaultsHolder(4)
            16 -> target = FlowUtils.mutableStateFlow(UninitializedState as CacheState)
            17 -> target = WorkQueue(15)
            else -> target = NetworkManager()
        }
    }

    constructor(getExperimentBooleanUseCase: GetStickyFlagUseCase) {
        kind = 20
        target = getExperimentBooleanUseCase
    }

    constructor(onboardingRepository: OnboardingRepository) {
        kind = 7
        target = onboardingRepository
    }

    constructor(weeklyRepository: WeeklyRepository) {
        kind = 10
        target = weeklyRepository
    }

    constructor(analyticsRepository: AnalyticsRepository) {
        kind = 3
        target = analyticsRepository
    }

    /**
     * Keeps the monitor's state object rather than the monitor itself.
     */
    constructor(activityMonitor: ActivityMonitor) {
        kind = 13
        target = activityMonitor.state
    }

    constructor(layout: ConstraintLayout, view: ComposeView) {
        kind = 1
        target = layout
    }

    constructor(classLoader: ClassLoader) {
        kind = 19
        target = classLoader
    }

    constructor(wrappedAdapter: GraphqlAdapter) {
        kind = 8
        target = wrappedAdapter
    }

    /**
     * order() changes the caller's own buffer, so other code reading multi-byte values from the
     * same buffer also sees big-endian. readUint16 builds its value byte by byte and does not
     * depend on this setting.
     */
    constructor(buffer: ByteBuffer) {
        kind = 25
        target = buffer
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * The state is stored by its ordinal. Reordering or inserting enum constants would change how
     * values saved earlier are read back.
     */
    fun saveUpgradeOnboardingState(insiderUpgradeOnboardingState: InsiderUpgradeOnboardingState) {
        val repo = target as OnboardingRepository
        val preferences = repo.preferences
        // The argument order is value first, then key.
        preferences.putInt(insiderUpgradeOnboardingState.ordinal, "InsiderUpgradeOnboardingState")
        // Reaching COMPLETE also resets both follow-up flags to false. Any other state leaves them
        // as they are.
        if (insiderUpgradeOnboardingState == InsiderUpgradeOnboardingState.COMPLETE) {
            preferences.putBoolean("NotificationConsentBeenAsked", false)
            preferences.putBoolean("NewsletterPageRequired", false)
        }
    }

    suspend fun fetchWeekly(s: String): Result<Any?> {
        val repository = target as WeeklyRepository
        return repository.fetch(s)
    }

    /**
     * Registers a listener at most once. A duplicate is found by equals against the first element
     * of each stored pair, is only logged, and makes the method return.
     */
    fun registerEventListener(listener: EventListener) {
        val client = target as l1
        val registeredEventListeners = client.c
        // The duplicate check, wrapper creation and list insert share one lock, so two threads
        // cannot both add the same listener. The return inside the block leaves the whole method.
        val eventListener = synchronized(registeredEventListeners) {
            for (index in 0 until registeredEventListeners.size) {
                if (listener.equals(
                        ((registeredEventListeners[index] as Pair<*, *>).first)
                    )
                ) {
                    LogInstrumentation.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            val created = i1(listener)
            registeredEventListeners.add(Pair(listener, created))
            created
        }
        // When f is present the wrapper is registered on it directly. Any of the listed exceptions
        // is logged and falls through to client.c(...) below, and a null f goes straight there.
        if (client.f != null) {
            try {
                client.f.registerOnMeasurementEventListener(eventListener)
                return
            } catch (e: RemoteException) {
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: BadParcelableException) {
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: IllegalArgumentException) {
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: IllegalStateException) {
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: NetworkOnMainThreadException) {
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: NullPointerException) {
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: SecurityException) {
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: UnsupportedOperationException) {
                LogInstrumentation.w(
                    "FA",
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            }
        }
        client.c(
            a1(
                client,
                eventListener,
                3
            )
        )
    }

    /**
     * Unwraps the ApolloInput and lets the wrapped adapter write the raw value.
     */
    fun writeCustomScalar(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ApolloInput
    ) {
        (target as GraphqlAdapter).writeValue(writer, customScalarAdapters, value.value)
    }

    /**
     * Lock-free transition loop. Read, ReadError and Uninitialized always take newState. DataState
     * takes it only if its version is strictly higher: with old version 3, a new version 3 keeps
     * the old state and version 4 replaces it. FinalState never changes. If another thread changes
     * the value between the read and compareAndSet, the loop retries with the fresh value.
     */
    fun updateState(newState: CacheState) {
        @Suppress("UNCHECKED_CAST")
        val flow = target as MutableStateFlow<CacheState>
        do {
            val oldState = flow.value
            val nextState = when (oldState) {
                is ReadErrorState, UninitializedState -> newState
                is DataState -> if (newState.version > oldState.version) newState else oldState
                is FinalState -> oldState
            }
        } while (!flow.compareAndSet(oldState, nextState))
    }

    /**
     * Acts on the first SurveyPromptFragment found and stops there. It closes the fragment only
     * when closing is enabled.
     */
    override fun onCloseClicked() {
        for (fragment in (target as SurveyActivity).C().fragmentStore.getFragments()) {
            if (fragment !is SurveyPromptFragment) {
                continue
            }
            if (fragment.isCloseEnabled()) {
                fragment.close()
            }
            break
        }
    }

    /**
     * Kind 6 counts down pending inspection actions. Every other kind treats o as a Throwable and
     * forwards it, wrapped, to the target consumer.
     */
    override fun accept(o: Any?) {
        when (kind) {
            6 -> {
                val action = o as InspectionAction
                val inspector = target as ViewHierarchyInspector
                inspector.pendingCount--
                BelmetorUtils.logDebug(
                    "BELMETOR-BR",
                    "Received a view hierarchy inspection action, action value: " + action
                )
                // Only COMPLETED or FAILED finish the inspection. The weakly held view may already
                // be collected, and then null is passed on.
                if (action == InspectionAction.COMPLETED || action == InspectionAction.FAILED) {
                    val reference = inspector.viewReference as WeakReference<*>?
                    if (reference != null) {
                        ViewHierarchyInspector.onInspectionFinished(inspector, reference.get() as InspectableView?)
                    }
                }
            }

            else -> {
                // A non-Throwable argument throws ClassCastException here.
                val e = o as Throwable
                @Suppress("UNCHECKED_CAST")
                val consumer = target as Consumer<Any?>
                ObjectHelper.requireNonNull(e, "error is null")
                consumer.accept(io.reactivex.l_2(io.reactivex.internal.util.j_2(e)))
            }
        }
    }

    /**
     * Calls the function held in the c field of target with a one-element array holding o. A null
     * result throws NullPointerException with the zipper message.
     */
    override fun apply(o: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val zipper = (target as io.reactivex.internal.operators.maybe.r_2).c
                as io.reactivex.functions.Function<Array<Any?>, Any?>
        val result = zipper.apply(arrayOf(o))
        ObjectHelper.requireNonNull(result, "The zipper returned a null value")
        return result
    }

    override fun getStateFlow(): HeaderState {
        return target as BufferOrConflateFlow
    }

    /**
     * Acts on the first SurveyQuestionsFragment and stops. In right-to-left layouts "next" moves
     * visually backwards, so custom navigation calls goToPrevious there.
     */
    override fun goToNextPage() {
        val activity = target as SurveyActivity
        for (fragment in activity.C().fragmentStore.getFragments()) {
            if (fragment !is SurveyQuestionsFragment) {
                continue
            }
            val presenter = activity.C
            // The presenter is told of the navigation before the fragment's view context and
            // survey are checked, so it is notified even when no move follows.
            if (presenter != null) {
                (presenter as SurveyPresenter).notifyNavigation(3, true)
            }
            if (fragment.getViewContext() != null && fragment.survey != null) {
                if (fragment.isCustomNavigationEnabled() && fragment.navigationController != null) {
                    if (CommonUtils.isRtlLayout(fragment.getViewContext())) {
                        fragment.navigationController.goToPrevious()
                        return
                    }
                    fragment.navigateForward()
                    return
                }
                val viewPager = fragment.viewPager
                if (viewPager != null) {
                    // When navigation is allowed, left-to-right shows the next question.
                    // Right-to-left moves the pager to item 0 only when currentQuestionIndex is 1,
                    // and does nothing for any other index.
                    if (fragment.survey.isNavigationAllowed()) {
                        if (!CommonUtils.isRtlLayout(fragment.getViewContext())) {
                            fragment.showNextQuestion()
                            return
                        }
                        if (fragment.currentQuestionIndex == 1) {
                            viewPager.v(0)
                            return
                        }
                    } else {
                        // When navigation is not allowed, the switch is posted to run 200 ms later
                        // instead of moving now.
                        viewPager.postDelayed(SwitchRunnable(12, fragment, false, viewPager), 200L)
                    }
                }
            }
            break
        }
    }

    /**
     * Reads two bytes high byte first: bytes 0x01 then 0x02 give 0x0102 = 258. An
     * EndOfFileException from either read gets through, and a partial read consumes the first
     * byte.
     */
    @Throws(EndOfFileException::class)
    override fun readUint16(): Int {
        val high = readByte().toInt() shl 8
        return readByte().toInt() or high
    }

    /**
     * These four notify methods pass range events to the pager adapter's inner adapter unchanged.
     */
    override fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        (target as ArticleDetailPagerAdapter).adapter
            .notifyItemRangeInserted(positionStart, itemCount)
    }

    /**
     * Parses through the wrapped adapter and wraps the result in ApolloInput, the reverse of
     * writeCustomScalar.
     */
    override fun parseCustomScalar(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApolloInput {
        val scalar = (target as GraphqlAdapter).parseCustomScalar(
            reader,
            customScalarAdapters
        )
        return ApolloInput(scalar)
    }

    override fun onScreenshotSaved(uri: Uri) {
        BelmetorUtils.logVerbose("BELMETOR-Core", "Saving screenshot file to: " + uri.toString())
        val callback = target as ScreenshotCallback?
        callback?.onScreenshotReady(uri)
    }

    override fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        (target as ArticleDetailPagerAdapter).adapter
            .notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        (target as ArticleDetailPagerAdapter).adapter
            .notifyItemRangeChanged(positionStart, itemCount, payload)
    }

    /**
     * Builds the fetcher from the Uri and the ContentResolver held in target.
     */
    override fun createUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.n_2(1, uri, target as ContentResolver)
    }

    override fun teardown() {}

    /**
     * Reads the file at the Uri's path as UTF-8. A null path returns an empty string, and a
     * missing file throws FileNotFoundException.
     */
    @Throws(IOException::class)
    override fun execute(value: Any?): Any? {
        val obj = target as Uri
        if (obj.path == null) {
            return ""
        }
        val stringBuilder = StringBuilder()
        val file = File(obj.path)
        val inputStream = FileInputStream(file)
        val inputStreamReader = InputStreamReader(inputStream, Charset.forName("UTF8"))
        val bufferedReader = BufferedReader(inputStreamReader)
        try {
            // readLine drops \n, \r or \r\n, and each line gets \n back. A file "a\r\nb" yields
            // "a\nb\n", and an empty file yields "".
            while (true) {
                val line = bufferedReader.readLine() ?: break
                stringBuilder.append(line)
                stringBuilder.append("\n")
            }
        } finally {
            // Closing the outer reader also closes the readers and file stream under it.
            bufferedReader.close()
        }
        return stringBuilder.toString()
    }

    /**
     * Copies up to maxBytes into bs from index 0. With 3 bytes left and maxBytes 10 it copies 3
     * and returns 3. It returns -1 whenever nothing is copied, which includes the case where
     * maxBytes is 0.
     */
    override fun readByte(maxBytes: Int, bs: ByteArray): Int {
        val buffer = target as ByteBuffer
        val size = min(maxBytes, buffer.remaining())
        if (size == 0) {
            return -1
        }
        buffer.get(bs, 0, size)
        return size
    }

    override fun onMessageSent(message: Message) {}

    /**
     * Accessibility dismiss: does nothing and returns false unless the behaviour's w check passes
     * for the view.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.w(view)
        var isRtl = false
        if (canDismiss) {
            val viewMap: WeakHashMap<*, *> = ViewAccessibility.viewMap
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.layoutDirection == 1) {
                isRtl = true
            }
            val direction = behavior.e
            // Slides the view one full width off screen. It moves left when e is 0 in
            // right-to-left or e is 1 in left-to-right, and right otherwise. It then hides the
            // view and notifies the dismiss listener.
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.b
            listener?.onDismiss(view)
            return true
        }
        return false
    }

    override fun onError(e: Throwable) {
        ErrorLogger.logError("BELMETOR-Core", StringBuilder("Error while saving screenshot: "), e)
    }

    override fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        (target as ArticleDetailPagerAdapter).adapter
            .notifyItemMoved(fromPosition, toPosition)
    }

    override fun clear() {}

    /**
     * Mirrors goToNextPage for the first SurveyQuestionsFragment, and also requires a questions
     * adapter. In right-to-left layouts "previous" moves forward, so custom navigation calls
     * navigateForward there.
     */
    override fun goToPreviousPage() {
        for (fragment in (target as SurveyActivity).C().fragmentStore.getFragments()) {
            if (fragment !is SurveyQuestionsFragment) {
                continue
            }
            if (fragment.getViewContext() != null && fragment.survey != null && fragment.questionsAdapter != null) {
                if (fragment.isCustomNavigationEnabled() && fragment.navigationController != null) {
                    if (CommonUtils.isRtlLayout(fragment.getViewContext())) {
                        fragment.navigateForward()
                        return
                    }
                    fragment.navigationController.goToPrevious()
                    return
                }
                val viewPager = fragment.viewPager
                if (viewPager != null) {
                    // When navigation is allowed, right-to-left shows the next question.
                    // Left-to-right steps the pager back by one and reports it, unless the current
                    // item is 2, in which case nothing happens.
                    if (fragment.survey.isNavigationAllowed()) {
                        if (CommonUtils.isRtlLayout(fragment.getViewContext())) {
                            fragment.showNextQuestion()
                            return
                        }
                        if (viewPager.getCurrentItem() != 2) {
                            viewPager.v(viewPager.getCurrentItem() - 1)
                            fragment.onPreviousQuestionShown()
                            return
                        }
                    } else {
                        // When navigation is not allowed, the move is posted to run 300 ms later.
                        viewPager.postDelayed(qv1(17, fragment, false, viewPager), 300L)
                    }
                }
            }
            break
        }
    }

    override fun onMessageReceived(message: Message) {}

    /**
     * Wraps this handler itself in the converter and takes nothing from the registry.
     */
    override fun build(registry: ConverterRegistry): Converter {
        return UriConverter(this)
    }

    /**
     * Advances at most the remaining bytes: with 5 left, skip(8) moves 5 and returns 5. The result
     * fits in Int because it never exceeds remaining().
     */
    override fun skip(byteCount: Long): Long {
        val buffer = target as ByteBuffer
        val skipped = min(buffer.remaining().toLong(), byteCount).toInt()
        (buffer as Buffer).position(buffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Expects an ApolloInput, and any other value throws ClassCastException before writing.
     */
    override fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) {
        writeCustomScalar(writer, customScalarAdapters, (value as ApolloInput))
    }

    /**
     * Returns the next byte as unsigned, 0 to 255: byte 0xFF gives 255, not -1. It throws
     * EndOfFileException once the buffer is empty.
     */
    @Throws(EndOfFileException::class)
    override fun readByte(): Short {
        val buffer = target as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        return (buffer.get().toInt() and 0xff).toShort()
    }

    /**
     * Disposes target only if it is present and not yet disposed. The recording flag is cleared
     * and the listener callback detached in every case.
     */
    fun release() {
        val disposable = target as io.talbelia.disposables.b_2?
        if (disposable != null && !disposable.isDisposed) {
            (target as io.talbelia.disposables.b_2).dispose()
        }

        val recordingController = RecordingController.getInstance()
        recordingController.isRecording = false

        val listener = recordingController.listener as RecordingListener?
        if (listener != null) {
            listener.callback = null
        }
    }

    /**
     * Turns the class id into a binary class name. Package a.b with relative name Outer.Inner
     * gives "a.b.Outer$Inner", and in the root package just "Outer$Inner".
     */
    fun findClassByClassId(
        classId: ClassId,
        jvmMetadataVersion: JvmMetadataVersion
    ): FetchArticleDetailByDeeplinkUrlUseCase? {
        val relativeClassName = classId.relativeClassName.asString()

        // Nested classes are loaded by their binary name, which uses '$'
        val javaClassNamePart = relativeClassName.replace('.', '$')

        val fqName =
            if (!classId.packageFqName.isRoot) {
                "${classId.packageFqName}.$javaClassNamePart"
            } else {
                javaClassNamePart
            }

        // Returns null when the class does not load or c_2.p yields nothing for it.
        val klass = AppUtils.tryLoadClass(target as ClassLoader, fqName)
        if (klass != null) {
            val kotlinClass = com.bumptech.glide.c_2.p(klass)
            if (kotlinClass != null) {
                return FetchArticleDetailByDeeplinkUrlUseCase(kotlinClass)
            }
        }
        return null
    }

    /**
     * Reads the current cache state without waiting or taking part in updateState's retry loop.
     */
    fun getState(): CacheState {
        @Suppress("UNCHECKED_CAST")
        return (target as MutableStateFlow<CacheState>).value
    }

    /**
     * Asks the sticky-flag use case for the unified access resolver key, passing true with it.
     */
    suspend fun isUnifiedAccessResolverEnabled(): Any? {
        return (target as GetStickyFlagUseCase).getStickyFlag(
            StickyFlagParam(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED, true)
        )
    }
}
