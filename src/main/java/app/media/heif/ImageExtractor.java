/*
 * Wraps one image extractor, HEIF for mode 0 or JPEG for mode 1, together with a signature-based
 * fallback, and picks between them on the first read by sniffing the input. Until that choice is
 * made, seeks are held in pendingSeek and replayed on the chosen delegate, which is then
 * initialised with the stored output. Setting bit 0 of the flags leaves out the primary extractor,
 * so the fallback becomes the delegate as soon as init runs.
 */
package app.media.heif;

import android.util.Pair;

import com.google.android.gms.internal.ads.r2;

import app.util2.CommonUtils;
import jpeg.JpegExtractor;
import sniffing.SniffUtil;

import java.io.IOException;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.SignatureExtractor;

public final class ImageExtractor implements Extractor {
    public final int mode;
    public final Extractor primaryExtractor;
    public final SignatureExtractor fallbackExtractor;

    public ExtractorOutput output;
    /**
     * Extractor that receives every call once chosen. It stays null until init when there is no
     * primary, or until the first read when there is one.
     */
    public Extractor delegate;
    /**
     * Last seek requested before a delegate existed, stored as a boxed (timeUs, seekTimeUs) pair.
     * A later call overwrites an earlier one.
     */
    public Pair pendingSeek;

    public ImageExtractor(int flags, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1 -> {
                this.fallbackExtractor = new SignatureExtractor(65496, 2, "image/jpeg");
                // The primary is null when flags bit 0 is set: flags 1 gives no JpegExtractor and
                // flags 0 gives one.
                this.primaryExtractor = (flags & 0x1) == 0 ? new JpegExtractor() : null;
            }
            default -> {
                this.fallbackExtractor = new SignatureExtractor(-1, -1, "image/heif");
                this.primaryExtractor = (flags & 0x1) != 0 ? null : new HeifExtractor();
            }
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        switch (mode) {
            case 0 -> {
                this.output = output;
                // With no primary there is nothing to sniff, so the fallback is bound and
                // initialised at once. Otherwise initialisation waits for read.
                if (((HeifExtractor)primaryExtractor) == null) {
                    this.delegate = this.fallbackExtractor;
                    this.delegate.init(output);
                }
            }
            default -> {
                this.output = output;
                if (((JpegExtractor)primaryExtractor) == null) {
                    this.delegate = this.fallbackExtractor;
                    this.delegate.init(output);
                }
            }
        }
    }

    @Override
    public void seek(long timeUs, long seekTimeUs) {
        switch (mode) {
            case 0 -> {
                if (delegate != null) {
                    delegate.seek(timeUs, seekTimeUs);
                } else {
                    pendingSeek = Pair.create(timeUs, seekTimeUs);
                }
            }
            default -> {
                if (delegate != null) {
                    delegate.seek(timeUs, seekTimeUs);
                } else {
                    pendingSeek = Pair.create(timeUs, seekTimeUs);
                }
            }
        }
    }

    @Override
    public int read(ExtractorInput input, r2 positionHolder) throws IOException {
        switch (mode) {
            case 0 -> {
                if (delegate == null) {
                    Extractor candidate = this.primaryExtractor;
                    CommonUtils.checkState(delegate == null);
                    candidate.getClass();
                    // HEIF mode tests the input with SniffUtil directly, the same test
                    // HeifExtractor.sniff runs.
                    boolean matchesPrimary = SniffUtil.sniff(input, true);
                    // Either way the probe's peeked bytes are then discarded, so the chosen
                    // delegate starts from the unpeeked position.
                    this.delegate = matchesPrimary ? candidate : this.fallbackExtractor;
                    // Discard peeked data.
                    input.resetPeekPosition();
                    // The pending seek is applied before init and then cleared, so it is replayed
                    // only once.
                    if (pendingSeek != null) {
                        delegate.seek((Long) pendingSeek.first, (Long) pendingSeek.second);
                        pendingSeek = null;
                    }
                    Extractor delegate = this.delegate;
                    ExtractorOutput output = this.output;
                    output.getClass();
                    delegate.init(output);
                }
                return delegate.read(input, positionHolder);
            }
            default -> {
                if (delegate == null) {
                    Extractor candidate = this.primaryExtractor;
                    CommonUtils.checkState(delegate == null);
                    candidate.getClass();
                    // JPEG mode asks the JpegExtractor itself to sniff.
                    boolean matchesPrimary = this.primaryExtractor.sniff(input);
                    this.delegate = matchesPrimary ? candidate : this.fallbackExtractor;
                    // Discard peeked data.
                    input.resetPeekPosition();
                    if (pendingSeek != null) {
                        delegate.seek((Long) pendingSeek.first, (Long) pendingSeek.second);
                        pendingSeek = null;
                    }
                    Extractor delegate = this.delegate;
                    ExtractorOutput output = this.output;
                    output.getClass();
                    delegate.init(output);
                }
                return delegate.read(input, positionHolder);
            }
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        switch (mode) {
            case 0 -> {
                // If the primary rejects the input, the peek position is reset to 0 so the
                // fallback test, SniffUtil with false, reads the same bytes.
                if ((HeifExtractor)this.primaryExtractor != null && SniffUtil.sniff(input, true)) {
                    return true;
                } else {
                    ((DefaultExtractorInput) input).peekBufferPosition = 0;
                    return SniffUtil.sniff(input, false);
                }
            }
            default -> {
                // A missing or non-matching JpegExtractor falls back to the signature extractor's
                // own sniff, again from a reset peek position.
                if (((JpegExtractor)primaryExtractor == null
                        || !((JpegExtractor)primaryExtractor).sniff(input))) {
                    ((DefaultExtractorInput) input).peekBufferPosition = 0;
                    return fallbackExtractor.sniff(input);
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public void release() {
        switch (mode) {
            case 0 -> {
                if (((HeifExtractor)primaryExtractor) != null) {
                    ((HeifExtractor)primaryExtractor).release();
                }
            }
            default -> {
                if (((JpegExtractor)primaryExtractor) != null) {
                    primaryExtractor.release();
                }
            }
        }
    }
}
