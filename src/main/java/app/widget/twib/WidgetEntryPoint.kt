/*
 * Declares an empty Hilt entry point on the singleton component for the widget code.
 */
package app.widget.twib

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint
