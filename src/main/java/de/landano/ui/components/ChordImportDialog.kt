package de.landano.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.ui.theme.inkLight

/** The three ways to add chord sheets; choosing one closes the dialog, then starts it. */
@Composable
fun ChordImportDialog(onDismiss: () -> Unit, onImportOlga: () -> Unit, onImportUg: () -> Unit, onAddManual: () -> Unit) {
    val options = listOf(
        Triple(R.string.import_option_folder_title, R.string.import_option_folder_desc, R.string.import_option_folder_btn) to onImportOlga,
        Triple(R.string.import_option_ug_title, R.string.import_option_ug_desc, R.string.import_option_ug_btn) to onImportUg,
        Triple(R.string.import_option_manual_title, R.string.import_option_manual_desc, R.string.import_option_manual_btn) to onAddManual,
    )
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.import_dialog_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(R.string.import_dialog_subtitle), color = inkLight)
                options.forEach { (texts, action) ->
                    Text(stringResource(texts.first), style = MaterialTheme.typography.titleSmall)
                    Text(stringResource(texts.second), style = MaterialTheme.typography.bodySmall, color = inkLight)
                    OutlinedButton(onClick = { onDismiss(); action() }) { Text(stringResource(texts.third)) }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}
