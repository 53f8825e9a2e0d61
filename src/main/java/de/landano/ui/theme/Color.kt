package de.landano.ui.theme

import androidx.compose.ui.graphics.Color

// Paper-and-coffee palette of the app.
val BravuraGold = Color(0xFFC9A227)
val espresso = Color(0xFF3E2A1F)
val latte = Color(0xFF9C8270)
val oatMilk = Color(0xFFEDE3D3)
val paperBeige = Color(0xFFF5EFE4)
val paperWhite = Color(0xFFFFFCF6)
val paperCard = Color(0xFFEFE7DA)
val forestGreen = Color(0xFF2E6B45)
val inkLight = Color(0xFF6B625A)
val textMuted = Color(0xFF8A8078)
val borderColor = Color(0xFFDDD2C2)
val amber = Color(0xFFE0A030)
val amberText = Color(0xFF9A6400)
val blueText = Color(0xFF2F5E9E)
val purpleText = Color(0xFF6E4A9E)
