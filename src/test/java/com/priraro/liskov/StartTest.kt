package com.priraro.liskov

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import java.time.Duration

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
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(activityClass as Class<Activity>, Intent(launch)).setup()
        // Lets the splash and the first screen's posted work pass.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val activity = controller.get()
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("start: first screen texts (${texts.size}): $texts")
        val png = File(System.getProperty("start.png") ?: "target/start/first-screen.png")
        png.parentFile?.mkdirs()
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: wrote ${png.path} (${width}x$height)")
        assertTrue(png.length() > 0)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
