/*
 * Runs one pass over an article's body parts to decide where ad banners go, then starts loading
 * them. Each part adds its estimated height to the helper's running distance since the last ad. A
 * part then either triggers insertAds or is appended to the helper's bodyParts under its lock.
 * Afterwards the collected parts are copied into a new article and handed to lastAd. The parts are
 * then scanned for AdBannerBodyPart placeholders, and one ContentLoadCoroutine is launched per
 * placeholder in the scope passed to create.
 */
package ads;

import android.os.Trace;

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey;
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart;

import analytics.info.ContentInfo2;

import app.articledetail.ArticleCallbacks;

import app.continuation2.SuspendLambda;

import app.dispatch2.FieldFactory;

import app.helpers3.SharedHelpers;

import app.logging4.Logger2;
import app.logging4.SubscriberRegistry;

import app.renderable.RenderableArticle;

import app.tags.ContentLoadCoroutine;

import app.typed.Typed;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import tracing.TraceEnabled;

public final class AdsPlacementFunction extends SuspendLambda implements Function2 {
   /**
    * Receives the CoroutineScope given to create; invokeSuspend launches the per-banner loaders
    * into it.
    */
   public Object scope;
   public final ArticleAdInserter placementHelper;
   public final RenderableArticle article;
   public final List bodyParts;
   public final ContentInfo2 adConfig;
   public final boolean isPreview;

   public AdsPlacementFunction(ArticleAdInserter placementHelper, RenderableArticle article, List bodyParts, ContentInfo2 adConfig, boolean isPreview, ye1.a_2 completion) {
      super(2, completion);
      this.placementHelper = placementHelper;
      this.article = article;
      this.bodyParts = bodyParts;
      this.adConfig = adConfig;
      this.isPreview = isPreview;
   }

