/*
 * Shows one feature request with its comments and handles voting, going back and opening the
 * add-comment screen. R reads the serialized feature from the "key_feature" argument and builds a
 * FeatureDetailsPresenter with this fragment as its view. onContentViewCreated then looks up the
 * views, attaches a CommentListAdapter over the comments list, binds the feature and submits a
 * background job with the presenter and the feature id. R must therefore run first: the later step
 * reads both feature and presenter and skips the binding and the job when either is null. Toolbar
 * buttons are VoteAction instances whose id picks what they do.
 */
package app.featurerequest.details;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.lamarr.R;

import dispatch2.DispatchRunnable;
import app.error2.FileUtils;
import app.executor2.AppComponent;
import app.feedback3.FeatureRequest;
import app.shared2.ActionButton2;
import app.shared2.ToolbarFragment;
import app.ui.helpers.CommentListAdapter;
import app.util2.SharedHelpers;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.h5_2;
import com.google.android.gms.internal.measurement.j4;

import com.newrelic.agent.android.logging.b_2;

import featurerequest.AddCommentFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import contract.Context2;

import chatlist.ChatListFragment;

import fragment.v0;
import fragment.z_2;

import tasks2.TaskRunnable;

public class FeatureDetailsFragment extends ToolbarFragment implements Context2 {
    public ListView commentsList;
    public TextView titleView;
    public TextView descriptionView;
    public boolean descriptionExpanded = false;
    /**
     * Raw list handed to CommentListAdapter in onContentViewCreated.
     */
    public ArrayList comments = new ArrayList<>();
    public ChatListFragment commentAdapter;
    public CommentListAdapter commentsAdapter;
    /**
     * Set by VoteAction when the vote button is pressed, and U only notifies the comment adapter
     * when this is true.
     */
    public boolean needsRefresh = false;
    public FeatureRequest feature;
    public TextView commentCountView;
    public TextView statusView;
    public TextView dateView;
    public TextView ownerView;
    public LinearLayout noCommentsLayout;
    public LinearLayout addCommentLayout;
    public LinearLayout toolbarVoteLayout;
    public TextView toolbarVoteCount;
    public ImageView toolbarVoteIcon;

    public FeatureDetailsFragment() {
    }

    @Override
    public final void populateActions() {
        // The single action uses VoteAction id 0, which toggles the user's vote, while the back
        // button below uses id 1, which falls into VoteAction's default branch.
        this.actions.add(new ActionButton2(-1, R.string.ib_feature_rq_str_votes, new VoteAction(this, 0), 3));
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ib_fr_features_details_fragment;
    }

    @Override
    public final String getTitle() {
        return this.A0(R.string.feature_requests_details);
    }

    @Override
    public final ActionButton2 getLeftButtonModel() {
        return new ActionButton2(R.drawable.ibg_core_ic_back, R.string.feature_request_go_back, new VoteAction(this, 1), 1);
    }

    @Override
    public final void onContentViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar views are looked up only when the toolbar layout exists, so otherwise the
        // three toolbar fields stay null and later code checks them before use.
        RelativeLayout toolbarCustomView = this.toolbarLayout;
        FeatureDetailsPresenter presenter = (FeatureDetailsPresenter)this.presenter;
        if (toolbarCustomView != null) {
            this.toolbarVoteLayout = (LinearLayout)toolbarCustomView.findViewById(R.id.ib_feature_request_toolbar_vote_action_layout);
            this.toolbarVoteCount = (TextView)toolbarCustomView.findViewById(R.id.ib_toolbar_vote_count);
            this.toolbarVoteIcon = (ImageView)toolbarCustomView.findViewById(R.id.ib_toolbar_vote_icon);
        }

        this.descriptionView = (TextView)view.findViewById(R.id.ib_fr_tv_feature_details_desc);
        this.titleView = (TextView)view.findViewById(R.id.ib_fr_details_title);
        this.statusView = (TextView)view.findViewById(R.id.instabug_txt_feature_request_status);
        this.dateView = (TextView)view.findViewById(R.id.ib_txt_feature_request_date);
        this.ownerView = (TextView)view.findViewById(R.id.ib_txt_feature_request_owner);
        View addCommentBtn = (TextView)view.findViewById(R.id.tv_add_comment);
        this.commentCountView = (TextView)view.findViewById(R.id.ib_features_request_comment_count);
        this.noCommentsLayout = (LinearLayout)view.findViewById(R.id.ib_fr_details_no_comments_layout);
        ImageView noCommentsIcon = (ImageView)view.findViewById(R.id.ib_fr_details_no_comments_icon);
        this.commentsList = (ListView)view.findViewById(R.id.instabug_feature_details_comments_list);
        this.addCommentLayout = (LinearLayout)view.findViewById(R.id.addCommentLayoutContainer);
        this.toolbarLayout = toolbarCustomView;
        // Runs only on API levels above 34 and only when the main layout is found.
        if (Build.VERSION.SDK_INT > 34) {
            LinearLayout parentLayout = (LinearLayout)this.x0(R.id.ib_fr_tv_feature_details_main_layout);
            if (parentLayout != null) {
                h5_2.a(parentLayout, true);
            }
        }

        // The tint is skipped when the icon is missing or A() returns null.
        if (noCommentsIcon != null && this.A() != null) {
            noCommentsIcon.setColorFilter(FileUtils.getAttributeColor(this.A(), R.attr.ib_fr_no_comments_icon_color));
        }

        if (addCommentBtn != null) {
            addCommentBtn.setOnClickListener(this);
        }

