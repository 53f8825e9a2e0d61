package de.landano.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.landano.data.model.ChordSong
import kotlinx.coroutines.flow.Flow

@Dao
interface OlgaSongDao {
    @Query("SELECT * FROM chord_songs ORDER BY artist, title")
    fun getAllFlow(): Flow<List<ChordSong>>

    @Query("SELECT * FROM chord_songs WHERE id = :id")
    suspend fun getById(id: String): ChordSong?

    /** Replaces songs by id, so indexing a folder again does not duplicate them. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(songs: List<ChordSong>)
}
