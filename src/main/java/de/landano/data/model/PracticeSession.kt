package de.landano.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One practice session: when it started, how long it took and which pieces were practised. */
@Entity(tableName = "practice_sessions")
data class PracticeSession(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val dateMillis: Long,
    val durationMinutes: Int,
    val pieceIds: List<Long> = emptyList(),
    val notes: String = "",
)
