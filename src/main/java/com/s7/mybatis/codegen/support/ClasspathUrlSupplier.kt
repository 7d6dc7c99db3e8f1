/*
 * Supplies a file URL for the classpath location by first converting that location to a file path.
 */
package com.s7.mybatis.codegen.support

import com.mybatis.reference.FileUtils
import java.io.File
import java.net.URL

internal object ClasspathUrlSupplier : () -> URL {
    override fun invoke(): URL {
        val location = FileUtils.toFilePath(PathProvider.classpathLocation())
        return File(location).toURI().toURL()
    }
}
