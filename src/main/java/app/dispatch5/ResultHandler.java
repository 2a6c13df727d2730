/*
 * Callback that receives a single StringMatcher through onResult.
 */
package app.dispatch5;

import app.airship2.StringMatcher;

public interface ResultHandler {
    void onResult(StringMatcher stringMatcher);
}
