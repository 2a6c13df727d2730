package testsupport

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Recomposer
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppViewModelFactory
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.settings.AccountSource
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import java.lang.ref.WeakReference
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** What the screen tests share: a host activity on the app's graph, and reading and tapping the screen. */

/** Makes its view models from the app's graph, as the main activity does. */
class AppGraphActivity : FragmentActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
}

/**
 * Launches [AppGraphActivity] with a navigation host on the main activity's graph (or on [graphId],
 * such as the main screen's tab graph) that starts at [destinationId] with [args], as the app
 * navigates to that screen.
 */
fun launchInAppGraph(
    destinationId: Int,
    args: Bundle? = null,
    graphId: Int = R.navigation.main_activity_nav_graph,
): AppGraphActivity {
    cancelEarlierTestsRecomposers()
    resumeComposeFrames()
    val activity = Robolectric.buildActivity(AppGraphActivity::class.java).setup().get()
    activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    val graph = host.navController.navInflater.inflate(graphId)
    graph.setStartDestination(destinationId)
    host.navController.setGraph(graph, args)
    idleMain()
    return activity
}

/** The application of the test that last launched a screen here: another one means a new test. */
private var launchedIn = WeakReference<android.app.Application>(null)

/**
 * Robolectric destroys no activity when a test ends, so the windows of earlier tests keep their
 * recomposers running on Compose's process-wide main dispatcher. One that recomposes in a later
 * test (a sheet that closes dismisses its dialog against the reset message queue, and throws)
 * drops the frame callbacks queued behind it: the later test's screen then stops recomposing.
 * At a test's first launch, cancels them, as their windows' destruction would have.
 */
fun cancelEarlierTestsRecomposers() {
    val app = RuntimeEnvironment.getApplication()
    if (launchedIn.get() === app) return
    launchedIn = WeakReference(app)
    for (info in Recomposer.runningRecomposers.value) {
        (info.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(info) as Recomposer).cancel()
    }
}

/** Runs the main looper [times] times for [stepMs] of the clock each. */
fun idleMain(times: Int = 4, stepMs: Long = 250) {
    resumeComposeFrames()
    repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs)) }
}

/** Runs the main looper until [found] (at most 10 s of real time). */
fun waitFor(found: () -> Boolean): Boolean {
    repeat(100) {
        if (found()) return true
        Thread.sleep(100)
        idleMain(1, 100)
    }
    return found()
}

/**
 * Compose's main-thread dispatcher lives as long as the process, but the frame it asked the
 * choreographer for is dropped when a test ends with one owed (a running animation): the
 * dispatcher then waits for that frame for good, and no screen of a later test recomposes.
 * Asks the choreographer for the owed frame again, also while it has a frame scheduled for others
 * (a layout pass), which runs without it. Frames then come only as the clock moves:
 * otherwise each frame that an endless animation (a loading indicator) asks for moves the clock
 * itself, and idling the looper never ends.
 */
fun resumeComposeFrames() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] ?: return
    fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
    val choreographer = field(dispatcher, "choreographer").get(dispatcher) as Choreographer
    val frameOwed = field(dispatcher, "scheduledFrameDispatch").getBoolean(dispatcher)
    if (frameOwed) {
        val callback = field(dispatcher, "dispatchCallback").get(dispatcher) as Choreographer.FrameCallback
        choreographer.removeFrameCallback(callback)
        choreographer.postFrameCallback(callback)
    }
    ShadowChoreographer.setPaused(true)
}

/** The Compose texts under [view], through the semantics tree, in order. */
fun screenTexts(view: View): MutableList<String> {
    val out = ArrayList<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach(::walk)
    }
    // Each root measures and lays out first, as a frame would: content that came after the last
    // layout pass (a lazy list's items) has its nodes only then.
    composeRoots(view).forEach { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

/**
 * Clicks the clickable node under [view] that holds [label] as text or content description (or whose
 * child does), after laying each root out as [screenTexts] does.
 */
fun clickLabel(view: View, label: String): Boolean {
    fun holds(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
            node.children.any(::holds)
    fun clickNode(node: SemanticsNode): Boolean {
        val action = node.config.getOrNull(SemanticsActions.OnClick)
        if (action != null && holds(node)) return action.action?.invoke() == true
        return node.children.any(::clickNode)
    }
    return composeRoots(view).any { it.measureAndLayoutForTest(); clickNode(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** Every semantics node of every window on screen (the activity's and popups'), depth first. */
fun windowSemanticsNodes(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.getMethod("getWindowViews").invoke(instance) as List<View>
    val out = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        out += node
        node.children.forEach(::walk)
    }
    // Laid out first, as screenTexts does: content that changed in a view already laid out (a lazy
    // list's items) has nodes only after a layout pass, which idling the looper here need not bring.
    views.flatMap(::composeRoots).forEach { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

/** Clicks the node (its click action) and runs the main looper. */
fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
    idleMain(2, 100)
}

/** The texts of [node] and the nodes below it. */
fun textsUnder(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::textsUnder)

/** The simple class names of the fragments shown in [activity], each before those it holds. */
fun fragmentNames(activity: FragmentActivity): List<String> {
    val names = ArrayList<String>()
    fun walk(manager: FragmentManager) {
        for (fragment in manager.fragments) {
            names.add(fragment.javaClass.simpleName)
            walk(fragment.childFragmentManager)
        }
    }
    walk(activity.supportFragmentManager)
    return names
}

/** The fragments of [manager], each before those it holds. */
fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

private fun composeRoots(view: View): List<ViewRootForTest> {
    val out = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
}

/**
 * A reader who went through the start's steps on an earlier start (the privacy choice, kept by the
 * consent platform's stand-in, the paywall offer, made once, and the notification consent): the
 * main activity's start goes on to the main screen. Called before a test's first launch of it, it
 * also cancels earlier tests' recomposers (see [cancelEarlierTestsRecomposers]).
 */
fun storeStartChoices() {
    cancelEarlierTestsRecomposers()
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences("sp_consent_stand_in", android.content.Context.MODE_PRIVATE).edit().putBoolean("accepted", true).commit()
    ViewModelGraph.of(app)!!.get<SharedPrefsHelper>().putBoolean("PaywallOfferRequired", false)
    consentprefs.SetNotificationConsentRequiredUseCase(app)(required = false)
}

/** The app's start: the main activity, past its splash (then closed). */
fun start() {
    ShadowChoreographer.setPaused(true)
    storeStartChoices()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    controller.pause().stop().destroy()
}

/**
 * Signs the reader in as a returned sign-in does: [LOGIN_LINK] reaches the main activity of
 * [controller] (without one, the token exchange screen that it opens is launched on the link), whose
 * token exchange asks the account server ([accountServerAnswer]) for the account; true once the
 * account and its entitlements are stored and the main activity's exchange has closed.
 */
fun signIn(controller: ActivityController<out FragmentActivity>? = null): Boolean {
    controller?.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(LOGIN_LINK)))
        ?: launchInAppGraph(R.id.navigationAuthTokenExchangeScreen, bundleOf("param_url" to LOGIN_LINK, "param_is_register" to false))
    val accounts = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AccountSource>()
    return waitFor {
        controller?.let { "AuthTokenExchangeFragment" in fragmentNames(it.get()) } != true &&
            runBlocking { accounts.getAccount() }?.productEntitlements?.entitlements.orEmpty().isNotEmpty()
    }
}

/** Signs the reader out, so that no account outlives the test. */
fun signOut() {
    val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication()) ?: return
    runBlocking { graph.get<AccountSource>().logout() }
}
