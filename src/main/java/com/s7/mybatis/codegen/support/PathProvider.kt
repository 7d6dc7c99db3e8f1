package com.s7.mybatis.codegen.support

import java.net.URL

object PathProvider {
    /** Where the plug-in's classes are loaded from. */
    fun classpathLocation(): URL = PathProvider::class.java.protectionDomain.codeSource.location
}
