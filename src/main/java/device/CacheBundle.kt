/*
 * Holds a session event model, an optional WebView tracker and a power callback together.
 */
package device

import fragment.cache.SessionEvent

import power.PowerManagementCallback

import webview.WebViewTracker

internal class CacheBundle(val cacheModel: SessionEvent, val listener: WebViewTracker?, val powerManagementCallback: PowerManagementCallback)
