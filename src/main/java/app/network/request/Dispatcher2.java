/*
 * Single-method contract taking an int, a string and an insertion-ordered map; implementations may
 * throw JsonException.
 */
package app.network.request;

import java.util.LinkedHashMap;

import com.urbanairship.json.JsonException;

public interface Dispatcher2 {
    Object dispatch(int i, String str, LinkedHashMap linkedHashMap) throws JsonException;
}
