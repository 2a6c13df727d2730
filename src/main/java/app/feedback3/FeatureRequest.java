/*
 * Holds one feature request, with its vote and comment counters, and converts it to and from JSON.
 * The app key, platform and app version are fixed at construction and are never written to or read
 * from JSON. toJson emits every other field. fromJson updates only the fields whose keys are
 * present, so absent keys leave earlier or default values in place. Status and vote status are
 * stored one higher than the server's numeric codes.
 */
package app.feedback3;

import ai.belmetor.bug.s_2;

import android.support.v4.media.session.b_2;

import app.json.Jsonable;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureRequest implements Jsonable, Serializable {
    public final String appKey;
    public final String platform;
    public final String appVersion;
    public String title;
    public String description;
    public String colorCode;
    public String creatorName;
    public long date;
    /**
     * Stored status starts at 1, the same value fromJson assigns for server code 0.
     */
    public int status = 1;
    /**
     * Defaults to the creation time in whole seconds; for example, 5999 ms gives 5. fromJson
     * replaces it when an id key is present.
     */
    public long requestId = (System.currentTimeMillis() / (long) 1000);
    public int likesCount;
    public int commentsCount;
    public boolean liked;
    /**
     * Uses the same 1-based scheme as status, and fromJson falls back to 1 for an unrecognized
     * vote code.
     */
    public int userVoteStatus = 1;

    public FeatureRequest(String appKey, String platform, String appVersion) {
        this.appKey = appKey;
        this.platform = platform;
        this.appVersion = appVersion;
    }

    @Override
    public final String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // Both status fields pass through s_2.e instead of going out as raw ints. A null string
        // field ends up as an absent key, because JSONObject.put with a null value removes the
        // mapping.
        object.put("id", requestId).put("title", title).put("description", description).put("status", s_2.e(status)).put("date", date).put("likes_count", likesCount).put("comments_count", commentsCount).put("liked", liked).put("ib_user_vote_status", s_2.e(userVoteStatus)).put("color_code", colorCode).put("creator_name", creatorName);
        return JSONObjectInstrumentation.toString(object);
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        // Passes a tag and the raw input to b_2.O before any parsing.
        b_2.O("BELMETOR-FR", "Parsing feature request: " + json);
        // Malformed input throws JSONException here before any field changes. A wrongly typed
        // value further down throws after the earlier fields have already been updated.
        JSONObject object = new JSONObject(json);
        if (object.has("id")) {
            requestId = object.getLong("id");
        }

        if (object.has("title")) {
            title = object.getString("title");
        }

        if (object.has("description")) {
            description = object.getString("description");
        }

        if (object.has("creator_name")) {
            creatorName = object.getString("creator_name");
        }

        if (object.has("status")) {
            // Server codes start at 0, stored values at 1; unknown codes keep the current value.
            int rawStatus = object.getInt("status");
            switch (rawStatus) {
                case 0:
                    status = 1;
                    break;

                case 1:
                    status = 2;
                    break;

                case 2:
                    status = 3;
                    break;

                case 3:
                    status = 4;
                    break;

                case 4:
                    status = 5;
                    break;
            }
        }

        if (object.has("color_code")) {
            colorCode = object.getString("color_code");
        }

        if (object.has("likes_count")) {
            likesCount = object.getInt("likes_count");
        }

        if (object.has("date")) {
            date = object.getLong("date");
        }

        if (object.has("comments_count")) {
            commentsCount = object.getInt("comments_count");
        }

        if (object.has("liked")) {
            liked = object.getBoolean("liked");
        }

        if (object.has("ib_user_vote_status")) {
            int rawUserVoteStatus = object.getInt("ib_user_vote_status");
            // Unlike status, an unknown vote code such as 7 resets the field to 1 instead of
            // keeping the old value.
            switch (rawUserVoteStatus) {
                case 0:
                    userVoteStatus = 1;
                    break;

                case 1:
                    userVoteStatus = 2;
                    break;

                case 2:
                    userVoteStatus = 3;
                    break;

                case 3:
                    userVoteStatus = 4;
                    break;

                default:
                    userVoteStatus = 1;
            }
        }

    }
}
