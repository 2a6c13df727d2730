/*
 * Serializes a feature id and its ordered list of timeline entries to JSON, and rebuilds them from
 * JSON. Each entry is written through its own toJson. On parsing, the entry's type key picks the
 * class: "comment" gives a Comment and any other value gives a FeatureStatusChange.
 */
package app.feedback3;

import app.json.Jsonable;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureTimeline implements Jsonable, Serializable {

    public long featureId;
    public ArrayList<TimelineItem> timeline;

    @Override
    public final String toJson() throws JSONException {
        JSONObject object = new JSONObject().put("featureId", featureId);
        ArrayList<TimelineItem> comments = timeline;
        JSONArray array = new JSONArray();
        // timeline must be set before calling toJson, because it is dereferenced without a null
        // check.
        for (int i = 0; i < comments.size(); i++) {
            // Any entry that is not a Comment is cast to FeatureStatusChange, so another
            // TimelineItem subclass would throw ClassCastException here.
            if (comments.get(i) instanceof Comment) {
                JSONObject commentObject = new JSONObject(((Comment) comments.get(i)).toJson());
                array.put(commentObject);
            } else {
                JSONObject commentObject = new JSONObject(((FeatureStatusChange) comments.get(i)).toJson());
                array.put(commentObject);
            }
        }

        object.put("timeline", array);
        return JSONObjectInstrumentation.toString(object);
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        if (object.has("featureId")) {
            featureId = object.getLong("featureId");
        }

        if (object.has("timeline")) {
            JSONArray array = object.getJSONArray("timeline");
            ArrayList<TimelineItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Entries with no type key are skipped, so the rebuilt list can be shorter than
                // the JSON array.
                if (array.getJSONObject(i).has("type")) {
                    if (array.getJSONObject(i).getString("type").equals("comment")) {
                        Comment comment = new Comment();
                        JSONObject itemObject = array.getJSONObject(i);
                        comment.fromJson(JSONObjectInstrumentation.toString(itemObject));
                        items.add(comment);
                    } else {
                        FeatureStatusChange timelineComment = new FeatureStatusChange();
                        // Seeds status 1 and black colors first, so a status-change entry that
                        // lacks those keys still ends up with usable values.
                        timelineComment.oldStatus = 1;
                        timelineComment.newStatus = 1;
                        timelineComment.oldColor = "#000000";
                        timelineComment.newColor = "#000000";
                        JSONObject itemObject = array.getJSONObject(i);
                        timelineComment.fromJson(JSONObjectInstrumentation.toString(itemObject));
                        items.add(timelineComment);
                    }
                }
            }
            // The list is replaced only when a timeline key exists; otherwise the previous list,
            // possibly null, stays.
            timeline = items;
        }
    }
}
