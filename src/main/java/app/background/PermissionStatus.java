/*
 * Lists three permission states, each with a lowercase label. toJsonValue wraps that label as a
 * JSON string, while toString lowercases the constant name instead of reading label.
 */
package app.background;

import java.util.Locale;

import com.urbanairship.json.JsonSerializable;
import com.urbanairship.json.JsonValue;

public enum PermissionStatus implements JsonSerializable {
    GRANTED("granted"),
    DENIED("denied"),
    NOT_DETERMINED("not_determined");

    public final String label;

    PermissionStatus(String str) {
        this.label = str;
    }

    @Override // json.AirshipDebugState
    public final JsonValue toJsonValue() {
        return JsonValue.wrap(this.label);
    }

    @Override
    public final String toString() {
        // Locale.ROOT makes the lowercasing ignore the device locale, so under a Turkish locale
        // NOT_DETERMINED does not gain a dotless i.
        return name().toLowerCase(Locale.ROOT);
    }
}
