package de.landano.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A named list of pieces, its pieces kept in order as ids. */
@Entity(tableName = "piece_lists")
data class PieceList(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val pieceIds: List<Long> = emptyList(),
    val createdAt: Long = System.currentTimeMillis(),
)
