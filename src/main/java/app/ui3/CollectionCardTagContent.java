/*
 * Captures the arguments of a CollectionCardTag_WtlUe4I call so it can be re-run with a new
 * Composer, returning Unit. Each invocation recomputes change flags from the stored ones and
 * passes all captured values in their captured order. No captured field is modified, so repeated
 * invocations send the same arguments apart from the composer.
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

public final class CollectionCardTagContent implements Function2 {
   public final float spacing;
   public final int count;
   public final CollectionTeaser state;
   public final CollectionArticle collectionState;
   public final Set tags;
   public final Set selectedTags;
   public final String title;
   public final int limit;
   public final Function3 content;
   public final Function1 action;
   public final Function2 footer;
   public final Modifier theme;
   public final int flags;
   public final int extraFlags;
   /**
    * Passed as the last argument as is, without the updateChangedFlags step that flags and
    * extraFlags go through.
    */
   public final int padding;

   public CollectionCardTagContent(float spacing, int count, CollectionTeaser state, CollectionArticle collectionState, Set tags, Set selectedTags, String title, int limit, Function3 content, Function1 action, Function2 footer, Modifier theme, int flags, int extraFlags, int padding) {
      this.spacing = spacing;
      this.count = count;
      this.state = state;
      this.collectionState = collectionState;
      this.tags = tags;
      this.selectedTags = selectedTags;
      this.title = title;
      this.limit = limit;
      this.content = content;
      this.action = action;
      this.footer = footer;
      this.theme = theme;
      this.flags = flags;
      this.extraFlags = extraFlags;
      this.padding = padding;
   }

   public Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Number)second).intValue();
      // OR-ing 1 sets the lowest bit before updateChangedFlags; for example, stored flags 4 reach
      // it as 5. extraFlags goes in without that bit.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      int extraChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
      CollectionCardTagKt.CollectionCardTag_WtlUe4I(this.spacing, this.count, this.state, this.collectionState, this.tags, this.selectedTags, this.title, this.limit, this.content, this.action, this.footer, this.theme, (Composer)composer, changedFlags, extraChangedFlags, this.padding);
      return Unit.INSTANCE;
   }
}