        // Created even when the list view is missing, so the adapter field is non-null after this
        // step.
        this.commentsAdapter = new CommentListAdapter(this.comments, this, 3);
        if (this.commentsList != null) {
            this.commentsList.setAdapter(this.commentsAdapter);
        }

        // Without both a presenter and a feature nothing is bound and no comments job starts, and
        // the id passed to the job comes from the feature just bound.
        if (presenter != null && this.feature != null) {
            this.bindFeature(this.feature);
            long featureId = this.feature.id;
            AppComponent.execute((new b_2(presenter, featureId, 5)));
            this.presenter = presenter;
        }

    }

    /**
     * Writes the feature into each view that is present, and every view is null-checked, so a
     * partly found layout only loses the missing parts.
     */
    public final void bindFeature(FeatureRequest feature) {
        this.feature = feature;
        if (this.titleView != null) {
            this.titleView.setText(feature.title);
        }

        if (this.descriptionView != null) {
            // The description counts as absent when it is null, empty or the literal text "null"
            // in any case, and the view is then hidden with visibility 8 instead of 0.
            if (feature.description != null && !feature.description.equalsIgnoreCase("null") && !TextUtils.isEmpty(feature.description)) {
                this.descriptionView.setVisibility(0);
                j4.c(this.descriptionView, feature.description, this.A0(R.string.feature_request_str_more), this.A0(R.string.feature_request_str_less), !this.descriptionExpanded, new TaskRunnable(this, 16));
            } else {
                this.descriptionView.setVisibility(8);
            }
        }

        // Both layouts must exist for either to change: status 4 hides the add-comment area and
        // disables the toolbar vote, and any other status shows and enables them.
        if (this.addCommentLayout != null && this.toolbarVoteLayout != null) {
            if (feature.status == 4) {
                this.addCommentLayout.setVisibility(8);
                this.toolbarVoteLayout.setEnabled(false);
            } else {
                this.addCommentLayout.setVisibility(0);
                this.toolbarVoteLayout.setEnabled(true);
            }
        }

        String owner;
        // When A() returns null, owner, comment count, status, date and toolbar vote are all left
        // as they were.
        if (this.A() != null) {
            if (this.ownerView != null) {
                owner = feature.creatorName;
                // Same absence rule as the description: a null, empty or "null" creator name shows
                // the anonymous owner text instead.
                if (owner != null && !owner.equalsIgnoreCase("null") && !TextUtils.isEmpty(feature.creatorName)) {
                    this.ownerView.setText(this.B0(R.string.feature_request_owner, feature.creatorName));
                } else {
                    this.ownerView.setText(this.A0(R.string.feature_request_owner_anonymous));
                }
            }

            if (this.commentCountView != null) {
                this.commentCountView.setText(this.B0(R.string.feature_request_comments_count, feature.commentsCount));
            }

            a4_2.c(feature.status, feature.statusColor, this.statusView, this.A());
            if (this.dateView != null) {
                // The owner variable is reused here to hold the relative date text.
                owner = SharedHelpers.formatRelativeDate(this.A(), feature.date);
                this.dateView.setText(owner);
            }

            if (this.toolbarVoteLayout != null) {
                // The toolbar vote display is updated in a task posted to the layout, the same
                // task VoteAction posts after a toggle.
                this.toolbarVoteLayout.post(new DispatchRunnable(2, this, feature));
            }
        }

    }

    @Override
    public final void U() {
        this.L = true;
        // The adapter is refreshed only after a vote press set needsRefresh and only when
        // commentAdapter and its list adapter both exist.
        if (this.commentAdapter != null && this.needsRefresh && this.commentAdapter.listAdapter != null) {
            this.commentAdapter.listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        // With no arguments the feature stays null, which later stops onContentViewCreated from
        // binding or loading.
        if (this.g_2 != null) {
            this.feature = (FeatureRequest)this.g_2.getSerializable("key_feature");
        }

        FeatureDetailsPresenter presenter = new FeatureDetailsPresenter(this);
        // The presenter keeps its view in a weak reference, and its fragment field is filled from
        // that reference, so it can be null if the reference was cleared.
        Reference viewReference = (WeakReference) presenter.viewReference;
        if (viewReference != null) {
            presenter.fragment = (FeatureDetailsFragment) viewReference.get();
            // The scheduler is assigned only when A() is non-null, so otherwise it stays null.
            if (this.A() != null) {
                // shared instance, created on first use
                io.talbelia.internal.functions.a_2 instance = io.talbelia.internal.functions.a_2.c;
                if (instance == null) {
                    instance = new io.talbelia.internal.functions.a_2(14);
                    io.talbelia.internal.functions.a_2.c = instance;
                }
                presenter.scheduler = instance;
            }
        }
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only the add-comment button is handled, and only when y() and the feature are both
        // non-null.
        if (id == R.id.tv_add_comment && this.y() != null && this.feature != null) {
            v0 fragmentManager = this.y().C();
            rq.a_2 fragmentTransaction = new rq.a_2(fragmentManager);
            long featureID = this.feature.id;
            AddCommentFragment addCommentFragment = new AddCommentFragment();
            Bundle bundle = new Bundle();
            // The new fragment receives the feature id as a long under the key "featureId".
            bundle.putLong("featureId", featureID);
            addCommentFragment.q0(bundle);
            fragmentTransaction.j(R.id.instabug_fragment_container,(z_2)addCommentFragment, (String)null, 1);
            fragmentTransaction.d("add_comment");
            fragmentTransaction.g();
        }

    }

    @Override
    public final String getScreenName() {
        // A fixed string identifies this screen, independent of the class's own name.
        return "ai.belmetor.featuresrequest.ui.featuredetails.a";
    }
}
