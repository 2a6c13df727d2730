/*
 * Implements Extractor for single-image AVIF or WebP input by delegating to an ImageFormatTrack
 * built for the matching MIME type. init, seek and read only forward to that track. The class's
 * own work is sniff, which peeks at the opening bytes and compares them with fixed four-byte
 * values; release does nothing.
 */
package app.media;

import com.google.android.gms.internal.ads.s2;

import listener.ParsableByteArray;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ImageFormatTrack;

public final class ImageFormatExtractor implements Extractor {
    /**
     * In the constructor, 1 selects WebP and every other value AVIF. In sniff, 0 selects the AVIF
     * check and every other value the WebP check.
     */
    public final int imageType;
    /**
     * Four-byte buffer reused by every sniff call and reset before each peek.
     */
    public final ParsableByteArray scratch;
    public final ImageFormatTrack delegate;

    public ImageFormatExtractor(int imageType) {
        this.imageType = imageType;
        if (imageType != 1) {
            this.scratch = new ParsableByteArray(4);
            this.delegate = new ImageFormatTrack(-1, -1, "image/avif");
            return;
        }
        this.scratch = new ParsableByteArray(4);
        this.delegate = new ImageFormatTrack(-1, -1, "image/webp");
    }

    private final void releaseAvif() {
    }

    private final void releaseWebp() {
    }

    @Override // extractor.Extractor
    public final void init(ExtractorOutput extractorOutput) {
        // Both branches call the same delegate, so the result does not depend on imageType. seek
        // and read follow the same pattern.
        switch (this.imageType) {
            case 0:
                this.delegate.init(extractorOutput);
                return;
            default:
                this.delegate.init(extractorOutput);
                return;
        }
    }

    @Override // extractor.Extractor
    public final void seek(long position, long timeUs) {
        switch (this.imageType) {
            case 0:
                this.delegate.seek(position, timeUs);
                return;
            default:
                this.delegate.seek(position, timeUs);
                return;
        }
    }

    @Override // extractor.Extractor
    public final int read(ExtractorInput extractorInput, s2 positionHolder) {
        switch (this.imageType) {
            case 0:
                return this.delegate.read(extractorInput, positionHolder);
            default:
                return this.delegate.read(extractorInput, positionHolder);
        }
    }

    @Override // extractor.Extractor
    public final boolean sniff(ExtractorInput extractorInput) {
        switch (this.imageType) {
            case 0:
                // "ftyp" box followed by the "avif" brand
                DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
                // Skips the four-byte box size field before peeking the box type.
                input.advancePeekPosition(4, false);
                ParsableByteArray parsableByteArray = this.scratch;
                parsableByteArray.reset(4);
                input.peekFully(parsableByteArray.data, 0, 4, false);
                // A mismatch returns false at once, before the second peek.
                if (parsableByteArray.readUnsignedInt() != 1718909296) {
                    return false;
                }
                // Reset again so the next four peeked bytes land at the start of the buffer for
                // readUnsignedInt.
                parsableByteArray.reset(4);
                input.peekFully(parsableByteArray.data, 0, 4, false);
                return parsableByteArray.readUnsignedInt() == 1635150182;
            default:
                // "RIFF" container with the "WEBP" form type
                ParsableByteArray parsableByteArray2 = this.scratch;
                parsableByteArray2.reset(4);
                DefaultExtractorInput input2 = (DefaultExtractorInput) extractorInput;
                input2.peekFully(parsableByteArray2.data, 0, 4, false);
                if (parsableByteArray2.readUnsignedInt() != 1380533830L) {
                    return false;
                }
                // Skips the four-byte RIFF chunk size so that the next peek reads the form type.
                input2.advancePeekPosition(4, false);
                parsableByteArray2.reset(4);
                input2.peekFully(parsableByteArray2.data, 0, 4, false);
                return parsableByteArray2.readUnsignedInt() == 1464156752L;
        }
    }

    @Override // extractor.Extractor
    public final void release() {
        switch (this.imageType) {
            case 0:
                break;
            default:
                break;
        }
    }
}
