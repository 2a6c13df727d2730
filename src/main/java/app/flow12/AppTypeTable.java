/*
 * Holds in appTypes the result of c_2.t over every FeedKey value.
 */
package app.flow12;

import app.collections.EnumEntriesList;

import app.feed.FeedKey;

public abstract class AppTypeTable {
   public static final EnumEntriesList appTypes = com.bumptech.glide.c_2.t(FeedKey.values());
}
