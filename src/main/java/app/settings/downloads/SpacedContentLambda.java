/*
 * Defers one of two scoped composables that take a padding, a spacing and a payload. Kind 0 calls
 * renderSettingsList with a Function1 callback, and kind 1 calls invokeTopicComponentHeaderItems
 * with a SectionCollection. The section field holds the callback or the collection depending on
 * the constructor, and invoke casts it and the scope argument to match. Callers must pass an o3_2
 * scope for kind 0 and an n_2 scope for kind 1, otherwise the cast throws ClassCastException.
 */
package app.settings.downloads;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;

import app.collection.teaser.SectionCollection;

import feature.topic.compose.TopicContentKt;

import app.feed.ui.n_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Scoped content of the settings list or of topic header items, chosen by {@code kind}. */
public final class SpacedContentLambda implements Function3 {
  public final float horizontalPadding;
  public final int verticalSpacingDp;
  public final Object section;
  public final int kind;

  public SpacedContentLambda(
      float horizontalPadding, int verticalSpacingDp, Function1 section) {
    kind = 0;

    this.horizontalPadding = horizontalPadding;
    this.verticalSpacingDp = verticalSpacingDp;
    this.section = section;
  }

  @Override
  public final Object invoke(Object columnScope, Object composer, Object changed) {
    switch (kind) {
      case 0:
        {
          Function1 onSettingSelected = (Function1) section;
          o3_2 scope = (o3_2) columnScope;
          Composer composerArg = (Composer) composer;
          int changedFlags = ((Integer) changed).intValue();
          return DownloadPreferencesSettingComposables.renderSettingsList(
              horizontalPadding, verticalSpacingDp, onSettingSelected, scope, composerArg, changedFlags);
        }
      default:
        {
          SectionCollection sectionCollection = (SectionCollection) section;
          n_2 itemScope = (n_2) columnScope;
          Composer composerArg = (Composer) composer;
          int changedFlags = ((Integer) changed).intValue();
          // The argument order differs from the kind 0 branch: the collection comes first, before
          // padding and spacing.
          return TopicContentKt.invokeTopicComponentHeaderItems(
                  sectionCollection, horizontalPadding, verticalSpacingDp, itemScope, composerArg, changedFlags);
        }
    }
  }

  public SpacedContentLambda(SectionCollection section, float horizontalPadding, int verticalSpacingDp) {
    kind = 1;
    this.section = section;
    this.horizontalPadding = horizontalPadding;
    this.verticalSpacingDp = verticalSpacingDp;
  }
}
