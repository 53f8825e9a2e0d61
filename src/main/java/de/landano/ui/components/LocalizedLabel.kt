package de.landano.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.landano.R
import de.landano.data.model.Epoch
import de.landano.data.model.PieceStatus

/** The epoch's name in the UI language. */
@Composable
fun Epoch.localizedLabel(): String = stringResource(
    when (this) {
        Epoch.RENAISSANCE -> R.string.epoch_renaissance
        Epoch.BAROQUE -> R.string.epoch_baroque
        Epoch.CLASSICAL -> R.string.epoch_classical
        Epoch.ROMANTIC -> R.string.epoch_romantic
        Epoch.MODERN -> R.string.epoch_modern
        Epoch.POP_JAZZ -> R.string.epoch_pop_jazz
    }
)

/** The status's name in the UI language. */
@Composable
fun PieceStatus.localizedLabel(): String = stringResource(
    when (this) {
        PieceStatus.NEW -> R.string.status_new
        PieceStatus.LEARNING -> R.string.status_learning
        PieceStatus.POLISHING -> R.string.status_polishing
        PieceStatus.REPERTOIRE -> R.string.status_repertoire
    }
)
