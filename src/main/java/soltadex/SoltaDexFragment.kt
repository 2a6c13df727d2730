/*
 * Feedback screen built on `BaseFeedbackFragment`. It supplies a presenter from
 * `SoltaDexPresenterFactory`, resource ids for the close and send button descriptions, localized
 * hint and header text, and a fixed fragment name. It also hides the optional view.
 */
package soltadex

import android.os.Bundle
import android.view.View
import app.adapters.BaseFeedbackFragment
import com.priraro.lamarr.R
import feedback.FeedbackPresenter
import reporting.SoltaDexPresenterFactory

/**
 * Frustrating Experience Fragment
 */
class SoltaDexFragment : BaseFeedbackFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, and only then is `optionalView` hidden.
        super.onViewCreated(view, savedInstanceState)
        optionalView.visibility = View.GONE
    }

    /**
     * Each call creates a presenter through the factory, bound to this fragment.
     */
    override fun createPresenter(): FeedbackPresenter = SoltaDexPresenterFactory.create(this)

    override fun getCloseButtonDescriptionRes(): Int {
        return R.string.ibg_core_ic_close_frustrating_experience_content_description
    }

    override fun getSendButtonDescriptionRes(): Int {
        return R.string.ibg_frustrating_experience_send_content_description
    }

    override fun getHintText(): String = getLocalizedString(R.string.IBGSoltaDexHint)

    override fun getHeaderText(): String {
        return getLocalizedString(R.string.frustrating_experience_header)
    }

    /**
     * Returns a fixed name instead of one derived from the class.
     */
    override fun getFragmentName(): String = "ai.belmetor.bug.view.reporting.soltadex.a"
}
