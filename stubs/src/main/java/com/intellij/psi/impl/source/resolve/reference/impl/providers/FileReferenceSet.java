// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReferenceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Trims the path and splits it at slashes into FileReference segments, and holds the settings they
 * share and the contexts the first segment starts from. For example, "/a/b" starts after the
 * leading slash and gives "a" then "b". When init is false, reparse must run before any reference
 * is read, or the reference array stays empty.
 */
public class FileReferenceSet {
   public static final Condition<PsiFileSystemItem> DIRECTORY_FILTER = item -> item.isDirectory();
   private final String myPathString;
   private final PsiElement myElement;
   private final int myStartInElement;
   private final PsiReferenceProvider myProvider;
   private final boolean myCaseSensitive;
   private final boolean myEndingSlashNotAllowed;
   private final FileType[] mySuitableFileTypes;
   private FileReference[] myReferences = FileReference.EMPTY;

   public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider,
                           boolean caseSensitive, boolean endingSlashNotAllowed, FileType[] suitableFileTypes) {
      this(str, element, startInElement, provider, caseSensitive, endingSlashNotAllowed, suitableFileTypes, true);
   }

   public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider,
                           boolean caseSensitive, boolean endingSlashNotAllowed, FileType[] suitableFileTypes, boolean init) {
      myPathString = str.trim();
      myElement = element;
      myStartInElement = startInElement;
      myProvider = provider;
      myCaseSensitive = caseSensitive;
      myEndingSlashNotAllowed = endingSlashNotAllowed;
      mySuitableFileTypes = suitableFileTypes;
      if (init) reparse();
   }

   protected void reparse() {
      List<FileReference> references = new ArrayList<>();
      int start = isAbsolutePathReference() ? 1 : 0;
      for (int index = 0; ; index++) {
         int end = myPathString.indexOf('/', start);
         if (end < 0) end = myPathString.length();
         if (end > start || !myEndingSlashNotAllowed || index == 0) {
            TextRange range = new TextRange(myStartInElement + start, myStartInElement + end);
            references.add(createFileReference(range, index, myPathString.substring(start, end)));
         }
         if (end == myPathString.length()) break;
         start = end + 1;
      }
      myReferences = references.toArray(FileReference.EMPTY);
   }

   public FileReference createFileReference(TextRange range, int index, String text) {
      return new FileReference(this, range, index, text);
   }

   public PsiElement getElement() { return myElement; }

   public PsiReferenceProvider getProvider() { return myProvider; }

   public boolean isCaseSensitive() { return myCaseSensitive; }

   public boolean isAbsolutePathReference() { return myPathString.startsWith("/"); }

   public FileType[] getSuitableFileTypes() { return mySuitableFileTypes; }

   public FileReference[] getAllReferences() { return myReferences; }

   public FileReference getReference(int index) { return myReferences[index]; }

   public FileReference getLastReference() { return myReferences.length == 0 ? null : myReferences[myReferences.length - 1]; }

   protected boolean isSoft() { return false; }

   protected Condition<PsiFileSystemItem> getReferenceCompletionFilter() { return item -> true; }

   public Collection<PsiFileSystemItem> getDefaultContexts() {
      List<PsiFileSystemItem> contexts = new ArrayList<>();
      PsiFile file = myElement.getContainingFile();
      if (file == null || file.getVirtualFile() == null) return contexts;
      for (FileReferenceHelper helper : FileReferenceHelper.EP_NAME.getExtensionList()) {
         contexts.addAll(isAbsolutePathReference()
               ? helper.getRoots(ModuleUtilCore.findModuleForPsiElement(file), file.getVirtualFile())
               : helper.getContexts(file.getProject(), file.getVirtualFile()));
      }
      if (contexts.isEmpty() && !isAbsolutePathReference() && file.getParent() != null) contexts.add(file.getParent());
      return contexts;
   }
}
