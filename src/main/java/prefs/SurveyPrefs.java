/*
 * Static helpers that store the survey's last fetch time in SharedPreferences and read flags from
 * the shared ConsentManager.
 */
package prefs;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.AdRequestHandler;

import java.util.concurrent.TimeUnit;

public abstract class SurveyPrefs {

    public static final int version;
    public static final long SURVEY_INTERVAL_MS;

    static {
        version = 0;
        // Seven days: 7 × 86,400,000 = 604,800,000 milliseconds.
        SURVEY_INTERVAL_MS = TimeUnit.DAYS.toMillis(7L);
    }

    public static void saveLastFetchTime(long timestamp) {

        // Nothing is written, and no error is raised, when there is no AdRequestHandler instance
        // or its editor is null.
        if (AdRequestHandler.getInstance() == null) {
            return;
        }

        SharedPreferences.Editor editor = (SharedPreferences.Editor) AdRequestHandler.getInstance().editor;

        if (editor == null) {
            return;
        }

        editor.putLong("survey_last_fetch_time", timestamp);
        editor.apply();
    }

    public static void ensureInitialized() {

        ConsentManager.getInstance().getClass();
    }

    public static boolean isSurveyEnabled() {

        // True only when enabled and suppressed are both set on the ConsentManager singleton.
        boolean result = ConsentManager.getInstance().enabled && ConsentManager.getInstance().suppressed;
        return result;
    }
}
