/*
 * Slot 1 holds 1 and slot 0 holds 2, while any further slots stay 0.
 */
package app.flow12;

import app.feed.FeedKey;

// Maps FeedKey ordinals to switch case labels.
public abstract class AppTypeSwitchMap {
   public static final int[] $SwitchMap$app$feed$FeedKey;

   static {
      int[] mapping = new int[FeedKey.values().length];
      // If FeedKey.APP is absent at runtime, NoSuchFieldError skips only that entry instead of
      // failing class setup.
      try {
         FeedKey key = FeedKey.APP;
         mapping[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         FeedKey key = FeedKey.APP;
         mapping[0] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$feed$FeedKey = mapping;
   }
}
