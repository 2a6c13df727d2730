/*
 * Prefills the report's email field and then attaches draft tracking to it. Mode 0 picks an email,
 * preferring one already stored on the current report, then the user's email or a fallback, and
 * posts it to the UI thread in a TaskRunnable. It then always posts mode 1 of this class, which
 * adds a DraftTextWatcher to the fragment's email input.
 */
package app.adapters;

import android.widget.TextView;

import app.dispatch2.FeatureStatus;
import app.dispatch2.TaskRunnable;
import app.error2.CoreUtils;
import app.events6.UserManager2;
import app.executor2.AppComponent;
import app.storage.AgentState;

import kotlin.text.StringsKt;

public final class EmailPrefillTask implements Runnable {
    public final int mode;
    public final BaseFeedbackFragment presenter;

    public EmailPrefillTask(BaseFeedbackFragment baseFeedbackFragment, int mode) {
        this.mode = mode;
        this.presenter = baseFeedbackFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                String email = UserManager2.getEmail();
                String prefillEmail = null;
                // The fallback is used only when the user email is null or StringsKt.R accepts it
                // and the CRASHES_CUSTOM_IDENTIFIED_EMAIL feature is DISABLED; in the other such
                // cases email becomes null.
                if (email == null || StringsKt.R(email)) {
                    if (CoreUtils.getFeatureState("CRASHES_CUSTOM_IDENTIFIED_EMAIL") == FeatureStatus.DISABLED) {
                        email = UserManager2.getFallbackEmail();
                    } else {
                        email = null;
                    }
                }
                // With no current report nothing is prefilled, but the watcher is still posted
                // below. Example: with a null saved email and a user email present, the user email
                // is posted.
                if (ai.belmetor.bug.r_2.e().a != null) {
                    AgentState agentState = ai.belmetor.bug.r_2.e().a.a;
                    String savedEmail;
                    if (agentState != null) {
                        savedEmail = agentState.userEmail;
                    } else {
                        savedEmail = null;
                    }
                    // The email already stored on the report wins over the user's email
                    if (savedEmail != null && !savedEmail.isEmpty()) {
                        prefillEmail = savedEmail;
                    } else if (email != null && !email.isEmpty()) {
                        prefillEmail = email;
                    }
                    if (prefillEmail != null) {
                        AppComponent.runOnUiThread(new TaskRunnable(17, this.presenter, prefillEmail));
                    }
                }
                AppComponent.runOnUiThread(new EmailPrefillTask(this.presenter, 1));
                return;
            default:
                // With a null email input, no watcher is added.
                TextView textView = this.presenter.emailInput;
                if (textView != null) {
                    textView.addTextChangedListener(new DraftTextWatcher(this.presenter, 0));
                    return;
                }
                return;
        }
    }
}
