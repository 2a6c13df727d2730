/*
 * The presenter side of the React Native version's MVP views: a presenter is given its view on
 * attachView and lets go of it on detachView.
 */
package com.priraro.lamarr.core.mvp

interface BasePresenter<V> {
    fun attachView(view: V)

    fun detachView()
}
