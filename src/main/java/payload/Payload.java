/*
 * Serializable contract for a named payload with an item list and a JSON form.
 */
package payload;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public interface Payload extends Serializable {
    List getItems();

    String getName();

    JSONObject toJson();
}
