/*
 * Reads and writes favorite chord songs; both queries return Flows that emit again whenever
 * chord_favorites changes.
 */
package de.landano.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.landano.data.model.ChordFavorite
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM chord_favorites ORDER BY ts DESC")
    fun getAllFlow(): Flow<List<ChordFavorite>>

    /**
     * Emits true while any row has this songId.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM chord_favorites WHERE songId = :id)")
    fun isFavoriteFlow(id: String): Flow<Boolean>

    /**
     * REPLACE makes re-adding an existing favorite overwrite its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insert(fav: ChordFavorite)
    @Delete suspend fun delete(fav: ChordFavorite)
}
