/*
 * WeeklySectionKeyLambda is a two-argument callback that renders a single teaser item. It holds a
 * set, an ArticleTeaser, a string, an int and three functions. On each call it passes them, with
 * the Composer and the unboxed Integer, to one of five item functions chosen by $r8$classId.
 * Unlike the list-level callbacks in this package, it passes the Integer argument through instead
 * of dropping it.
 */
package weekly.section_layouts;

import androidx.compose.runtime.Composer;

import java.util.Set;

import app.content.feed.ArticleTeaser;
import app.article.footer.FooterTocCardKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeeklySectionKeyLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Set f$0;
    public final /* synthetic */ ArticleTeaser f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ Function1 f$4;
    public final /* synthetic */ Function1 f$5;
    public final /* synthetic */ Function1 f$6;

    /**
     * The last parameter becomes $r8$classId. Ids 0 and 1 select the default-prominence medium and
     * compact items, 2 the high-prominence compact item, 3 the low-prominence grid item, and any
     * other value FooterTocCardKt.tocArticleCardLambda.
     */
    public /* synthetic */ WeeklySectionKeyLambda(Set set, ArticleTeaser articleTeaser, String str, int i, Function1 function1, Function1 function12, Function1 function13, int i2) {
        this.$r8$classId = i2;
        this.f$0 = set;
        this.f$1 = articleTeaser;
        this.f$2 = str;
        this.f$3 = i;
        this.f$4 = function1;
        this.f$5 = function12;
        this.f$6 = function13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                // obj2 is unboxed inline, so it must be a non-null Integer. A null throws
                // NullPointerException before the item function starts.
                return WeeklySectionDefaultProminenceKt.invokeMediumItem(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, ((Integer) obj2).intValue());
            case 1:
                Composer composer2 = (Composer) obj;
                return WeeklySectionDefaultProminenceKt.invokeCompactItem(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer2, ((Integer) obj2).intValue());
            case 2:
                Composer composer3 = (Composer) obj;
                return WeeklySectionHighProminenceKt.WeeklySectionHighProminenceCompactItem(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer3, ((Integer) obj2).intValue());
            case 3:
                Composer composer4 = (Composer) obj;
                return WeeklySectionLowProminenceKt.showSectionTeaserGridItem(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer4, ((Integer) obj2).intValue());
            default:
                Composer composer5 = (Composer) obj;
                return FooterTocCardKt.tocArticleCardLambda(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer5, ((Integer) obj2).intValue());
        }
    }
}
