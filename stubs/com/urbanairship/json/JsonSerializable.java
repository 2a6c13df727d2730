// Stand-in for the Airship SDK's JsonSerializable, which no registry serves: an object that can
// write itself as a JsonValue.
package com.urbanairship.json;

public interface JsonSerializable {
    JsonValue toJsonValue();
}
