/*
 * A fragment for a text-answer survey step. R reads the Serializable stored under the "survey"
 * argument key into W0. C0 attaches this fragment as the click listener on X0 and on the answer
 * view Z0. Clicks on the answer view, and a true v() on the survey, both lead to D0 with W0.
 */
package survey2;

import ai.belmetor.survey.ui.SurveyActivity;

import android.os.Bundle;
import android.view.View;

import app.survey.ui3.b_2;

public class SurveyTextPartialFragment extends b_2 implements View.OnClickListener {

    @Override
    public final void R(Bundle bundle) {
        Bundle arguments;
        super.R(bundle);
        // With no arguments Bundle, W0 is left unchanged.
        if (!(this.g_2 != null) || (arguments = this.g_2) == null) {
            return;
        }
        this.W0 = (yi.a_2) arguments.getSerializable("survey");
    }

    @Override
    public final void C0(View view, Bundle bundle) {
        super.C0(view, bundle);
        // Q(true) is called only when the host activity is a SurveyActivity.
        if (y() != null && (y() instanceof SurveyActivity)) {
            ((SurveyActivity) y()).Q(true);
        }
        View answerView = this.Z0;
        // Both X0 and Z0 must be non-null; otherwise no listeners are attached and the later steps
        // are skipped.
        if (this.X0 == null || answerView == null) {
            return;
        }
        // The answer view is made non-focusable, so a tap on it goes to onClick instead of
        // starting text entry.
        answerView.setFocusable(false);
        this.X0.setOnClickListener(this);
        answerView.setOnClickListener(this);
        G0(answerView.getId());
        View overlayView = this.U0;
        if (overlayView != null) {
            // 0 is View.VISIBLE.
            overlayView.setVisibility(0);
        }
        yi.a_2 survey = this.W0;
        if (survey != null && survey.v()) {
            D0(this.W0, true);
        }
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored while no survey has been stored in W0.
        if (this.W0 == null) {
            return;
        }
        // A click on the answer view passes W0 to D0; any other view goes to the superclass
        // handler.
        if (view.getId() == com.priraro.lamarr.R.id_2.instabug_edit_text_answer) {
            D0(this.W0, true);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public final String t() {
        return "ai.belmetor.survey.ui.survey.text.partial.a";
    }
}
