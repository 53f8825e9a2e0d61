package de.landano.ui.screens.chords

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.landano.data.model.ChordPlaylist
import de.landano.data.model.ChordSong
import de.landano.data.model.UserSong
import de.landano.data.repository.ChordRepository
import de.landano.data.repository.IndexingStatus
import de.landano.data.repository.OlgaIndexer
import de.landano.data.repository.readDocument
import de.landano.data.repository.ugToPlainSheet
import de.landano.util.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** The list's filters; a song is listed only if it passes all of them. */
data class SongFilter(
    val query: String = "",
    val source: String? = null,
    val onlyFavorites: Boolean = false,
    val playlistId: Long? = null,
) {
    fun apply(songs: List<ChordSong>, favoriteIds: Set<String>, playlists: List<ChordPlaylist>): List<ChordSong> {
        val q = query.trim()
        val inPlaylist = playlistId?.let { id -> playlists.find { it.id == id }?.songIds.orEmpty() }
        return songs.filter {
            (it.title.contains(q, ignoreCase = true) || it.artist.contains(q, ignoreCase = true)) &&
                (source == null || it.source == source) &&
                (!onlyFavorites || it.id in favoriteIds) &&
                (inPlaylist == null || it.id in inPlaylist)
        }
    }
}

@HiltViewModel
class ChordViewModel @Inject constructor(
    private val repository: ChordRepository,
    private val indexer: OlgaIndexer,
) : ViewModel() {
    private val _searchQuery = MutableStateFlow("")
    private val _sourceFilter = MutableStateFlow<String?>(null)
    private val _onlyFavorites = MutableStateFlow(false)
    private val _playlistFilter = MutableStateFlow<Long?>(null)
    val searchQuery: StateFlow<String> = _searchQuery
    val sourceFilter: StateFlow<String?> = _sourceFilter
    val onlyFavorites: StateFlow<Boolean> = _onlyFavorites
    val playlistFilter: StateFlow<Long?> = _playlistFilter
    val indexingStatus: StateFlow<IndexingStatus> = indexer.status

    val favoriteIds = repository.favoriteIds.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
    val playlists = repository.playlists.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val filter = combine(_searchQuery, _sourceFilter, _onlyFavorites, _playlistFilter, ::SongFilter)
    val songs = combine(repository.songs, favoriteIds, playlists, filter) { all, favs, lists, f -> f.apply(all, favs, lists) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun updateSearchQuery(query: String) { _searchQuery.value = query }
    fun setSourceFilter(source: String?) { _sourceFilter.value = source }
    fun toggleFavoritesFilter() = _onlyFavorites.update { !it }
    fun setPlaylistFilter(playlistId: Long?) { _playlistFilter.value = playlistId }

    fun toggleFavorite(songId: String) { viewModelScope.launch { repository.toggleFavorite(songId) } }
    fun createPlaylist(name: String) { viewModelScope.launch { repository.createPlaylist(name) } }
    fun addSongToPlaylist(playlistId: Long, songId: String) {
        viewModelScope.launch { repository.addSongToPlaylist(playlistId, songId) }
    }

    fun indexOlgaArchive(context: Context, uri: Uri) {
        val app = context.applicationContext
        viewModelScope.launch { indexer.index(app, uri) }
    }

    /** Indexes the folder chosen before (settings' re-index); does nothing if none was chosen. */
    fun reindexStoredFolder(context: Context) { AppSettings.olgaFolderUri?.let { indexOlgaArchive(context, it) } }
    fun resetIndexingStatus() { indexer.status.value = IndexingStatus.Idle }

    fun importUg(title: String, artist: String, text: String) = save(UserSong(title = title.trim(), artist = artist.trim(), source = "Imported", content = ugToPlainSheet(text)))
    fun addManual(title: String, artist: String, text: String) = save(UserSong(title = title.trim(), artist = artist.trim(), source = "MANUAL", content = text))
    private fun save(song: UserSong) { viewModelScope.launch { repository.saveUserSong(song) } }

    /** The sheet to show: an OLGA song's text read from its document, a user song's from the database. */
    suspend fun loadSheet(context: Context, type: String, id: String): UserSong? = withContext(Dispatchers.IO) {
        if (type != "OLGA") repository.userSong(id)
        else repository.olgaSong(id)?.let {
            UserSong(it.id, it.title, it.artist, it.source, readDocument(context.contentResolver, Uri.parse(id)).orEmpty())
        }
    }
}
