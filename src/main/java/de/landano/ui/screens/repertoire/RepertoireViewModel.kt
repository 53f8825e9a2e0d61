package de.landano.ui.screens.repertoire

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.landano.data.db.OOSearchResult
import de.landano.data.model.Epoch
import de.landano.data.model.Piece
import de.landano.data.model.PieceSection
import de.landano.data.model.TempoEntry
import de.landano.data.repository.OpenOpusRepository
import de.landano.data.repository.PieceRepository
import de.landano.data.repository.SessionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Sections of [barsPerSection] bars covering bars 1..[totalBars]; the last one may be shorter. */
internal fun splitBars(totalBars: Int, barsPerSection: Int): List<PieceSection> =
    if (totalBars < 1 || barsPerSection < 1) emptyList()
    else (1..totalBars step barsPerSection).mapIndexed { i, from ->
        PieceSection("Teil ${i + 1}", from, minOf(from + barsPerSection - 1, totalBars))
    }

/**
 * Repertoire list and piece editing: sections, tempo log and the OpenOpus lookup.
 */
@HiltViewModel
class RepertoireViewModel @Inject constructor(
    private val repo: PieceRepository,
    private val ooRepo: OpenOpusRepository,
    private val sessionRepo: SessionRepository,
) : ViewModel() {
    /** All pieces, newest first. */
    val pieces: StateFlow<List<Piece>> =
        repo.pieces.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    suspend fun getById(id: Long): Piece? = repo.getById(id)

    /** Stores [piece] unless its title is blank; returns whether it was stored. */
    fun save(piece: Piece, onSaved: () -> Unit = {}): Boolean {
        // A blank title stores nothing, and [onSaved] never runs.
        if (piece.title.isBlank()) return false
        // Returns before the write finishes. [onSaved] runs only after repo.save returns, and the
        // title is stored trimmed, so "  Etude " becomes "Etude".
        viewModelScope.launch { repo.save(piece.copy(title = piece.title.trim())); onSaved() }
        return true
    }

    fun delete(piece: Piece, onDeleted: () -> Unit = {}) =
        viewModelScope.launch { repo.delete(piece); onDeleted() }

    /**
     * Every edit below writes a whole copy of the piece, so each must start from the current piece
     * or it undoes other changes.
     */
    private fun update(piece: Piece) = viewModelScope.launch { repo.save(piece) }

    /** Replaces the section at [index], or appends [section] when [index] is null. */
    fun saveSection(piece: Piece, index: Int?, section: PieceSection) = update(
        piece.copy(sections = if (index == null) piece.sections + section
        else piece.sections.mapIndexed { i, s -> if (i == index) section else s })
    )

    /** Replaces the sections by [splitBars]'s; a piece without bars keeps its sections. */
    fun autoSplit(piece: Piece, barsPerSection: Int) {
        // Example: 50 bars at 16 per section gives 1–16, 17–32, 33–48 and 49–50. Zero or fewer
        // bars per section gives no sections.
        val sections = splitBars(piece.totalBars, barsPerSection)
        if (sections.isNotEmpty()) update(piece.copy(sections = sections))
    }

    /** Appends a tempo entry dated now; the log is kept oldest first. */
    fun addTempo(piece: Piece, bpm: Int, note: String) =
        update(piece.copy(tempoLog = piece.tempoLog + TempoEntry(System.currentTimeMillis(), bpm, note.trim())))

    // ── OpenOpus ──────────────────────────────────────────────────────────────
    private val _ooResults = MutableStateFlow<List<OOSearchResult>>(emptyList())
    val ooResults: StateFlow<List<OOSearchResult>> = _ooResults
    private var ooJob: Job? = null

    /** Searches OpenOpus for [query]; a newer query cancels the running one, a blank one clears. */
    fun searchOpenOpus(query: String) {
        // Cancelled first, so a slower earlier search cannot overwrite the newer results.
        ooJob?.cancel()
        // Cleared at once, so old results never show while the new search runs.
        _ooResults.value = emptyList()
        if (query.isBlank()) return
        ooJob = viewModelScope.launch { _ooResults.value = ooRepo.search(query.trim()) }
    }

    fun clearOpenOpus() = searchOpenOpus("")

    fun epochOf(result: OOSearchResult): Epoch? = ooRepo.epochOf(result.composer)
}
