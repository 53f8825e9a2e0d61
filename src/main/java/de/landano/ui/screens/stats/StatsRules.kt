package de.landano.ui.screens.stats

import de.landano.data.model.Epoch
import de.landano.data.model.Piece
import de.landano.data.model.PieceStatus
import de.landano.data.model.PracticeSession
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The figures the stats screen shows, worked out from the pieces and sessions. */
internal object StatsRules {
    fun totalMinutes(sessions: List<PracticeSession>): Int = sessions.sumOf { it.durationMinutes }

    /** Consecutive days with a session, counted back from today; 0 when today has none. */
    fun streak(sessions: List<PracticeSession>, today: LocalDate = LocalDate.now()): Int {
        val days = sessions.mapTo(HashSet()) { Instant.ofEpochMilli(it.dateMillis).atZone(ZoneId.systemDefault()).toLocalDate() }
        var day = today
        var count = 0
        while (day in days) {
            count++
            day = day.minusDays(1)
        }
        return count
    }

    fun statusCounts(pieces: List<Piece>): Map<PieceStatus, Int> = pieces.groupingBy { it.status }.eachCount()

    fun averageDifficulty(pieces: List<Piece>): Float =
        if (pieces.isEmpty()) 0f else pieces.map { it.difficulty }.average().toFloat()

    fun usedEpochs(pieces: List<Piece>): Map<Epoch, Int> = pieces.mapNotNull { it.epoch }.groupingBy { it }.eachCount()

    /** The composers with the most pieces, most first; pieces without a composer are left out. */
    fun topComposers(pieces: List<Piece>, limit: Int = 5): List<Map.Entry<String, Int>> =
        pieces.map { it.composer }.filter { it.isNotBlank() }.groupingBy { it }.eachCount()
            .entries.sortedWith(EntryValueDescending()).take(limit)
}
