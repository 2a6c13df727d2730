/*
 * Holds the multipart/form-data ContentType as a shared constant, created once when the class is
 * first initialized.
 */
package app.http;

public abstract class ContentTypeMultipart {
    public static final ContentType FORM_DATA;

    static {
        new ContentType("multipart", "*");
        new ContentType("multipart", "mixed");
        new ContentType("multipart", "alternative");
        new ContentType("multipart", "related");
        FORM_DATA = new ContentType("multipart", "form-data");
        new ContentType("multipart", "signed");
        new ContentType("multipart", "encrypted");
        new ContentType("multipart", "byteranges");
    }
}
