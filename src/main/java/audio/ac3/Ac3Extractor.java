/*
 * Detects and reads a raw AC-3 or E-AC-3 stream. sniff peeks past any ID3 tags and needs four
 * back-to-back sync frames. init registers the reader's tracks with an unseekable seek map. read
 * pushes successive chunks of input into one Ac3Reader. The sampleStarted flag ties read and seek
 * together: the first read after construction or a seek zeroes the reader's timestamp, and seek
 * clears the flag and resets the reader.
 */
package audio.ac3;

import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.s2;

import app.cache.response.HttpDataSourceException;
import app.dispatch27.DataSourceException;
import app.media6.DataSourceReadException;

import extractor.Ac3Util;
import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.UnseekableSeekMap;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

import listener.ParsableByteArray;

public final class Ac3Extractor implements Extractor {
    public final Ac3Reader ac3Reader;
    /**
     * False until the first read, and set back to false by seek, so the next read restarts
     * timestamps.
     */
    public boolean sampleStarted;
    public final ParsableByteArray sampleBuffer;

    public Ac3Extractor() {
        this.ac3Reader = new Ac3Reader("audio/ac3");
        this.sampleBuffer = new ParsableByteArray(2786);
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        ga_2 trackIdGenerator = new ga_2(0, 1);
        this.ac3Reader.createTracks(extractorOutput, trackIdGenerator);
        // Tracks are closed before the seek map is given, and the map offers no seek points.
        extractorOutput.endTracks();
        extractorOutput.seekMap(new UnseekableSeekMap(-9223372036854775807L));
    }

    @Override
    public final int read(ExtractorInput extractorInput, s2 position) throws HttpDataSourceException, InterruptedIOException, UnsupportedEncodingException, DataSourceException, DataSourceReadException {
        ParsableByteArray buffer = this.sampleBuffer;
        // Reads at most 2786 bytes, and fewer may come back; -1 means the input has ended and is
        // passed on as is.
        int bytesRead = extractorInput.read(buffer.data, 0, 2786);
        if(bytesRead == -1) {
            return -1;
        }
        // Position and limit are reset so the reader sees only this read's bytes, not stale bytes
        // left from a longer earlier chunk.
        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        boolean started = this.sampleStarted;
        Ac3Reader reader = this.ac3Reader;
        // Only the first chunk after construction or a seek anchors time at zero; later chunks
        // keep the reader's running time.
        if(!started) {
            reader.timeUs = 0;
            this.sampleStarted = true;
        }
        reader.consume(buffer);
        return 0;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Drops any partial frame state so the next read starts fresh at time zero; the position
        // and timeUs arguments are not used.
        this.sampleStarted = false;
        this.ac3Reader.reset();
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPosition = 0;
        while(true) {
            byte[] header = scratch.data;
            DefaultExtractorInput input = (DefaultExtractorInput)extractorInput;
            input.peekFully(header, 0, 10, false);
            scratch.setPosition(0);
            // Skip any leading ID3 tags, then look for consecutive AC-3 sync frames.
            if(scratch.readUnsignedInt24() != 0x494433) {
                // Rewinds the peek and skips only the ID3 bytes, so the ten bytes just peeked are
                // checked again as a possible sync frame.
                input.peekBufferPosition = 0;
                input.advancePeekPosition(startPosition, false);
                int validFrames = 0;
                int headerPosition = startPosition;
                while(true) {
                    input.peekFully(scratch.data, 0, 6, false);
                    scratch.setPosition(0);
                    // A mismatch moves the candidate start on by one byte and drops the frame
                    // count, scanning at most 8192 bytes past the tags.
                    if(scratch.readUnsignedShort() != 0xB77) {
                        input.peekBufferPosition = 0;
                        ++headerPosition;
                        if(headerPosition - startPosition < 8192) {
                            input.advancePeekPosition(headerPosition, false);
                            validFrames = 0;
                            continue;
                        }
                    }
                    else {
                        ++validFrames;
                        if(validFrames >= 4) {
                            return true;
                        }
                        byte[] frame = scratch.data;
                        int frameSize;
                        // The top five bits of byte 5 separate E-AC-3 (above 10) from AC-3; for
                        // E-AC-3, bytes 2 and 3 of 0x01 and 0x7F give (383 + 1) * 2 = 768 bytes.
                        if(frame.length < 6) {
                            frameSize = -1;
                        }
                        else if((frame[5] & 0xF8) >> 3 > 10) {
                            // E-AC-3 frame size is stored in 16-bit words.
                            frameSize = (((frame[2] & 7) << 8 | (frame[3] & 0xFF)) + 1) * 2;
                        }
                        else {
                            // For AC-3, the top two bits of byte 4 give the sample rate code and
                            // the low six bits give the frame size code, both looked up by
                            // Ac3Util.
                            byte sizeCode = frame[4];
                            frameSize = Ac3Util.getSyncframeSize((sizeCode & 0xC0) >> 6, sizeCode & 0x3F);
                        }
                        // Six header bytes are already peeked, so only the rest of the frame is
                        // skipped to reach the next sync word; an unknown size ends the sniff with
                        // false.
                        if(frameSize != -1) {
                            frameSize -= 6;
                            input.advancePeekPosition(frameSize, false);
                            continue;
                        }
                    }
                    return false;
                }
            }
            scratch.skipBytes(3);
            // ID3 sizes are syncsafe (seven bits per byte) and leave out the ten-byte header, so a
            // size of 1000 moves startPosition on by 1010 before the next tag check.
            int tagLength = scratch.readSynchSafeInt();
            startPosition += tagLength + 10;
            input.advancePeekPosition(tagLength, false);
        }
    }
}
