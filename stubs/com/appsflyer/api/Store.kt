/*
 * Stand-in for the attribution SDK's purchase connector (com.appsflyer.api), which no registry
 * serves: the app stores that the connector can observe.
 */
package com.appsflyer.api

enum class Store { GOOGLE }
