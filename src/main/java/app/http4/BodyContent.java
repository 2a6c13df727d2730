/*
 * Base for outgoing body content. Only getContentLength must be implemented; type and status
 * default to null and headers to EmptyHeaderValues.
 */
package app.http4;

import disposition.ContentType;
import disposition.EmptyHeaderValues;
import disposition.HeaderValues;
import disposition.StatusCode;

public abstract class BodyContent {
    public ContentType getContentType() {
        return null;
    }

    public HeaderValues getHeaders() {
        return EmptyHeaderValues.INSTANCE;
    }

    public StatusCode getStatus() {
        return null;
    }

    public abstract Long getContentLength();
}
