/*
 * Settings screen with three sections: a language choice written to AppSettings, a button that
 * hands control to onShowTutorial, and the chord-sheet folder with a reindex button. The selected
 * language is read straight from AppSettings.language on each composition and changed with
 * AppSettings.setLanguage. Reindexing calls a ChordViewModel obtained from the view tree's store
 * owner with the current context, and is only possible while a folder URI is stored.
 */
package de.landano.ui.screens.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import de.landano.R
import de.landano.ui.screens.chords.ChordViewModel
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.inkLight
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperWhite
import de.landano.util.AppSettings

/** Language names as stored in [AppSettings.language]; "" follows the system. */
private val languages = listOf("", "Deutsch", "English", "Français", "Español")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onBack: () -> Unit, onShowTutorial: () -> Unit) {
    // Kept for the reindex call, which is given this context.
    val context = LocalContext.current
    // The activity-wide instance, so the chord list sees the indexing progress.
    val chordViewModel: ChordViewModel = hiltViewModel(LocalView.current.findViewTreeViewModelStoreOwner()!!)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        containerColor = paperBeige,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(R.string.language_setting), style = MaterialTheme.typography.titleMedium)
            // One row per entry of languages; the empty entry is the one that follows the system.
            languages.forEach { lang ->
                val selected = AppSettings.language == lang
                // The whole row is selectable and the radio button has its own click, so both the
                // label and the circle set the language; choosing the current one calls
                // setLanguage again with the same value.
                Row(
                    Modifier.selectable(selected) { AppSettings.setLanguage(lang) }.padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected, onClick = { AppSettings.setLanguage(lang) })
                    // Stored names are shown as they are, while the empty entry shows the
                    // localized system_language text.
                    Text(lang.ifEmpty { stringResource(R.string.system_language) })
                }
            }
            HorizontalDivider(Modifier.padding(vertical = 12.dp))
            Text(stringResource(R.string.tutorial_setting), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.tutorial_desc), color = inkLight)
            // The tutorial itself is opened by the caller through onShowTutorial.
            Button(onClick = onShowTutorial, colors = ButtonDefaults.buttonColors(containerColor = forestGreen)) {
                Text(stringResource(R.string.start_tutorial_btn))
            }
            HorizontalDivider(Modifier.padding(vertical = 12.dp))
            Text(stringResource(R.string.chord_sheets_setting), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.reindex_desc), color = inkLight)
            // Shows the stored folder URI as text, or a dash when none is stored.
            Text(AppSettings.olgaFolderUri?.toString() ?: "—", style = MaterialTheme.typography.bodySmall)
            // Enabled only while a folder URI is stored, so this button never asks for a reindex
            // without one.
            Button(
                onClick = { chordViewModel.reindexStoredFolder(context) },
                enabled = AppSettings.olgaFolderUri != null,
                colors = ButtonDefaults.buttonColors(containerColor = forestGreen),
            ) {
                Text(stringResource(R.string.reindex_button))
            }
        }
    }
}
