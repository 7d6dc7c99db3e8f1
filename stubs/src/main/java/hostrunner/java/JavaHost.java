// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.java;

import com.intellij.lang.*;
import com.intellij.openapi.fileTypes.*;
import com.intellij.openapi.projectRoots.*;
import com.intellij.openapi.roots.*;
import com.intellij.openapi.util.*;
import com.intellij.psi.*;
import hostrunner.*;

// Java: PSI of .java files by the JDK's parser, classes of the project and the JDK
public class JavaHost {
   public static final Language JAVA = new Language("JAVA") {};
   public static final FileType TYPE = new FileType() {
      public String getName() { return "JAVA"; }
      public String getDefaultExtension() { return "java"; }
   };

   public static void install(HostProject project) {
      project.register(JavaPsiFacade.class, new JavaFacade(project));
      project.register(ProjectRootManager.class, new ProjectRootManager() {
         public Sdk getProjectSdk() { return () -> System.getProperty("java.version"); }
      });
      HostProject.registerParser("java", JavaFile::parse);
      ElementManipulators.register(JavaLiteral.class, new ElementManipulator<JavaLiteral>() {
         public JavaLiteral handleContentChange(JavaLiteral e, TextRange r, String s) {
            String t = e.getText();
            return e.updateText(t.substring(0, r.getStartOffset()) + s + t.substring(r.getEndOffset()));
         }
         public TextRange getRangeInElement(JavaLiteral e) { return e.valueRange(); }
      });
   }
}
