/*
 * Shows a piece's stored values as label/value rows, followed by its list of sections. It doesn't
 * open dialogs itself. The buttons and section rows only set hoisted MutableStates that belong to
 * the detail screen, which shows the auto-split dialog or the section dialog when those flags turn
 * true. The section states pass which section is being edited and its index in piece.sections, or
 * null for a new one.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.model.Piece
import de.landano.data.model.PieceSection
import de.landano.data.model.ProgressLevel
import de.landano.ui.components.localizedLabel
import de.landano.ui.theme.borderColor
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.textMuted

/**
 * The piece's data and its sections. Adding or tapping a section opens the section dialog through
 * the hoisted states; the auto-split button opens the split dialog.
 */
@Composable
internal fun PieceDetailItemContent(
    piece: Piece,
    showAutoSplitDialog: MutableState<Boolean>,
    showSectionDialog: MutableState<Boolean>,
    editingSection: MutableState<PieceSection?>,
    editingSectionIdx: MutableState<Int?>,
    viewModel: RepertoireViewModel,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each row goes through DataRow, which hides blank values, so an empty composer, a null
        // epoch or an empty tag list leaves no row.
        DataRow(stringResource(R.string.field_composer), piece.composer)
        DataRow(stringResource(R.string.field_epoch), piece.epoch?.localizedLabel() ?: "")
        DataRow(stringResource(R.string.field_key), piece.keySignature)
        // Numbers of 0 or less become "" and so are hidden. A set tempo shows as, for example,
        // "120 BPM".
        DataRow(stringResource(R.string.field_total_bars), if (piece.totalBars > 0) "${piece.totalBars}" else "")
        DataRow(stringResource(R.string.field_target_bpm), if (piece.targetBpm > 0) "${piece.targetBpm} BPM" else "")
        DataRow(stringResource(R.string.field_status), piece.status.localizedLabel())
        // The difficulty is always a number string, never blank, so this row always shows.
        DataRow(stringResource(R.string.field_difficulty), "${piece.difficulty}")
        DataRow(stringResource(R.string.field_tags), piece.tags.joinToString(", "))
        DataRow(stringResource(R.string.field_notes), piece.notes)

        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.sections_header), style = MaterialTheme.typography.labelSmall, modifier = Modifier.weight(1f))
            TextButton(onClick = { showAutoSplitDialog.value = true }) {
                Text(stringResource(R.string.auto_split), color = forestGreen)
            }
            // Clearing the section and the index first makes the dialog open with empty fields and
            // a null index, which it passes to saveSection for a new section.
            TextButton(onClick = {
                editingSection.value = null; editingSectionIdx.value = null; showSectionDialog.value = true
            }) { Text(stringResource(R.string.add_section), color = forestGreen) }
        }
        // The empty hint appears above the (then empty) loop, so the header and buttons stay in
        // place.
        if (piece.sections.isEmpty()) {
            Text(stringResource(R.string.no_sections_defined), style = MaterialTheme.typography.bodySmall, color = textMuted)
        }
        // The tapped section and its position i are stored together. The index is what identifies
        // the section within piece.sections when the dialog saves it.
        piece.sections.forEachIndexed { i, section ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    editingSection.value = section; editingSectionIdx.value = i; showSectionDialog.value = true
                }.padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(section.name, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
                // Shown as an en-dash range, for example "1–16".
                Text("${section.fromBar}–${section.toBar}", style = MaterialTheme.typography.bodySmall, color = textMuted)
                // Only SAFE gets the safe label; every other level shows the not-learned label.
                // The text colour comes from the level's own color value.
                Text(
                    stringResource(if (section.progress == ProgressLevel.SAFE) R.string.state_safe else R.string.state_not_learned),
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.W500),
                    color = Color(section.progress.color),
                    modifier = Modifier.padding(start = 12.dp),
                )
            }
            HorizontalDivider(color = borderColor, thickness = 0.5.dp)
        }
    }
}

/** A label and its value; a blank value leaves the row out. */
@Composable
private fun DataRow(label: String, value: String) {
    // isBlank also treats whitespace-only values as empty, so those rows are left out too.
    if (value.isBlank()) return
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = textMuted)
        Text(value, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(start = 12.dp))
    }
}
