/*
 * Holds a web view's flows and vitals flow, and viewCapture starts as null.
 */
package webview

import flows.FlowSet
import flows.VitalsFlow
import webview.model.WebViewTraceModel

internal class WebViewEntry(
    val flows: FlowSet,
    val vitalsFlow: VitalsFlow
) {
    var viewCapture: WebViewTraceModel? = null
}
