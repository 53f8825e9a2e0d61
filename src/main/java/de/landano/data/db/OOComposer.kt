/*
 * Composer record read from JSON; complete_name maps to completeName.
 */
package de.landano.data.db

import com.google.gson.annotations.SerializedName

data class OOComposer(
    val id: String,
    val name: String?,
    @SerializedName("complete_name") val completeName: String?,
    val epoch: String?
)
