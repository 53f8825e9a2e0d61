package de.landano.ui.screens.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.landano.ui.theme.espresso
import de.landano.ui.theme.inkLight
import de.landano.ui.theme.oatMilk
import de.landano.ui.theme.paperWhite

/** A titled card holding one group of statistics. */
@Composable
fun StatSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = paperWhite,
        border = ButtonDefaults.outlinedButtonBorder,
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium.copy(color = espresso))
            Spacer(Modifier.height(12.dp))
            content()
        }
    }
}

/** A labelled count over a bar filled to [fraction] (0..1); label and count read as one node. */
@Composable
fun StatusBar(label: String, count: Int, fraction: Float, color: Color) {
    Column(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}) {
        Row(Modifier.fillMaxWidth()) {
            Text(label, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
            Text("$count", style = MaterialTheme.typography.bodySmall.copy(color = inkLight))
        }
        Spacer(Modifier.height(4.dp))
        Box(Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)).background(oatMilk)) {
            Box(Modifier.fillMaxWidth(fraction).height(8.dp).background(color))
        }
    }
}

/** A small card with an emoji, a large value and its label; the three read as one node. */
@Composable
fun StatCard(emoji: String, value: String, label: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.semantics(mergeDescendants = true) {},
        shape = RoundedCornerShape(14.dp),
        color = paperWhite,
        border = ButtonDefaults.outlinedButtonBorder,
    ) {
        Column(Modifier.padding(14.dp), horizontalAlignment = Alignment.Start) {
            Text(emoji, style = MaterialTheme.typography.titleLarge)
            Text(value, style = MaterialTheme.typography.headlineSmall.copy(color = espresso, fontWeight = FontWeight.Bold))
            Text(label, style = MaterialTheme.typography.bodySmall.copy(color = inkLight))
        }
    }
}
