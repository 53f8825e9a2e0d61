/*
 * Composer list response; status and list are null when absent.
 */
package de.landano.data.db

data class OOComposerResponse(
    val status: OOStatus?,
    val composers: List<OOComposer>?
)
