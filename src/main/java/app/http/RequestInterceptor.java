package app.http;

/**
 * A contract for turning one HttpRequest into the HttpRequest that replaces it.
 */
public interface RequestInterceptor {
    HttpRequest intercept(HttpRequest httpRequest);
}
