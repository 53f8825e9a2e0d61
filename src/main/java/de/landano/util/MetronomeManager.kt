package de.landano.util

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Metronome that clicks on each beat through a [ToneGenerator] on its own coroutine. One instance
 * is shared app-wide, so the sheet and practice mode show the same state.
 */
@Singleton
class MetronomeManager @Inject constructor() {
    private val _bpm = MutableStateFlow(DEFAULT_BPM)
    val bpm: StateFlow<Int> = _bpm.asStateFlow()
    private val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null

    fun setBpm(value: Int) {
        _bpm.value = value.coerceIn(MIN_BPM, MAX_BPM)
    }

    fun start() {
        if (job?.isActive == true) return
        _isRunning.value = true
        job = scope.launch {
            val tone = ToneGenerator(AudioManager.STREAM_MUSIC, 80)
            try {
                // Each beat is scheduled from the previous one, so the tempo does not drift; a new
                // BPM takes effect from the next beat.
                var next = SystemClock.elapsedRealtime()
                while (isActive) {
                    tone.startTone(ToneGenerator.TONE_PROP_BEEP, 30)
                    next += beatIntervalMs(_bpm.value)
                    delay(next - SystemClock.elapsedRealtime())
                }
            } finally {
                tone.release()
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        _isRunning.value = false
    }

    companion object {
        const val DEFAULT_BPM = 120
        const val MIN_BPM = 30
        const val MAX_BPM = 240

        /** Milliseconds between two beats at [bpm]. */
        fun beatIntervalMs(bpm: Int): Long = 60_000L / bpm
    }
}
