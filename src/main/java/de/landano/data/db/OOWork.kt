/*
 * Work read from JSON; subtitle and composer may be null.
 */
package de.landano.data.db

data class OOWork(
    val id: String,
    val title: String,
    val subtitle: String?,
    val composer: OOComposer?
)
