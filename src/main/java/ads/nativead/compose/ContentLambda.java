/*
 * Lets one class serve two unrelated content lambdas: native ad placeholder bars and the article
 * footer note. Its three captured objects are typed Object and its size is a float. invoke casts
 * them to whatever the variant's target function expects. Anyone who builds it must pass objects
 * whose runtime types match the chosen variant.
 */
package ads.nativead.compose;

import androidx.compose.runtime.Composer;

import app.article.content.ArticleContentParams;
import app.articledetail.footer.ArticleDetailFooterKt;
import app.footer.FooterNoteState;
import app.text.TextScale;
import app.ui.theme.AppDimens;

import kotlin.jvm.functions.Function2;

import ui.shape.ButtonShape;

// Runs one of two content lambdas; the captured objects are cast to the types the chosen one needs.
public final class ContentLambda implements Function2 {
   public final int lambdaVariant;
   public final float size;
   public final Object title;
   public final Object model;
   /**
    * The field is typed Object; invoke casts it to BannerAdComponents for variant 0 and to
    * TextScale otherwise.
    */
   public final Object textStyle;

   public ContentLambda(float size, int lambdaVariant, Object title, Object model, Object textStyle) {
      this.lambdaVariant = lambdaVariant;
      this.size = size;
      this.title = title;
      this.model = model;
      this.textStyle = textStyle;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.lambdaVariant) {
      case 0: {
         // The casts throw ClassCastException if the constructor got objects meant for the other
         // variant. For example, a FooterNoteState passed as model with variant 0 fails at the
         // ButtonShape cast.
         AppDimens title = (AppDimens)this.title;
         ButtonShape model = (ButtonShape)this.model;
         BannerAdComponents textStyle = (BannerAdComponents)this.textStyle;
         Composer composer = (Composer)p1;
         int changed = (Integer)p2;
         // The size goes first, followed by the three cast objects, the composer and the changed
         // flags.
         return NativeCustomFormatAdPlaceholders.placeholderBars(this.size, title, model, textStyle, composer, changed);
      }
      // Any variant other than 0, not only 1, takes the footer note path.
      default: {
         ArticleContentParams title = (ArticleContentParams)this.title;
         FooterNoteState model = (FooterNoteState)this.model;
         TextScale textStyle = (TextScale)this.textStyle;
         Composer composer = (Composer)p1;
         int changed = (Integer)p2;
         return ArticleDetailFooterKt.footerNoteContent(this.size, title, model, textStyle, composer, changed);
      }
      }
   }
}
