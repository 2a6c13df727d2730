package app.runnable;

import android.app.Activity;
import android.view.Window;

import app.cache.response.ResponseCache;

import app.fragment.ForegroundTracker;

public final class WindowRunnableTask implements Runnable {
    public final int mode;
    public final ResponseCache cache;
    public final Window window;

    public WindowRunnableTask(ResponseCache responseCache, Window window, int mode) {
        this.mode = mode;
        this.cache = responseCache;
        this.window = window;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ResponseCache responseCache = this.cache;
        Window window = this.window;
        switch (mode) {
            case 0:
                Activity currentActivity = ForegroundTracker.instance.getCurrentActivity();
                if (currentActivity != null) {
                    responseCache.removeScreenshotButton();
                    responseCache.showScreenshotButton(currentActivity, window);
                    return;
                }
                return;
            default:
                ResponseCache.runOnUi(new WindowRunnableTask(responseCache, window, 0));
                return;
        }
    }
}
