/*
 * Recognises XML files for the IntelliJ DOM layer by requiring both the expected root tag name and
 * a DOCTYPE whose DTD URI is in a set fixed at construction. isMyFile delegates to the same check,
 * which callers can also run on any PsiFile. A static helper returns a file's typed DOM root
 * through DomManager.
 */
package com.s7.mybatis.xml.dom;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlDoctype;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlProlog;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DomFileDescription that matches files by root tag name and doctype DTD URI.
 * @param <T> the root element type
 */
public class MyBatisFileDescription<T> extends DomFileDescription<T> {
  /**
   * Accepted DTD URIs; the right root tag alone is not enough.
   */
  private final Set<String> dtdUris;

  @Nullable
  static <T extends DomElement> T findDomFileElement(@Nullable final PsiFile file, @NotNull final Class<T> domClass) {
    // Null or non-XML files return null before DomManager is consulted.
    if (!(file instanceof XmlFile)) return null;
    final DomManager domManager = DomManager.getDomManager(file.getProject());
    final DomFileElement<T> fileElement = domManager.getFileElement((XmlFile)file, domClass);
    return fileElement == null ? null : fileElement.getRootElement();
  }

  MyBatisFileDescription(final Class<T> rootDomClass, final String rootTagName, final String...dtdUris) {
    super(rootDomClass, rootTagName);
    // Duplicate URIs collapse; with no URIs given the set is empty and no file ever matches.
    this.dtdUris = ContainerUtil.newHashSet(dtdUris);
  }

  @Override
  public final boolean isMyFile(@NotNull final XmlFile file, @Nullable final Module module) {
    return matchesRootAndDoctype(file);
  }

  public final boolean matchesRootAndDoctype(@Nullable final PsiFile file) {
    if (!(file instanceof XmlFile)) return false;
    final XmlTag rootTag = ((XmlFile)file).getRootTag();
    if (rootTag == null) return false;
    // The cheap root-name test runs first; any missing document, prolog or doctype then yields
    // false, so files without a DOCTYPE never match.
    if (!getRootTagName().equals(rootTag.getName())) return false;

    final XmlDocument document = ((XmlFile)file).getDocument();
    if (document == null) return false;
    final XmlProlog prolog = document.getProlog();
    if (prolog == null) return false;
    final XmlDoctype doctype = prolog.getDoctype();
    if (doctype == null) return false;

    return dtdUris.contains(doctype.getDtdUri());
  }
}
