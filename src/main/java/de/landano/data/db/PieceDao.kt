package de.landano.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.landano.data.model.Piece
import kotlinx.coroutines.flow.Flow

@Dao
interface PieceDao {
    @Query("SELECT * FROM pieces ORDER BY createdAt DESC")
    fun getAllFlow(): Flow<List<Piece>>

    @Query("SELECT * FROM pieces WHERE id = :id")
    suspend fun getById(id: Long): Piece?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(piece: Piece): Long

    @Delete
    suspend fun delete(piece: Piece)
}
