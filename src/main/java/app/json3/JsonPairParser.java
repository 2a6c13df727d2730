/*
 * Contract for producing one kotlin Pair from JSON; it may throw JSONException.
 */
package app.json3;

import kotlin.Pair;

import org.json.JSONException;

public interface JsonPairParser {
    Pair parse() throws JSONException;
}
