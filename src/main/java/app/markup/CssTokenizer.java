/*
 * Breaks CSS-like text held in a u buffer into tokens, which are either runs of word characters or
 * single other characters. nextToken first drops whitespace and block comments, then reads a word.
 * The two static patterns match a quoted voice tag and a size such as 12px, 1.5em or 50%.
 */
package app.markup;

import java.util.regex.Pattern;

import listener.u;

public final class CssTokenizer {
    public static final Pattern SIZE_PATTERN;
    public static final Pattern VOICE_TAG_PATTERN;
    public final u buffer = new u();
    public final StringBuilder tokenBuilder = new StringBuilder();

    static {
        Pattern compile;
        Pattern compile2;
        compile = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
        VOICE_TAG_PATTERN = compile;
        // The number needs a digit after any dot, so .5px matches with group 1 ".5", while 5.px
        // does not match.
        compile2 = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
        SIZE_PATTERN = compile2;
    }

    public static String nextToken(u parsableByteArray, StringBuilder sb) {
        skipWhitespaceAndComments(parsableByteArray);
        if (parsableByteArray.a() == 0) {
            return null;
        }
        String readWord = readWord(parsableByteArray, sb);
        // An empty word means the next byte is not a word character, such as '{' or ':', so a
        // one-character token is built from A() instead.
        if (readWord.isEmpty()) {
            return "" + ((char) parsableByteArray.A());
        }
        return readWord;
    }

    public static String readWord(u parsableByteArray, StringBuilder builder) {
        boolean z = false;
        builder.setLength(0);
        int position = parsableByteArray.b;
        int limit = parsableByteArray.c;
        while (position < limit && !z) {
            char c = (char) parsableByteArray.a[position];
            // Word characters are ASCII letters, digits and # - . _, and bytes of 0x80 and above
            // become chars past 'z' when cast, so non-ASCII bytes also end a word.
            if ((c < 'A' || c > 'Z') && ((c < 'a' || c > 'z') && !((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_'))) {
                z = true;
            } else {
                position++;
                builder.append(c);
            }
        }
        // Only the matched run is consumed, so the stopping character stays for the next call. For
        // "#id.cls{" the word is "#id.cls" and '{' remains.
        parsableByteArray.O(position - parsableByteArray.b);
        return builder.toString();
    }

    public static void skipWhitespaceAndComments(u parsableByteArray) {
        int limit;
        boolean z = true;
        while (parsableByteArray.a() > 0 && z) {
            int position = parsableByteArray.b;
            byte[] bArr = parsableByteArray.a;
            char c = (char) bArr[position];
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                parsableByteArray.O(1);
            } else {
                limit = parsableByteArray.c;
                int i = position + 2;
                if (i <= limit) {
                    int i2 = position + 1;
                    if (c == '/' && bArr[i2] == '*') {
                        // skip a block comment, up to the end of the data if it is not closed
                        while (true) {
                            int i3 = i + 1;
                            if (i3 >= limit) {
                                break;
                            }
                            char c2 = (char) bArr[i];
                            if (c2 == '*' && ((char) bArr[i3]) == '/') {
                                i = i3 + 1;
                                limit = i;
                                break;
                            }
                            i = i3;
                        }
                        parsableByteArray.O(limit - parsableByteArray.b);
                        continue;
                    }
                }
                z = false;
            }
        }
    }
}
