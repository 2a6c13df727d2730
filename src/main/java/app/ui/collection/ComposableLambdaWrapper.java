/*
 * Packages the arguments of one of three composable calls so that a recomposition can replay that
 * call later. Each constructor records a fixed kind and stores its arguments in shared fields.
 * invoke receives a Composer and a changed mask, switches on kind, casts the fields back and calls
 * the collection item, the video article body item or the secondary button. The Object fields hold
 * different types for each kind, so each constructor's assignments must match the casts in the
 * matching branch of invoke.
 */
package app.ui.collection;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart;

import app.bugs2.AdSlotSize;
import app.button.ButtonComponents;
import app.collection.CollectionType;
import app.color.ColorValue;
import app.model.article.ItemDividerStyle;
import androidx.compose.ui.Modifier;
import app.text.TextScale;
import app.dispatch8.ArticleYoutubeEventListener;
import app.dispatch8.PlaybackRegistry;

import article.body.ArticleDetailBodyItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaWrapper implements Function2 {
 /**
  * Only the constructors set this: 0 for the collection item, 1 for the video body item and 2 for
  * the secondary button, which the default branch of invoke handles.
  */
 public final int kind;
 public final float dimension;
 /**
  * These slots are shared by all kinds. For example, content holds a Function2 for kind 0, a
  * VideoBodyPart for kind 1 and a Function0 for kind 2. If a slot is filled with the wrong type
  * for its kind, the cast in invoke throws ClassCastException.
  */
 public final Object content;
 public final Object theme;
 public final Object modifierState;
 public final Object config;
 public final boolean selected;
 public final Object callback;
 public final int changedFlags;
 public final int defaultFlags;

 public ComposableLambdaWrapper(float dimension, Function2 function2, Modifier modifier2, CollectionType collectionType, ItemDividerStyle itemDividerStyle, boolean selected, AdSlotSize adSlotSize, int changedFlags, int defaultFlags) {
  this.kind = 0;
  this.dimension = dimension;
  this.content = function2;
  this.theme = modifier2;
  this.modifierState = collectionType;
  this.config = itemDividerStyle;
  this.selected = selected;
  this.callback = adSlotSize;
  this.changedFlags = changedFlags;
  this.defaultFlags = defaultFlags;
 }

 public ComposableLambdaWrapper(int changedFlags, VideoBodyPart videoBodyPart, float dimension, boolean selected, ArticleYoutubeEventListener articleYoutubeEventListener, PlaybackRegistry playbackRegistry, TextScale textScale, Function1 function1, int defaultFlags) {
  this.kind = 1;
  this.changedFlags = changedFlags;
  this.content = videoBodyPart;
  this.dimension = dimension;
  this.selected = selected;
  this.theme = articleYoutubeEventListener;
  this.modifierState = playbackRegistry;
  this.config = textScale;
  this.callback = function1;
  this.defaultFlags = defaultFlags;
 }

 public ComposableLambdaWrapper(Function0 function0, Modifier modifier2, boolean selected, float dimension, o3_2 padding, ColorValue colorValue, Function3 function3, int changedFlags, int defaultFlags) {
  this.kind = 2;
  this.content = function0;
  this.theme = modifier2;
  this.selected = selected;
  this.dimension = dimension;
  this.modifierState = padding;
  this.config = colorValue;
  this.callback = function3;
  this.changedFlags = changedFlags;
  this.defaultFlags = defaultFlags;
 }

 @Override // kotlin.jvm.functions.Function2
 public final Object invoke(Object composer, Object changed) {
  switch (this.kind) {
   case 0:
    Function2 function2 = (Function2) this.content;
    Modifier modifier2 = (Modifier) this.theme;
    CollectionType collectionType = (CollectionType) this.modifierState;
    ItemDividerStyle itemDividerStyle = (ItemDividerStyle) this.config;
    AdSlotSize adSlotSize = (AdSlotSize) this.callback;
    ((Integer) changed).intValue();
    // Setting bit 1 before updateChangedFlags makes the replayed call treat itself as forced to
    // recompose rather than skippable. The changed argument passed to invoke is unboxed but
    // otherwise unused.
    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    CollectionItemKt.CollectionItem_Y1_gO_k(this.dimension, function2, modifier2, collectionType, itemDividerStyle, this.selected, adSlotSize, (Composer) composer, updateChangedFlags, this.defaultFlags);
    return Unit.INSTANCE;
   case 1:
    Object listener = this.theme;
    int flags = this.changedFlags;
    ((Integer) changed).getClass();
    // Unlike the other two branches, this one passes the stored changedFlags unchanged and returns
    // the callee's result instead of Unit.INSTANCE.
    return ArticleDetailBodyItemKt.VideoArticleBodyItem(flags, (VideoBodyPart) this.content, this.dimension, this.selected, (ArticleYoutubeEventListener) listener, (PlaybackRegistry) this.modifierState, (TextScale) this.config, (Function1) this.callback, (Composer) composer, this.defaultFlags);
   default:
    Function0 function0 = (Function0) this.content;
    Modifier modifier22 = (Modifier) this.theme;
    o3_2 padding = (o3_2) this.modifierState;
    ((Integer) changed).intValue();
    ButtonComponents.SecondaryButton_RPL27RA(function0, modifier22, this.selected, this.dimension, padding, (ColorValue) this.config, (Function3) this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
    return Unit.INSTANCE;
  }
 }
}
