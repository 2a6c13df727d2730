/*
 * Lookup table for switches over ForYouCollectionType, indexed by ordinal. ONBOARDING_TAGS maps to
 * 1, SUGGESTION_TAGS to 2, ARTICLE_LIST to 3, and every other constant to 0.
 */
package foryou;

import com.priraro.liskov.core.model.foryou.ForYouCollectionType;

public abstract class ForYouListSwitchMap {

  public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouCollectionType;

  static {
    int[] iArr = new int[ForYouCollectionType.values().length];
    // Each assignment catches NoSuchFieldError, so a constant missing at run time leaves its slot
    // at 0 instead of failing class setup.
    try {
      iArr[ForYouCollectionType.ONBOARDING_TAGS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[ForYouCollectionType.SUGGESTION_TAGS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[ForYouCollectionType.ARTICLE_LIST.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$economist$liskov$core$model$foryou$ForYouCollectionType = iArr;
  }
}
