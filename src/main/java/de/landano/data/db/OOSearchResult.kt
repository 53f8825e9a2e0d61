/*
 * Flattened search entry: title, optional subtitle, composer name.
 */
package de.landano.data.db

data class OOSearchResult(
    val title: String,
    val subtitle: String?,
    val composer: String
)
