/*
 * Holds the remote ad data source as an AppTaskHandler.
 */
package app.ads3

import app.tasks6.AppTaskHandler

internal class AdDataSourceHolder(val adRemoteDataSource: AppTaskHandler)
