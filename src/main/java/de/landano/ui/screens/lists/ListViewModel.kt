package de.landano.ui.screens.lists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.landano.data.model.Piece
import de.landano.data.model.PieceList
import de.landano.data.repository.ListRepository
import de.landano.data.repository.PieceRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The piece lists and the repertoire they draw from; a list keeps its pieces as ordered ids. */
@HiltViewModel
class ListViewModel @Inject constructor(
    private val listRepo: ListRepository,
    private val pieceRepo: PieceRepository,
) : ViewModel() {
    val lists: StateFlow<List<PieceList>> = listRepo.lists.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val pieces: StateFlow<List<Piece>> = pieceRepo.pieces.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Creates a list under the trimmed name; a blank name is refused and gives false. */
    fun createList(name: String): Boolean {
        if (name.isBlank()) return false
        viewModelScope.launch { listRepo.save(PieceList(name = name.trim())) }
        return true
    }

    fun deleteList(list: PieceList) = viewModelScope.launch { listRepo.delete(list) }

    /** Appends the piece unless the list already holds it. */
    fun addPiece(listId: Long, pieceId: Long) = update(listId) { if (pieceId in it) it else it + pieceId }

    fun removePiece(listId: Long, pieceId: Long) = update(listId) { it - pieceId }

    fun shuffle(listId: Long) = update(listId) { it.shuffled() }

    // Re-reads the stored list so a change never works on an outdated copy.
    private fun update(listId: Long, change: (List<Long>) -> List<Long>) = viewModelScope.launch {
        val list = listRepo.getById(listId) ?: return@launch
        listRepo.save(list.copy(pieceIds = change(list.pieceIds)))
    }
}
