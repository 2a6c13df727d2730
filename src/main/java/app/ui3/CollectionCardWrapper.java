/*
 * Captures arguments for one of two card composables and replays them with a new Composer,
 * returning Unit. Kind 0 calls CollectionCardRegular_EeR_3n4, and every other kind calls
 * CollectionCardSlim_EeR_3n4 with the identical argument list. In both paths the lowest bit of
 * flags is set and the result run through updateChangedFlags, while extraFlags is passed
 * unchanged. Captured fields are never modified, so each replay sends the same values.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class CollectionCardWrapper implements Function2 {
   /**
    * 0 selects the regular card; any other value selects the slim card.
    */
   public final int kind;
   public final float spacing;
   public final CollectionTeaser state;
   public final CollectionArticle collectionState;
   public final Set tags;
   public final String title;
   public final int count;
   public final Function3 content;
   public final Function1 footer;
   public final Function2 action;
   public final Modifier theme;
   public final int flags;
   public final int extraFlags;

   public CollectionCardWrapper(float spacing, CollectionTeaser state, CollectionArticle collectionState, Set tags, String title, int count, Function3 content, Function1 footer, Function2 action, Modifier theme, int flags, int extraFlags, int kind) {
      this.kind = kind;
      this.spacing = spacing;
      this.state = state;
      this.collectionState = collectionState;
      this.tags = tags;
      this.title = title;
      this.count = count;
      this.content = content;
      this.footer = footer;
      this.action = action;
      this.theme = theme;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   public Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Number)second).intValue();
      switch(this.kind){
         case 0:
            // For example, stored flags 6 become 7 before updateChangedFlags.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            CollectionCardRegularKt.CollectionCardRegular_EeR_3n4(this.spacing, this.state, this.collectionState, this.tags, this.title, this.count, this.content, this.footer, this.action, this.theme, (Composer)composer, changedFlags, this.extraFlags);
            return Unit.INSTANCE;
         default:
            int slimChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            CollectionCardSlimKt.CollectionCardSlim_EeR_3n4(this.spacing, this.state, this.collectionState, this.tags, this.title, this.count, this.content, this.footer, this.action, this.theme, (Composer)composer, slimChangedFlags, this.extraFlags);
            return Unit.INSTANCE;
      }
   }
}
