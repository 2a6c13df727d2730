/*
 * Holds process-wide feedback settings and state behind a lazily created singleton. Construction
 * first makes sure a shared ComposableWrapperV2 exists, seeding it with three report types all
 * mapped to true, and every manager then points at that same wrapper. The public fields carry
 * display texts, toggles, counters and a listener, with the defaults set at their declarations.
 */
package app.dispatch12;

import android.text.Spanned;

import app.core.EnabledState;
import app.events7.EventListener;
import app.reporting.ComposableWrapperV2;

import java.util.ArrayList;
import java.util.HashMap;

public final class FeedbackManager {

    public static FeedbackManager instance;

    public final ComposableWrapperV2 cache;
    public final HashMap<String, Object> cachedValues;
    /**
     * Both flags start false, while the three show flags below start true.
     */
    public boolean enabled = false, replying = false;
    public boolean showAttachments = true, showEmail = true, showComments = true;
    public String title, hint, subtitle;
    public int unreadCount;
    public Spanned message;
    public EnabledState state = EnabledState.ENABLED;
    public EventListener listener = null;
    public int attempts = 0;
    public ExecutionContext builder = new ExecutionContext();
    public final ArrayList items = new ArrayList();

    public FeedbackManager() {
        // Lazily create the shared report type settings, all enabled
        if (ComposableWrapperV2.instance == null) {
            // This only runs when no wrapper exists yet, so report types already set on an
            // existing wrapper are never reset here.
            ComposableWrapperV2 wrapper = new ComposableWrapperV2();
            Boolean enabledValue = Boolean.TRUE;
            wrapper.reportTypes = new HashMap<>();
            wrapper.reportTypes.put("feedback", enabledValue);
            wrapper.reportTypes.put("bug", enabledValue);
            wrapper.reportTypes.put("ask a question", enabledValue);
            ComposableWrapperV2.instance = wrapper;
        }
        // The wrapper is shared rather than owned, so changes made through it are seen by every
        // other holder of ComposableWrapperV2.instance.
        cache = ComposableWrapperV2.instance;
        cachedValues = new HashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the instance field is
     * public and non-final, so code that assigns it directly bypasses this check.
     */
    public static synchronized FeedbackManager getInstance() {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

}
