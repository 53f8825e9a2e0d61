package de.landano.data.repository

import de.landano.data.db.ListDao
import de.landano.data.model.PieceList
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ListRepository @Inject constructor(private val dao: ListDao) {
    /** All lists, newest first. */
    val lists: Flow<List<PieceList>> = dao.getAllFlow()

    suspend fun getById(id: Long): PieceList? = dao.getById(id)

    suspend fun save(list: PieceList): Long = dao.upsert(list)

    suspend fun delete(list: PieceList) = dao.delete(list)
}
