/*
 * Carries the arguments of five different calls behind one two-argument function: a tab row
 * content composable, a tab row measure step, and three article body item composables. Each
 * constructor fixes classId and spreads its parameters over a float, an int and four Object slots.
 * In the composable cases invoke reads a Composer from its first argument. In case 1 it instead
 * reads a scope and constraints, and returns what pn.d1_2.J gives. In cases 2 to 4 the stored int
 * value fills the slot after the Composer, and the second argument is not read.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.article.qna.InfoBoxBodyItemKt;

import article.body.ArticleDetailBodyItemKt;

import articlebody.ArticleBodyPart;

import articletext.ArticleTextState;

import articletype.ArticleType;

import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart;

import java.util.ArrayList;
import java.util.List;

import app.compose.ah_2;
import app.compose.fi_2;
import app.compose.qh_2;
import app.compose.wg;
import app.compose.xc_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import pn.m2_2;
import pn.z1_2;

import textscale.TextScale;

public final class TabsContentLambda implements Function2 {
    // Selects which call invoke performs; the Object slots hold that call's arguments.
    public final int classId;
    public final float spacing;
    public final int value;
    public final Object subject;
    public final Object callback;
    public final Object styling;
    public final Object extra;

    /**
     * classId 0: spacing and value are passed first, and the Integer second argument of invoke
     * supplies the changed mask.
     */
    public TabsContentLambda(float spacing, int value, List subject, Function1 callback, oo.d_2 styling, MutableState extra) {
        this.classId = 0;
        this.spacing = spacing;
        this.value = value;
        this.subject = subject;
        this.callback = callback;
        this.styling = styling;
        this.extra = extra;
    }

    /**
     * classId 1: subject holds the tabs content and callback holds the divider, and invoke reads
     * them back in those roles; value is passed on to qh_2.
     */
    public TabsContentLambda(float spacing, Function2 subject, Function2 callback, xc_2 styling, int value, Function3 extra) {
        this.classId = 1;
        this.spacing = spacing;
        this.subject = subject;
        this.callback = callback;
        this.styling = styling;
        this.value = value;
        this.extra = extra;
    }

    public TabsContentLambda(float spacing, ArticleBodyPart subject, ArticleType styling, TextScale extra, Function1 callback, int value) {
        this.classId = 4;
        this.spacing = spacing;
        this.subject = subject;
        this.styling = styling;
        this.extra = extra;
        this.callback = callback;
        this.value = value;
    }

    public TabsContentLambda(ImageBodyPart subject, ArticleType styling, float spacing, TextScale extra, Function1 callback, int value) {
        this.classId = 3;
        this.subject = subject;
        this.styling = styling;
        this.spacing = spacing;
        this.extra = extra;
        this.callback = callback;
        this.value = value;
    }

    public TabsContentLambda(ArticleTextState subject, TextScale callback, float spacing, Function0 styling, Function0 extra, int value) {
        this.classId = 2;
        this.subject = subject;
        this.callback = callback;
        this.spacing = spacing;
        this.styling = styling;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return ManageTopicsTabRowHost.manageTopicsTabRowContent(spacing, value, (List) subject, (Function1) callback, (oo.d_2) styling, (MutableState) extra, composer, changed);
                }
            case 1:
                {
                    // Measures all tabs at a shared height, then lays them out side by side with padding on both ends.
                    Function2 tabs = (Function2) subject;
                    Function2 divider = (Function2) callback;
                    xc_2 tabData = (xc_2) styling;
                    Function3 indicator = (Function3) extra;
                    m2_2 scope = (m2_2) o;
                    oo.b_2 constraints = (oo.b_2) o1;
                    // minTabWidth is the pixel form of ah_2.b and edgePadding is the pixel form of
                    // spacing, both rounded by the scope.
                    int minTabWidth = scope.roundToPx_0680j_4(ah_2.b);
                    int edgePadding = scope.roundToPx_0680j_4(spacing);
                    List measurables = scope.g(fi_2.Tabs, tabs);
                    int tabHeight = 0;
                    int count = measurables.size();
                    // tabHeight ends as the largest b result across all measurables when each is
                    // given Integer.MAX_VALUE, and it stays 0 when there are none.
                    for (int i = 0; i < count; i++) {
                        pn.a1 measurable = (pn.a1) measurables.get(i);
                        tabHeight = Math.max(tabHeight, measurable.b(Integer.MAX_VALUE));
                    }
                    // This is built only after the height loop because it needs the final
                    // tabHeight; measuring any tab before this point would use a partial maximum.
                    long tabConstraints = oo.b_2.b(constraints.a, minTabWidth, 0, tabHeight, tabHeight, 2);
                    ArrayList placeables = new ArrayList<>();
                    ArrayList contentWidths = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        pn.a1 measurable = (pn.a1) measurables.get(i);
                        z1_2 placeable = measurable.I(tabConstraints);
                        // contentWidth takes the smaller of E at the placeable's b and the
                        // placeable's a, converts it to dp and subtracts wg.c twice. It is stored
                        // at the same index as its placeable.
                        float contentWidth = scope.toDp_u2uoSUM(Math.min(measurable.E(placeable.b), placeable.a)) - wg.c * 2;
                        placeables.add(placeable);
                        contentWidths.add(new oo.h_2(contentWidth));
                    }
                    // For example, edgePadding 16 with placeables whose a values are 90, 120 and
                    // 100 gives layoutWidth 16 * 2 + 310 = 342; with no tabs it is just 32.
                    int layoutWidth = edgePadding * 2;
                    int placeableCount = placeables.size();
                    for (int i = 0; i < placeableCount; i++) {
                        z1_2 placeable = (z1_2) placeables.get(i);
                        layoutWidth = layoutWidth + placeable.a;
                    }
                    // Placement itself is left to qh_2, which receives the placeables, their
                    // content widths and the computed size.
                    return pn.d1_2.J(scope, layoutWidth, tabHeight,
                            new qh_2(edgePadding, placeables, scope, divider, tabData, value, contentWidths, constraints, layoutWidth, tabHeight, indicator));
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    // Here callback holds a TextScale, and styling and extra hold Function0
                    // values, matching the classId 2 constructor.
                    return ArticleDetailBodyItemKt.QnaArticleBodyItem((ArticleTextState) subject, (TextScale) callback, spacing, (Function0) styling, (Function0) extra, composer, value);
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    return ArticleDetailBodyItemKt.ImageArticleBodyItem((ImageBodyPart) subject, (ArticleType) styling, spacing, (TextScale) extra, (Function1) callback, composer, value);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    // Only the classId 4 constructor reaches this branch; its spacing is passed
                    // first, unlike case 3 where spacing comes third.
                    return InfoBoxBodyItemKt.InfoBoxItem(spacing, (ArticleBodyPart) subject, (ArticleType) styling, (TextScale) extra, (Function1) callback, composer, value);
                }
        }
    }
}
