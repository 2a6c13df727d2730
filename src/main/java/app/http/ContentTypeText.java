/*
 * Holds shared text/plain and text/event-stream ContentType constants, both created once when the
 * class is first initialized.
 */
package app.http;

public abstract class ContentTypeText {
    public static final ContentType EVENT_STREAM;
    public static final ContentType PLAIN;

    static {
        new ContentType("text", "*");
        PLAIN = new ContentType("text", "plain");
        new ContentType("text", "css");
        new ContentType("text", "csv");
        new ContentType("text", "html");
        new ContentType("text", "javascript");
        new ContentType("text", "vcard");
        new ContentType("text", "xml");
        EVENT_STREAM = new ContentType("text", "event-stream");
    }
}
