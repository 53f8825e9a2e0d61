/*
 * Renders the practiced-pieces part of the add-session form. It shows a label, then one row per
 * piece with title and composer on the left and a checkbox on the right, each followed by a thin
 * divider. Selection is held as a set of piece ids in the shared selectedPieceIds state. Each
 * checkbox reads its membership from that set and writes back a new set, so the caller reads that
 * state to learn which pieces were chosen.
 */
package de.landano.ui.screens.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.model.Piece
import de.landano.ui.theme.borderColor
import de.landano.ui.theme.forestGreen

/** Form section listing all pieces, each with a checkbox to mark it as practiced. */
internal class AddSessionPiecesContent(
    private val allPieces: State<List<Piece>>,
    private val selectedPieceIds: MutableState<Set<Long>>,
) {
    @Composable
    operator fun invoke(formSurface: ColumnScope) {
        Text(
            text = stringResource(R.string.practiced_pieces),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(bottom = 6.dp),
        )
        // Reading allPieces.value here makes the list rebuild when the pieces change. An empty
        // list shows only the label.
        allPieces.value.forEach { piece ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text column all width the checkbox leaves, so long titles
                // wrap instead of pushing the checkbox out.
                Column(
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(text = piece.title, style = MaterialTheme.typography.bodyMedium)
                    Text(text = piece.composer, style = MaterialTheme.typography.bodySmall)
                }
                val checked = selectedPieceIds.value.contains(piece.id)
                // The handler is remembered per piece, and it reads selectedPieceIds.value at
                // click time, so it always starts from the latest set. Each change assigns a fresh
                // set, for example {3} plus 5 gives {3, 5}. Adding an id that is already present
                // or removing one that is absent leaves the contents unchanged.
                val onCheckedChange: (Boolean) -> Unit = remember(piece) {
                    { isChecked ->
                        if (isChecked) {
                            selectedPieceIds.value = selectedPieceIds.value + piece.id
                        } else {
                            selectedPieceIds.value = selectedPieceIds.value - piece.id
                        }
                    }
                }
                Checkbox(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    colors = CheckboxDefaults.colors(checkedColor = forestGreen),
                )
            }
            HorizontalDivider(thickness = 0.5.dp, color = borderColor)
        }
    }
}
