/*
 * Mutable holder that pairs a name with a JSON payload.
 */
package app.event4;

import com.urbanairship.json.JsonValue;

public final class NamedPayload {
   public String name;
   public JsonValue payload;
}
