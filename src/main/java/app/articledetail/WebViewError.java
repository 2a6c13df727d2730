/*
 * Marker type grouping the HttpError, ResourceError and SslError2 failure values.
 */
package app.articledetail;

public interface WebViewError {
}
