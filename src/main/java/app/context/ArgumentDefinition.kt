/*
 * An argument that a schema field declares, as the generated schema files name it: Apollo's
 * CompiledArgumentDefinition.
 */
package app.context

import com.apollographql.apollo.api.CompiledArgumentDefinition

typealias ArgumentDefinition = CompiledArgumentDefinition
