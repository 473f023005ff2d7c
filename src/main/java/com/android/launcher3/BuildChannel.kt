/*
 * Channels are kept as digit strings; BETA reads back as the Int 1.
 */
package com.android.launcher3

/** Release channels, as the numbers they are stored as. */
object BuildChannel {
    const val BETA = "1"
}

/** The channel this build is released on. */
fun currentBuildChannel(): Int = BuildChannel.BETA.toInt()
