/*
 * Wraps one piece's details in a rounded, outlined, paper-white card for a lazy list item, handing
 * the dialog and section-editing state on to the inner content unchanged.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import de.landano.data.model.Piece
import de.landano.data.model.PieceSection
import de.landano.ui.theme.paperWhite

/**
 * Being an extension on LazyItemScope, it can only be called inside a lazy list item; the same
 * MutableState objects are passed down, so any write to them below is seen by the caller.
 */
@Composable
internal fun LazyItemScope.PieceDetailItem(
    piece: Piece,
    showAutoSplitDialog: MutableState<Boolean>,
    showSectionDialog: MutableState<Boolean>,
    editingSection: MutableState<PieceSection?>,
    editingSectionIdx: MutableState<Int?>,
    viewModel: RepertoireViewModel,
) {
    // The border comes from the outlined-button default rather than a fixed stroke, so the card
    // edge matches outlined buttons.
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = paperWhite,
        border = ButtonDefaults.outlinedButtonBorder,
    ) {
        PieceDetailItemContent(
            piece = piece,
            showAutoSplitDialog = showAutoSplitDialog,
            showSectionDialog = showSectionDialog,
            editingSection = editingSection,
            editingSectionIdx = editingSectionIdx,
            viewModel = viewModel,
        )
    }
}
