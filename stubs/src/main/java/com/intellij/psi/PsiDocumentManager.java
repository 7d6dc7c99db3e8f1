// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public abstract class PsiDocumentManager {
   public static PsiDocumentManager getInstance(Project project) { return project.getService(PsiDocumentManager.class); }

   public abstract PsiFile getPsiFile(Document document);

   public abstract Document getDocument(PsiFile file);

   public abstract void commitDocument(Document document);
}
