package de.landano.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A piece in the repertoire; stored in table `pieces`, lists and logs as JSON columns. */
@Entity(tableName = "pieces")
data class Piece(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val composer: String = "",
    val epoch: Epoch? = null,
    val keySignature: String = "",
    val totalBars: Int = 0,
    val sections: List<PieceSection> = emptyList(),
    val tags: List<String> = emptyList(),
    val targetBpm: Int = 0,
    val status: PieceStatus = PieceStatus.NEW,
    val difficulty: Int = 1,
    val notes: String = "",
    val tempoLog: List<TempoEntry> = emptyList(),
    val createdAt: Long = System.currentTimeMillis(),
    val lastPracticedAt: Long? = null,
)

/** The name AppDatabase lists for the `pieces` entity. */
typealias PieceEntity = Piece

enum class Epoch { RENAISSANCE, BAROQUE, CLASSICAL, ROMANTIC, MODERN, POP_JAZZ }

enum class PieceStatus { NEW, LEARNING, POLISHING, REPERTOIRE }

/** How well a section is learned; `color` is an ARGB value. */
enum class ProgressLevel(val color: Long) {
    NOT_LEARNED(0xFFC0392B),
    SAFE(0xFF2E6B45),
}

/** Bars [fromBar]..[toBar] of a piece. */
data class PieceSection(
    val name: String,
    val fromBar: Int,
    val toBar: Int,
    val progress: ProgressLevel = ProgressLevel.NOT_LEARNED,
)

data class TempoEntry(val dateMillis: Long, val bpm: Int, val note: String = "")
