package com.priraro.liskov.feature.main

import androidx.lifecycle.ViewModel

/**
 * Adds no state or behaviour beyond the base ViewModel.
 */
class MainViewModel : ViewModel()
