package de.landano.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.landano.data.model.ChordPlaylist
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaylistDao {
    @Query("SELECT * FROM chord_playlists ORDER BY name")
    fun getAllFlow(): Flow<List<ChordPlaylist>>

    @Query("SELECT * FROM chord_playlists WHERE id = :id")
    suspend fun getById(id: Long): ChordPlaylist?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(playlist: ChordPlaylist): Long
}
