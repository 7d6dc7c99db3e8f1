/*
 * Turns the project's cached mapper files into mapper DOM roots. It keeps only the files inside
 * the given scope that open as XML and carry a Mapper file element. INSTANCE is one shared
 * instance with no state.
 */
package com.mybatis.reference;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.s7.mybatis.cache.Caches;
import com.s7.mybatis.xml.mapper.elements.Mapper;

import java.util.Objects;
import java.util.stream.Stream;

/** Finds the mapper XML roots of a project within a scope. */
public class MapperLocator {
   public static final MapperLocator INSTANCE = new MapperLocator();

   public Stream<Mapper> findMappers(Project project, GlobalSearchScope scope) {
      PsiManager psiManager = PsiManager.getInstance(project);
      DomManager domManager = DomManager.getDomManager(project);
      // The scope is checked on virtual files before any PSI is loaded. isInstance drops both null
      // results of findFile and non-XML files. A null file element means the XML is not a mapper,
      // so nonNull drops it.
      return Caches.getMapperFiles(project).stream().filter(scope::contains)
            .map(psiManager::findFile).filter(XmlFile.class::isInstance)
            .map(file -> domManager.getFileElement((XmlFile) file, Mapper.class))
            .filter(Objects::nonNull).map(DomFileElement::getRootElement);
   }
}
