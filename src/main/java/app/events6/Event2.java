/*
 * Models a named, timestamped event with a list of Param key/value pairs and turns lists of events
 * into JSON. toJsonArray calls toJson for each event, which writes the name, the timestamp and a
 * params object. Equality compares name, timestamp and params in order, while hashCode uses only
 * name and timestamp.
 */
package app.events6;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event2 {
   public String eventName;

   /**
    * Raw list expected to hold Param objects, since toJson and allParamsEqual cast each element to
    * Param.
    */
   public final ArrayList params = new ArrayList();
   public long timestamp;

   public static JSONArray toJsonArray(List eventList) throws JSONException {
      JSONArray array = new JSONArray();

      // Unchecked cast, so any element that is not an Event2 throws ClassCastException during
      // iteration.
      for (Event2 event : (List<Event2>)eventList) {
         array.put(event.toJson());
      }

      return array;
   }

   private JSONObject toJson() throws JSONException {
      JSONObject store = new JSONObject();
      store.put("event", this.eventName);
      store.put("timestamp", this.timestamp);
      JSONObject paramsJson = new JSONObject();
      Iterator iterator = this.params.iterator();

      while (iterator.hasNext()) {
         Param param = (Param)iterator.next();
         // Null entries are skipped, and if two params share a key the later one replaces the
         // earlier in the JSON object.
         if (param != null) {
            paramsJson.put(param.key, param.value);
         }
      }

      store.put("params", paramsJson);
      return store;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj != null && obj instanceof Event2) {
         Event2 other = (Event2) obj;
         // String.valueOf lets two null names compare equal without a null check, and the size
         // test runs before allParamsEqual so its indexes stay in range; params must match in the
         // same order, so [a, b] and [b, a] differ.
         return String.valueOf(other.eventName).equals(String.valueOf(this.eventName))
               && String.valueOf(other.timestamp).equals(String.valueOf(this.timestamp))
               && other.params.size() == this.params.size()
               && allParamsEqual(other.params, this.params);
      } else {
         return false;
      }
   }

   /**
    * Assumes both lists have the same size, which equals checks first.
    */
   private boolean allParamsEqual(ArrayList otherParams, ArrayList thisParams) {
      for (int i = 0; i < thisParams.size(); i++) {
         if (!((Param) otherParams.get(i)).equals(thisParams.get(i))) {
            return false;
         }
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Equal events share name and timestamp, so they hash alike; for example, timestamp 5 and
      // name "open" hash the string "5: open", and a null name gives -1.
      return this.eventName != null ? (this.timestamp + ": " + this.eventName).hashCode() : -1;
   }
}
