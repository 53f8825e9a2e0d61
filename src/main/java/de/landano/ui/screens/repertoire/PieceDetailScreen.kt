/*
 * Shows one piece found by id in the view model's pieces flow, with the top bar, a scrolling list
 * of details, the tempo card and a practice button. The dialog flags are remembered here and
 * passed down, so the parts that display content only switch them on. Every dialog is composed
 * after the Scaffold when its flag is true. Its inputs are remembered inside that branch, so they
 * are dropped each time it closes. DetailDialog clears the flag after confirming or cancelling,
 * and each confirm calls one view-model action with the current piece.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.landano.R
import de.landano.data.model.Piece
import de.landano.data.model.PieceSection
import de.landano.data.model.ProgressLevel
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperWhite
import java.text.SimpleDateFormat
import java.util.Locale

/** One piece: its data and sections, the tempo log, practice; edit and delete in the top bar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PieceDetailScreen(
    pieceId: Long,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onPractice: (Piece) -> Unit,
    viewModel: RepertoireViewModel = hiltViewModel(),
) {
    val pieces by viewModel.pieces.collectAsState()
    // The piece is looked up again on each emission. It is null while the list hasn't produced it
    // yet, or once it has been deleted; then the list body and all dialogs are skipped.
    val piece = pieces.firstOrNull { it.id == pieceId }
    val showAutoSplitDialog = remember { mutableStateOf(false) }
    val showSectionDialog = remember { mutableStateOf(false) }
    val editingSection = remember { mutableStateOf<PieceSection?>(null) }
    val editingSectionIdx = remember { mutableStateOf<Int?>(null) }
    val showTempoDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Created once per screen and passed to the tempo card. It formats as day.month.year
    // hour:minute in the device's default locale.
    val sdf = remember { SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(piece?.title ?: stringResource(R.string.piece_detail_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                    }
                },
                actions = {
                    IconButton(onClick = onEdit) {
                        Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.action_edit), tint = forestGreen)
                    }
                    IconButton(onClick = { showDeleteDialog.value = true }) {
                        Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.action_delete), tint = forestGreen)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        containerColor = paperBeige,
    ) { padding ->
        if (piece == null) return@Scaffold
        // Reached only with a non-null piece, because the Scaffold body returns early when none is
        // found.
        LazyColumn(
            modifier = Modifier.padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                PieceDetailItem(piece, showAutoSplitDialog, showSectionDialog, editingSection, editingSectionIdx, viewModel)
            }
            item {
                Surface(shape = RoundedCornerShape(14.dp), color = paperWhite, border = ButtonDefaults.outlinedButtonBorder) {
                    PieceDetailTempoContent(piece, showTempoDialog, sdf)
                }
            }
            // Passes the whole Piece object, not its id.
            item {
                Button(
                    onClick = { onPractice(piece) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = forestGreen),
                ) { Text(stringResource(R.string.practice_now)) }
            }
        }
    }
    // The dialogs below all need a non-null piece. Returning here also removes any open dialog if
    // the piece disappears, for example after it has been deleted.
    if (piece == null) return

    // Because bars is remembered inside this branch, the state is forgotten when the dialog leaves
    // composition, so each opening starts with an empty field.
    if (showAutoSplitDialog.value) {
        val bars = remember { mutableStateOf("") }
        // Parsed on every recomposition. "8" gives 8 and enables Split, while "0", "-2" or "x"
        // keep it disabled. The n!! in onConfirm depends on that disabled state.
        val n = bars.value.trim().toIntOrNull()
        DetailDialog(stringResource(R.string.auto_split_title), stringResource(R.string.split_button),
            enabled = n != null && n > 0, show = showAutoSplitDialog,
            onConfirm = { viewModel.autoSplit(piece, n!!) }) {
            NumberField(bars, stringResource(R.string.bars_per_section))
        }
    }
    // The fields are seeded once from editingSection when the dialog opens, and later edits to
    // that state don't reset them. A null section seeds empty fields and the NOT_LEARNED level.
    if (showSectionDialog.value) {
        val s = editingSection.value
        val name = remember { mutableStateOf(s?.name ?: "") }
        val from = remember { mutableStateOf(s?.fromBar?.toString() ?: "") }
        val to = remember { mutableStateOf(s?.toBar?.toString() ?: "") }
        val progress = remember { mutableStateOf(s?.progress ?: ProgressLevel.NOT_LEARNED) }
        val fromBar = from.value.trim().toIntOrNull()
        val toBar = to.value.trim().toIntOrNull()
        // Save needs a non-blank name and both bar numbers to parse as integers. The dialog title
        // is the edited section's name, or the add text for a new section.
        DetailDialog(s?.name ?: stringResource(R.string.add_section), stringResource(R.string.action_save),
            enabled = name.value.isNotBlank() && fromBar != null && toBar != null, show = showSectionDialog,
            onConfirm = {
                viewModel.saveSection(piece, editingSectionIdx.value, PieceSection(name.value.trim(), fromBar!!, toBar!!, progress.value))
            }) {
            OutlinedTextField(name.value, { name.value = it }, singleLine = true, colors = outlinedTextFieldColors(),
                placeholder = { Text(stringResource(R.string.section_new)) })
            NumberField(from, "von Takt")
            NumberField(to, "bis Takt")
            ProgressChips(progress)
        }
    }
    // Only a positive BPM enables Save. The note is passed untrimmed, and may be empty.
    if (showTempoDialog.value) {
        val bpm = remember { mutableStateOf("") }
        val note = remember { mutableStateOf("") }
        val value = bpm.value.trim().toIntOrNull()
        DetailDialog(stringResource(R.string.add_tempo_title), stringResource(R.string.action_save),
            enabled = value != null && value > 0, show = showTempoDialog,
            onConfirm = { viewModel.addTempo(piece, value!!, note.value) }) {
            NumberField(bpm, stringResource(R.string.bpm))
            OutlinedTextField(note.value, { note.value = it }, singleLine = true, colors = outlinedTextFieldColors(),
                placeholder = { Text(stringResource(R.string.note_optional)) })
        }
    }
    // The confirm button is always enabled. onBack is handed to delete, so leaving the screen
    // depends on the view model calling it.
    if (showDeleteDialog.value) {
        DetailDialog(stringResource(R.string.delete_piece_title), stringResource(R.string.action_delete),
            enabled = true, show = showDeleteDialog, onConfirm = { viewModel.delete(piece, onBack) }) {
            Text(stringResource(R.string.delete_piece_message))
        }
    }
}

/** A dialog of the detail screen; confirming runs [onConfirm] and closes it, as cancelling does. */
@Composable
private fun DetailDialog(
    title: String,
    confirm: String,
    enabled: Boolean,
    show: MutableState<Boolean>,
    onConfirm: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Tapping outside or pressing back calls onDismissRequest, which only clears the flag. Confirm
    // runs onConfirm first and then closes the dialog.
    AlertDialog(
        onDismissRequest = { show.value = false },
        title = { Text(title) },
        text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp), content = content) },
        confirmButton = {
            TextButton(onClick = { onConfirm(); show.value = false }, enabled = enabled) { Text(confirm, color = forestGreen) }
        },
        dismissButton = { TextButton(onClick = { show.value = false }) { Text(stringResource(R.string.action_cancel)) } },
        containerColor = paperWhite,
    )
}

/**
 * The number keyboard is only a hint and the text isn't filtered, so callers parse with
 * toIntOrNull and treat failures as missing.
 */
@Composable
private fun NumberField(value: MutableState<String>, placeholder: String) = OutlinedTextField(
    value = value.value, onValueChange = { value.value = it }, singleLine = true,
    placeholder = { Text(placeholder) }, colors = outlinedTextFieldColors(),
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
)
