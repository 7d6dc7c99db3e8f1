/*
 * Parses a path string in a PSI element into file references whose completion suggests only
 * directories and which stay soft. The str, element and offset properties are stored apart from
 * the values handed to FileReferenceSet.
 */
package com.s7.mybatis.codegen.dbloader

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.util.Condition
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiReferenceProvider
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet

/**
 * Soft file reference set whose completion offers directories only.
 */
class DirectoryReferenceSet internal constructor(
    internal val str: String,
    internal val element: PsiElement,
    internal val offset: Int,
    text: String,
    element1: PsiElement,
    offset1: Int,
    provider: PsiReferenceProvider?,
    caseSensitive: Boolean,
    endingSlashNotAllowed: Boolean,
    suitableFileTypes: Array<FileType>?,
    init: Boolean
) : FileReferenceSet(
    text,
    element1,
    offset1,
    provider,
    caseSensitive,
    endingSlashNotAllowed,
    suitableFileTypes,
    init
) {

    /**
     * The superclass constructor runs first, so parsing here happens once this class is fully
     * initialized.
     */
    init {
        reparse()
    }

    /**
     * Soft, so unresolved paths are not flagged as errors.
     */
    override fun isSoft(): Boolean {
        return true
    }

    override fun getReferenceCompletionFilter(): Condition<PsiFileSystemItem> {
        return FileReferenceSet.DIRECTORY_FILTER
    }
}
