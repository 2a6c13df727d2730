package app.runnable;

import app.cache.response.ResponseCache;

public final class RunnableTask implements Runnable {
    public final int mode;
    public final ResponseCache cache;

    public RunnableTask(ResponseCache responseCache, int mode) {
        this.mode = mode;
        this.cache = responseCache;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ResponseCache responseCache = this.cache;
        switch (mode) {
            case 0:
                responseCache.removeScreenshotButton();
                responseCache.detach();
                return;
            default:
                responseCache.removeScreenshotButton();
                return;
        }
    }
}
