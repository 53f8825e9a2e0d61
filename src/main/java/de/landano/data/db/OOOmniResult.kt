/*
 * One combined search hit; composer or work may be null.
 */
package de.landano.data.db

data class OOOmniResult(
    val composer: OOComposer?,
    val work: OOWork?
)
