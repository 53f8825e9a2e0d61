package de.landano.data.db

// ── Gemeinsame Strukturen ──────────────────────────────────────────────────────
data class OOStatus(
    val success: String?,
    val error: String?
)
