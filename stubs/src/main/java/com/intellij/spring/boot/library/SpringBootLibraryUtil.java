// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.spring.boot.library;

import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.search.GlobalSearchScope;
import hostrunner.data.DataHost;

public class SpringBootLibraryUtil {
   public static boolean hasSpringBootLibrary(Project project) {
      return JavaPsiFacade.getInstance(project)
            .findClass("org.springframework.boot.SpringApplication", GlobalSearchScope.allScope(project)) != null
            || DataHost.hasLibrary(project, "org.springframework.boot");
   }
}
