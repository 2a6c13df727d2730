/*
 * Walks the top-level boxes of a HEIF stream as a state machine. It skips boxes until one carries
 * a fixed type tag, publishes an image track for that box, and then hands the stream to a nested
 * FragmentedMp4Extractor that reads from the box's payload. State 0 reads a header, 1 skips a
 * body, 2 probes the nested extractor, 3 forwards reads to it and 4 ends the stream. The fields
 * keep the header bytes, the payload offset and the nested extractor between calls, so read can
 * return and later resume.
 */
package app.media.heif;

import offset.PositionedInput;

import com.google.android.gms.internal.ads.r2;

import metadata.ImageTrackInfo;

import sniffing.SniffUtil;

import sr.monitoring.ResourceStrings;

import mp4.FragmentedMp4Extractor;

import format.FormatBuilder;
import app.player3.LanguageUtils;
import format.MediaEntry;
import format.Metadata;
import format.ParserException;

import parsing.Mp4Constants;

import datahub.ParsableByteArray;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.TrackOutput;

public final class HeifExtractor implements Extractor {
    public final ParsableByteArray buffer = new ParsableByteArray(16);

    public ExtractorOutput output;
    /**
     * Absolute position of the matched box's payload, and -1 until that box is found.
     */
    public long mdatPosition = -1;
    public int state = 0;
    /**
     * Holds the current box's size field, and the part of the body still to skip is this value
     * minus bytesRead.
     */
    public long boxStart;
    /**
     * Holds the second four header bytes, the box type, which state 0 compares against the tag.
     */
    public int boxSize;
    /**
     * Header bytes consumed for the current box: 0, 8, or 16 when an extended size follows.
     */
    public int bytesRead;
    public FragmentedMp4Extractor subtitleSniffer;
    public PositionedInput trackOutput;
    public ExtractorInput input;

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public final void seek(long timeUs, long seekTimeUs) {
        // A first argument of zero restarts box scanning from the top and drops the nested
        // extractor. Any other seek is forwarded only once state 3 has created that extractor.
        if (timeUs == 0) {
            this.state = 0;
            this.bytesRead = 0;
            this.mdatPosition = -1;
            if (this.subtitleSniffer != null) {
                this.subtitleSniffer = null;
            }
        } else if (this.state == 3) {
            FragmentedMp4Extractor subtitleSniffer = this.subtitleSniffer;
            // getClass() here and below acts as a null check and throws NullPointerException when
            // the field was never set.
            subtitleSniffer.getClass();
            subtitleSniffer.seek(timeUs, seekTimeUs);
        }
    }

    @Override
    public final int read(ExtractorInput input, r2 positionHolder) throws ParserException {
        while (true) {
            int state = this.state;
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            // Any state outside 0 to 4 is rejected, and state 4 returns -1 on
                            // every later call.
                            if (state != 4) {
                                throw new IllegalStateException();
                            }
                            return -1;
                        } else {
                            long positionOffset = this.mdatPosition;
                            // The offset wrapper is rebuilt whenever the caller passes a different
                            // input object, so the nested extractor always reads through the
                            // current one.
                            if (this.trackOutput == null || input != this.input) {
                                this.input = input;
                                this.trackOutput = new PositionedInput(input, positionOffset);
                            }
                            FragmentedMp4Extractor subtitleSniffer = this.subtitleSniffer;
                            subtitleSniffer.getClass();
                            int result = subtitleSniffer.read(this.trackOutput, positionHolder);
                            // A result of 1 means the nested extractor wrote a seek position.
                            // mdatPosition is added to it, matching the offset given to
                            // PositionedInput, so the caller seeks within the whole stream.
                            if (result == 1) {
                                positionHolder.b += this.mdatPosition;
                            }
                            return result;
                        }
                    } else {
                        if (this.subtitleSniffer == null) {
                            this.subtitleSniffer = new FragmentedMp4Extractor(Mp4Constants.DEFAULT_CONFIG, 8);
                        }
                        // The probe input is offset by mdatPosition, so sniffing starts at the
                        // payload rather than at byte zero.
                        PositionedInput positioned = trackOutput = new PositionedInput(input, mdatPosition);
                        if (this.subtitleSniffer.sniff(positioned)) {
                            long positionOffset = this.mdatPosition;
                            ExtractorOutput output = this.output;
                            output.getClass();
                            this.subtitleSniffer.init(new PositionedInput(positionOffset, output, 16));
                            this.state = 3;
                        } else {
                            // If the payload does not sniff as MP4, only the image track published
                            // in state 0 remains, and reading ends after the tracks are closed.
                            ExtractorOutput output = this.output;
                            output.getClass();
                            output.endTracks();
                            this.output.seekMap(new SeekMap(-9223372036854775807L));
                            this.state = 4;
                        }
                    }
                } else {
                    // Skips the rest of the body: a 24-byte box with an 8-byte header skips 16
                    // bytes, then the next header is read.
                    int skippedBytes = (int) (boxStart - this.bytesRead);
                    input.skipFully(skippedBytes);
                    this.bytesRead = 0;
                    this.state = 0;
                }
            } else {
                int headerSize = this.bytesRead;
                ParsableByteArray buffer = this.buffer;
                if (headerSize == 0) {
                    // A clean end of input before a new header finishes the stream with whatever
                    // tracks were published so far.
                    if (!input.readFullyOrEnd(buffer.data, 0, 8, true)) {
                        ExtractorOutput output = this.output;
                        output.getClass();
                        output.endTracks();
                        this.output.seekMap(new SeekMap(-9223372036854775807L));
                        this.state = 4;
                        return -1;
                    }
                    this.bytesRead = 8;
                    this.buffer.setPosition(0);
                    this.boxStart = buffer.readUnsignedInt();
                    this.boxSize = buffer.readInt();
                }
                // A size field of 1 means the real size follows as a 64-bit value, which the
                // buffer reads from bytes 8 to 15.
                if (this.boxStart == 1) {
                    input.readFully(buffer.data, 8, 8);
                    this.bytesRead += 8;
                    this.boxStart = this.buffer.readLong();
                }
                int METADATA_TYPE = 1836086884; // 'mpvd'
                if (this.boxSize == METADATA_TYPE) {
                    // The position after the header is the payload start. Example: a 1000-byte box
                    // at 200 with an 8-byte header gives mdatPosition 208, a box start of 200 (208
                    // minus 8) and a payload length of 992 (1000 minus 8).
                    this.mdatPosition = input.getPosition();
                    long boxStart = this.boxStart;
                    int bytesRead = this.bytesRead;
                    ImageTrackInfo track = new ImageTrackInfo(0L, this.mdatPosition - bytesRead, -9223372036854775807L, this.mdatPosition, boxStart - bytesRead);
                    ExtractorOutput output = this.output;
                    output.getClass();
                    TrackOutput sampleOutput = output.track(1024, 4);
                    FormatBuilder format = new FormatBuilder();
                    format.sampleMimeType = LanguageUtils.toMimeType("image/heic");
                    format.metadata = new Metadata(new MediaEntry[] {track});
                    ResourceStrings.attachFormat(format, sampleOutput);
                    this.state = 2;
                } else {
                    this.state = 1;
                }
            }
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        return SniffUtil.sniff(input, true);
    }

    @Override
    public final void release() {
        FragmentedMp4Extractor subtitleSniffer = this.subtitleSniffer;
        if (subtitleSniffer != null) {
            subtitleSniffer.getClass();
            this.subtitleSniffer = null;
        }
    }
}
