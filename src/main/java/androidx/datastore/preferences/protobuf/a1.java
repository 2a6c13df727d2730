/*
 * Holds a message, an info string and an object array, and decodes an int flag word d from the
 * opening characters of the string.
 */
package androidx.datastore.preferences.protobuf;

public final class a1 {

    public final String b;
    public final Object[] c;
    public final a_2 a;
    public final int d;

    public a1(y message, String info, Object[] objects) {
        char next;
        this.a = message;
        this.b = info;
        this.c = objects;
        // An empty info string throws on this read.
        char first = info.charAt(0);
        if (first < 55296) {
            this.d = first;
            return;
        }
        // Chars at or above the surrogate range carry 13 bits each; the first lower char ends the value
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int nextIndex = index + 1;
            next = info.charAt(index);
            if (next >= 55296) {
                value |= (next & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                // With first char 0xD801 and next char 'A' (65), value is 6145, and d becomes 6145
                // | (65 << 13) = 538625.
                this.d = value | (next << shift);
                return;
            }
        }
    }

    /**
     * Maps d to a kind: d = 5 gives 1 because bit 0 wins, d = 4 gives 3, and d = 0 gives 2.
     */
    public final int a() {
        int i = this.d;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
