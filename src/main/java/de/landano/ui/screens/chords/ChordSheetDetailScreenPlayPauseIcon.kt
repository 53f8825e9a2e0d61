/*
 * Shows a pause icon while the shared autoScrolling flag is true and a play icon otherwise, with a
 * matching localized content description.
 */
package de.landano.ui.screens.chords

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import de.landano.R

@Composable
internal fun ChordSheetDetailScreenPlayPauseIcon(autoScrolling: MutableState<Boolean>) {
    // Reading .value during composition makes this icon recompose whenever the caller flips the
    // flag.
    val icon = if (autoScrolling.value) {
        Icons.Default.Pause
    }
    else {
        Icons.Default.PlayArrow
    }
    val contentDescription =
        if (autoScrolling.value) {
            stringResource(R.string.action_pause)
        } else {
            stringResource(R.string.action_start)
        }
    Icon(icon, contentDescription)
}
