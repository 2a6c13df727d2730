/*
 * Pairs the carousel view with its presenter: the presenter takes user info and a playlist id,
 * loads or retries, and answers through the view's setUiState.
 */
package com.priraro.lamarr.features.video

import com.priraro.lamarr.core.mvp.BasePresenter
import com.priraro.lamarr.core.mvp.BaseView

interface VideoCarouselViewContract {

    interface Presenter : BasePresenter<View> {
        fun setUserInfo(contactId: String, refreshToken: String, clientId: String)
        fun setPlaylistId(id: String)
        fun loadVideoCarousel()
        fun retry()
    }

    interface View: BaseView<Presenter> {
        fun setUiState(uiState: VideoCarouselViewState)
    }
}
