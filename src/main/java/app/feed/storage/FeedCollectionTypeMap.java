/*
 * Fills an int table indexed by FeedCollectionType ordinal once when the class loads, with values
 * 1 to 14 for the constants listed here.
 */
package app.feed.storage;

import com.priraro.liskov.core.model.feed.FeedCollectionType;

// Maps each FeedCollectionType ordinal to its switch case index.
public abstract class FeedCollectionTypeMap {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$feed$FeedCollectionType;

    static {
        // Sized from the enum at run time, so constants not listed here keep 0, which matches no
        // numbered case.
        int[] is = new int[FeedCollectionType.values().length];
        // Each assignment has its own try, so a constant absent at run time throws
        // NoSuchFieldError, leaves its slot 0 and does not stop the rest.
        try {
            // Numbering starts at 1 because 0 marks an unmapped ordinal; for example
            // STAND_OUT_STORY gets 1 and UNKNOWN gets 14.
            is[FeedCollectionType.STAND_OUT_STORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.POPULAR_IN_YOUR_ORG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.RECOMMENDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.MOST_READ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.MOST_READ_PRO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.MOST_POPULAR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.ADD_JOB_TITLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.UNEXPECTED_READS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.MERGED_POPULAR_IN_YOUR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.TOP_EPISODE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.RECOMMENDED_VIDEOS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.RECOMMENDED_EPISODES.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[FeedCollectionType.UNKNOWN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        // Published only after every slot is filled.
        $SwitchMap$com$economist$liskov$core$model$feed$FeedCollectionType = is;
    }
}
