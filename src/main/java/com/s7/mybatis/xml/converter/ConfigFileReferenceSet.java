/*
 * Builds the file references for a path-valued config attribute and sorts them by whether each
 * target is an acceptable file. A file is acceptable when its type is one of the file types given
 * at construction and, unless ConverterByName.active is set, the supplied filter also accepts it;
 * non-file targets such as directories pass. getResolvedFiles collects the acceptable resolved
 * files. getReferences returns every reference, wrapping those with unacceptable targets in
 * ReferenceWrapper. Completion uses the same acceptance test.
 */
package com.s7.mybatis.xml.converter;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

import com.mybatis.reference.RunGuard;

class ConfigFileReferenceSet extends FileReferenceSet {

    /**
     * Extra check applied only to files whose type already matches; returning false makes such a
     * file unsuitable.
     */
    private final Function<PsiFile, Boolean> fileFilter;

    ConfigFileReferenceSet(String text, PsiElement element, FileType[] fileTypes,
                           Function<PsiFile, Boolean> fileFilter) {
        // Path parsing starts at offset 1 of the element text, matching is case-sensitive, and a
        // trailing slash is not allowed.
        super(text, element, 1, null, true, true, fileTypes);
        this.fileFilter = fileFilter;
    }


    @Override
    protected boolean isSoft() {
        // References are soft only in unit-test mode, so in normal use an unresolved path is
        // reported as an error.
        return ApplicationManager.getApplication().isUnitTestMode();
    }

    @Override
    protected Condition<PsiFileSystemItem> getReferenceCompletionFilter() {
        return item -> acceptsItem(item);
    }

    /**
     * Flattens every resolve result of every reference, so a path segment resolving to several
     * files contributes each acceptable one, while non-file results are dropped.
     */
    List<PsiFile> getResolvedFiles() {
        return Stream.of(getAllReferences())
                .flatMap(reference -> Stream.of(reference.multiResolve(false)))
                .map(ResolveResult::getElement)
                .filter(PsiFile.class::isInstance)
                .map(PsiFile.class::cast)
                .filter(this::isSuitableFile)
                .collect(Collectors.toList());
    }

    FileReference[] getReferences() {
        return Stream.of(getAllReferences())
                .map(this::wrapReference)
                .toArray(FileReference[]::new);
    }

    @NotNull
    @Override
    public FileReference[] getAllReferences() {
        return RunGuard.getInstance().getOrSupply(FileReference.EMPTY, () -> super.getAllReferences());
    }

    private FileReference wrapReference(FileReference reference) {
        // A reference that resolves to nothing goes through acceptsItem(null), which ends in
        // isSuitableFile(null) returning false, so it is wrapped.
        return acceptsItem(reference.resolve()) ? reference : new ReferenceWrapper(reference);
    }

    private boolean acceptsItem(PsiFileSystemItem item) {
        // items that are not files, such as directories, are always accepted
        if (item != null && !(item instanceof PsiFile))
            return true;
        return isSuitableFile((PsiFile) item);
    }

    private boolean isSuitableFile(PsiFile file) {
        if (file == null) {
            return false;
        }
        // With no suitable file types the stream is empty and anyMatch returns false, so no file
        // counts as suitable.
        return Stream.of(getSuitableFileTypes())
                .anyMatch(type ->
                        type == file.getFileType() &&
                                (ConverterByName.active ?
                                        true : fileFilter.apply(file)));

    }
}
