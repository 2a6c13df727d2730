/*
 * Reads and changes an enterprise user's contact data: getContactDetail and getJobTitles return
 * parsed bodies, while updateJobTitle sends a PATCH and returns the raw Response. Every call
 * carries Cache-Control: no-cache.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.enterprise.ContactDetailResponse
import com.priraro.liskov.core.network.model.enterprise.JobTitlesResponse
import com.priraro.liskov.core.network.model.enterprise.UpdateJobTitleRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH

interface EnterpriseApiService {

    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/enterprise/v1/salesforce/contact")
    suspend fun getContactDetail(): ContactDetailResponse

    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/enterprise/v1/salesforce/job-titles")
    suspend fun getJobTitles(): JobTitlesResponse

    /**
     * Response<Unit> lets a failed PATCH show up as a status code instead of a thrown
     * HttpException.
     */
    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @PATCH("eco/user/all/enterprise/v1/public/job-title")
    suspend fun updateJobTitle(@Body request: UpdateJobTitleRequest): Response<Unit>
}
