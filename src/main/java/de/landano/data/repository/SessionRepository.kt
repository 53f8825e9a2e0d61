package de.landano.data.repository

import de.landano.data.db.SessionDao
import de.landano.data.model.PracticeSession
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionRepository @Inject constructor(private val dao: SessionDao) {
    /** All sessions, newest first. */
    val sessions: Flow<List<PracticeSession>> = dao.getAllFlow()

    suspend fun save(session: PracticeSession): Long = dao.upsert(session)

    suspend fun delete(session: PracticeSession) = dao.delete(session)
}
