/*
 * Lazily holds one instance whose loadSettings reads the ib_non_fatals_settings preference as JSON
 * into a ConfigFlags.
 */
package app.logging;

import android.content.SharedPreferences;
import android.support.v4.media.session.b_2;

import anr.ConfigHolder;
import anr.CoreHelper;

import app.config.ConfigFlags;

import org.json.JSONObject;

public final class NonFatalsSettingsHolder {
    public static NonFatalsSettingsHolder instance;
    public volatile ConfigFlags settings;

    /**
     * Synchronized, so that concurrent first callers share a single instance.
     */
    public static synchronized NonFatalsSettingsHolder getInstance() {
        if (instance == null) {
            instance = new NonFatalsSettingsHolder();
        }
        return instance;
    }

    /**
     * Each call reads the preference again. When it is missing or parsing fails, the previously
     * loaded settings are returned, and these are null until a load succeeds.
     */
    public final ConfigFlags loadSettings() {
        try {
            CoreHelper.getInstance();
            ConfigHolder configHolder = ConfigHolder.getInstance();
            String str = null;
            if (configHolder != null) {
                SharedPreferences sharedPreferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                if (sharedPreferences != null) {
                    str = sharedPreferences.getString("ib_non_fatals_settings", null);
                }
            }
            if (str != null) {
                ConfigFlags configFlags = new ConfigFlags();
                configFlags.fromJson(new JSONObject(str));
                this.settings = configFlags;
            }
        } catch (Exception e) {
            // A JSON error or any other exception is logged rather than thrown, so the caller gets
            // the earlier value instead.
            b_2.t("BELMETOR-Core", "Something went wrong while getting NonFatals settings", e);
        }
        return this.settings;
    }
}
