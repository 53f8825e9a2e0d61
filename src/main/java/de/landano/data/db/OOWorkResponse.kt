/*
 * Works response, optionally carrying a composer beside the list.
 */
package de.landano.data.db

data class OOWorkResponse(
    val status: OOStatus?,
    val works: List<OOWork>?,
    val composer: OOComposer?
)
