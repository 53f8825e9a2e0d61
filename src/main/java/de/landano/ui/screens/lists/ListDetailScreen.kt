package de.landano.ui.screens.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.landano.R
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.inkLight
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperCard
import de.landano.ui.theme.paperWhite

/** One list's pieces in their order: add from the repertoire, remove, shuffle, open a piece. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListDetailScreen(listId: Long, viewModel: ListViewModel, onBack: () -> Unit, onOpenPiece: (Long) -> Unit) {
    val lists by viewModel.lists.collectAsState()
    val allPieces by viewModel.pieces.collectAsState()
    val list = lists.find { it.id == listId }
    val byId = allPieces.associateBy { it.id }
    // Ids of pieces deleted from the repertoire are skipped.
    val pieces = list?.pieceIds.orEmpty().mapNotNull { byId[it] }
    var showPicker by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(list?.name.orEmpty(), style = MaterialTheme.typography.headlineMedium) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                    }
                },
                actions = {
                    IconButton(onClick = { viewModel.shuffle(listId) }) {
                        Icon(Icons.Default.Shuffle, contentDescription = stringResource(R.string.shuffle), tint = forestGreen)
                    }
                    IconButton(onClick = { showPicker = true }) {
                        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.select_piece), tint = forestGreen)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        containerColor = paperBeige,
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            items(pieces, key = { it.id }) { piece ->
                ListItem(
                    headlineContent = { Text(piece.title) },
                    supportingContent = { Text(piece.composer, color = inkLight) },
                    trailingContent = {
                        IconButton(onClick = { viewModel.removePiece(listId, piece.id) }) {
                            Icon(Icons.Default.Close, contentDescription = stringResource(R.string.remove_from_list), tint = inkLight)
                        }
                    },
                    colors = ListItemDefaults.colors(containerColor = paperWhite),
                    modifier = Modifier.clickable { onOpenPiece(piece.id) }.animateItem(),
                )
                HorizontalDivider(color = paperCard)
            }
        }
    }

    if (showPicker) {
        // Offers only the repertoire's pieces that the list does not hold yet.
        val candidates = allPieces.filter { it.id !in list?.pieceIds.orEmpty() }
        AlertDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { showPicker = false }) { Text(stringResource(R.string.action_cancel)) } },
            title = { Text(stringResource(R.string.select_piece)) },
            text = {
                LazyColumn {
                    items(candidates, key = { it.id }) { piece ->
                        ListItem(
                            headlineContent = { Text(piece.title) },
                            supportingContent = { Text(piece.composer, color = inkLight) },
                            modifier = Modifier.clickable {
                                viewModel.addPiece(listId, piece.id)
                                showPicker = false
                            },
                        )
                    }
                }
            },
        )
    }
}
