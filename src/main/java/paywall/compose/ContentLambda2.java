/*
 * Adapts one of two option-list content functions to a two-argument callback that takes a Composer
 * and change flags. The constructor chosen sets kind: the order items, count, onClick gives kind
 * 0, and items, onClick, count gives kind 1.
 */
package paywall.compose;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import options.OptionList;

public final class ContentLambda2 implements Function2 {
   public final int kind;
   public final List items;
   public final int count;
   public final Function1 onClick;

   public ContentLambda2(List items, int count, Function1 onClick) {
      this.kind = 0;
      this.items = items;
      this.count = count;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      Integer changed = (Integer) changedArg;
      switch (kind) {
         case 0:
            {
               int intValue = changed;
               return PaywallOptionList.listContent(items, count, this.onClick, composer, intValue);
            }
         default:
            {
               // Kind 1 ignores changedArg and passes count in the last position instead.
               return OptionList.listContent(items, this.onClick, composer, count);
            }
      }
   }

   public ContentLambda2(List items, Function1 onClick, int count) {
      this.kind = 1;
      this.items = items;
      this.onClick = onClick;
      this.count = count;
   }
}
