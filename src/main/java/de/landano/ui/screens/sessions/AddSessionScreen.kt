/*
 * Collects a hand-entered session in remembered state: the date as free text, the minutes as
 * digits, the chosen piece ids as a set and the notes. The save action turns these into the values
 * addSession takes, parsing the date with the same pattern that filled it. It passes onBack as
 * onSaved, so the screen closes only after the session and the pieces' practised dates are
 * written. The piece and notes sections come from two helpers that receive the same state holders,
 * so their edits reach save without further wiring.
 */
package de.landano.ui.screens.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.landano.R
import de.landano.ui.theme.BravuraGold
import de.landano.ui.theme.borderColor
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperWhite
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Colours shared by the text fields of the session form. */
@Composable
internal fun sessionFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = BravuraGold,
    unfocusedBorderColor = borderColor,
    focusedContainerColor = paperWhite,
    unfocusedContainerColor = paperWhite,
)

/** Form to record a session by hand: date, minutes, pieces and notes. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddSessionScreen(onBack: () -> Unit, viewModel: SessionViewModel = hiltViewModel()) {
    // One remembered formatter both writes today's date into the field and parses the field back
    // on save, so the untouched default text parses to the same day.
    val format = remember { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()) }
    val date = remember { mutableStateOf(format.format(Date())) }
    val minutes = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    // A set, so choosing a piece twice keeps one id; it becomes a list only at save, in the set's
    // iteration order.
    val selected = remember { mutableStateOf(emptySet<Long>()) }
    // Starts as an empty list, so the piece section shows no pieces until the repository's flow
    // first emits.
    val pieces = viewModel.pieces.collectAsState(emptyList())

    // Minutes that are empty, or a digit string too long for an Int, read as null and are stored
    // as 0: "" gives 0, "45" gives 45.
    val save = {
        // A date that does not parse falls back to now.
        val millis = runCatching { format.parse(date.value)?.time }.getOrNull() ?: System.currentTimeMillis()
        viewModel.addSession(millis, minutes.value.toIntOrNull() ?: 0, selected.value.toList(), notes.value, onSaved = onBack)
    }

    // Save runs from the top bar with no checks first, so an untouched form stores a zero-minute
    // session with no pieces, dated today.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.new_session)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                    }
                },
                actions = {
                    TextButton(onClick = { save() }) { Text(stringResource(R.string.action_save), color = forestGreen) }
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
            OutlinedTextField(
                value = date.value,
                onValueChange = { date.value = it },
                label = { Text(stringResource(R.string.date)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                colors = sessionFieldColors(),
            )
            // Non-digits are dropped on every edit, since the number keyboard alone does not stop
            // pasted text: pasting "1h30" leaves "130".
            OutlinedTextField(
                value = minutes.value,
                onValueChange = { value -> minutes.value = value.filter { it.isDigit() } },
                label = { Text(stringResource(R.string.practice_time_stat)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
                colors = sessionFieldColors(),
            )
            // Each helper returns content that is run in this column's scope, so its items take
            // part in the 10 dp spacing and the scrolling.
            AddSessionPiecesContent(pieces, selected)(this)
            AddSessionNotesContent(notes)(this)
        }
    }
}
