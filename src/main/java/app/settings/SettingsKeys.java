/*
 * Static key and default-value pairs for stored settings; each Pair holds the string key first and
 * its default second.
 */
package app.settings;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public abstract class SettingsKeys {
    public static final Pair rsaAvailability = new Pair("bugs_rsa_availability", Boolean.TRUE);
    public static final Pair lastFetchedLocale = new Pair("bugs_last_fetched_locale", "");

    public static final Pair proactiveReporting = new Pair("proactive_reporting_enabled", Boolean.TRUE);
    public static final Pair dropStateLogs = new Pair("drop_state_logs", Boolean.TRUE);
    /**
     * TimeUnit.HOURS.toSeconds(24) gives 86400 seconds. This default and the 2L and 0L defaults
     * below are boxed as Long, so readers must cast them to Long, not Integer.
     */
    public static final Pair gapBetweenModals = new Pair("gap_between_modals_seconds", TimeUnit.HOURS.toSeconds(24L));
    public static final Pair modalDelay = new Pair("modal_delay_after_detection_seconds", 2L);
    public static final Pair lastModalTime = new Pair("last_modal_time_millis", 0L);

}
