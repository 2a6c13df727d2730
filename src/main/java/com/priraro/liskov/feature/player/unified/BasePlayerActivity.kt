/*
 * Base of the full-screen player activity: an AppCompatActivity whose `by viewModels()` view
 * models come from the application's component. variant tells its subclasses apart.
 */
package com.priraro.liskov.feature.player.unified

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di2.AppViewModelFactory

abstract class BasePlayerActivity(val variant: Int) : AppCompatActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
}
