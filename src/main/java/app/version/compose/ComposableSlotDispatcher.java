/*
 * Adapts a captured content lambda to Compose's three-argument scoped slot shape, with an id
 * choosing which wrapper composable receives it. Each branch casts the first argument to the scope
 * type its target expects, the second to Composer and the third to the changed flags. It then
 * forwards all three together with the content lambda.
 */
package app.version.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import lazylist.LazyItemScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.bottomsheet.BottomSheetComposables;

import player.composables.PlayerHeaderChromeKt;

import app.callbacks4.ForYouDownloadsEditionsContentKt;
import app.callbacks4.ForYouDownloadsSections;

import app.player.state.LargePlayerContentKt;

import scope.ContentScope;

public final class ComposableSlotDispatcher implements Function3 {
   public final int id;
   /**
    * Passed through unchanged to every target as its first argument, and this class never calls it
    * itself.
    */
   public final Function2 content;

   public ComposableSlotDispatcher(Function2 content, int id) {
      this.id = id;
      this.content = content;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      // The scope type depends on the id: 0 and 1 expect RowScope, 2 ColumnScope, 3 ContentScope,
      // and 4, 5 and any other value LazyItemScope. A mismatched scope throws ClassCastException.
      switch (id) {
         case 0:
            RowScope rowScope0 = (RowScope) o;
            Composer composer0 = (Composer) o1;
            // In every branch a null flags argument throws NullPointerException on unboxing.
            int intValue0 = (Integer) o2;
            return VersionUpdateComposables.composeLondonStyledTextButtonContent(content, rowScope0, composer0, intValue0);
         case 1:
            RowScope rowScope1 = (RowScope) o;
            Composer composer1 = (Composer) o1;
            int intValue1 = (Integer) o2;
            return VersionUpdateComposables.composeBaseStyledTextButtonContent(content, rowScope1, composer1, intValue1);
         case 2:
            ColumnScope columnScope = (ColumnScope) o;
            Composer composer2 = (Composer) o1;
            int intValue2 = (Integer) o2;
            return BottomSheetComposables.bottomSheetContent(content, columnScope, composer2, intValue2);
         case 3:
            ContentScope contentScope = (ContentScope) o;
            Composer composer3 = (Composer) o1;
            int intValue3 = (Integer) o2;
            return PlayerHeaderChromeKt.playerHeaderChromeContent(content, contentScope, composer3, intValue3);
         case 4:
            LazyItemScope lazyItemScope0 = (LazyItemScope) o;
            Composer composer4 = (Composer) o1;
            int intValue4 = (Integer) o2;
            return ForYouDownloadsEditionsContentKt.itemContent(content, lazyItemScope0, composer4, intValue4);
         case 5:
            LazyItemScope lazyItemScope1 = (LazyItemScope) o;
            Composer composer5 = (Composer) o1;
            int intValue5 = (Integer) o2;
            return ForYouDownloadsSections.sectionContent(content, lazyItemScope1, composer5, intValue5);
         // Id 6 and every other unmatched id reach this branch.
         default:
            LazyItemScope lazyItemScope2 = (LazyItemScope) o;
            Composer composer6 = (Composer) o1;
            int intValue6 = (Integer) o2;
            return LargePlayerContentKt.spacedItemContent(content, lazyItemScope2, composer6, intValue6);
      }
   }
}
