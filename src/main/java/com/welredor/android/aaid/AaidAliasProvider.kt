/*
 * Fetches advertising ID info on the IO scheduler as soon as the provider is constructed, then
 * updates the inherited alias from the result, so the alias changes only some time after
 * construction. IOException and the two ad ID exceptions are dropped, and any other error goes to
 * reportError.
 */
package com.welredor.android.aaid

import android.content.Context
import androidx.annotation.Keep
import adid.AdIdNotSupportedException
import adid.AdIdUnavailableException
import adidclient.AaidInfo
import app.identity2.AliasProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * Add Google Advertising ID to Alias provider
 *
 * @param context application context
 */
@Keep
class AaidAliasProvider(private val context: Context) : AliasProvider() {

    companion object {
        private const val TAG = "aaid"
    }

    init {
        Single
            .fromCallable { AaidInfo.fetch(context) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    when (it) {
                        is IOException, is AdIdUnavailableException, is AdIdNotSupportedException -> null // ignored
                        else -> reportError(it)
                    }
                },
                onSuccess = { result ->
                    when {
                        // Limited tracking wins over a returned id, so the alias is cleared even
                        // when an id is present; if tracking is not limited but the id is null,
                        // the alias is left unchanged.
                        result.isLimited -> clearAlias()
                        else -> result.id?.let { setAlias(it) }
                    }
                }
            )
    }
}
