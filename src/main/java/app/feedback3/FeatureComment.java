/*
 * Adds a feature id and email to Comment's JSON form. toJson writes both keys onto the object the
 * parent serialized, and fromJson lets the parent parse first, then sets each field only when its
 * key is present.
 */
package app.feedback3;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureComment extends Comment {

    public long featureId;
    public String email;

    @Override
    public final String toJson() throws JSONException {
        JSONObject obj = new JSONObject(super.toJson());
        obj.put("feature_id", featureId);
        obj.put("email", email);
        return JSONObjectInstrumentation.toString(obj);
    }

    @Override
    public final void fromJson(String json) throws JSONException {
        super.fromJson(json);
        JSONObject obj = new JSONObject(json);
        if (obj.has("email")) {
            email = obj.getString("email");
        }

        if (obj.has("feature_id")) {
            featureId = obj.getLong("feature_id");
        }
    }
}
