/*
 * Converts a path attribute into the files it names and builds the file references that navigation
 * and completion use. fromString and createReferences both go through a ConfigFileReferenceSet
 * built from the same file types and filter, so resolution and references use the same rules.
 * toString goes the other way, joining file names with commas.
 */
package com.s7.mybatis.xml.converter;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Resolves a path to the files of the given types that the filter accepts. */
public class FilePathConverter extends Converter<Collection<PsiFile>> implements CustomReferenceConverter<Collection<PsiFile>> {

    private final FileType[] fileTypes;

    private final Function<PsiFile, Boolean> fileFilter;

    public FilePathConverter(FileType... fileTypes) {
        // With no filter, every file of the given types is accepted.
        this(file -> true, fileTypes);
    }

    public FilePathConverter(Function<PsiFile, Boolean> fileFilter, FileType... fileTypes) {
        this.fileTypes = fileTypes;
        this.fileFilter = fileFilter;
    }

    @Nullable
    @Override
    public Collection<PsiFile> fromString(@Nullable String s, ConvertContext context) {
        PsiElement element = context.getReferenceXmlElement();
        // A null text, or a value with no XML element behind it, converts to null, not to an empty
        // collection.
        return s == null || element == null ? null : referenceSet(s, element).getResolvedFiles();
    }

    @Nullable
    @Override
    public String toString(@Nullable Collection<PsiFile> files, ConvertContext context) {
        // Only names are joined, so two files named mapper.xml in different folders give
        // "mapper.xml,mapper.xml".
        return files == null ? null : files.stream().map(PsiFile::getName).collect(Collectors.joining(","));
    }

    @NotNull
    @Override
    public PsiReference[] createReferences(GenericDomValue<Collection<PsiFile>> value, PsiElement element, ConvertContext context) {
        String text = value.getStringValue();
        // A value with no text gives an empty array, not null, as the NotNull contract requires.
        return text == null ? PsiReference.EMPTY_ARRAY : referenceSet(text, element).getReferences();
    }

    private ConfigFileReferenceSet referenceSet(String text, PsiElement element) {
        return new ConfigFileReferenceSet(text, element, fileTypes, fileFilter);
    }
}
