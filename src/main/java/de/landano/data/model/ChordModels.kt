package de.landano.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/** A song in the chord list; stored as such for an indexed OLGA file, whose id is its document URI. */
@Entity(tableName = "chord_songs")
data class ChordSong(
    @PrimaryKey val id: String,
    val title: String,
    val artist: String,
    val source: String = "OLGA",
    val chordCount: Int = 0,
    val duration: String? = null,
)

/** A sheet the user added himself (source "MANUAL" or "Imported"), its text kept in the database. */
@Entity(tableName = "user_songs")
data class UserSong(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val title: String,
    val artist: String,
    val source: String,
    val content: String,
    val createdAt: Long = System.currentTimeMillis(),
)

/** A named chord playlist, its songs kept in order as song ids. */
@Entity(tableName = "chord_playlists")
data class ChordPlaylist(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val songIds: List<String> = emptyList(),
)

@Entity(tableName = "chord_favorites")
data class ChordFavorite(@PrimaryKey val songId: String, val ts: Long = System.currentTimeMillis())
