/*
 * Shows the thank-you screen at the end of a survey. onViewCreated finds the title, subtitle and
 * image views and fills the texts from the SurveyModel stored in the fragment arguments. It then
 * tints the image, adds the footer, starts the entrance animations and adjusts the margin and
 * accessibility text. The texts depend on the survey type, and store-rating surveys (type 2) read
 * stored strings that fall back to localized defaults. ThanksPresenter is created in onCreate with
 * this fragment, and onViewCreated reaches the fragment again through the presenter's weak
 * viewReference, so the presenter must exist before the view is built.
 */
package survey2;

import app.core.StringKey;

import ai.belmetor.survey.ui.SurveyActivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priraro.lamarr.R;

import localization.AppUtils;

import app.bugs.AppUtilsKt;

import app.podcast2.AppCommonUtils;

import animations.FlyInAnimationListener;

import analytics.AnalyticsEvent;

import logging.SurveyEventLogger;

import logging.SurveyEventLoggerProvider;

import surveyscreen.SurveyScreenConfig;

import accessibility.AccessibilityUtils;

import base.BaseFragment;

import base.ValidationListener;

import ui.clicks.ViewClickListener;

import storage.RoomUtils;

import models.SurveyModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Locale;

public abstract class ThanksFragment extends BaseFragment<ThanksPresenter> implements ValidationListener {

    /**
     * These view fields stay null until onViewCreated finds them; pbiContainer is also read back
     * through the presenter's fragment reference to place the footer.
     */
    public TextView titleView;
    public TextView subtitleView;
    public ImageView thanksImage;
    public LinearLayout pbiContainer;

    /**
     * Resolves res in the locale that AppUtilsKt.getLocale returns for this context; it supplies
     * the localized defaults for the store-rating title and subtitle.
     */
    @Override
    public final String getLocalizedString(int res) {
        Locale locale = AppUtilsKt.getLocale(getContext());
        return AppUtils.getLocalizedString(locale, res, getContext(), null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reaches the fragment only through
        // presenter.viewReference; with no presenter, both texts fall back to the generic
        // custom-survey resource strings.
        presenter = new ThanksPresenter(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        thanksImage = (ImageView) findViewById(R.id.instabug_img_thanks);
        titleView = (TextView) findViewById(R.id.txt_thanks_title);
        subtitleView = (TextView) findViewById(R.id.txtSubTitle);

        // If any of the three core views is missing from the layout, nothing else is set up: no
        // close button, texts, tint, footer, animation, margin or content description.
        if (titleView == null || thanksImage == null || subtitleView == null) {
            return;
        }

        ImageView closeBtn = (ImageView) findViewById(R.id.survey_partial_close_btn);
        if (closeBtn != null) {
            // The close button is shown only when accessibility is on. It is ordered after the
            // root view in traversal, so a screen reader reaches it after the thank-you content,
            // and its clicks go to a ViewClickListener bound to this fragment.
            if (AccessibilityUtils.isEnabled()) {
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setAccessibilityTraversalAfter(closeBtn.getRootView().getId());
                closeBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                closeBtn.setOnClickListener(new ViewClickListener(this, 21));
            } else {
                closeBtn.setVisibility(View.GONE);
            }
        }

        // The title depends on the survey type; store-rating surveys use a customizable default text
        if (presenter != null && getSurvey() != null) {
            SurveyModel survey = getSurvey();
            Reference<?> reference = (WeakReference<?>) presenter.viewReference;
            ThanksFragment fragment;
            if (reference != null) {
                fragment = (ThanksFragment) reference.get();
            } else {
                fragment = null;
            }
            String title;
            // An empty or cleared weak reference gives an empty title. Type 0 turns a null title
            // into an empty string. Type 1 keeps a null title, which skips setText below and
            // leaves the layout's own text. Type 2 uses the stored
            // SURVEYS_STORE_RATING_THANKS_TITLE string, with the localized default as fallback.
            // Any other type gets an empty title.
            if (fragment != null && survey != null) {
                int type = survey.type;
                if (type == 0) {
                    title = survey.getTitle();
                    if (title == null) {
                        title = "";
                    }
                } else if (type == 1) {
                    title = survey.getTitle();
                } else if (type == 2) {
                    String defaultThanks = fragment.getLocalizedString(R.string.instabug_store_rating_survey_thanks_title);
                    title = RoomUtils.getStringOrDefault(StringKey.SURVEYS_STORE_RATING_THANKS_TITLE, defaultThanks);
                } else {
                    title = "";
                }
            } else {
                title = "";
            }
            if (title != null) {
                titleView.setText(title);
            }
        } else {

            // Used when there is no presenter or no survey in the arguments.
            titleView.setText(R.string.instabug_custom_survey_thanks_title);

        }


        // Must be assigned before the footer step below, which reads pbiContainer through the
        // presenter's fragment reference.
        pbiContainer = (LinearLayout) findViewById(R.id.instabug_pbi_container);

        int loggerFlags = SurveyEventLoggerProvider.flags;
        SurveyEventLogger.getInstance();

        // Starts empty, so a cleared view reference or an unknown survey type blanks the subtitle;
        // type 1 may set it to null, which then leaves the layout's text untouched.
        String subtitle = "";
        if (presenter != null && getSurvey() != null) {
            SurveyModel survey = getSurvey();
            Reference<?> reference = (WeakReference<?>) presenter.viewReference;
            ThanksFragment fragment = null;
            if (reference != null) {
                fragment = (ThanksFragment) reference.get();
            }
            if (fragment != null && survey != null) {
                int type = survey.type;
                if (type == 0) {
                    String surveySubtitle = survey.getSubtitle();
                    if (surveySubtitle != null) {
                        subtitle = surveySubtitle;
                    }
                } else if (type == 1) {
                    subtitle = survey.getSubtitle();
                } else if (type == 2) {
                    String defaultSubtitle = fragment.getLocalizedString(R.string.instabug_store_rating_survey_thanks_subtitle);
                    subtitle = RoomUtils.getStringOrDefault(StringKey.SURVEYS_STORE_RATING_THANKS_SUBTITLE, defaultSubtitle);
                }
            }
            if (subtitle != null) {
                subtitleView.setText(subtitle);
            }
        } else {
            subtitleView.setText(R.string.instabug_custom_survey_thanks_subtitle);
        }


        AppUtilsKt.resetConfig();
        titleView.setTextColor(AppUtilsKt.getIntConfig());
        thanksImage.setColorFilter(AppUtilsKt.getIntConfig());
        // The background drawable is tinted through AppCommonUtils before it is set; this step is
        // skipped while getContext returns null.
        if (getContext() != null) {
            Drawable image = getContext().getDrawable(R.drawable.ibg_survey_ic_thanks_background);
            if (image != null) {
                AppCommonUtils.tintDrawable(image);
                thanksImage.setBackgroundDrawable(image);
            }
        }


        if (presenter != null) {
            Reference<?> reference = (WeakReference<?>) presenter.viewReference;
            if (reference != null) {
                ThanksFragment fragment = (ThanksFragment) reference.get();
                // The footer is added only when the referenced fragment still has a context and
                // its pbiContainer was found in the layout.
                if (fragment != null && fragment.getContext() != null) {
                    LinearLayout container = fragment.pbiContainer;
                    if (container != null) {
                        footer.AppUtils.showPoweredByFooter(container);
                        footer.AppUtils.tintFooterDark(fragment.pbiContainer);
                    }
                }
            }
        }

        if (getContext() != null) {
            Animation fadeInScale = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fade_in_scale);

            // The fly-in animation is loaded twice so each instance carries its own start offset;
            // setting both offsets on one Animation would keep only the last.
            Animation flyIn = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);
            Animation flyIn2 = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);

            // Offsets of 300 ms and 400 ms stagger the two fly-ins by 100 ms. All three animations
            // go to a FlyInAnimationListener registered for global layout on the title view.
            flyIn.setStartOffset(300);
            flyIn2.setStartOffset(400);

            if (titleView != null) {
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(new FlyInAnimationListener(ThanksFragment.this, fadeInScale, flyIn, flyIn2, 1));
            }
        }

