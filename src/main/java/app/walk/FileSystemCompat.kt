/*
 * A single runtime check on the device API level that throws UnsupportedOperationException below
 * Android O, with the device's level in the message.
 */
package app.walk

import android.os.Build

/**
 * java.nio.file is there from API 26 on; the walk code calls ensureAvailable before it builds
 * java.nio.file exceptions.
 */
internal object FileSystemCompat {
    fun ensureAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw UnsupportedOperationException("java.nio.file needs API 26, this device has ${Build.VERSION.SDK_INT}")
        }
    }
}
