/*
 * State machine over the top-level boxes. State 0 reads a box header, 1 skips a box's payload and
 * returns to 0, 2 starts the nested extractor on the matching box, 3 forwards every read to it,
 * and 4 means finished, with read returning -1 from then on. init must be called before read,
 * because the end-of-input and track paths dereference output. Only a seek to position 0 returns
 * the machine to state 0; other seeks matter only in state 3.
 */
package image.heif;

import articles.ArticleSelections;
import audio.AudioRelationLoader;
import listener.ParsableByteArray;
import carousel.CarouselCollectionItems;
import com.google.android.gms.internal.ads.s2;
import dispatch.AiIconPreviewProvider;
import dispatch.ColumnKt;
import app.dispatch27.DataSourceException;
import dispatch.FormatBuilder;
import dispatch.UpdateSyncFlagsContinuation;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.TrackOutput;
import extractor.UnseekableSeekMap;
import app.util3.TextHelpers;
import java.util.Objects;
import offset.StartOffsetAdapter;
import app.util7.AppUtils;

/**
 * Extractor for HEIC images.
 *
 * It walks the top-level boxes until it finds an embedded box of a fixed type, publishes an
 * "image/heic" track describing that box and hands the box content to a nested extractor.
 */
public final class HeifExtractor implements Extractor {

    /**
     * Sixteen bytes: the 8-byte size-and-type header plus room for an 8-byte extended size.
     */
    public final ParsableByteArray scratch;

    public ExtractorOutput output;

    /** The position right after the header of the embedded box, or -1 if not found yet. */
    public long metaStart;

    /**
     * Any value outside 0 to 4 makes read throw IllegalStateException.
     */
    public int state;
    public AudioRelationLoader subExtractor;
    /**
     * Bytes of the current box header already consumed: 0 before a header is read, 8 for a normal
     * header, 16 when an extended size followed.
     */
    public int headerSize;
    public long boxSize;
    public int boxType;
    /**
     * Wrapper of input with metaStart that is handed to the nested extractor; rebuilt whenever
     * read is given a different input object.
     */
    public StartOffsetAdapter peekInput;
    /**
     * The input that peekInput was last built for in state 3; it starts null, so the first
     * delegated read always builds a new wrapper.
     */
    public ExtractorInput input;

    public HeifExtractor() {
        scratch = new ParsableByteArray(16);
        metaStart = -1L;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return AppUtils.seekMoovAtom(input, true);
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Seeking to the start clears all parse state and drops the nested extractor, so parsing
        // begins again at the first box.
        if (position == 0) {
            state = 0;
            headerSize = 0;
            metaStart = -1L;
            if (subExtractor != null) {
                subExtractor = null;
            }
        } else if (state == 3) {
            AudioRelationLoader audioRelationLoader = subExtractor;
            // getClass() throws NullPointerException if no nested extractor exists.
            audioRelationLoader.getClass();
            audioRelationLoader.seek(position, timeUs);
        }
    }

    @Override
    public int read(ExtractorInput input, s2 seekPosition) throws DataSourceException {
        // Each case either returns or breaks out of the switch, which loops back to handle the new
        // state, so several boxes can be skipped in one call.
        while (true) {
            switch (state) {
                case 0:
                    {
                        // Reading a box header.
                        int bytesRead = headerSize;
                        ParsableByteArray parsableByteArray = scratch;
                        if (bytesRead == 0) {
                            // At a clean end of input before another header, tracks are ended with
                            // an unseekable seek map and the extractor finishes.
                            if (!input.tryReadFully(parsableByteArray.data, 0, 8, true)) {
                                ExtractorOutput extractorOutput = output;
                                extractorOutput.getClass();
                                extractorOutput.endTracks();
                                output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
                                state = 4;
                                return -1;
                            }
                            headerSize = 8;
                            parsableByteArray.setPosition(0);
                            // Both reads advance the scratch position, leaving it at 8 for the
                            // extended-size read below.
                            boxSize = parsableByteArray.readUnsignedInt();
                            boxType = parsableByteArray.readInt();
                        }

                        // A size of 1 means the real size follows in 8 more bytes; for a box at
                        // offset 0 the payload then starts at position 16 and headerSize becomes
                        // 16.
                        if (boxSize == 1) {
                            input.readFully(parsableByteArray.data, 8, 8);
                            headerSize += 8;
                            boxSize = parsableByteArray.readLong();
                        }

                        // For a normal 8-byte header at offset 100 with boxSize 500, position is
                        // 108, so the selection gets box start 100, payload start 108 and payload
                        // length 492, and metaStart becomes 108.
                        if (boxType != 1836086884) {
                            state = 1;
                        } else {
                            long position = input.getPosition();
                            metaStart = position;
                            long headerLength = headerSize;
                            ArticleSelections selection =
                                    new ArticleSelections(
                                            0L,
                                            position - headerLength,
                                            -9223372036854775807L,
                                            position,
                                            boxSize - headerLength);
                            ExtractorOutput extractorOutput = output;
                            extractorOutput.getClass();
                            // A single track is declared, with a format carrying the MIME type and
                            // the selection as metadata, before the nested extractor is tried.
                            TrackOutput trackOutput = extractorOutput.track(1024, 4);
                            FormatBuilder formatBuilder = new FormatBuilder();
                            formatBuilder.mimeType =
                                    UpdateSyncFlagsContinuation.fromMimeString("image/heic");
                            formatBuilder.metadata =
                                    new ColumnKt(new AiIconPreviewProvider[]{selection});
                            TextHelpers.subscribeWith(formatBuilder, trackOutput);
                            state = 2;
                        }
                        break;
                    }
                case 2:
                    {
                        // Handing the embedded box to the nested extractor.
                        if (subExtractor == null) {
                            // Created once and reused if read enters state 2 again.
                            subExtractor = new AudioRelationLoader(CarouselCollectionItems.DEFAULT, 8);
                        }

                        StartOffsetAdapter offsetInput = peekInput = new StartOffsetAdapter(input, metaStart);
                        // If the nested extractor rejects the box content, the extractor finishes
                        // exactly as it does at end of input.
                        if (subExtractor.sniff(offsetInput)) {
                            subExtractor.init(
                                    new StartOffsetAdapter(metaStart, Objects.requireNonNull(output), 16));
                            state = 3;
                        } else {
                            ExtractorOutput extractorOutput = output;
                            extractorOutput.getClass();
                            extractorOutput.endTracks();
                            output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
                            state = 4;
                            return -1;
                        }
                        break;
                    }
                case 1:
                    // Skipping the rest of a box that is not the one looked for.
                    input.skipFully((int) (boxSize - headerSize));
                    headerSize = 0;
                    state = 0;
                    break;
                case 3:
                    {
                        if (peekInput == null || input != this.input) {
                            this.input = input;
                            peekInput = new StartOffsetAdapter(input, metaStart);
                        }
                        AudioRelationLoader audioRelationLoader = subExtractor;
                        audioRelationLoader.getClass();
                        int result = audioRelationLoader.read(peekInput, seekPosition);
                        // A result of 1 is returned unchanged, but first metaStart is added to a
                        // field of seekPosition.
                        if (result == 1) {
                            seekPosition.b += metaStart;
                        }
                        return result;
                    }
                case 4:
                    // Terminal state: returns -1 until seek(0) resets it.
                    return -1;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void release() {
        // Only the reference is cleared; state and metaStart keep their values.
        AudioRelationLoader audioRelationLoader = subExtractor;
        if (audioRelationLoader != null) {
            subExtractor = null;
        }
    }
}
