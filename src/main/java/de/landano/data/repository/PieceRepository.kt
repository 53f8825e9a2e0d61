package de.landano.data.repository

import de.landano.data.db.PieceDao
import de.landano.data.model.Piece
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PieceRepository @Inject constructor(private val dao: PieceDao) {
    /** All pieces, newest first. */
    val pieces: Flow<List<Piece>> = dao.getAllFlow()

    suspend fun getById(id: Long): Piece? = dao.getById(id)

    /** Inserts a piece with id 0 or replaces the stored one; returns its id. */
    suspend fun save(piece: Piece): Long = dao.upsert(piece)

    suspend fun delete(piece: Piece) = dao.delete(piece)
}
