/*
 * Renders the chord-sheet library as a searchable, filterable song list backed by flows on
 * ChordViewModel, each collected as Compose state so that every emission recomposes the screen.
 * User actions go back either as view-model calls (search text, source, favorite and playlist
 * filters, favorite toggles, adding a song to a playlist, creating a playlist) or as navigation
 * callbacks from the caller. Importing a folder goes through the system document-tree picker,
 * whose URI is stored in AppSettings and then handed to the view model for indexing. Indexing
 * progress and errors return through indexingStatus and appear as a banner or a dialog, while
 * dialog visibility is local remembered state.
 */
package de.landano.ui.screens.chords

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.repository.IndexingStatus
import de.landano.ui.components.ChordImportDialog
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.inkLight
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperCard
import de.landano.ui.theme.paperWhite
import de.landano.util.AppSettings

/**
 * onSongClick receives the tapped song's id and artist; onAddManual and onImportUg are only passed
 * on to the import dialog and are never called directly here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChordSheetsScreen(
    viewModel: ChordViewModel,
    onSongClick: (songId: String, artist: String) -> Unit,
    onAddManual: () -> Unit,
    onImportUg: () -> Unit,
) {
    val context = LocalContext.current
    val songs by viewModel.songs.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    // The State object is kept as well as its delegated value because the chip helper classes are
    // given the State holder itself, not a snapshot of its value.
    val sourceFilterState = viewModel.sourceFilter.collectAsState()
    val sourceFilter by sourceFilterState
    val indexingStatus by viewModel.indexingStatus.collectAsState()
    // Kept as a State rather than delegated, since only the chip helpers use it and they take the
    // holder.
    val onlyFavorites = viewModel.onlyFavorites.collectAsState()
    val favoriteIds by viewModel.favoriteIds.collectAsState()
    val playlists by viewModel.playlists.collectAsState()
    // Read through .value in the playlist chips and passed as a holder to the toggle helpers.
    val playlistFilter = viewModel.playlistFilter.collectAsState()

    // Held as a MutableState so the same holder can be handed to the top-bar actions while also
    // being delegated into showPlaylistDialog below.
    val playlistDialogState = remember { mutableStateOf(false) }
    var showPlaylistDialog by playlistDialogState
    // The typed name is cleared only after a successful create, so cancelling the dialog keeps the
    // text for the next time it opens.
    var newPlaylistName by remember { mutableStateOf("") }
    var showImportDialog by remember { mutableStateOf(false) }

    // The picker returns null when the user cancels, and in that case nothing is stored or
    // indexed.
    val folderLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocumentTree()
    ) { uri ->
        uri?.let {
            // A persistable read grant lets the tree URI stay readable after the app process ends;
            // it is taken before the URI is saved or indexed, so the stored URI is never one the
            // app cannot open.
            context.contentResolver.takePersistableUriPermission(
                it, Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            AppSettings.setOlgaFolderUri(it)
            // Indexing progress reaches the UI only through indexingStatus, shown by the banner
            // and error dialog below.
            viewModel.indexOlgaArchive(context, it)
        }
    }

    if (showImportDialog) {
        // Choosing the folder import launches the document-tree picker with no initial location.
        ChordImportDialog(
            onDismiss = { showImportDialog = false },
            onImportOlga = { folderLauncher.launch(null) },
            onImportUg = onImportUg,
            onAddManual = onAddManual,
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(R.string.chords_title),
                        style = MaterialTheme.typography.headlineMedium,
                    )
                },
                actions = { with(ChordSheetsTopBarActions(folderLauncher, playlistDialogState)) { invoke() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showImportDialog = true },
                containerColor = forestGreen,
                contentColor = paperWhite,
            ) {
                Icon(Icons.Default.Add, contentDescription = "Akkordblatt hinzufügen")
            }
        },
        containerColor = paperBeige,
    ) { padding ->
        Box(Modifier.fillMaxSize()) {
        // Only the list content gets the Scaffold's inner padding; the dialogs further down sit in
        // the outer Box outside this Column.
        Column(Modifier.padding(padding)) {
            // Indexing progress banner
            when (val s = indexingStatus) {
                is IndexingStatus.Indexing -> {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                        color = forestGreen,
                    )
                    // The string resource is formatted with the category currently being indexed.
                    Text(
                        stringResource(R.string.indexing_folder, s.currentCategory),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                else -> Unit
            }

            // Search
            OutlinedTextField(
                value = query,
                onValueChange = viewModel::updateSearchQuery,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                label = { Text(stringResource(R.string.search_placeholder)) },
                placeholder = {
                    Text("Lied oder Band, z. B. Wonderwall …", fontWeight = FontWeight.Normal)
                },
                singleLine = true,
            )

            // Source filter chips
            LazyRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The "All" chip receives all three filter holders, while the other helper chips
                // each receive only the ones they relate to.
                item { with(AllFilterChip(viewModel, onlyFavorites, sourceFilterState, playlistFilter)) { invoke() } }
                item { with(FavoriteFilterChip(viewModel, onlyFavorites)) { invoke() } }
                item { with(OlgaFilterChipItem(viewModel, sourceFilterState)) { invoke() } }
                item { with(ImportedFilterChipItem(viewModel, sourceFilterState)) { invoke() } }
                // This chip toggles: tapping while the filter is "MANUAL" sets it to null, and
                // tapping while it is anything else, including null or another source, sets it to
                // "MANUAL".
                item {
                    FilterChip(
                        selected = sourceFilter == "MANUAL",
                        onClick = { viewModel.setSourceFilter(if (sourceFilter == "MANUAL") null else "MANUAL") },
                        label = { Text(stringResource(R.string.filter_manual)) },
                    )
                }
            }

            // Playlist filter chips
            if (playlists.isNotEmpty()) {
                // The playlist row is left out entirely when no playlists exist.
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A chip is selected when the current playlist filter equals that playlist's
                    // id; its click handler is a bound invoke on a new PlaylistFilterToggle built
                    // for that playlist.
                    items(playlists) { playlist ->
                        FilterChip(
                            selected = playlistFilter.value == playlist.id,
                            onClick = PlaylistFilterToggle(viewModel, playlist, playlistFilter)::invoke,
                            label = { Text(playlist.name) },
                        )
                    }
                }
            }

            LazyColumn(Modifier.fillMaxSize()) {
                // Favorite state is derived per row from favoriteIds, so toggling a favorite
                // recomposes the star without the song list itself changing.
                items(songs) { song ->
                    val isFav = song.id in favoriteIds
                    // Per-song menu for adding the song to a playlist
                    var showSongMenu by remember { mutableStateOf(false) }
                    // Tapping anywhere on the row outside the star and menu buttons navigates with
                    // the song's id and artist, and animateItem animates the row's position
                    // changes within the list.
                    ListItem(
                        headlineContent = { Text(song.title, style = MaterialTheme.typography.titleMedium) },
                        supportingContent = {
                            Text(
                                buildString {
                                    // The supporting line joins artist and source with a middle
                                    // dot, e.g. artist "Oasis" and source "MANUAL" give "Oasis ·
                                    // MANUAL".
                                    append(song.artist)
                                    append(" · ")
                                    append(song.source)
                                },
                                color = inkLight,
                            )
                        },
                        trailingContent = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The song's chord count is shown as a small label before the menu
                                // button.
                                Text(song.chordCount.toString(), style = MaterialTheme.typography.labelSmall, color = inkLight)
                                // The Box gives the dropdown menu an anchor, so it opens at the
                                // menu button.
                                Box {
                                    IconButton(onClick = { showSongMenu = true }) {
                                        Icon(Icons.Default.MoreVert, contentDescription = null, tint = inkLight)
                                    }
                                    DropdownMenu(
                                        expanded = showSongMenu,
                                        onDismissRequest = { showSongMenu = false },
                                    ) {
                                        // The menu lists every playlist; with none, it opens with
                                        // no entries. Choosing one adds the song to it and closes
                                        // the menu.
                                        playlists.forEach { playlist ->
                                            DropdownMenuItem(
                                                text = { Text(playlist.name) },
                                                onClick = {
                                                    viewModel.addSongToPlaylist(playlist.id, song.id)
                                                    showSongMenu = false
                                                },
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        leadingContent = {
                            IconButton(onClick = { viewModel.toggleFavorite(song.id) }) {
                                // Favorites get a filled star tinted forest green, other songs an
                                // outlined star in the light ink color.
                                Icon(
                                    if (isFav) Icons.Default.Star else Icons.Default.StarBorder,
                                    contentDescription = if (isFav) "Aus Favoriten entfernen" else "Zu Favoriten",
                                    tint = if (isFav) forestGreen else inkLight,
                                )
                            }
                        },
                        overlineContent = {
                            song.duration?.let {
                                // The overline appears only when the song has a duration, and that
                                // text is shown exactly as stored.
                                Text(it, style = MaterialTheme.typography.labelSmall, color = inkLight)
                            }
                        },
                        colors = ListItemDefaults.colors(containerColor = paperWhite),
                        modifier = Modifier
                            .clickable { onSongClick(song.id, song.artist) }
                            .animateItem(),
                    )
                    // A divider follows every row, including the last one.
                    HorizontalDivider(color = paperCard)
                }
            }
        }

        // New playlist dialog
        if (showPlaylistDialog) {
            // Pressing the confirm button with a blank name such as "   " does nothing and leaves
            // the dialog open.
            AlertDialog(
                onDismissRequest = { showPlaylistDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        if (newPlaylistName.isNotBlank()) {
                            viewModel.createPlaylist(newPlaylistName)
                            // After a successful create, the name is cleared before the dialog
                            // closes so the next dialog starts empty.
                            newPlaylistName = ""
                            showPlaylistDialog = false
                        }
                    }) { Text("Erstellen") }
                },
                dismissButton = {
                    TextButton(onClick = { showPlaylistDialog = false }) { Text("Abbrechen") }
                },
                title = { Text("Neue Playlist") },
                text = {
                    OutlinedTextField(
                        value = newPlaylistName,
                        onValueChange = { newPlaylistName = it },
                        label = { Text("Name") },
                        singleLine = true,
                    )
                },
            )
        }

        // Indexing error dialog
        val status = indexingStatus
        // The delegated indexingStatus cannot be smart-cast, so a local copy is checked to reach
        // message. The dialog stays up while the status is Error, and both dismissing and OK call
        // resetIndexingStatus, so it closes only once the view model changes the status.
        if (status is IndexingStatus.Error) {
            AlertDialog(
                onDismissRequest = viewModel::resetIndexingStatus,
                confirmButton = {
                    TextButton(onClick = viewModel::resetIndexingStatus) { Text("OK") }
                },
                title = { Text("Import-Fehler") },
                text = { Text(status.message) },
            )
        }
        } // end Box
    }
}
