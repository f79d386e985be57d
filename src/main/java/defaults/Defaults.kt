package defaults

import androidx.compose.ui.graphics.GraphicsLayerScope

// Empty graphics layer block used as the default.
private val defaultLayerBlock: GraphicsLayerScope.() -> Unit = {}

// Constraints built with all four arguments left at their defaults.
val defaultConstraints: androidx.compose.ui.unit.Constraints = androidx.compose.ui.unit.Constraints()
