/*
 * Wraps one format-specific extractor and one fallback and decides which of them reads the input.
 * init picks the fallback at once when the specific extractor is disabled; otherwise the first
 * read sniffs and picks. A seek that arrives before the choice is kept in pendingSeek and applied
 * to the chosen extractor before it is initialised with the stored output, so init must run before
 * read. The constructor branches on formatType 1 versus the rest, while the other methods branch
 * on formatType 0 versus the rest.
 */
package image.heif;

import android.util.Pair;
import com.google.android.gms.internal.ads.s2;
import core.util.CoreUtils;
import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ImageFormatTrack;
import java.io.IOException;
import jpeg.JpegExtractor;
import app.util7.AppUtils;

/**
 * Sniffs still-image container formats (HEIF/HEIC or JPEG) and delegates to the
 * matching image extractor, or to a single-image fallback.
 */
public final class ImageFormatSniffer implements Extractor {

    /** The format-specific extractor, or {@code null} when disabled by the flags. */
    public final Extractor primaryExtractor;

    /** The fallback used when the format-specific extractor is absent or does not match. */
    public final ImageFormatTrack formatSignature;

    /** The extractor that reads the input, chosen on the first read. */
    public Extractor delegate;

    /**
     * The latest seek position and time received before a delegate exists; each new early seek
     * replaces it, and it is cleared once replayed.
     */
    public Pair pendingSeek;
    public ExtractorOutput output;

    /**
     * @param flags A bit-mask; bit 0 disables the format-specific extractor.
     * @param formatType 1 for JPEG, any other value for HEIF.
     */
    public ImageFormatSniffer(int flags, int formatType) {
        this.formatType = formatType;
        switch (formatType) {
            case 1:
                formatSignature = new ImageFormatTrack(65496, 2, "image/jpeg");
                primaryExtractor = (flags & 1) == 0 ? new JpegExtractor() : null;
                break;
            default:
                formatSignature = new ImageFormatTrack(-1, -1, "image/heif");
                primaryExtractor = (flags & 1) != 0 ? null : new HeifExtractor();
                break;
        }
    }

    /**
     * Value 0 builds the HEIF pair and detects with AppUtils.seekMoovAtom directly. Value 1 builds
     * the JPEG pair and detects with the JPEG extractor's sniff. Any other value builds the HEIF
     * pair but takes the branches that call HeifExtractor.sniff.
     */
    public final int formatType;

    @Override
    public void init(ExtractorOutput output) {
        // Both branches do the same: with no specific extractor the fallback becomes delegate and
        // is initialised here; otherwise initialisation waits for the first read.
        switch (formatType) {
            case 0:
                this.output = output;
                if (primaryExtractor == null) {
                    delegate = formatSignature;
                    formatSignature.init(output);
                }
                break;
            default:
                this.output = output;
                if (primaryExtractor == null) {
                    delegate = formatSignature;
                    formatSignature.init(output);
                }
                break;
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        switch (formatType) {
            case 0:
                // Both branches behave alike: forward the seek once a delegate exists, or else
                // remember it.
                if (delegate != null) {
                    delegate.seek(position, timeUs);
                } else {
                    pendingSeek = Pair.create(position, timeUs);
                }
                break;
            default:
                if (delegate != null) {
                    delegate.seek(position, timeUs);
                } else {
                    pendingSeek = Pair.create(position, timeUs);
                }
                break;
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        switch (formatType) {
            case 0:
                boolean isHeif = primaryExtractor != null;
                // The first test runs only when a specific extractor exists. If it fails or is
                // skipped, peekPosition is set back to 0 so the second test sees the data from the
                // start. The cast requires the input to be a DefaultExtractorInput.
                if (isHeif && AppUtils.seekMoovAtom(input, true)) {
                    return true;
                }

                ((DefaultExtractorInput) input).peekPosition = 0;
                // Branch 0 ends with seekMoovAtom(input, false) rather than the fallback's own
                // sniff.
                return AppUtils.seekMoovAtom(input, false);
            default:
                if (primaryExtractor != null && primaryExtractor.sniff(input)) {
                    return true;
                }

                ((DefaultExtractorInput) input).peekPosition = 0;
                return formatSignature.sniff(input);
        }
    }

    @Override
    public int read(ExtractorInput input, s2 seekPosition) throws IOException {
        switch (formatType) {
            case 0:
                if (delegate == null) {
                    CoreUtils.checkState(delegate == null);

                    // Branch 0 chooses by calling seekMoovAtom itself; when primaryExtractor is
                    // null this block is not reached after init, because init already made the
                    // fallback the delegate.
                    delegate =
                            !AppUtils.seekMoovAtom(input, true)
                                    ? formatSignature
                                    : primaryExtractor;

                    // Bytes peeked during detection are dropped before the delegate starts
                    // reading.
                    input.resetPeekPosition();
                    // The pending seek is applied before init, in that order.
                    if (pendingSeek != null) {
                        delegate.seek((Long) pendingSeek.first, (Long) pendingSeek.second);
                        pendingSeek = null;
                    }
                    Extractor extractor = delegate;
                    ExtractorOutput extractorOutput = this.output;
                    // getClass() throws NullPointerException if init was never called.
                    extractorOutput.getClass();
                    extractor.init(extractorOutput);
                }
                return delegate.read(input, seekPosition);
            default:
                if (delegate == null) {
                    CoreUtils.checkState(delegate == null);

                    // primaryExtractor is non-null here whenever init ran first, because a null
                    // one makes init set the delegate, so this block is skipped.
                    delegate =
                            !primaryExtractor.sniff(input)
                                    ? formatSignature
                                    : primaryExtractor;

                    input.resetPeekPosition();
                    if (pendingSeek != null) {
                        delegate.seek((Long) pendingSeek.first, (Long) pendingSeek.second);
                        pendingSeek = null;
                    }
                    Extractor extractor = delegate;
                    ExtractorOutput extractorOutput = this.output;
                    extractorOutput.getClass();
                    extractor.init(extractorOutput);
                }
                return delegate.read(input, seekPosition);
        }
    }

    @Override
    public void release() {
        switch (formatType) {
            case 0:
                // Only primaryExtractor is released; the fallback is not, even when it was the
                // delegate.
                if (primaryExtractor != null) {
                    ((HeifExtractor) primaryExtractor).release();
                }
                break;
            default:
                if (primaryExtractor != null) {
                    primaryExtractor.release();
                }
                break;
        }
    }
}
