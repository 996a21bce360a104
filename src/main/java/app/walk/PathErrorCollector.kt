package app.walk

import java.nio.file.FileSystemException
import java.nio.file.Path

/**
 * Collects errors encountered while walking the file tree, limited to [maxErrors].
 */
internal class PathErrorCollector(private val maxErrors: Int = 64) {

    /**
     * Counts every error passed to addError, including those dropped once the list holds maxErrors
     * entries.
     */
    var errorCount = 0
        private set

    val errors = mutableListOf<Exception>()
    var path: Path? = null

    fun addError(exception: Exception) {
        errorCount++
        if (errors.size < maxErrors) {
            // When the current path is known, the error is wrapped in an exception naming it
            val nlse = path?.let { p ->
                FileSystemCompat.ensureAvailable()
                ExceptionFactory.newNoSuchFileException(p.toString()).initCause(exception) as FileSystemException
            } ?: exception
            errors.add(nlse)
        }
    }

    fun enterPath(name: Path) {
        // Stays null while path is null, so an unset root leaves errors unwrapped.
        path = path?.resolve(name)
    }

    fun exitPath(name: Path) {
        // Enter and exit calls must nest; exiting a name other than the last one entered throws
        // IllegalArgumentException.
        require(name == path?.fileName)
        path = path?.parent
    }
}
