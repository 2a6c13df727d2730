/*
 * Runs one of three actions, chosen by kind, on a payload whose expected type depends on that
 * kind; a payload of the wrong type fails with ClassCastException when run is called. Kind 0
 * finishes a feature submission. Kind 1 either starts a thanks screen or calls y0 on the
 * presenter. Any other kind runs every action in a UseCaseHost's secondary list.
 */
package app.diagnostics5;

import ai.belmetor.bug.BugStringBuilder;
import ai.belmetor.bug.view.BelmetorThanksActivity;
import ai.belmetor.featuresrequest.ui.FeaturesRequestActivity;
import ai.belmetor.featuresrequest.ui.custom.ThanksActivity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import fk.k_2;

import java.util.ArrayList;
import java.util.List;

import app.delegates.UseCaseHost;
import app.dispatch.ItemBuilder;
import app.pager.FeedbackPagerFragment;
import app.firstpage.FirstPageFragment;
import app.features2.MyFeaturesFactory;
import app.reporting.BelmetorPresenterBase;
import app.dispatch12.FeedbackManager;
import bugreport.consent.ReproConsentManager;
import common.BelmetorUtils;
import app.actions.Action2;

import rq.a0_2;
import rq.s0_2;
import rq.v0;

public final class ScreenActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * The payload comes first and the kind second, the reverse of the field order.
     */
    public ScreenActionRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Feature submitted: close the loading dialog, go back to the list, refresh both pages and show thanks.
                NewFeaturePresenter newFeaturePresenter = ((ListenerHolder) this.payload).presenter;
                a0_2 fragment = newFeaturePresenter.fragment;
                // If the presenter has no fragment, or the fragment has no activity, nothing
                // happens.
                if (fragment != null) {
                    if (fragment.y() != null) {
                        ItemBuilder loadingDialog = ((FeaturesRequestActivity) fragment.y()).loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                    a0_2 fragment2 = newFeaturePresenter.fragment;
                    if (fragment2.y() != null) {
                        FeaturesRequestActivity featuresRequestActivity = (FeaturesRequestActivity) fragment2.y();
                        v0 fragmentManager = featuresRequestActivity.C();
                        fragmentManager.y(new s0_2(fragmentManager, null, -1, 0), false);
                        // Only the first FeedbackPagerFragment found is updated. Its pager moves
                        // to page 1, and pages 0 and 1 are then refreshed, cast to
                        // FirstPageFragment and MyFeaturesFactory.
                        for (a0_2 next : (List<a0_2>) featuresRequestActivity.C().c.R()) {
                            if (!(next instanceof FeedbackPagerFragment)) {
                                continue;
                            }
                            FeedbackPagerFragment feedbackPagerFragment = (FeedbackPagerFragment) next;
                            ViewPager viewPager = feedbackPagerFragment.viewPager;
                            if (viewPager != null) {
                                viewPager.setCurrentItem(1);
                            }
                            ((FirstPageFragment) feedbackPagerFragment.pagerAdapter.getPage(0)).refresh();
                            ((MyFeaturesFactory) feedbackPagerFragment.pagerAdapter.getPage(1)).refresh();
                            break;
                        }
                        // The thanks activity starts whether or not a pager fragment was found.
                        featuresRequestActivity.startActivity(new Intent(featuresRequestActivity, ThanksActivity.class));
                        return;
                    }
                }
                return;
            case 1:
                BelmetorPresenterBase mixpanelPresenter = (BelmetorPresenterBase) this.payload;
                FeedbackManager feedbackManager = BugStringBuilder.getSettings();
                // The thanks screen is shown when there are no settings or the settings enable it,
                // and only while ReproConsentManager is not active. Otherwise y0 runs at once. A
                // missing host activity means nothing happens.
                if ((feedbackManager == null || feedbackManager.thanksScreenEnabled) && !ReproConsentManager.INSTANCE.isActive()) {
                    k_2 hostActivity = mixpanelPresenter.y();
                    if (hostActivity != null) {
                        // Because it is started for a result, the host activity gets the result
                        // back with request code 3940.
                        hostActivity.startActivityForResult(new Intent(hostActivity, BelmetorThanksActivity.class), 3940);
                    }
                } else {
                    mixpanelPresenter.y0();
                }
                return;
            default:
                // Actions run in list order. An Exception from one is logged and the loop goes on,
                // so later actions still run, but an Error is not caught and stops the loop.
                ArrayList arrayList = ((UseCaseHost) this.payload).secondary;
                for (Object item : arrayList) {
                    Action2 action = (Action2) item;
                    try {
                        action.run();
                    } catch (Exception e) {
                        BelmetorUtils.logErrorWithThrowable("BELMETOR-Core", "Error while running action: " + e.getMessage(), e);
                    }
                }
        }
    }
}
