package de.landano.data.repository

/** Where indexing of the OLGA folder stands. */
sealed class IndexingStatus {
    object Idle : IndexingStatus()
    data class Indexing(val currentCategory: String) : IndexingStatus()
    data class Error(val message: String) : IndexingStatus()
}
