package com.priraro.liskov

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import testsupport.storeStartChoices

/**
 * The program's start, as the launcher does it: the application that the manifest names is
 * created, the launcher intent is resolved and, when its activity is in the build, launched; the
 * splash is let pass, the texts on screen are printed and the screen is written to a PNG
 * (-Dstart.png=PATH, default target/start/first-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun theManifestsApplicationStartsAndTheLauncherIntentNamesMainActivity() {
        val app: android.app.Application = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.name}")
        assertTrue(app is MainApplication)
        assertTrue((app as MainApplication).initialized)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity in the manifest", launch)
        val activityName = launch!!.component!!.className
        println("start: launcher activity $activityName")
        assertEquals("com.priraro.liskov.feature.main.MainActivity", activityName)

        val activityClass = runCatching { Class.forName(activityName) }.getOrNull()
        if (activityClass == null) {
            println("start: $activityName is not in the build yet; the start stops here")
            return
        }
        // Frames come only as the clock moves: otherwise each frame that an endless animation (the
        // splash's spinner) asks for moves the clock itself, and idling the looper never ends.
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(activityClass as Class<Activity>, Intent(launch))
        val launched = runCatching {
            controller.setup()
            // Lets the splash pass (the start ends at the latest on its 5-second timeout), then
            // the first screen's posted work.
            var steps = 0
            while (steps < 30 && "SplashFragment" in fragmentNames(controller.get())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                steps++
            }
            println("start: the splash gave way after ${steps * 500} ms of the clock")
            repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        }
        launched.exceptionOrNull()?.let { failure ->
            // A screen behind the activity failed: say where the start stops.
            println("start: $activityName was launched but the start stops at: ${describe(failure)}")
            throw failure
        }
        val activity = controller.get()
        val screens = fragmentNames(activity)
        println("start: ${activity.javaClass.simpleName} resumed; screens: $screens")
        // The splash has handed over to the main screen.
        assertTrue("the start did not reach the main screen: $screens", "MainFragment" in screens && "SplashFragment" !in screens)
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("start: first screen texts (${texts.size}): $texts")
        // Popups (a tooltip, a menu) are windows of their own, above the activity's.
        val popups = otherWindows(root)
        if (popups.isNotEmpty()) {
            val popupTexts = ArrayList<String>()
            popups.forEach { collectTexts(it, popupTexts) }
            val places = popups.map { (it.layoutParams as? WindowManager.LayoutParams)?.let { p -> "(${p.x}, ${p.y})" } }
            println("start: ${popups.size} popup window(s) above it at $places, texts: $popupTexts")
        }
        val png = File(System.getProperty("start.png") ?: "target/start/first-screen.png")
        png.parentFile?.mkdirs()
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // Each popup is drawn where its window stands (its layout params' position).
        for (popup in popups) {
            val params = popup.layoutParams as? WindowManager.LayoutParams ?: continue
            canvas.save()
            canvas.translate(params.x.toFloat(), params.y.toFloat())
            popup.draw(canvas)
            canvas.restore()
        }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: wrote ${png.path} (${width}x$height)")
        assertTrue(png.length() > 0)
    }

    /** The failure's innermost cause and the first frame of the program's own code. */
    private fun describe(failure: Throwable): String {
        var cause = failure
        while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
        val frame = cause.stackTrace.firstOrNull { frame ->
            !frame.className.startsWith("android") && !frame.className.startsWith("java") &&
                !frame.className.startsWith("kotlin") && !frame.className.startsWith("org.robolectric") &&
                !frame.className.startsWith("com.google.android") && !frame.className.startsWith("sun.") &&
                !frame.className.startsWith("jdk.")
        }
        return "$cause" + (frame?.let { " (at $it)" } ?: "")
    }

    /** The windows on screen other than [decor] (popups), in the order they were added. */
    private fun otherWindows(decor: View): List<View> = runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getMethod("getWindowViews").invoke(instance) as List<View>
        views.filter { it !== decor && it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }.getOrDefault(emptyList())

    /** The fragments that are shown, outermost first. */
    private fun fragmentNames(activity: Activity): List<String> {
        val names = ArrayList<String>()
        fun walk(manager: androidx.fragment.app.FragmentManager) {
            for (fragment in manager.fragments) {
                names.add(fragment.javaClass.simpleName)
                walk(fragment.childFragmentManager)
            }
        }
        if (activity is androidx.fragment.app.FragmentActivity) walk(activity.supportFragmentManager)
        return names
    }

    /** The texts on screen: a view that lies wholly outside its window (a hidden sheet) shows none. */
    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        val shown = Rect()
        if (!view.getGlobalVisibleRect(shown)) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        // Compose draws its text itself: read it from the composition's semantics tree.
        if (view is ViewRootForTest) {
            // The part of its window that the view shows, in window coordinates as the nodes' bounds are.
            val area = ComposeRect(shown.left.toFloat(), shown.top.toFloat(), shown.right.toFloat(), shown.bottom.toFloat())
            collectComposeTexts(view.semanticsOwner.unmergedRootSemanticsNode, area, out)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    private fun collectComposeTexts(node: SemanticsNode, area: ComposeRect, out: MutableList<String>) {
        if (!node.boundsInWindow.overlaps(area)) return
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out.add(it.text) }
        node.children.forEach { collectComposeTexts(it, area, out) }
    }
}
