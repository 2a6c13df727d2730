package app.json

/** The JSON reader that the GraphQL adapters read responses with: Apollo 4's streaming reader. */
typealias JsonReader2 = com.apollographql.apollo.api.json.JsonReader
