/*
 * Accesses piece_lists: a live newest-first Flow, lookup by id, upsert and delete.
 */
package de.landano.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.landano.data.model.PieceList
import kotlinx.coroutines.flow.Flow

@Dao
interface ListDao {
    @Query("SELECT * FROM piece_lists ORDER BY createdAt DESC")
    fun getAllFlow(): Flow<List<PieceList>>

    /**
     * Returns null when no list has this id.
     */
    @Query("SELECT * FROM piece_lists WHERE id = :id")
    suspend fun getById(id: Long): PieceList?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(list: PieceList): Long

    /**
     * Deletes the row whose primary key matches the given entity.
     */
    @Delete
    suspend fun delete(list: PieceList)
}
