/*
 * Maps an integer variant to the container extractors a media source should try, giving one
 * extractor for each variant from 0 to 9, none for 10, and a fallback extractor for any other
 * value. The only constructor fixes the variant at 10, so createExtractors returns an empty array
 * for every instance built here.
 */
package media.ogg;

import audio.Ac3StreamExtractor;
import audio.AdtsStreamExtractor;
import audio.EAc3Extractor;
import audio.Mp3StreamExtractor;
import audio.TsStreamExtractor;
import audio.TsPayloadReaderFactory;

import matroska.MatroskaStreamExtractor;

import mp4.Mp4StreamExtractor;
import flv.FlvStreamExtractor;
import adapter.ExtractorAdapter;
import fallback.NullExtractor;
import defaults.ExtractorDefaults;
import timing.TimestampMode;
import util.TimestampOffsetAdjuster;

import collect.CustomLayout;
import collect.ImmutableItems;
import collect.SharedList;

import extractor.Extractor;
import extractor.ExtractorsProvider;

public final class ExtractorFactory implements ExtractorsProvider {
    /**
     * It is final and set only in the constructor, so it cannot change after construction.
     */
    public final int variant;

    public ExtractorFactory() {
        this.variant = 10;
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each case builds fresh extractor objects on every call, so no two calls share extractor
        // state.
        switch (this.variant) {
            case 0:
                return new Extractor[]{new OggStreamExtractor()};
            case 1:
                return new Extractor[]{new Mp4StreamExtractor()};
            case 2:
                return new Extractor[]{new Ac3StreamExtractor()};
            case 3:
                return new Extractor[]{new EAc3Extractor()};
            case 4:
                return new Extractor[]{new AdtsStreamExtractor(0)};
            case 5:
                return new Extractor[]{new Mp3StreamExtractor()};
            // The TS extractor gets a timestamp adjuster starting at offset 0, a payload reader
            // factory with flags 0 and an empty item list, and the shared default timestamp mode.
            case 6: {
                TimestampOffsetAdjuster timestampAdjuster = new TimestampOffsetAdjuster(0L);
                SharedList sharedList = CustomLayout.shared;
                ImmutableItems emptyItems = ImmutableItems.EMPTY;
                TsPayloadReaderFactory payloadReaderFactory = new TsPayloadReaderFactory(0, emptyItems);
                TimestampMode timestampMode = ExtractorDefaults.timestampMode;
                return new Extractor[]{new TsStreamExtractor(1, 1, timestampMode, timestampAdjuster, payloadReaderFactory)};
            }
            case 7:
                return new Extractor[]{new FlvStreamExtractor()};
            // Variant 8 wraps the default timestamp mode in an ExtractorAdapter with the value 16.
            case 8: {
                TimestampMode timestampMode = ExtractorDefaults.timestampMode;
                return new Extractor[]{new ExtractorAdapter(timestampMode, 16)};
            }
            case 9:
                return new Extractor[]{new MatroskaStreamExtractor()};
            // Returns an empty array rather than null, so callers that iterate the result find no
            // extractor.
            case 10:
                return new Extractor[0];
            // Any value outside 0 to 10, negatives included, falls back to a NullExtractor.
            default:
                return new Extractor[]{new NullExtractor()};
        }
    }
}
