// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.data;

import com.intellij.database.psi.DbPsiFacade;
import com.intellij.lang.ognl.OgnlFile;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.spring.boot.application.properties.SpringBootModelApplicationPropertiesConfigFileContributor;
import com.intellij.spring.boot.application.yaml.SpringBootModelApplicationYamlConfigFileContributor;
import com.intellij.spring.boot.model.SpringBootModelConfigFileContributor;
import hostrunner.HostElement;
import hostrunner.HostFile;
import hostrunner.HostProject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Database, Properties, YAML, Spring Boot config files and OGNL fragments of the host. */
public class DataHost {
   public static void install(HostProject project) {
      HostProject.registerParser("properties", (p, f) -> new PropertiesPsi(p, f, f.text()));
      HostProject.registerParser("yml", (p, f) -> new YamlPsi(p, f, f.text()));
      HostProject.registerParser("yaml", (p, f) -> new YamlPsi(p, f, f.text()));
      HostProject.registerParser("sql", (p, f) -> new SqlPsi(p, f, f.text()));
      project.register(DbPsiFacade.class, new DbModel(project));
      String ep = SpringBootModelConfigFileContributor.EP_NAME.getName();
      if (SpringBootModelConfigFileContributor.EP_NAME.findExtension(PropertiesFiles.class) == null) {
         ExtensionPointName.registerExtensionPoint(ep, SpringBootModelConfigFileContributor.class);
         ExtensionPointName.registerExtension(ep, new PropertiesFiles());
         ExtensionPointName.registerExtension(ep, new YamlFiles());
      }
   }

   /** Whether the project's build file (pom.xml, build.gradle[.kts]) names a library of this group. */
   public static boolean hasLibrary(Project project, String group) {
      // Any occurrence of the group text in one of these build files counts, even in a comment;
      // the IDE looks at the libraries the module actually depends on.
      for (String name : List.of("pom.xml", "build.gradle", "build.gradle.kts")) {
         HostFile file = ((HostProject) project).file(Path.of(name));
         if (file != null && file.text().contains(group)) return true;
      }
      return false;
   }

   /** The module's application.* / application-PROFILE.* files of these extensions in the module's scope. */
   static List<VirtualFile> configFiles(Module module, boolean includeTests, String extensions) {
      GlobalSearchScope scope = module.getModuleWithDependenciesAndLibrariesScope(includeTests);
      List<VirtualFile> files = new ArrayList<>();
      for (HostFile f : ((HostProject) module.getProject()).allFiles()) {
         // A file counts by its name alone, in any folder of the project within the scope; the IDE
         // looks for these names in the module's resource roots.
         if (f.getName().matches("application(-[^.]+)?\\.(" + extensions + ")") && scope.contains(f)) files.add(f);
      }
      return files;
   }

   static class PropertiesFiles extends SpringBootModelApplicationPropertiesConfigFileContributor {
      @Override
      public List<VirtualFile> getConfigurationFiles(Module module, boolean includeTestScope) {
         return configFiles(module, includeTestScope, "properties");
      }
   }

   static class YamlFiles extends SpringBootModelApplicationYamlConfigFileContributor {
      @Override
      public List<VirtualFile> getConfigurationFiles(Module module, boolean includeTestScope) {
         return configFiles(module, includeTestScope, "yml|yaml");
      }
   }

   /** An OGNL file injected into the host element over the host file's text from start to end. */
   public static OgnlFile ognl(PsiElement host, int start, int end) {
      HostFile file = (HostFile) host.getContainingFile().getVirtualFile();
      OgnlFile ognl = new OgnlFile(file.project(), file, file.text().substring(start, end)) {
         @Override
         public PsiElement getContext() {
            return host;
         }

         @Override
         public FileType getFileType() {
            return OGNL;
         }
      };
      new HostElement(ognl, 0, end - start) {};
      return ognl;
   }

   private static final FileType OGNL = new FileType() {
      public String getName() { return "OGNL"; }

      public String getDefaultExtension() { return "ognl"; }
   };
}
