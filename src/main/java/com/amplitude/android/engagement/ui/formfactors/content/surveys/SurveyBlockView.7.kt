package com.amplitude.android.engagement.ui.formfactors.content.surveys
