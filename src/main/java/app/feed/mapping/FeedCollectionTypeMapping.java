/*
 * Builds, once at class load, a table from each FeedCollectionType ordinal to a case number from 1
 * to 9 for use in switch statements; ordinals of constants not listed here stay 0.
 */
package app.feed.mapping;

import com.priraro.liskov.core.model.feed.FeedCollectionType;

public abstract class FeedCollectionTypeMapping {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$feed$FeedCollectionType;

    static {
        // Sized to the enum's constant count at run time, so every ordinal looked up later is in
        // range.
        int[] ordinals = new int[FeedCollectionType.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time, which
        // throws NoSuchFieldError, skips only its own entry.
        try {
            ordinals[FeedCollectionType.STAND_OUT_STORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeedCollectionType.ADD_JOB_TITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeedCollectionType.POPULAR_IN_YOUR_ORG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeedCollectionType.MERGED_POPULAR_IN_YOUR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeedCollectionType.RECOMMENDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeedCollectionType.MOST_READ.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeedCollectionType.MOST_READ_PRO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeedCollectionType.UNEXPECTED_READS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been attempted.
        $SwitchMap$com$economist$liskov$core$model$feed$FeedCollectionType = ordinals;
    }
}
