/*
 * Resolves named charsets once at class load and keeps five of them as constants; Charset.forName
 * throws during loading if a name is unsupported.
 */
package app.charset;

import java.nio.charset.Charset;

public abstract class Charsets2 {

    public static final Charset UTF_16BE;
    public static final Charset UTF_16LE;
    public static final Charset ISO_8859_1;
    public static final Charset WINDOWS_1252;
    public static final Charset UTF_8;

    static {
        Charset.forName("US-ASCII");
        UTF_16BE = Charset.forName("UTF-16BE");
        UTF_16LE = Charset.forName("UTF-16LE");
        ISO_8859_1 = Charset.forName("ISO-8859-1");
        WINDOWS_1252 = Charset.forName("Windows-1252");
        UTF_8 = Charset.forName("UTF-8");
    }
}
