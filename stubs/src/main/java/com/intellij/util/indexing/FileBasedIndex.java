// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.indexing;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.function.Consumer;

public abstract class FileBasedIndex {
   public static FileBasedIndex getInstance() {
      return ApplicationManager.getApplication().getService(FileBasedIndex.class);
   }

   public abstract <K> Collection<VirtualFile> getContainingFiles(ID<K, ?> indexId, K dataKey, GlobalSearchScope filter);

   public interface InputFilter {
      boolean acceptInput(VirtualFile file);
   }

   public interface FileTypeSpecificInputFilter extends InputFilter {
      void registerFileTypesUsedForIndexing(Consumer<? super FileType> fileTypeSink);
   }
}
