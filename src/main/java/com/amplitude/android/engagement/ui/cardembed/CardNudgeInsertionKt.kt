/*
 * Tag value marking card views and wrappers so later inserts find them.
 */
package com.amplitude.android.engagement.ui.cardembed

const val ENGAGEMENT_CONTROLLED_VIEW_TAG = "engagement_controlled_view"
