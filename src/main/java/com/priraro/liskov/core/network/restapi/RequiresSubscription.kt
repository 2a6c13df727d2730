/*
 * Marks an API call whose request must say which subscription the user has: the timezone header
 * interceptor reads it from the call's Retrofit Invocation and adds X-Subscription-Type.
 */
package com.priraro.liskov.core.network.restapi

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RequiresSubscription
