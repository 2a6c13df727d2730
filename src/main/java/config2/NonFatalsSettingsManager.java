/*
 * Lazily created singleton that rereads non-fatal settings from the JSON under
 * ib_non_fatals_settings on every getSettings call and caches the last successful parse.
 */
package config2;

import android.content.SharedPreferences;

import app.apm.network.NetworkTraceRepository;
import app.apm.network.SdkTheme;
import app.log.CoreLog;
import app.nonfatals.NonFatalsSettings;

import org.json.JSONObject;

public final class NonFatalsSettingsManager {
    public static NonFatalsSettingsManager instance;
    /**
     * Replaced only by a successful parse. A missing or malformed entry keeps the previous value,
     * which is null until the first success.
     */
    public volatile NonFatalsSettings settings;

    public static synchronized NonFatalsSettingsManager getInstance() {
        NonFatalsSettingsManager nonFatalsSettingsManager;
        synchronized (NonFatalsSettingsManager.class) {
            if (instance == null) {
                instance = new NonFatalsSettingsManager();
            }
            nonFatalsSettingsManager = instance;
        }
        return nonFatalsSettingsManager;
    }

    public final NonFatalsSettings getSettings() {
        try {
            String nonfatals_settings = null;
            SdkTheme.getInstance().getClass();
            if (NetworkTraceRepository.getInstance() != null) {
                SharedPreferences sharedPreferences = (SharedPreferences) NetworkTraceRepository.getInstance().primary;
                if (sharedPreferences != null) {
                    nonfatals_settings = sharedPreferences.getString("ib_non_fatals_settings", null);
                }
            }
            if (nonfatals_settings != null) {
                NonFatalsSettings settings = new NonFatalsSettings();
                // The JSONObject constructor throws on malformed JSON before anything is assigned.
                settings.fromJson(new JSONObject(nonfatals_settings));
                this.settings = settings;
            }
        } catch (Exception e) {
            // The error is logged and swallowed; execution continues to return the cached value.
            CoreLog.logErrorWithThrowable("BELMETOR-Core", "Something went wrong while getting NonFatals settings", e);
        }
        // May be null, or a value from an earlier call that the current read failed to replace.
        return this.settings;
    }
}
