/*
 * Holds a read receipt for one chat message and converts it to and from JSON under chat_number,
 * message_id and read_at; fromJson fills the instance in place. hashCode uses only chatNumber,
 * which stays consistent with equals because equal receipts share it.
 */
package app.chat;

import app.json.Jsonable;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReadReceipt implements Jsonable {
   public String chatNumber;

   public String messageId;

   public long readAt;

   /**
    * String.valueOf turns a null field into the text "null", so two null messageIds compare equal,
    * and a null one also equals the literal string "null".
    */
   @Override
   public final boolean equals(Object obj) {
      boolean result = obj instanceof ReadReceipt;
      boolean defaultResult = false;
      if (result) {
         ReadReceipt other = (ReadReceipt)obj;
         result = defaultResult;
         if (!String.valueOf(other.chatNumber).equals(String.valueOf(this.chatNumber))) {
            return result;
         }

         result = defaultResult;
         if (!String.valueOf(other.messageId).equals(String.valueOf(this.messageId))) {
            return result;
         }

         boolean sameReadAt = defaultResult;
         if (other.readAt == this.readAt) {
            sameReadAt = true;
         }

         result = sameReadAt;
      }

      return result;
   }

   @Override
   public final void fromJson(String json) throws JSONException {
      JSONObject object = new JSONObject(json);
      // A missing key leaves its field unchanged, so a reused instance can keep values from an
      // earlier parse.
      if (object.has("chat_number")) {
         this.chatNumber = object.getString("chat_number");
      }

      if (object.has("message_id")) {
         this.messageId = object.getString("message_id");
      }

      if (object.has("read_at")) {
         this.readAt = object.getLong("read_at");
      }

   }

   @Override
   public final int hashCode() {
      String chatNumber = this.chatNumber;
      return String.valueOf(chatNumber).hashCode();
   }

   @Override
   public final String toJson() throws JSONException {
      JSONObject object = new JSONObject();
      // read_at is always written, even when 0, while null strings are omitted, so parsing the
      // output leaves those two fields untouched.
      object.put("read_at", this.readAt);
      String value = this.chatNumber;
      if (value != null) {
         object.put("chat_number", value);
      }

      value = this.messageId;
      if (value != null) {
         object.put("message_id", value);
      }

      return JSONObjectInstrumentation.toString(object);
   }
}
