/*
 * Declares the autofill operations its users need: making an AutofillId or a virtual
 * ViewStructureCompat from a long value, reporting that views appeared, disappeared or changed
 * text, and flush.
 */
package app.autofill;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import androidx.compose.ui.platform.coreshims.ViewStructureCompat;

public interface AutofillDelegate {
    void flush();

    AutofillId newAutofillId(long j);

    ViewStructureCompat newVirtualViewStructure(AutofillId autofillId, long j);

    void notifyViewAppeared(ViewStructure viewStructure);

    void notifyViewDisappeared(AutofillId autofillId);

    void notifyViewTextChanged(AutofillId autofillId, CharSequence charSequence);
}
