package de.landano.data.repository

import de.landano.data.db.FavoriteDao
import de.landano.data.db.OlgaSongDao
import de.landano.data.db.PlaylistDao
import de.landano.data.db.UserSongDao
import de.landano.data.model.ChordFavorite
import de.landano.data.model.ChordPlaylist
import de.landano.data.model.ChordSong
import de.landano.data.model.UserSong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChordRepository @Inject constructor(
    private val playlistDao: PlaylistDao,
    private val olgaSongDao: OlgaSongDao,
    private val favoriteDao: FavoriteDao,
    private val userSongDao: UserSongDao,
) {
    /** The indexed OLGA songs and the user's own songs together, by title. */
    val songs: Flow<List<ChordSong>> = combine(olgaSongDao.getAllFlow(), userSongDao.getAllFlow()) { olga, user ->
        (olga + user.map { ChordSong(it.id, it.title, it.artist, it.source, countChords(it.content)) })
            .sortedBy { it.title.lowercase() }
    }
    val favoriteIds: Flow<Set<String>> = favoriteDao.getAllFlow().map { favs -> favs.mapTo(HashSet()) { it.songId } }
    val playlists: Flow<List<ChordPlaylist>> = playlistDao.getAllFlow()

    suspend fun toggleFavorite(songId: String) =
        if (favoriteDao.isFavoriteFlow(songId).first()) favoriteDao.delete(ChordFavorite(songId))
        else favoriteDao.insert(ChordFavorite(songId))

    suspend fun createPlaylist(name: String) = playlistDao.upsert(ChordPlaylist(name = name.trim()))

    suspend fun addSongToPlaylist(playlistId: Long, songId: String) {
        val playlist = playlistDao.getById(playlistId) ?: return
        if (songId !in playlist.songIds) playlistDao.upsert(playlist.copy(songIds = playlist.songIds + songId))
    }

    suspend fun olgaSong(id: String): ChordSong? = olgaSongDao.getById(id)
    suspend fun userSong(id: String): UserSong? = userSongDao.getById(id)
    suspend fun saveUserSong(song: UserSong) = userSongDao.upsert(song)
}
