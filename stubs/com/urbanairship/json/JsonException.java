// Stand-in for the Airship SDK's JSON error (com.urbanairship.json.JsonException), which no
// registry serves: thrown when a value is not valid JSON or not of the type that was required.
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Callers pass a code beside the message; the message alone is kept. */
    public JsonException(String message, int code) {
        super(message);
    }
}
