/*
 * Separate Room database for chord data (playlists, songs, favorites and user songs), each reached
 * through its own DAO and sharing the Converters used by the piece database.
 */
package de.landano.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.landano.data.model.Converters
import de.landano.data.model.ChordFavorite
import de.landano.data.model.ChordPlaylist
import de.landano.data.model.ChordSong
import de.landano.data.model.UserSong

/**
 * Raise the version whenever an entity's columns change, because Room compares it with the schema
 * already stored on the device.
 */
@Database(
    entities = [
        ChordPlaylist::class,
        ChordSong::class,
        ChordFavorite::class,
        UserSong::class
    ],
    version = 11,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class ChordDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao
    abstract fun olgaSongDao(): OlgaSongDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun userSongDao(): UserSongDao
}
