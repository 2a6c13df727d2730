/*
 * Keeps, as appTypes, what c_2.t returns for all FeedKey values.
 */
package app.flow12;

import app.collections.EnumEntriesList;

import app.feed.FeedKey;

public abstract class AppTypeRegistry {
   public static final EnumEntriesList appTypes = com.bumptech.glide.c_2.t(FeedKey.values());
}
