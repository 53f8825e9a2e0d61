/*
 * Renders the tempo card for one piece: a header row whose "+" button asks the caller to open the
 * tempo dialog, then either a placeholder or one row per tempo log entry in reversed stored order.
 * The dialog is signalled only through the shared showTempoDialog state, which this code sets to
 * true and never clears. Dates are formatted with the SimpleDateFormat the caller passes in, so
 * its pattern and time zone decide what appears.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.landano.R
import de.landano.data.model.Piece
import de.landano.ui.theme.borderColor
import de.landano.ui.theme.forestGreen

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Inhalt der Tempo-Karte beim Stück: Header mit Button, der den
 * Tempo-Dialog öffnet, darunter die Tempo-Einträge, neueste zuerst.
 */
@Composable
internal fun PieceDetailTempoContent(
    piece: Piece,
    showTempoDialog: MutableState<Boolean>,
    sdf: SimpleDateFormat,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.tempo_log_header),
                style = MaterialTheme.typography.labelSmall,
            )
            // Zero content padding keeps the button from making the header row taller than its
            // label; closing the dialog must reset the flag to false elsewhere.
            TextButton(
                onClick = { showTempoDialog.value = true },
                contentPadding = PaddingValues(0.dp),
            ) {
                Text("+", style = MaterialTheme.typography.bodySmall, fontSize = 14.sp)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // An empty log shows the placeholder text instead of any rows or dividers.
        if (piece.tempoLog.isEmpty()) {
            Text(
                text = stringResource(R.string.no_tempo_entries),
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            // asReversed iterates a reversed view of the list, so a log stored as [A, B, C]
            // renders C, B, A.
            piece.tempoLog.asReversed().forEach { entry ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // dateMillis is taken as epoch milliseconds for Date.
                    Text(
                        text = sdf.format(Date(entry.dateMillis)),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // A bpm of 120 is shown as "120 BPM".
                    Text(
                        text = "${entry.bpm} BPM",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = forestGreen,
                            fontWeight = FontWeight.W500,
                        ),
                    )
                    // weight(1f) gives the note all width left after the date and BPM texts take
                    // their natural size; with Alignment.Top a wrapping note keeps its first line
                    // level with them.
                    Text(
                        text = entry.note,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 12.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // A divider follows every entry, including the last one.
                HorizontalDivider(color = borderColor, thickness = 0.5.dp)
            }
        }
    }
}
