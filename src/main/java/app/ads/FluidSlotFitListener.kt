/*
 * Keeps a fluid ad's web content scaled to its slot's height by injecting a script into the
 * WebView found inside the slot. The listener runs the fit after each layout change, and the
 * companion lets callers run it at once; both paths share one extension. The script sets up its
 * state and observers only once per page, so later calls just store the new slot height and
 * re-apply.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import app.cache2.findWebView

class FluidSlotFitListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        (view as? ViewGroup)?.fitWebViewToSlot()
    }

    companion object {
        /**
         * Fits the ad in view now, without waiting for its next layout change.
         */
        @JvmStatic
        fun fitWebViewToSlot(view: ViewGroup) = view.fitWebViewToSlot()

        // Injects a script that scales the ad's tag container to fit the slot height (in dp).
        @JvmName("fitWebViewToSlotOf")
        private fun ViewGroup.fitWebViewToSlot() {
            // Skips slots that are unmeasured or collapsed, since they would give a zero slot
            // height and a zero scale.
            if (width <= 0 || height <= 0) return

            val webView = findWebView() ?: return
            // Converts the pixel height to dp, which the script treats as CSS pixels; for example,
            // 150 px at density 3.0 gives 50.0.
            val slotHeightDp = height / webView.resources.displayMetrics.density
            // The scale is the smallest of the width ratio, the height ratio and 1, so ads only
            // ever shrink. A 320x100 tag in a 360-wide window with a 50 dp slot gets min(1.125,
            // 0.5, 1) = 0.5. When the scale container or a measured tag is missing, the style text
            // is set empty, which undoes an earlier fit. The callback is null, so the script's
            // result is ignored.
            webView.evaluateJavascript(
                """
                (function (slotHeight) {
                  var state = window.__liskovFluidSlotFit;
                  if (!state) {
                    state = window.__liskovFluidSlotFit = {};
                    state.apply = function () {
                      var style = document.getElementById('liskov-fluid-slot-fit');
                      var tag = document.querySelector('.tagDiv');
                      var css = '';
                      if (document.querySelector('.scaleContainer') && tag && tag.offsetWidth && tag.offsetHeight) {
                        var scale = Math.min(window.innerWidth / tag.offsetWidth, state.slotHeight / tag.offsetHeight, 1);
                        css = 'html,body{margin:0!important;padding:0!important;overflow:hidden!important}' +
                          '.scaleContainer{width:100%!important;height:' + state.slotHeight + 'px!important}' +
                          '.tagContainer{transform:scale(' + scale + ')!important}';
                      }
                      if (css && !style) {
                        style = document.createElement('style');
                        style.id = 'liskov-fluid-slot-fit';
                        (document.head || document.documentElement).appendChild(style);
                      }
                      if (style && style.textContent !== css) style.textContent = css;
                      if (tag && state.resize && state.observedTag !== tag) {
                        state.resize.observe(tag);
                        state.observedTag = tag;
                      }
                    };
                    if (window.ResizeObserver) {
                      state.resize = new ResizeObserver(function () { state.apply(); });
                      state.resize.observe(document.documentElement);
                    }
                    if (window.MutationObserver) {
                      new MutationObserver(function () { state.apply(); })
                        .observe(document.documentElement, { childList: true, subtree: true });
                    }
                    window.addEventListener('load', function () { state.apply(); });
                    window.addEventListener('resize', function () { state.apply(); });
                  }
                  state.slotHeight = slotHeight;
                  state.apply();
                })($slotHeightDp);
            """.trimIndent(),
                null,
            )
        }
    }
}
