/*
 * Single-method predicate that decides whether a given ContentType matches.
 */
package app.http;

public interface ContentTypeMatcher {
    boolean matches(ContentType contentType);
}
