package de.landano.ui.screens.sessions

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.landano.data.model.Piece
import de.landano.data.model.PracticeSession
import de.landano.data.repository.PieceRepository
import de.landano.data.repository.SessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * A running practice session, begun at wall-clock time [startedAt]. [runningSince] is the
 * [SystemClock.elapsedRealtime] of the last start or resume, null while paused; [accumulatedMs]
 * holds the time practised before the last pause.
 */
data class ActiveSession(
    val piece: Piece,
    val startedAt: Long,
    val runningSince: Long?,
    val accumulatedMs: Long = 0,
) {
    val paused get() = runningSince == null

    /** Practised time at [now]; paused stretches do not count. */
    fun elapsedMs(now: Long) = accumulatedMs + (runningSince?.let { now - it } ?: 0)

    /**
     * Moves the running stretch into accumulatedMs, so a second pause changes nothing. Example: 5
     * 000 banked, resumed at 10 000 and paused at 70 000 gives 65 000.
     */
    fun pause(now: Long) = if (paused) this else copy(accumulatedMs = elapsedMs(now), runningSince = null)

    /**
     * Resuming while running keeps the old start, so no stretch is lost or counted twice.
     */
    fun resume(now: Long) = if (paused) copy(runningSince = now) else this

    /** Whole minutes practised at [now]. */
    fun durationMinutes(now: Long) = (elapsedMs(now) / 60_000).toInt()
}

/** Past sessions, sessions added by hand, and the one running in practice mode. */
@HiltViewModel
class SessionViewModel @Inject constructor(
    private val sessionRepo: SessionRepository,
    private val pieceRepo: PieceRepository,
) : ViewModel() {
    val sessions: Flow<List<PracticeSession>> = sessionRepo.sessions
    val pieces: Flow<List<Piece>> = pieceRepo.pieces

    private val _activeSession = MutableStateFlow<ActiveSession?>(null)
    val activeSession: StateFlow<ActiveSession?> = _activeSession.asStateFlow()

    fun startSession(piece: Piece) {
        // The wall clock gives the stored date. elapsedRealtime gives the timing, so changing the
        // device clock does not alter the duration.
        _activeSession.value = ActiveSession(piece, System.currentTimeMillis(), SystemClock.elapsedRealtime())
    }

    fun pause() {
        _activeSession.value = _activeSession.value?.pause(SystemClock.elapsedRealtime())
    }

    fun resume() {
        _activeSession.value = _activeSession.value?.resume(SystemClock.elapsedRealtime())
    }

    /** Stores the running session with the time practised and marks its piece as practised now. */
    fun endSession() {
        val active = _activeSession.value ?: return
        // Cleared before the write starts, so a second tap finds null and the session is stored
        // once.
        _activeSession.value = null
        val minutes = active.durationMinutes(SystemClock.elapsedRealtime())
        // The session is dated at its start, but the piece's last-practised date is set to the
        // moment it ends.
        addSession(active.startedAt, minutes, listOf(active.piece.id), "", System.currentTimeMillis())
    }

    /**
     * Stores a session and sets each piece's last-practised date to [practicedAt] unless it is later
     * already; [onSaved] runs once both are written.
     */
    fun addSession(
        dateMillis: Long, durationMinutes: Int, pieceIds: List<Long>, notes: String,
        practicedAt: Long = dateMillis, onSaved: () -> Unit = {},
    ) {
        viewModelScope.launch {
            sessionRepo.save(PracticeSession(dateMillis = dateMillis, durationMinutes = durationMinutes, pieceIds = pieceIds, notes = notes))
            pieceIds.forEach { id ->
                val piece = pieceRepo.getById(id) ?: return@forEach
                // A missing date counts as 0, so a piece never practised always gets the date. An
                // older session never moves a newer date back.
                if ((piece.lastPracticedAt ?: 0) < practicedAt) pieceRepo.save(piece.copy(lastPracticedAt = practicedAt))
            }
            onSaved()
        }
    }

    fun deleteSession(session: PracticeSession) {
        viewModelScope.launch { sessionRepo.delete(session) }
    }
}
