/*
 * Read-only content that gifting sheets take: title and subtitle strings plus three analytics info
 * objects.
 */
package gifting;

import analytics.info.ContentInfo2;
import analytics.info.ContentRecommenderInfo;
import analytics.info.NavigationInfo;

public interface GiftingSheetContent {
    ContentInfo2 getPrimaryAction();

    NavigationInfo getBadge();

    String getSubtitle();

    ContentRecommenderInfo getImage();

    String getTitle();
}
