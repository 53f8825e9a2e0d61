/*
 * Shows one form for both creating and editing a piece, keeping each field in its own remembered
 * state. For an edit, a LaunchedEffect keyed on the id loads the piece once and copies its values
 * into those states. The OpenOpus search can fill title, composer and epoch from a tapped result.
 * Numbers are kept as text and only parsed when saving. Saving copies the stored piece, or builds
 * a new one, with the form's values and hands it to the view model, which calls onBack once the
 * save is done.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.landano.R
import de.landano.data.model.Epoch
import de.landano.data.model.Piece
import de.landano.data.model.PieceStatus
import de.landano.data.model.ProgressLevel
import de.landano.ui.components.localizedLabel
import de.landano.ui.theme.borderColor
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperWhite
import de.landano.ui.theme.textMuted

/** Adds a piece when [pieceId] is null, else edits the stored one. A blank title is not saved. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AddEditPieceScreen(pieceId: Long?, onBack: () -> Unit, viewModel: RepertoireViewModel = hiltViewModel()) {
    // Holds the loaded piece so that save can copy it, which keeps its id, sections and any other
    // fields the form doesn't show. It stays null for a new piece.
    val stored = remember { mutableStateOf<Piece?>(null) }
    val title = remember { mutableStateOf("") }
    val composer = remember { mutableStateOf("") }
    val epoch = remember { mutableStateOf<Epoch?>(null) }
    val key = remember { mutableStateOf("") }
    val totalBars = remember { mutableStateOf("") }
    val targetBpm = remember { mutableStateOf("") }
    val status = remember { mutableStateOf(PieceStatus.NEW) }
    val difficulty = remember { mutableStateOf(1) }
    val tags = remember { mutableStateOf(emptyList<String>()) }
    val tagInput = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    // Only used when a new piece is built in save. Its chips are shown only when pieceId is null.
    val initialProgress = remember { mutableStateOf(ProgressLevel.NOT_LEARNED) }
    val ooQuery = remember { mutableStateOf("") }
    // Recomposes the result list whenever the view model emits new OpenOpus results.
    val ooResults by viewModel.ooResults.collectAsState()

    // Runs after the first composition, so the fields show their defaults for a moment before the
    // stored values arrive. With a null id, or when getById finds nothing, it returns and leaves
    // the defaults alone. It runs again only if pieceId changes.
    LaunchedEffect(pieceId) {
        val p = pieceId?.let { viewModel.getById(it) } ?: return@LaunchedEffect
        stored.value = p
        title.value = p.title; composer.value = p.composer; epoch.value = p.epoch; key.value = p.keySignature
        // A count of 0 or less shows as an empty field. For example, totalBars 64 gives "64" and
        // totalBars 0 gives "".
        totalBars.value = if (p.totalBars > 0) "${p.totalBars}" else ""
        targetBpm.value = if (p.targetBpm > 0) "${p.targetBpm}" else ""
        status.value = p.status; difficulty.value = p.difficulty; tags.value = p.tags; notes.value = p.notes
    }

    // Runs on each Save tap. The bar count is parsed leniently: " 32 " gives 32, "-5" is raised to
    // 0, and "abc" or "" gives 0. An edited piece keeps its existing sections even if totalBars
    // changes, because copy doesn't touch them. The title is passed as typed, while composer, key
    // and notes are trimmed.
    val save = {
        val bars = totalBars.value.trim().toIntOrNull()?.coerceAtLeast(0) ?: 0
        val piece = (stored.value ?: Piece(
            title = "",
            // A new piece starts as one section over all its bars, in the chosen start state.
            sections = splitBars(bars, bars).map { it.copy(progress = initialProgress.value) },
        )).copy(
            title = title.value, composer = composer.value.trim(), epoch = epoch.value,
            keySignature = key.value.trim(), totalBars = bars,
            targetBpm = targetBpm.value.trim().toIntOrNull()?.coerceAtLeast(0) ?: 0,
            status = status.value, difficulty = difficulty.value,
            tags = tags.value, notes = notes.value.trim(),
        )
        viewModel.save(piece, onSaved = onBack)
    }

    // The app bar title picks the new or edit string from pieceId alone, so it is right even
    // before the stored piece has loaded.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (pieceId == null) R.string.new_piece else R.string.edit_piece)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                    }
                },
                actions = {
                    TextButton(onClick = { save() }) {
                        Text(stringResource(R.string.action_save), color = forestGreen)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        containerColor = paperBeige,
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Every keystroke stores the raw text and starts a search with it. How the results are
            // produced is left to the view model.
            FormField(label = stringResource(R.string.openopus_search)) {
                OutlinedTextField(
                    value = ooQuery.value,
                    onValueChange = { ooQuery.value = it; viewModel.searchOpenOpus(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.openopus_placeholder)) },
                    singleLine = true,
                    colors = outlinedTextFieldColors(),
                )
                // Tapping a result overwrites title and composer. The epoch changes only when
                // epochOf returns one, so otherwise the chosen epoch is kept. It then clears the
                // query and the result list.
                ooResults.forEach { r ->
                    Column(
                        Modifier.fillMaxWidth().clickable {
                            title.value = r.title; composer.value = r.composer
                            viewModel.epochOf(r)?.let { epoch.value = it }
                            ooQuery.value = ""; viewModel.clearOpenOpus()
                        }.padding(vertical = 6.dp),
                    ) {
                        Text(r.title, style = MaterialTheme.typography.bodyMedium)
                        // Drops null parts and a blank subtitle. For example, composer "Chopin"
                        // and subtitle "op. 9" give "Chopin · op. 9", while a blank subtitle
                        // leaves just "Chopin".
                        Text(
                            listOfNotNull(r.composer, r.subtitle?.takeIf { it.isNotBlank() }).joinToString(" · "),
                            style = MaterialTheme.typography.bodySmall, color = textMuted,
                        )
                    }
                    HorizontalDivider(thickness = 0.5.dp, color = borderColor)
                }
            }
            TextFormField(stringResource(R.string.field_title), title, "z.B. Nocturne op. 9 Nr. 2")
            TextFormField(stringResource(R.string.field_composer), composer, "z.B. Frédéric Chopin")
            FormField(label = stringResource(R.string.field_epoch)) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Unlike the status chips, these toggle: tapping the selected epoch sets it
                    // back to null, so a piece can have no epoch.
                    Epoch.entries.forEach { e ->
                        FilterChip(
                            selected = epoch.value == e,
                            onClick = { epoch.value = if (epoch.value == e) null else e },
                            label = { Text(e.localizedLabel()) },
                            colors = selectedGreen(),
                        )
                    }
                }
            }
            TextFormField(stringResource(R.string.field_key), key, stringResource(R.string.field_key_placeholder))
            FormField(label = stringResource(R.string.field_total_bars)) { TotalBarsField(totalBars) }
            FormField(label = stringResource(R.string.field_target_bpm)) { TargetBpmField(targetBpm) }
            AddEditPieceScreenFormContent(status, difficulty)
            FormField(label = stringResource(R.string.field_tags)) { TagsInputContent(tags, tagInput) }
            FormField(label = stringResource(R.string.field_notes)) { NotesInputContent(notes) }
            // Only offered for a new piece. An edit keeps the stored sections, so a start state
            // would have nothing to apply to.
            if (pieceId == null) {
                FormField(label = stringResource(R.string.field_start_state)) { ProgressChips(initialProgress) }
            }
        }
    }
}

/** A labelled single-line text field of the form. */
@Composable
private fun TextFormField(label: String, value: MutableState<String>, placeholder: String) {
    // Writes the raw text on each change; trimming happens only in save.
    FormField(label = label) {
        OutlinedTextField(
            value = value.value, onValueChange = { value.value = it },
            modifier = Modifier.fillMaxWidth(), singleLine = true,
            placeholder = { Text(placeholder) },
            colors = outlinedTextFieldColors(),
        )
    }
}
