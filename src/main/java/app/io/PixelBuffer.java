/*
 * Stores pixels as int values spread over chunks of 768 entries. For example, index 1000 maps to
 * chunk 1, slot 232.
 */
package app.io;

import java.util.ArrayList;

public final class PixelBuffer {
    public ArrayList chunks;

    public final int getPixel(int idx) {
        return ((int[]) this.chunks.get(idx / 768))[idx % 768];
    }

    public final void setPixel(int idx, int rgb) {
        ((int[]) this.chunks.get(idx / 768))[idx % 768] = rgb;
    }
}
