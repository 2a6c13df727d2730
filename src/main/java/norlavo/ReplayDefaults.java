/*
 * Defines the fallback value of each session replay setting as a Kotlin Pair of the setting's
 * string key and its default. All 24 pairs are built once in the static block when the class is
 * initialized. The class is abstract with only static members, so it cannot itself be
 * instantiated. Defaults mix Boolean, Integer, Float and String values, so code reading a Pair's
 * second element must cast to the exact type used here.
 */
package norlavo;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class ReplayDefaults {

    public static final Pair screenshotsCompressionHigh;

    public static final Pair replayMonitoringAvailable;

    public static final Pair replayNetworkLimit;

    public static final Pair replayMaxSessionScreenshotsMb;

    public static final Pair replayNetwork;

    public static final Pair srSessionLink;

    public static final Pair replayScreenshots;

    public static final Pair replayInstabugLog;

    /**
     * Master switch default. It is false, as is scrollingTrigger, while every other Boolean
     * default here is true.
     */
    public final static Pair replayEnabled;

    public static final Pair replayInstabugLogLimit;

    public static final Pair replayUserSteps;

    public static final Pair replayMaxSdkMb;

    public static final Pair replayMaxLogs;

    public static final Pair replaySamplingRate;

    public static final Pair replayMaxSessionMb;

    public static final Pair replayCallbackEnabled;

    public static final Pair screenshotsCompression;

    public static final Pair duplicatesHammingDistance;

    public static final Pair debouncingDuration;

    public static final Pair scrollingTrigger;

    public static final Pair replayScreenshotFrequency;

    public static final Pair replayScreenshotInteraction;

    public static final Pair replayScreenshotsGrayScale;

    public static final Pair replayScreenshotsDhashEnabled;

    static {
        // Each Boolean is boxed once, and that object is reused for every pair sharing the
        // default.
        Boolean falseValue = false;
        Pair pair = TuplesKt.to("session_replay_enabled", falseValue);
        replayEnabled = pair;
        Boolean trueValue = true;
        Pair pair2 = TuplesKt.to("session_replay_network", trueValue);
        replayNetwork = pair2;
        // Autoboxed to Integer, so reading it as Long or Float throws ClassCastException.
        Pair pair3 = TuplesKt.to("session_replay_network_limit", 10240);
        replayNetworkLimit = pair3;
        Pair pair4 = TuplesKt.to("session_replay_instabug_log", trueValue);
        replayInstabugLog = pair4;
        // One boxed 500 is shared by the log limit, max logs and debouncing duration pairs, so all
        // three hold the same Integer object.
        Integer fiveHundred = 500;
        Pair pair5 = TuplesKt.to("session_replay_instabug_log_limit", fiveHundred);
        replayInstabugLogLimit = pair5;
        Pair pair6 = TuplesKt.to("session_replay_user_steps", trueValue);
        replayUserSteps = pair6;
        Pair pair7 = TuplesKt.to("session_replay_screenshots", trueValue);
        replayScreenshots = pair7;
        // The three megabyte limits (50, 15 and 2) are Float, unlike the Integer counts, and must
        // be read as Float.
        Pair pair8 = TuplesKt.to("session_replay_max_sdk_mb", 50.0f);
        replayMaxSdkMb = pair8;
        Pair pair9 = TuplesKt.to("session_replay_max_logs", fiveHundred);
        replayMaxLogs = pair9;
        Pair pair10 = TuplesKt.to("session_replay_sampling_rate", 30);
        replaySamplingRate = pair10;
        Pair pair11 = TuplesKt.to("session_replay_max_session_mb", 15.0f);
        replayMaxSessionMb = pair11;
        Pair pair12 = TuplesKt.to("session_replay_max_session_screenshots_mb", 2.0f);
        replayMaxSessionScreenshotsMb = pair12;
        Pair pair13 = TuplesKt.to("session_replay_monitoring_available", trueValue);
        replayMonitoringAvailable = pair13;
        // The only String default among the pairs.
        Pair pair14 = TuplesKt.to("sr_session_link", "broken_link");
        srSessionLink = pair14;
        Pair pair15 = TuplesKt.to("session_replay_callback_enabled", trueValue);
        replayCallbackEnabled = pair15;
        // Compression defaults are Float: 0.25 here, and 0.5 for the high variant under its own
        // key.
        Pair pair16 = TuplesKt.to("session_replay_screenshots_compression", 0.25f);
        screenshotsCompression = pair16;
        // Several keys, this one included, lack the session_replay_ prefix, so a lookup has to
        // match the exact string.
        Pair pair17 = TuplesKt.to("screenshots_compression_high", 0.5f);
        screenshotsCompressionHigh = pair17;
        Pair pair18 = TuplesKt.to("duplicates_hamming_distance", 2);
        duplicatesHammingDistance = pair18;
        Pair pair19 = TuplesKt.to("debouncing_duration", fiveHundred);
        debouncingDuration = pair19;
        Pair pair20 = TuplesKt.to("scrolling_trigger", falseValue);
        scrollingTrigger = pair20;
        Pair pair21 = TuplesKt.to("session_replay_screenshot_frequency", trueValue);
        replayScreenshotFrequency = pair21;
        Pair pair22 = TuplesKt.to("session_replay_screenshot_interaction", trueValue);
        replayScreenshotInteraction = pair22;
        Pair pair23 = TuplesKt.to("session_replay_screenshots_gray_scale", trueValue);
        replayScreenshotsGrayScale = pair23;
        Pair pair24 = TuplesKt.to("session_replay_screenshots_dhash_enabled", trueValue);
        replayScreenshotsDhashEnabled = pair24;
    }
}
