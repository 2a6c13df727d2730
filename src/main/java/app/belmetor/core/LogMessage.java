/*
 * Holds one log entry (timestamp, message text, numeric level) and turns it into JSON. toJsonBase
 * builds the core object; toJsonObject returns that object as is, while toJson adds the log type
 * and a second copy of the timestamp. setMessage shortens overlong text before storing it. On
 * JSONException, toJsonBase returns whatever it had built so far, and toJson logs the error and
 * returns null.
 */
package app.belmetor.core;

import com.google.android.gms.internal.measurement.a4_2;

import app.articles.ArticleSelections;

import org.json.JSONException;
import org.json.JSONObject;

import app.logstore.HubLog;
import app.sdk.SdkUtils;

public final class LogMessage implements ArticleSelections, HubLog {
   public long timestamp;
   public String message;
   public int level;

   @Override
   public final String getLogType() {
      return "IBG_LOG";
   }

   @Override
   public final JSONObject toJsonObject() {
      return this.toJsonBase();
   }

   @Override
   public final JSONObject toJson() {
      try {
         JSONObject json = this.toJsonBase();
         // The timestamp goes in here under timestamp as well as under log_message_date, which
         // toJsonBase has already written.
         json.put("log_type", "IBG_LOG").put("timestamp", this.timestamp);
         return json;
      } catch (JSONException e) {
         SdkUtils.logError("Failed to parse Belmetor Log to JSON:", "BELMETOR-Core", e);
         return null;
      }
   }

   public final JSONObject toJsonBase() {
      JSONObject json = new JSONObject();

      String levelName;
      try {
         json.put("log_message", this.message);
         int level = this.level;
         // Level 0 leaves log_message_level out of the JSON entirely; levels 1 to 6 each get a
         // short name.
         if (level != 0) {
            switch (level) {
               case 1:
                  levelName = "v";
                  break;
               case 2:
                  levelName = "d";
                  break;
               case 3:
                  levelName = "i";
                  break;
               case 4:
                  levelName = "e";
                  break;
               case 5:
                  levelName = "w";
                  break;
               case 6:
                  levelName = "wtf";
                  break;
               default:
                  throw null;
            }

            json.put("log_message_level", levelName);
         }

         json.put("log_message_date", this.timestamp);
         return json;
      } catch (JSONException e) {
         android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while parsing Belmetor logs", e);
         return json;
      }
   }

   public final void setMessage(String text) {
      String result;
      // A null argument is stored as the literal four-letter text null, so this method never sets
      // message to null.
      if (text == null) {
         result = "null";
      } else {
         // Messages longer than the allowed length are cut and end with "..."
         int maxLength = a4_2.b(this);
         // With maxLength 10, a 15-character text keeps its first 10 characters plus ..., 13 in
         // all; a text of exactly 10 characters is kept whole.
         result = text;
         if (text.length() > maxLength) {
            String prefix = text.substring(0, maxLength);
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            builder.append("...");
            result = builder.toString();
         }
      }

      this.message = result;
   }
}
