package app.coroutines7

import com.newrelic.agent.android.NewRelic

/**
 * Marks in New Relic that a sign-in web flow started, so the agent's records of the web pages
 * that follow can be told apart (the create-account screen starts one when its remote flag is on).
 */
class NrAgentMonitor {
    fun monitor() {
        NewRelic.recordBreadcrumb("webview_monitor_started")
    }
}
