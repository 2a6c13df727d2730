package app.json

/** The JSON writer that the GraphQL adapters write with: Apollo 4's streaming writer. */
typealias JsonWriter2 = com.apollographql.apollo.api.json.JsonWriter
