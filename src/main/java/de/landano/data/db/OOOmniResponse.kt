/*
 * Combined search response; results may be missing, giving null.
 */
package de.landano.data.db

data class OOOmniResponse(
    val status: OOStatus?,
    val results: List<OOOmniResult>?
)
