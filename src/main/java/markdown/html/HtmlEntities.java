/*
 * Resolves HTML character references to their text. At class load, a bundled name-to-text table is
 * read into ENTITIES. unescape uses that table for named references and handles numeric decimal
 * and hexadecimal references itself.
 */
package markdown.html;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import text.EntityConverters;

public abstract class HtmlEntities {
    public static final HashMap ENTITIES;

    static {
        HashMap result = new HashMap();
        // The resource holds one name=value pair per line, and every non-empty line must contain
        // '=' so that the substring split works.
        InputStream inputStream = HtmlEntities.class.getResourceAsStream("/org/commonmark/internal/util/entities.properties");
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            while (true) {
                try {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line.length() != 0) {
                        int equalsIndex = line.indexOf("=");
                        String name = line.substring(0, equalsIndex);
                        String value = line.substring(equalsIndex + 1);
                        result.put(name, value);
                    }
                } catch (Throwable th) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            bufferedReader.close();
            // Added after the file, so this entry replaces any NewLine value the file gave.
            result.put("NewLine", "\n");
            ENTITIES = result;
        } catch (IOException e) {
            throw new IllegalStateException("Failed reading data for HTML named character references", e);
        }
    }

    /**
     * Anything not of the form &...; is returned unchanged. For numeric references, "&#65;" and
     * "&#x41;" both give "A", and a zero or out-of-range code point gives U+FFFD. An unknown name
     * comes back as the original input.
     */
    public static String unescape(String input) {
        if (!input.startsWith("&") || !input.endsWith(";")) {
            return input;
        }
        String s = EntityConverters.slice(1, 1, input);
        if (s.startsWith("#")) {
            String number = s.substring(1);
            int radix = 10;
            // An 'x' or 'X' switches to base 16 and is dropped before parsing, so "x41" becomes
            // "41" read as 65.
            if (number.startsWith("x") || number.startsWith("X")) {
                radix = 16;
                number = number.substring(1);
            }
            try {
                int codePoint = Integer.parseInt(number, radix);
                // Zero is parsed without error but still falls through to the replacement
                // character.
                if (codePoint != 0) {
                    return new String(Character.toChars(codePoint));
                }
            } catch (IllegalArgumentException e) {
                // malformed number or invalid code point: use the replacement character
            }
            return "\ufffd";
        }
        String replacement = (String) ENTITIES.get(s);
        if (replacement != null) {
            return replacement;
        }
        return input;
    }
}
