/*
 * Guards code that must run on the main thread with nothing pending. assertNoPending lazily caches
 * the main looper's thread in the static GeneralUtils.workerThread field and throws
 * IllegalStateException on any other thread. It also throws when the pending set holds even one
 * element.
 */
package app.lifecycle6;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import app.articles.ArticleUtils;

import app.util11.GeneralUtils;

public final class MainThreadGuard {

    public final HashSet pending = new HashSet();

    public void assertNoPending() {
        // The field is static, so it is filled once and then reused by every guard.
        if (GeneralUtils.workerThread == null) {
            GeneralUtils.workerThread = Looper.getMainLooper().getThread();
        }
        if (!Thread.currentThread().equals(GeneralUtils.workerThread)) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.pending.iterator();
        if (it.hasNext()) {
            throw ArticleUtils.castFailure(it);
        }
    }
}
