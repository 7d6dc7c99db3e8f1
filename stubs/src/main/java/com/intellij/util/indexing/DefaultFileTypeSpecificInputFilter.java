// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.indexing;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.function.Consumer;

public class DefaultFileTypeSpecificInputFilter implements FileBasedIndex.FileTypeSpecificInputFilter {
   private final FileType[] fileTypes;

   public DefaultFileTypeSpecificInputFilter(FileType... fileTypes) {
      this.fileTypes = fileTypes;
   }

   @Override
   public void registerFileTypesUsedForIndexing(Consumer<? super FileType> fileTypeSink) {
      for (FileType fileType : fileTypes) {
         fileTypeSink.accept(fileType);
      }
   }

   @Override
   public boolean acceptInput(VirtualFile file) {
      // The IDE's filter accepts every file here, while this stub matches only names that end with
      // a registered type's default extension.
      for (FileType fileType : fileTypes) {
         if (file.getName().endsWith("." + fileType.getDefaultExtension())) return true;
      }
      return false;
   }
}
