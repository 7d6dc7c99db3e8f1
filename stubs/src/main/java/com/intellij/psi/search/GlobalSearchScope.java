// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Scopes are tested only through contains. isSearchInLibraries is fixed at false here, while each
 * IDE scope answers it for itself.
 */
public abstract class GlobalSearchScope extends SearchScope {
   public static final GlobalSearchScope EMPTY_SCOPE = new GlobalSearchScope(null) {
      @Override
      public boolean contains(VirtualFile file) { return false; }
   };
   private final Project myProject;

   protected GlobalSearchScope(Project project) { myProject = project; }

   protected GlobalSearchScope() { this(null); }

   public Project getProject() { return myProject; }

   public boolean isSearchInLibraries() { return false; }

   public static GlobalSearchScope allScope(Project project) { return ProjectScopeBuilder.getInstance(project).buildAllScope(); }

   public static GlobalSearchScope projectScope(Project project) { return ProjectScopeBuilder.getInstance(project).buildProjectScope(); }

   public static GlobalSearchScope filesScope(Project project, Collection<? extends VirtualFile> files) {
      if (files.isEmpty()) return EMPTY_SCOPE;
      Set<VirtualFile> set = new HashSet<>(files);
      return new GlobalSearchScope(project) {
         @Override
         public boolean contains(VirtualFile file) { return set.contains(file); }
      };
   }
}
