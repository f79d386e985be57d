package defaults

import androidx.compose.ui.graphics.GraphicsLayerScope

// Empty receiver lambda used as a default builder.
private val defaultBuilder: GraphicsLayerScope.() -> Unit = {}

// Value built with all four arguments left at their defaults.
val defaultPadding: androidx.compose.ui.unit.Constraints = androidx.compose.ui.unit.Constraints()