   /**
    * Builds a fresh instance per run, so each run gets its own scope while sharing the same
    * helper, article, parts and config.
    */
   @Override
   public final ye1.a_2 create(Object value, ye1.a_2 completion) {
      ContentInfo2 config = this.adConfig;
      boolean preview = this.isPreview;
      AdsPlacementFunction function = new AdsPlacementFunction(this.placementHelper, this.article, this.bodyParts, config, preview, completion);
      function.scope = value;
      return function;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((AdsPlacementFunction) this.create((CoroutineScope) scope, (ye1.a_2) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineScope launchScope = (CoroutineScope) this.scope;
      // The remote long is narrowed to int, and insertion stops once helper.adCount reaches it.
      int maxAdCount = (int) this.placementHelper.remoteConfigService.getLong(RemoteConfigKey.MAX_ADS_COUNT);
      List parts = this.bodyParts;
      ArticleAdInserter helper = this.placementHelper;
      RenderableArticle article = this.article;
      ContentInfo2 adConfig = this.adConfig;
      boolean isPreview = this.isPreview;
      // Checked once, so the trace section opened here is closed in the finally block even if
      // placement throws.
      boolean isTraceInProgress = TraceEnabled.isEnabled();
      if (isTraceInProgress) {
         Trace.beginSection(SharedHelpers.truncateString("AdPlacement"));
      }

      try {
         Iterator iterator = parts.iterator();
         int index = 0;
         int consecutiveParagraphHeight = 0;

         while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            Typed part = (Typed) item;
            int componentHeight = ArticleAdInserter.estimateComponentHeight(part);
            // paragraphsSinceAd lives on the helper, not in this loop, and grows by every part's
            // height, paragraph or not.
            helper.paragraphsSinceAd += componentHeight;
            List paragraphTypes = ArticleAdInserter.PARAGRAPH_TYPES;
            // Height of the current run of paragraph-type parts; any other part resets it to zero.
            if (paragraphTypes.contains(part.getType())) {
               consecutiveParagraphHeight += componentHeight;
            } else {
               consecutiveParagraphHeight = 0;
            }

            int adCount = helper.adCount;
            // The first ad also needs at least two parts seen. Example: with paragraphsSinceAd
            // starting at 0, offset 300 and parts of heights 200 and 150, part one gives nextIndex
            // 1 so no ad; part two gives nextIndex 2 and 350 > 300, so the distance is met.
            boolean isMinimumDistancePassed = adCount == 0 && nextIndex >= 2 && helper.paragraphsSinceAd > helper.offset;
            boolean isMinimumDistancePassedForSubsequent = adCount != 0 && helper.paragraphsSinceAd > helper.offset;
            boolean isMinimumDistance = isMinimumDistancePassed || isMinimumDistancePassedForSubsequent;
            // An ad only goes between two paragraph-type parts, so never after the last part.
            boolean hasUnderlyingSection = nextIndex < parts.size() && paragraphTypes.contains(part.getType()) && paragraphTypes.contains(((Typed) parts.get(nextIndex)).getType());
            boolean isMinConsecutiveMet = consecutiveParagraphHeight >= helper.threshold;
            // When all four hold, the remaining parts and the current part go to insertAds, and
            // the current part is not appended here.
            if (isMinimumDistance && hasUnderlyingSection && isMinConsecutiveMet && helper.adCount < maxAdCount) {
               ArticleAdInserter.insertAds(helper, parts.subList(nextIndex, parts.size()), part, article, adConfig, isPreview);
            } else {
               // bodyParts is read and written only under helper.lock in this method.
               synchronized (helper.lock) {
                  helper.bodyParts.add(part);
               }
            }

            index = nextIndex;
         }
      } finally {
         if (isTraceInProgress) {
            Trace.endSection();
         }
      }

      ArticleAdInserter inserter = this.placementHelper;
      ArrayList updatedBodyParts;
      synchronized (inserter.lock) {
         // A snapshot taken under the lock, so the new article does not hold the live list.
         updatedBodyParts = new ArrayList(inserter.bodyParts);
      }

      // Copy of the original article carrying the snapshot as its body parts.
      RenderableArticle updatedArticle = RenderableArticle.copy$default(this.article, null, null, null, updatedBodyParts, null, null, null, null, false, -9);
      // lastAd receives the article with placeholders before any banner has loaded.
      ArticleCallbacks lastAd = this.placementHelper.lastAd;
      if (lastAd != null) {
         lastAd.invoke(updatedArticle);
      }

      ArticleAdInserter source = this.placementHelper;
      ArrayList adPlaceholders;
      synchronized (source.lock) {
         ArrayList current = source.bodyParts;
         adPlaceholders = new ArrayList();
         for (Object element : current) {
            if (element instanceof AdBannerBodyPart) {
               adPlaceholders.add(element);
            }
         }
      }

      int totalAds = adPlaceholders.size();
      Logger2 logger = SubscriberRegistry.lock;
      logger.log(FieldFactory.formatMessage(totalAds, "AdsPlacement: Found ", " ad placeholders to load"));
      // With no placeholders no loader runs, so nextAd is called here instead.
      if (totalAds == 0) {
         logger.log("AdsPlacement: No ads to load, notifying with original article");
         ArticleCallbacks nextAd = this.placementHelper.nextAd;
         if (nextAd != null) {
            nextAd.invoke(updatedArticle);
         }
      }

      ArticleAdInserter owner = this.placementHelper;
      List allParts = this.bodyParts;
      ContentInfo2 config = this.adConfig;
      int i = 0;

      for (Object element : adPlaceholders) {
         int next = i + 1;
         if (i < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         AdBannerBodyPart adBanner = (AdBannerBodyPart) element;
         // Each loader gets its index and the total count; launches do not wait, so this method
         // returns while banners still load.
         CoroutineLauncher.launch$default(launchScope, null, null, new ContentLoadCoroutine(i, totalAds, adBanner, owner, allParts, updatedArticle, config, null), 3);
         i = next;
      }

      return Unit.INSTANCE;
   }
}
