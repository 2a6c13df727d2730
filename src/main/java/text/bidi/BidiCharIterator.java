/*
 * Steps through a CharSequence by code point and reports each one's bidi directionality. It uses
 * the cached table for chars below 1792 and asks Character for the rest; callers set and advance
 * position themselves.
 */
package text.bidi;

public final class BidiCharIterator {

    // Cached directionality of the first 0x700 chars.
    public static final byte[] directionalityTable;
    public int position;

    public final CharSequence text;

    public final int length;

    public char currentChar;

    static {
        byte[] table = new byte[1792];
        for (int i = 0; i < 1792; i++) {
            table[i] = (byte) Character.getDirectionality(i);
        }
        directionalityTable = table;
    }

    public BidiCharIterator(CharSequence charSequence) {
        this.text = charSequence;
        this.length = charSequence.length();
    }

    /**
     * Needs position above 0. Take "a" followed by one surrogate pair, with position 3: the low
     * surrogate makes it read the whole pair, return the pair's directionality and set position to
     * 1.
     */
    public final byte previousDirectionality() {
        char charAt = this.text.charAt(this.position - 1);
        this.currentChar = charAt;
        if (!Character.isLowSurrogate(charAt)) {
            this.position--;
            char c = this.currentChar;
            return c < 1792 ? directionalityTable[c] : Character.getDirectionality(c);
        }
        int codePointBefore = Character.codePointBefore(this.text, this.position);
        this.position -= Character.charCount(codePointBefore);
        return (byte) Character.getDirectionality(codePointBefore);
    }
}
