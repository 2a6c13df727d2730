/*
 * Lists the debug view's tabs, each with the title text it shows.
 */
package com.amplitude.android.engagement.ui.debug

enum class DebugTab(val title: String) {
    DETAILS("Details"),
    LOGS("Logs"),
    SETUP("Setup"),
}
