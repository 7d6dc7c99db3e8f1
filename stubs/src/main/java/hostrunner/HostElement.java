// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

/** Base of the runner's PSI: a node of a tree over the text of its file, with exact offsets. */
public abstract class HostElement extends UserDataHolderBase implements PsiElement {
   protected HostElement parent;
   protected final List<HostElement> children = new ArrayList<>();
   protected int start;
   protected int end;

   protected HostElement(HostElement parent, int start, int end) {
      this.parent = parent;
      this.start = start;
      this.end = end;
      if (parent != null) parent.children.add(this);
   }

   @Override
   public Project getProject() {
      return parent.getProject();
   }

   @Override
   public Language getLanguage() {
      return parent != null ? parent.getLanguage() : Language.ANY;
   }

   @Override
   public PsiManager getManager() {
      return PsiManager.getInstance(getProject());
   }

   @Override
   public PsiElement[] getChildren() {
      return children.toArray(PsiElement.EMPTY_ARRAY);
   }

   @Override
   public PsiElement getParent() {
      return parent;
   }

   @Override
   public PsiElement getContext() {
      return getParent();
   }

   @Override
   public PsiElement getFirstChild() {
      return children.isEmpty() ? null : children.get(0);
   }

   @Override
   public PsiElement getNextSibling() {
      if (parent == null) return null;
      int i = parent.children.indexOf(this);
      return i + 1 < parent.children.size() ? parent.children.get(i + 1) : null;
   }

   @Override
   public PsiFile getContainingFile() {
      return parent == null ? null : parent.getContainingFile();
   }

   @Override
   public TextRange getTextRange() {
      return new TextRange(start, end);
   }

   @Override
   public int getTextOffset() {
      return start;
   }

   @Override
   public String getText() {
      PsiFile file = getContainingFile();
      return file == null ? "" : ((HostPsiFile) file).text().substring(start, end);
   }

   @Override
   public boolean isValid() {
      // Every element reports valid here, even after its file is edited and parsed again; in the
      // IDE, PSI from an older parse turns invalid.
      return true;
   }

   @Override
   public ASTNode getNode() {
      // Each call builds a new node, and every element gets the same HOST_ELEMENT type; in the IDE
      // a PSI element keeps one AST node whose type tells its kind.
      return new HostNode(ELEMENT);
   }

   static final IElementType ELEMENT = new IElementType("HOST_ELEMENT", Language.ANY);

   /** The AST node of a runner element: its type. */
   public record HostNode(IElementType getElementType) implements ASTNode {}

   @Override
   public PsiReference getReference() {
      PsiReference[] references = getReferences();
      return references.length == 0 ? null : references[0];
   }

   @Override
   public PsiReference[] getReferences() {
      return PsiReference.EMPTY_ARRAY;
   }

   @Override
   public void accept(PsiElementVisitor visitor) {
      visitor.visitElement(this);
   }

   @Override
   public void acceptChildren(PsiElementVisitor visitor) {
      for (HostElement child : new ArrayList<>(children)) child.accept(visitor);
   }

   /** The deepest element under this one whose range holds the offset. */
   public HostElement findAt(int offset) {
      for (HostElement child : children) {
         if (child.start <= offset && offset < child.end) return child.findAt(offset);
      }
      return this;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "(" + start + "," + end + ")";
   }
}
