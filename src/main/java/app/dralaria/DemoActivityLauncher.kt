/*
 * Keeps a demo index fixed at construction and branches on it whenever a demo item is launched.
 */
package app.dralaria

import app.demo.DemoItem

class DemoActivityLauncher(private val demoIndex: Int) {
    // None of the three demo screens reacts to the item.
    fun launchDemo(it: DemoItem) {
        when (demoIndex) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }
}
