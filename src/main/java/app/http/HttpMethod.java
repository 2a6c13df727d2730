package app.http;

/**
 * Lists six HTTP request methods, from GET through HEAD.
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH,
    HEAD
}
