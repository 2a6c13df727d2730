/*
 * Holds the suspended state of AdsRepository.loadAdParams: its fields keep that method's locals
 * between suspensions, and resuming re-enters the method with this object as its continuation.
 */
package ads;

import analytics.info.ContentInfo2;

import app.continuation2.CoroutineContinuation;

import app.renderable.RenderableArticle;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class AdsPlacementContinuation extends CoroutineContinuation {
   public boolean isPaywalled;
   public ContentInfo2 contentInfo;
   public String brand;
   public boolean isPreview;
   public int adCount;
   public String adSlot;
   /**
    * Value the last suspension resumed with, stored before loadAdParams is re-entered.
    */
   public Object result;
   public Function0 callback;
   public int position;
   public final AdsRepository owner;
   public String section;
   public String sessionTag;
   public String targeting;
   public boolean isFeatured;
   public boolean isFirstArticleDisplayed;
   public boolean isFromHome;
   public int flags;
   public String placementId;
   public RenderableArticle article;
   public List parts;
   public List adBannerParts;

   public AdsPlacementContinuation(AdsRepository owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of flags marks the call as a resumption, so loadAdParams can take its
      // state from this object instead of the null and zero arguments passed below.
      this.flags |= Integer.MIN_VALUE;
      return this.owner.loadAdParams(null, null, 0, 0, null, false, false, null, null, this);
   }
}
