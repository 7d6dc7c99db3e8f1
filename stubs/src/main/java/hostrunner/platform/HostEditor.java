// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.platform;

import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import hostrunner.HostFile;
import hostrunner.HostProject;

/** An editor over one file of the project: its document and one caret. */
public class HostEditor extends UserDataHolderBase implements Editor, CaretModel {
   private final HostProject project;
   private final HostDocument document;
   private int offset;

   public HostEditor(HostProject project, HostFile file, int offset) {
      this.project = project;
      this.document = documents(project).document(file);
      this.document.editor = this;
      this.offset = offset;
   }

   private static PlatformHost.Documents documents(HostProject project) {
      return (PlatformHost.Documents) PsiDocumentManager.getInstance(project);
   }

   public HostProject getProject() { return project; }
   public HostFile file() { return document.file; }
   public String text() { return document.getText(); }

   /** The PSI of the committed document. */
   public PsiFile psi() {
      documents(project).commitDocument(document);
      return project.psi(document.file);
   }

   @Override
   public HostDocument getDocument() {
      return document;
   }

   @Override
   public CaretModel getCaretModel() {
      return this;
   }

   @Override
   public int getOffset() {
      return offset;
   }

   @Override
   public void moveToOffset(int offset) {
      this.offset = Math.max(0, Math.min(offset, document.getText().length()));
   }

   void changed(int start, int end, int length) {
      if (end <= offset && start < offset) offset += length - (end - start);
      else if (start < offset) offset = start + length;
   }

   public static final class HostDocument implements Document {
      final HostFile file;
      private final StringBuilder text;
      HostEditor editor;
      String committed;

      HostDocument(HostFile file) {
         this.file = file;
         this.text = new StringBuilder(committed = file.text());
      }

      @Override
      public String getText() {
         return text.toString();
      }

      @Override
      public void insertString(int offset, CharSequence s) {
         replaceString(offset, offset, s);
      }

      @Override
      public void replaceString(int startOffset, int endOffset, CharSequence s) {
         // An end past the text is cut back to its length by StringBuilder.replace, where the
         // IDE's document throws.
         text.replace(startOffset, endOffset, s.toString());
         // Only the editor last built on this document hears of the change; the IDE notifies every
         // listener and every open editor's caret.
         if (editor != null) editor.changed(startOffset, endOffset, s.length());
      }
   }
}
