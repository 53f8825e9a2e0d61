package de.landano.ui.screens.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import de.landano.R
import de.landano.data.model.PieceList
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.inkLight
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperCard
import de.landano.ui.theme.paperWhite

/** All piece lists with their piece counts; create a list by name, delete one after confirming. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListsScreen(onOpenList: (Long) -> Unit, viewModel: ListViewModel = hiltViewModel()) {
    val lists by viewModel.lists.collectAsState()
    val pieces by viewModel.pieces.collectAsState()
    var showCreate by remember { mutableStateOf(false) }
    var newName by remember { mutableStateOf("") }
    var toDelete by remember { mutableStateOf<PieceList?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.lists_title), style = MaterialTheme.typography.headlineMedium) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { showCreate = true }, containerColor = forestGreen, contentColor = paperWhite) {
                Icon(Icons.Default.Add, contentDescription = stringResource(R.string.new_list))
            }
        },
        containerColor = paperBeige,
    ) { padding ->
        if (lists.isEmpty()) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.no_lists_title), style = MaterialTheme.typography.titleMedium)
                    Text(
                        stringResource(R.string.no_lists_subtitle),
                        style = MaterialTheme.typography.bodySmall,
                        color = inkLight,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        } else {
            LazyColumn(Modifier.padding(padding)) {
                items(lists, key = { it.id }) { list ->
                    val count = list.pieceIds.count { id -> pieces.any { it.id == id } }
                    ListItem(
                        headlineContent = { Text(list.name) },
                        supportingContent = {
                            Text(
                                if (count == 1) stringResource(R.string.piece_count_singular)
                                else stringResource(R.string.pieces_count, count),
                                color = inkLight,
                            )
                        },
                        trailingContent = {
                            IconButton(onClick = { toDelete = list }) {
                                Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.action_delete), tint = inkLight)
                            }
                        },
                        colors = ListItemDefaults.colors(containerColor = paperWhite),
                        modifier = Modifier.clickable { onOpenList(list.id) },
                    )
                    HorizontalDivider(color = paperCard)
                }
            }
        }
    }

    if (showCreate) {
        AlertDialog(
            onDismissRequest = { showCreate = false },
            confirmButton = {
                TextButton(onClick = {
                    if (viewModel.createList(newName)) {
                        newName = ""
                        showCreate = false
                    }
                }) { Text(stringResource(R.string.create_list)) }
            },
            dismissButton = { TextButton(onClick = { showCreate = false }) { Text(stringResource(R.string.action_cancel)) } },
            title = { Text(stringResource(R.string.new_list)) },
            text = {
                OutlinedTextField(value = newName, onValueChange = { newName = it }, label = { Text("Name") }, singleLine = true)
            },
        )
    }

    toDelete?.let { list ->
        AlertDialog(
            onDismissRequest = { toDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteList(list)
                    toDelete = null
                }) { Text(stringResource(R.string.action_delete)) }
            },
            dismissButton = { TextButton(onClick = { toDelete = null }) { Text(stringResource(R.string.action_cancel)) } },
            title = { Text(stringResource(R.string.delete_list_title)) },
            text = { Text(stringResource(R.string.delete_list_text, list.name)) },
        )
    }
}
