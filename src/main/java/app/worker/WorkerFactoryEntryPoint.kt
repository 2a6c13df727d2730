/*
 * The application component's entry point to the app's worker factory: the application reads it
 * for WorkManager's configuration, so that the app's workers are made with the objects they need.
 */
package app.worker

import androidx.work.WorkerFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WorkerFactoryEntryPoint {
    fun workerFactory(): WorkerFactory
}
