/*
 * Log entry with a level, timestamp and message that turns itself into JSON. setMessage caps the
 * stored text at a limit looked up for this entry. buildJson writes the message, an optional level
 * letter and the date, and toJsonWithTimestamp adds the "IBG_LOG" type tag and timestamp on top.
 */
package app.logging4;

import eh.FeaturedPodcast;

import org.json.JSONException;
import org.json.JSONObject;

import common.BelmetorUtils;

import app.dispatch14.ExecutionContext;

import va.InstabugLogger;

public final class BelmetorLog implements FeaturedPodcast, ExecutionContext {
    public int level;
    public long timestamp;
    public String message;

    @Override
    public final JSONObject toJson() {
        return buildJson();
    }

    public final void setMessage(String str) {
        String truncated;
        // A null argument is stored as the text "null", so a message set through here is always a
        // string.
        if (str == null) {
            truncated = "null";
        } else {
            int limit = BelmetorUtils.getLogRetentionLimit(this);
            // Example: with a limit of 5, "abcdefgh" is stored as "abcde...", so stored text can
            // run three characters past the limit.
            if (str.length() > limit) {
                truncated = str.substring(0, limit) + "...";
            } else {
                truncated = str;
            }
        }
        this.message = truncated;
    }

    @Override
    public final String getType() {
        return "IBG_LOG";
    }

    @Override
    public final JSONObject toJsonWithTimestamp() {
        try {
            JSONObject json = buildJson();
            json.put("log_type", "IBG_LOG").put("timestamp", this.timestamp);
            return json;
        } catch (JSONException e) {
            InstabugLogger.logException("Failed to parse Belmetor Log to JSON:", "BELMETOR-Core", e);
            return null;
        }
    }

    /**
     * A JSONException while putting is logged and swallowed, so the caller may get a partly filled
     * object instead of an exception.
     */
    public final JSONObject buildJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("log_message", this.message);
            int i = this.level;
            // Level 0 leaves log_message_level out; levels 1 to 6 map to v, d, i, e, w and wtf, so
            // level 4 writes "e".
            if (i != 0) {
                String levelStr;
                switch (i) {
                    case 1:
                        levelStr = "v";
                        break;
                    case 2:
                        levelStr = "d";
                        break;
                    case 3:
                        levelStr = "i";
                        break;
                    case 4:
                        levelStr = "e";
                        break;
                    case 5:
                        levelStr = "w";
                        break;
                    case 6:
                        levelStr = "wtf";
                        break;
                    default:
                        throw null;
                }
                json.put("log_message_level", levelStr);
            }
            json.put("log_message_date", this.timestamp);
        } catch (JSONException e) {
            BelmetorUtils.logErrorWithThrowable("BELMETOR-Core", "Error while parsing Belmetor logs", e);
        }
        return json;
    }
}
