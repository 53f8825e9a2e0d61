package de.landano.ui

/** Navigation destinations; `route` is the pattern registered in the NavHost. */
sealed class Screen(val route: String) {
    object Repertoire : Screen("repertoire")
    object Sessions : Screen("sessions")
    object Lists : Screen("lists")
    object Stats : Screen("stats")
    object ChordSheets : Screen("chords")
    object PieceDetail : Screen("piece/{pieceId}") {
        fun route(pieceId: Long) = "piece/$pieceId"
    }
    object AddEditPiece : Screen("piece_edit?pieceId={pieceId}") {
        fun route(pieceId: Long = -1L) = "piece_edit?pieceId=$pieceId"
    }
    object AddSession : Screen("session_add")
    object ListDetail : Screen("list/{listId}") {
        fun route(listId: Long) = "list/$listId"
    }
    object PracticeMode : Screen("practice")
    object Settings : Screen("settings")
    object ChordSheetDetail : Screen("chord/{type}/{id}") {
        fun route(type: String, id: String) = "chord/${android.net.Uri.encode(type)}/${android.net.Uri.encode(id)}"
    }
    object UgImport : Screen("ug_import")
    object ManualEntry : Screen("manual_entry")
}
