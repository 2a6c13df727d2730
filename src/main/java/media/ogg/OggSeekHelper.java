/*
 * Passes all its seeking parameters unchanged to g2 and adds a helper that reads a big-endian
 * 32-bit integer from a byte array.
 */
package media.ogg;

import com.google.android.gms.internal.ads.g2;

import extractor.OggSeekerConfig;
import extractor.SeekPointFinder;

public final class OggSeekHelper extends g2 {
    public OggSeekHelper(OggSeekerConfig oggSeekerConfig, SeekPointFinder seekPointFinder, long durationUs, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int searchRange) {
        super(oggSeekerConfig, seekPointFinder, durationUs, floorTime, ceilingTime, floorPosition, ceilingPosition, searchRange);
    }

    /**
     * Reads bytes i to i + 3, most significant first, and masks each with 255 so negative bytes do
     * not sign-extend; the bytes 0, 0, 1, 2 give 258.
     */
    public static int readBigEndianInt(int i, byte[] bytes) {
        return (bytes[i + 3] & 255) | (bytes[i] & 255) << 24 | (bytes[i + 1] & 255) << 16 | (bytes[i + 2] & 255) << 8;
    }
}
