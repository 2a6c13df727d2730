/*
 * Sniffs and then hands off for one of two still-image container formats, chosen by formatType: 1
 * builds an x_2 with the "image/webp" MIME type and 0 builds one with "image/avif". The check in d
 * compares the input's leading bytes against constants, using the four-byte u buffer that both
 * branches share. Methods a, b and c forward their arguments unchanged to the x_2 held in
 * extractor, and release does nothing.
 */
package app.media;

import com.google.android.gms.internal.ads.r2;

import datahub.u;

import app.extractor.g;
import app.extractor.l_2;
import app.extractor.m;
import app.extractor.n_2;
import app.extractor.x_2;

public final class ImageExtractor implements l_2 {

    /**
     * Built with argument 4 for both formats and reused by every four-byte read in d.
     */
    public final u buffer;
    public final x_2 extractor;
    public final int formatType;

    /**
     * The value i is kept as formatType, and it picks both the MIME type given to x_2 here and the
     * signature branch run in d. The two -1 arguments are the same for both formats.
     */
    public ImageExtractor(int i) {
        this.formatType = i;
        switch (i) {
            case 1:
                this.buffer = new u(4);
                this.extractor = new x_2(-1, -1, "image/webp");
                return;
            default:
                this.buffer = new u(4);
                this.extractor = new x_2(-1, -1, "image/avif");
                return;
        }
    }

    @Override
    public final void a(n_2 extractorOutput) {
        // Both branches forward identically, so formatType makes no difference here. The same
        // holds for b and c below.
        switch (this.formatType) {
            case 0:
                this.extractor.a(extractorOutput);
                return;
            default:
                this.extractor.a(extractorOutput);
                return;
        }
    }

    @Override
    public final void b(long j, long j2) {
        switch (this.formatType) {
            case 0:
                this.extractor.b(j, j2);
                return;
            default:
                this.extractor.b(j, j2);
                return;
        }
    }

    @Override
    public final int c(m extractorInput, r2 r2Var) {
        switch (this.formatType) {
            case 0:
                return this.extractor.c(extractorInput, r2Var);
            default:
                return this.extractor.c(extractorInput, r2Var);
        }
    }

    @Override
    public final boolean d(m extractorInput) {
        // z stays false unless both four-byte values match. The second read happens only after the
        // first value matched, so a mismatch stops after four bytes.
        boolean z = false;
        u parsableByteArray = this.buffer;
        switch (this.formatType) {
            case 0:
                // Box type "ftyp" followed by the brand "avif"
                g defaultExtractorInput = (g) extractorInput;
                // The avif branch calls d(4, false) before its first read, while the other branch
                // calls it only between its two reads. Because of the cast to g, any other input
                // type throws ClassCastException.
                defaultExtractorInput.d(4, false);
                parsableByteArray.K(4);
                defaultExtractorInput.m(parsableByteArray.a, 0, 4, false);
                if (parsableByteArray.C() == 1718909296) {
                    parsableByteArray.K(4);
                    defaultExtractorInput.m(parsableByteArray.a, 0, 4, false);
                    if (parsableByteArray.C() == 1635150182) {
                        z = true;
                    }
                }
                return z;
            default:
                // "RIFF" header followed by the "WEBP" form type
                parsableByteArray.K(4);
                ((g) extractorInput).m(parsableByteArray.a, 0, 4, false);
                if (parsableByteArray.C() == 1380533830L) {
                    g defaultExtractorInput2 = (g) extractorInput;
                    // This is reached only after the first four bytes matched. The next read is
                    // then compared against the second constant.
                    defaultExtractorInput2.d(4, false);
                    parsableByteArray.K(4);
                    defaultExtractorInput2.m(parsableByteArray.a, 0, 4, false);
                    if (parsableByteArray.C() == 1464156752L) {
                        z = true;
                    }
                }
                return z;
        }
    }

    @Override
    public final void release() {
        // Every formatType reaches the empty default branch, so release does not forward to
        // extractor.
        switch (this.formatType) {
            default:
                return;
        }
    }
}
