// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import java.util.Objects;
import java.util.stream.Stream;

/** A folder of the project as PSI: its sub-folders and the PSI of its files. */
public class HostDirectory extends HostElement implements PsiDirectory {
   private final HostProject project;
   private final HostFile dir;

   public HostDirectory(HostProject project, HostFile dir) {
      super(null, 0, 0);
      this.project = project;
      this.dir = dir;
   }

   static HostDirectory of(HostProject project, HostFile dir) {
      return dir == null ? null : new HostDirectory(project, dir);
   }

   @Override
   public Project getProject() {
      return project;
   }

   @Override
   public String getName() {
      return dir.getName();
   }

   @Override
   public boolean isDirectory() {
      return true;
   }

   @Override
   public HostFile getVirtualFile() {
      return dir;
   }

   @Override
   public PsiDirectory getParent() {
      return of(project, dir.getParent());
   }

   @Override
   public PsiElement[] getChildren() {
      return Stream.of(dir.getChildren()).map(f -> f.isDirectory() ? new HostDirectory(project, f) : project.psi(f))
            .filter(Objects::nonNull).toArray(PsiElement[]::new);
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof HostDirectory d && d.dir == dir;
   }

   @Override
   public int hashCode() {
      return dir.hashCode();
   }
}
