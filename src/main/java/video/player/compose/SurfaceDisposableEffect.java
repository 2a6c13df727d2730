/*
 * Cleans up a view held in a MutableState when its composable leaves. classId picks the view type:
 * 0 means a SurfaceView, any other value means a WebView.
 */
package video.player.compose;

import android.view.SurfaceView;
import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class SurfaceDisposableEffect implements DisposableEffectResult {
    public final MutableState $holder;
    // Selects whether a surface view or a web view is released.
    public final int classId;

    public SurfaceDisposableEffect(MutableState holder, int i) {
        this.classId = i;
        this.$holder = holder;
    }

    @Override  // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch(this.classId) {
            case 0: {
                // A missing view is skipped; otherwise the keep-screen-on request is lifted so the
                // display can sleep again.
                SurfaceView surfaceView = (SurfaceView)this.$holder.getValue();
                if(surfaceView != null) {
                    surfaceView.setKeepScreenOn(false);
                }
                break;
            }
            default: {
                // Stops loading before destroying, and reads the holder afresh each time; both
                // steps skip a null value.
                WebView webView = (WebView)this.$holder.getValue();
                if(webView != null) {
                    webView.stopLoading();
                }
                WebView currentWebView = (WebView)this.$holder.getValue();
                if(currentWebView != null) {
                    currentWebView.destroy();
                }
                // Clearing the holder keeps later readers from getting a destroyed WebView, and
                // makes a second dispose do nothing.
                this.$holder.setValue(null);
            }
        }
    }
}
