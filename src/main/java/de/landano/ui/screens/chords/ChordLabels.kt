package de.landano.ui.screens.chords

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.landano.R
import de.landano.ui.theme.forestGreen

// Labels and icons of the chip and top-bar classes.
internal val allLabel: @Composable () -> Unit = { Text(stringResource(R.string.filter_all)) }
internal val favoritesChipLabel: @Composable () -> Unit = { Text(stringResource(R.string.filter_favorites)) }
internal val importedLabel: @Composable () -> Unit = { Text(stringResource(R.string.filter_imported)) }
internal val olgaLabel: @Composable () -> Unit = { Text(stringResource(R.string.filter_olga)) }
internal val topBarPlaylistIcon: @Composable () -> Unit = { Icon(Icons.Default.PlaylistAdd, stringResource(R.string.new_playlist), tint = forestGreen) }
internal val topBarFolderIcon: @Composable () -> Unit = { Icon(Icons.Default.FolderOpen, stringResource(R.string.select_folder_tooltip), tint = forestGreen) }
