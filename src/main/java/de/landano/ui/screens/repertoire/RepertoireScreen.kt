/*
 * Shows the list of all pieces from the view model's pieces flow, in the order the flow emits
 * them, or a centred hint when the list is empty. Each piece is a tappable card that passes only
 * its id to onOpenPiece. The top-bar icons and the floating add button call the navigation
 * callbacks and hold no state of their own. Every change in the flow recomposes the list.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.landano.R
import de.landano.ui.components.localizedLabel
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperWhite
import de.landano.ui.theme.textMuted

/** The start screen: all pieces, newest first, with title, composer and status. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RepertoireScreen(
    onAddPiece: () -> Unit,
    onOpenPiece: (Long) -> Unit,
    onMetronome: () -> Unit,
    onSettings: () -> Unit,
    viewModel: RepertoireViewModel = hiltViewModel(),
) {
    // Collected as state, so each new list from the view model recomposes the whole screen.
    val pieces by viewModel.pieces.collectAsState()

    // The floating add button stays visible in both the empty state and the list state.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.repertoire_title), style = MaterialTheme.typography.headlineMedium) },
                actions = {
                    IconButton(onClick = onMetronome) {
                        Icon(Icons.Default.Timer, contentDescription = stringResource(R.string.metronome), tint = forestGreen)
                    }
                    IconButton(onClick = onSettings) {
                        Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.settings), tint = forestGreen)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddPiece, containerColor = forestGreen, contentColor = paperWhite) {
                Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add_piece))
            }
        },
        containerColor = paperBeige,
    ) { padding ->
        if (pieces.isEmpty()) {
            // Shown only when the list is empty, centred in the space left by the Scaffold
            // padding.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.no_pieces_title), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.no_pieces_subtitle), style = MaterialTheme.typography.bodySmall, color = textMuted)
                }
            }
        } else {
            // The Scaffold padding goes on the modifier so the cards stay clear of the top bar,
            // and the contentPadding of 16 dp applies inside the scrolling area.
            LazyColumn(
                modifier = Modifier.padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Keying by id keeps each item's state with its piece when pieces are added,
                // removed or reordered. LazyColumn requires these keys to be unique within the
                // list.
                items(pieces, key = { it.id }) { piece ->
                    Surface(
                        shape = RoundedCornerShape(14.dp),
                        color = paperWhite,
                        border = ButtonDefaults.outlinedButtonBorder,
                        modifier = Modifier.fillMaxWidth().clickable { onOpenPiece(piece.id) },
                    ) {
                        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(piece.title, style = MaterialTheme.typography.titleMedium)
                                // A blank composer leaves no empty second line, so the card shows
                                // only the title.
                                if (piece.composer.isNotBlank()) {
                                    Text(piece.composer, style = MaterialTheme.typography.bodySmall, color = textMuted)
                                }
                            }
                            // Sits after the weighted column, so the status stays at the card's
                            // right edge however long the title is.
                            Text(piece.status.localizedLabel(), style = MaterialTheme.typography.labelSmall, color = forestGreen)
                        }
                    }
                }
            }
        }
    }
}
