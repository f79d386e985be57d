package defaults

import x.i_2

// Empty receiver lambda used as a default builder.
private val defaultBuilder: i_2.() -> Unit = {}

// Value built with all four arguments left at their defaults.
val defaultPadding: Long = m0.c_2.b(0, 0, 0, 0, 15, null)