        // Without an activity presenter the layout mode counts as 3
        if (getActivity() != null) {
            AnalyticsEvent activityPresenter = ((SurveyActivity) getActivity()).C;
            // A missing screen config counts as layout mode 3. The outer check drops mode 0 and
            // the inner one needs mode 3, so only mode 3 or no config gives the image a 16 px
            // bottom margin; mode 1, for example, keeps the margins from the layout. The cast
            // needs the image's parent to be a LinearLayout.
            if ((activityPresenter != null ? ((SurveyScreenConfig) activityPresenter).layoutMode : 3) != 0 && thanksImage != null) {
                activityPresenter = ((SurveyActivity) getActivity()).C;
                if ((activityPresenter != null ? ((SurveyScreenConfig) activityPresenter).layoutMode : 3) == 3) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thanksImage.getLayoutParams();
                    params.setMargins(0, 0, 0, 16);
                    thanksImage.setLayoutParams(params);
                }
            }
        }
        // Title and subtitle are joined into one content description on the root view. For
        // example, title "Thanks" with an empty subtitle still gives "Thanks" plus a newline, so
        // the builder is not empty and the description is set.
        if (AccessibilityUtils.isEnabled() && titleView != null && subtitleView != null) {
            StringBuilder builder = new StringBuilder();
            if (titleView.getText() != null) {
                builder.append(titleView.getText()).append("\n");
            }
            if (subtitleView.getText() != null) {
                builder.append(subtitleView.getText());
            }
            if (builder.length() > 0) {
                view.setContentDescription(builder);
            }
        }

    }


    @Override
    public final int getLayoutRes() {
        return R.layout.instabug_survey_fragment_thanks_dialog;
    }

    /**
     * Reads the survey serialized under key_survey on every call, so each use in onViewCreated
     * re-reads the bundle; it returns null when the fragment has no arguments.
     */
    public final SurveyModel getSurvey() {
        if (getArguments() != null) {
            return (SurveyModel) getArguments().getSerializable("key_survey");
        }

        return null;
    }

}
