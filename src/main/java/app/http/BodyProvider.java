/*
 * Contract whose getBody returns a RequestHeaders value.
 */
package app.http;

public interface BodyProvider {
    RequestHeaders getBody();
}
