/*
 * Puts three extractor behaviours behind one Extractor and dispatches every call on kind. Kinds 0
 * and 1 forward init, read, seek and sniff to an ImageFormatTrack held in obj, while kind 2 holds
 * a Format and handles each call itself.
 */
package media.extractor;

import com.google.android.gms.internal.ads.s2;

import app.util3.TextHelpers;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ImageFormatTrack;
import extractor.TrackOutput;
import extractor.UnseekableSeekMap;

import format.Format;
import format.FormatBuilder;
import format.MimeTypes;

/**
 * Kind 0 wraps a BMP track, kind 1 a PNG track; kind 2 skips the whole input and
 * exposes the given format as a single unknown text track.
 */
public final class ExtractorAdapter implements Extractor {
    public final int kind;
    /**
     * An ImageFormatTrack for kinds 0 and 1 and a Format for kind 2; each method casts it
     * according to kind.
     */
    public final Object obj;

    public ExtractorAdapter(int i) {
        kind = i;
        // Only 1 selects the PNG track; every other value, including 0, builds the BMP one, while
        // kind keeps the value passed in.
        switch (i) {
            case 1:
                obj = new ImageFormatTrack(35152, 2, "image/png");
                return;
            default:
                obj = new ImageFormatTrack(16973, 2, "image/bmp");
                return;
        }
    }

    public ExtractorAdapter(Format format) {
        kind = 2;
        this.obj = format;
    }

    @Override
    public final void init(ExtractorOutput output) {
        switch (this.kind) {
            case 0:
                ((ImageFormatTrack) this.obj).init(output);
                return;
            case 1:
                ((ImageFormatTrack) this.obj).init(output);
                return;
            default: {
                // Exactly one track is declared before endTracks, and an unseekable seek map is
                // reported, which matches seek doing nothing for this kind.
                TrackOutput track = output.track(0, 3);
                output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
                output.endTracks();
                Format format = (Format) this.obj;
                // The output format is a copy of the given one, with its sample MIME type replaced
                // by a normalized unknown text type.
                FormatBuilder builder = format.buildUpon();
                builder.sampleMimeType = MimeTypes.normalize("text/x-unknown");
                // The original MIME type is kept as the codecs string.
                builder.codecs = format.sampleMimeType;
                TextHelpers.subscribeWith(builder, track);
                return;
            }
        }
    }

    private final void noOp() {
    }

    private final void noOpRelease() {
    }

    private final void noOpReset() {
    }

    private final void noOpSeek(long timeUs, long offset) {
    }

    @Override
    public final int read(ExtractorInput input, s2 seekPosition) {
        switch (this.kind) {
            case 0:
                return ((ImageFormatTrack) this.obj).read(input, seekPosition);
            case 1:
                return ((ImageFormatTrack) this.obj).read(input, seekPosition);
            default:
                // Skips up to Integer.MAX_VALUE bytes per call and returns -1 only when skip
                // reports -1; any other skip result gives 0.
                return input.skip(Integer.MAX_VALUE) == -1 ? -1 : 0;
        }
    }

    @Override
    public final void seek(long timeUs, long offset) {
        switch (this.kind) {
            case 0:
                ((ImageFormatTrack) this.obj).seek(timeUs, offset);
                return;
            case 1:
                ((ImageFormatTrack) this.obj).seek(timeUs, offset);
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        switch (this.kind) {
            case 0:
                return ((ImageFormatTrack) this.obj).sniff(input);
            case 1:
                return ((ImageFormatTrack) this.obj).sniff(input);
            default:
                // Kind 2 accepts any input without reading it.
                return true;
        }
    }

    @Override
    public final void release() {
        int currentKind = kind;
    }
}
