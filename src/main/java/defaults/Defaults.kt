package defaults

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Constraints

// Empty graphics layer block used as the default.
private val defaultLayerBlock: GraphicsLayerScope.() -> Unit = {}

// Constraints built with all four arguments left at their defaults.
val defaultConstraints: Constraints = Constraints()
