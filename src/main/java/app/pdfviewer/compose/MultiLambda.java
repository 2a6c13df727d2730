/*
 * One three-argument composable lambda serves three screens, and the constructor chosen fixes
 * kind. The untyped fields first, second and third hold different types per kind, and invoke casts
 * them back. Kind 0 calls the PDF viewer content-state body, kind 1 calls sectionBody, and kind 2
 * calls browseEditionsContent. In every branch obj is passed on as the scope argument, obj2 as the
 * composer and obj3 unboxed as the changed flags.
 */
package app.pdfviewer.compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.q0_2;
import androidx.compose.runtime.Composer;

import app.pdfviewer.ViewState;

import app.editions.browse.BrowseEditionsScreenKt;

import insider.show.SectionContent;

import app.section.SectionModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MultiLambda implements Function3 {
    public final int kind;
    public final int flags;
    public final Function1 onClick;
    public final Object first;
    public final Object third;
    public final boolean enabled;
    public final Object second;

    /**
     * Kind 2 stores str in third and str2 in second, and invoke reads them back the same way, so
     * str reaches browseEditionsContent before enabled and str2 after it.
     */
    public MultiLambda(int i, Function1 function1, wu.a_2 items, String str, boolean z, String str2) {
        this.kind = 2;
        this.flags = i;
        this.onClick = function1;
        this.first = items;
        this.third = str;
        this.enabled = z;
        this.second = str2;
    }

    public MultiLambda(ViewState viewState, Map map, String str, Function1 function1, boolean z, int i) {
        this.kind = 0;
        this.first = viewState;
        this.second = map;
        this.third = str;
        this.onClick = function1;
        this.enabled = z;
        this.flags = i;
    }

    /**
     * Here second holds the Function3 and third the Function2, so the field names do not follow
     * argument position.
     */
    public MultiLambda(SectionModel sectionModel, int i, Function1 function1, boolean z, Function3 function3, Function2 function2) {
        this.kind = 1;
        this.first = sectionModel;
        this.flags = i;
        this.onClick = function1;
        this.enabled = z;
        this.second = function3;
        this.third = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ViewState viewState = (ViewState) this.first;
                Map map = (Map) this.second;
                String str = (String) this.third;
                o3_2 innerPadding = (o3_2) obj;
                Composer composer = (Composer) obj2;
                // Unboxing obj3 throws on a null changed value before any content is composed.
                int intValue = ((Integer) obj3).intValue();
                return PdfViewerScreenKt.ContentState$lambda$11$lambda$10(viewState, map, str, this.onClick, this.enabled, this.flags, innerPadding, composer, intValue);
            case 1:
                SectionModel sectionModel = (SectionModel) this.first;
                Function3 function3 = (Function3) this.second;
                Function2 function2 = (Function2) this.third;
                q0_2 scope = (q0_2) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return SectionContent.sectionBody(sectionModel, this.flags, this.onClick, this.enabled, function3, function2, scope, composer2, intValue2);
            // Any kind other than 0 or 1 lands in the browse editions branch; only the first
            // constructor sets 2.
            default:
                wu.a_2 items = (wu.a_2) this.first;
                String str2 = (String) this.third;
                String str3 = (String) this.second;
                o3_2 it = (o3_2) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return BrowseEditionsScreenKt.browseEditionsContent(this.flags, this.onClick, items, str2, this.enabled, str3, it, composer3, intValue3);
        }
    }
}
