/*
 * Finds seek points by scanning a stream's bytes for frame headers. findNextFrame moves the peek
 * position forward one byte at a time until two big-endian bytes equal the sync code and
 * Ac3HeaderUtil accepts the header, then leaves the peek position on that frame. findSeekPoint
 * calls it twice, a short distance apart, and compares the two sample numbers with the target to
 * decide whether the target lies in the first frame, later or earlier. One header holder is shared
 * by all calls and is reused by each header check.
 */
package media.ogg;

import com.google.android.gms.internal.ads.s2;
import com.google.android.gms.internal.ads.u2_2;

import java.nio.ByteOrder;

import listener.ParsableByteArray;

import extractor.Ac3HeaderUtil;
import extractor.ExtractorInput;
import extractor.SeekPointFinder;
import extractor.SeekResult;

public final class OggPageSeeker implements SeekPointFinder {
    public final u2_2 streamInfo;
    public final int syncCode;
    /**
     * Passed to every header check; findNextFrame reads holder.b after a successful match.
     */
    public final s2 sampleHolder;

    public OggPageSeeker(u2_2 streamInfo, int syncCode) {
        this.streamInfo = streamInfo;
        this.syncCode = syncCode;
        this.sampleHolder = new s2(9);
    }

    // Advances the peek position to the next valid frame header and returns its sample number,
    // or the stream's total when no further frame is found.
    public final long findNextFrame(ExtractorInput extractorInput) {
        s2 holder;
        u2_2 info;
        while (true) {
            long peekPosition = extractorInput.getPeekPosition();
            // The search stops 6 bytes before the end of input, so a sync word is tried only when
            // at least that much data follows it.
            long searchLimit = extractorInput.getLength() - 6L;
            holder = this.sampleHolder;
            info = this.streamInfo;
            if (peekPosition >= searchLimit) {
                break;
            }
            long frameStart = extractorInput.getPeekPosition();
            // The buffer holds 17 bytes: the 2-byte sync word plus up to 15 further header bytes.
            ParsableByteArray scratch = new ParsableByteArray(17);
            byte[] header = scratch.data;
            int i = 0;
            extractorInput.peekFully(0, 2, header);
            char sync = scratch.peekChar(0, ByteOrder.BIG_ENDIAN);
            int syncCode = this.syncCode;
            if (sync == syncCode) {
                byte[] buffer = scratch.data;
                int read;
                // peek may return fewer bytes than asked, so this loops until 15 bytes are in or
                // the input ends with -1; i then holds the count actually read.
                for (; i < 15; i += read) {
                    read = extractorInput.peek(2 + i, 15 - i, buffer);
                    if (read == -1) {
                        break;
                    }
                }
                // i becomes the total number of bytes in the buffer, 2 for the sync word plus
                // those read, and bounds what matchesHeader may parse; with only 9 extra bytes
                // available the limit is 11.
                i += 2;
                scratch.setLimit(i);
                // Peeking moved past the candidate, so the peek position is reset to frameStart;
                // on a match it then sits on the frame's first byte.
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition((int) (frameStart - extractorInput.getPosition()));
                // From here i serves as the match flag, 1 when the header is accepted; a sync
                // mismatch leaves it at 0.
                i = Ac3HeaderUtil.matchesHeader(scratch, info, syncCode, holder) ? 1 : 0;
            } else {
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition((int) (frameStart - extractorInput.getPosition()));
            }
            if (i != 0) {
                break;
            }
            // No frame starts here, so the search resumes one byte later.
            extractorInput.advancePeekPosition(1);
        }
        // Reaching the end limit moves the peek position to the end of input and returns info.j
        // instead of a frame's sample number.
        if (extractorInput.getPeekPosition() >= extractorInput.getLength() - 6L) {
            extractorInput.advancePeekPosition((int) (extractorInput.getLength() - extractorInput.getPeekPosition()));
            return info.j;
        }
        return holder.b;
    }

    @Override
    public final SeekResult findSeekPoint(ExtractorInput extractorInput, long targetSample) {
        long position = extractorInput.getPosition();
        // position is captured before searching because findNextFrame moves only the peek
        // position; it is returned when the target lies earlier.
        long firstSample = findNextFrame(extractorInput);
        long firstPeek = extractorInput.getPeekPosition();
        u2_2 info = this.streamInfo;
        // Skipping at least 6 bytes past the first frame's start keeps the second search from
        // finding the same frame again.
        int skip = Math.max(6, info.c);
        extractorInput.advancePeekPosition(skip);
        long secondSample = findNextFrame(extractorInput);
        long secondPeek = extractorInput.getPeekPosition();
        // With frames at samples 100 and 200, a target of 150 falls in the first frame, and that
        // frame's start is returned as the seek position.
        if (firstSample <= targetSample && secondSample > targetSample) {
            return new SeekResult(0, -9223372036854775807L, firstPeek);
        }
        // A target of 250 lies at or after the second frame, so its sample and position are
        // returned and the search continues later.
        if (secondSample <= targetSample) {
            return new SeekResult(-2, secondSample, secondPeek);
        }
        // A target of 50 lies before the first frame, so the search continues earlier from the
        // original position.
        return new SeekResult(-1, firstSample, position);
    }
}
