/*
 * Contract for objects that expose a header map.
 */
package app.http;

public interface HeadersProvider {
    HeadersBase getHeaders();
}
