/*
 * One factory call that turns a path string into a NoSuchFileException carrying that path.
 */
package app.walk

import java.nio.file.NoSuchFileException

/**
 * Builds the java.nio.file exceptions the walk code reports.
 */
internal object ExceptionFactory {
    fun newNoSuchFileException(file: String): NoSuchFileException = NoSuchFileException(file)
}
