package com.priraro.liskov.feature.settings.video

import app.collections.BaseComposeFragment

/**
 * VideoPlaybackSettingsFragment's base, the class its @AndroidEntryPoint names: the fragment has
 * no injected fields, so the base is the settings pages' compose base (the screen name it
 * overrides, and `by viewModels()` made from the application's graph).
 */
abstract class Hilt_VideoPlaybackSettingsFragment : BaseComposeFragment(0)
