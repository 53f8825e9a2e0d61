package de.landano.ui.screens.chords

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.model.UserSong
import de.landano.data.repository.isChordLine
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.inkLight
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperWhite

/** One chord sheet, chord lines set apart from the lyrics, scrolling on its own while playing. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChordSheetDetailScreen(type: String, id: String, viewModel: ChordViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val sheet by produceState<UserSong?>(null, type, id) { value = viewModel.loadSheet(context, type, id) }
    val favoriteIds by viewModel.favoriteIds.collectAsState()
    val playlists by viewModel.playlists.collectAsState()
    var showPlaylists by remember { mutableStateOf(false) }
    val autoScrolling = remember { mutableStateOf(false) }
    val scrollSpeed = remember { mutableFloatStateOf(1f) }
    val scrollState = rememberScrollState()

    // Moves the text by the slider's speed each frame until paused or at the end.
    LaunchedEffect(autoScrolling.value) {
        if (!autoScrolling.value) return@LaunchedEffect
        while (scrollState.canScrollForward) {
            withFrameMillis { }
            scrollState.scrollBy(scrollSpeed.floatValue)
        }
        autoScrolling.value = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(sheet?.title.orEmpty()) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
                actions = {
                    val isFav = id in favoriteIds
                    IconButton(onClick = { viewModel.toggleFavorite(id) }) {
                        Icon(
                            if (isFav) Icons.Default.Star else Icons.Default.StarBorder,
                            contentDescription = if (isFav) "Aus Favoriten entfernen" else "Zu Favoriten",
                            tint = forestGreen,
                        )
                    }
                    Box {
                        IconButton(onClick = { showPlaylists = true }) {
                            Icon(Icons.Default.PlaylistAdd, stringResource(R.string.add_to_playlist), tint = forestGreen)
                        }
                        DropdownMenu(expanded = showPlaylists, onDismissRequest = { showPlaylists = false }) {
                            if (playlists.isEmpty()) {
                                DropdownMenuItem(text = { Text(stringResource(R.string.no_playlists)) }, onClick = {}, enabled = false)
                            }
                            playlists.forEach { playlist ->
                                DropdownMenuItem(text = { Text(playlist.name) }, onClick = {
                                    viewModel.addSongToPlaylist(playlist.id, id)
                                    showPlaylists = false
                                })
                            }
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        bottomBar = {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 8.dp)) {
                IconButton(onClick = { autoScrolling.value = !autoScrolling.value }) {
                    ChordSheetDetailScreenPlayPauseIcon(autoScrolling)
                }
                ChordSheetDetailScreenTempoSection(scrollSpeed)
            }
        },
        containerColor = paperBeige,
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(scrollState).padding(16.dp)) {
            sheet?.let { Text(it.artist, color = inkLight, style = MaterialTheme.typography.titleMedium) }
            sheet?.content?.lines()?.forEach { line ->
                val chords = isChordLine(line)
                Text(
                    line,
                    fontFamily = FontFamily.Monospace,
                    color = if (chords) forestGreen else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (chords) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
