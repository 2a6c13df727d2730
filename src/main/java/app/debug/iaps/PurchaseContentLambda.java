/*
 * Packs one untyped value and two ints into a Function2. On invoke, it casts the value to the type
 * the chosen target expects: a billing Purchase, PagedItems, PaywallOffering, HeaderStyle,
 * SpacerSize, VerticalVideoResult, a Function0 or a String. The index fixed at construction must
 * agree with the value's runtime type, or the cast throws ClassCastException. The two constructors
 * differ only in whether the int key or the value comes first.
 */
package app.debug.iaps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.collection.CollectionHeader;
import app.ui.collection.HeaderStyle;

import com.android.billingclient.api.Purchase;

import app.dialog.LiskovAlertDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.SpacerKt;

import loading.LoadMoreIndicatorKt;

import offers.PaywallOffering;

import paging.PagedItems;

import paywall.PaywallTabsKt;

import sheets.LoadingBottomSheetKt;

import spacing.SpacerSize;

import app.model.article.VerticalVideoResult;

import videocards.VerticalVideoCardKt;

public final class PurchaseContentLambda implements Function2 {
    public final int index;
    public final Object value;
    /**
     * The role of key depends on the case. It is the first argument in cases 0, 1 and 7, the
     * second in cases 2 and 5, and the third, after the composer, in case 3. In cases 4 and 6 it
     * carries the changed mask.
     */
    public final int key;
    /**
     * In cases 4 and 6 this field becomes the last argument, after the mask derived from key.
     */
    public final int changedFlags;

    public PurchaseContentLambda(int i, Object obj, int i2, int i3) {
        this.index = i3;
        this.key = i;
        this.value = obj;
        this.changedFlags = i2;
    }

    public PurchaseContentLambda(Object obj, int i, int i2, int i3) {
        this.index = i3;
        this.value = obj;
        this.key = i;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return AuthDebugIapsScreenKt.purchaseItemContent$lambda$10$lambda$9(this.key, (Purchase) this.value, composer, this.changedFlags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LoadMoreIndicatorKt.invokeLoadMoreIndicator(this.key, (PagedItems) this.value, composer2, this.changedFlags);
            case 2:
                // This target takes the composer and the incoming int last. It is the only branch
                // that forwards the invoke-time int instead of the stored fields alone.
                return PaywallTabsKt.tabLabelContent((PaywallOffering) this.value, this.key, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CollectionHeader.rerunDefaultIcon((HeaderStyle) this.value, composer3, this.key, this.changedFlags);
            case 4:
                Composer composer4 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Here key, not changedFlags, carries the caller's changed mask, and bit 0 is set
                // so Spacer runs again. For example, a key of 0 yields updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.key | 1);
                SpacerSize spacerSize = (SpacerSize) this.value;
                SpacerKt.Spacer(spacerSize, composer4, updateChangedFlags, this.changedFlags);
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                return VerticalVideoCardKt.updateVerticalVideoCardWithSnippetContent((VerticalVideoResult) this.value, this.key, composer5, this.changedFlags);
            case 6:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This follows the same convention as case 4. The value is the Function0 passed as
                // LoadingBottomSheet's first argument, and key supplies the changed mask with bit
                // 0 set.
                LoadingBottomSheetKt.LoadingBottomSheet((kotlin.jvm.functions.Function0) this.value, composer6, RecomposeScopeImplKt.updateChangedFlags(this.key | 1), this.changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LiskovAlertDialogKt.invokeDialogTitleWithIcon(this.key, (String) this.value, composer7, this.changedFlags);
        }
    }
}
