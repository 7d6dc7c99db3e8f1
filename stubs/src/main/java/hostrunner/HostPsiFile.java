// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;

/** Base of the runner's files: the root of a PSI tree over the file's text. */
public abstract class HostPsiFile extends HostElement implements PsiFile {
   protected final HostProject project;
   protected final HostFile file;
   protected final String text;

   protected HostPsiFile(HostProject project, HostFile file, String text) {
      super(null, 0, text.length());
      this.project = project;
      this.file = file;
      this.text = text;
   }

   public String text() {
      return text;
   }

   @Override
   public Project getProject() {
      return project;
   }

   @Override
   public PsiFile getContainingFile() {
      return this;
   }

   @Override
   public HostFile getVirtualFile() {
      return file;
   }

   @Override
   public String getName() {
      return file.getName();
   }

   @Override
   public boolean isDirectory() {
      return false;
   }

   @Override
   public PsiFileSystemItem getParent() {
      return HostDirectory.of(project, file.getParent());
   }

   @Override
   public PsiElement findElementAt(int offset) {
      return offset < 0 || offset >= text.length() ? null : findAt(offset);
   }

   @Override
   public void accept(PsiElementVisitor visitor) {
      visitor.visitFile(this);
   }
}
