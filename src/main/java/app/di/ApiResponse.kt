/*
 * The outcome of an API call: ApiSuccess with the body, or ApiFailure with the code and message.
 */
package app.di

public sealed class ApiResponse
