// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.platform;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.*;
import com.intellij.util.indexing.*;
import hostrunner.HostFile;
import hostrunner.HostProject;

import java.util.*;

/** Runs every registered file-based index over the project's files that its input filter accepts. */
public class HostIndex extends FileBasedIndex {
   public static final ExtensionPointName<FileBasedIndexExtension<?, ?>> EP_NAME = ExtensionPointName.create("com.intellij.fileBasedIndex");
   private final HostProject project;
   private final Map<HostFile, Map<ID<?, ?>, Map<?, ?>>> maps = new HashMap<>();
   private long computedAt = -1;

   public HostIndex(HostProject project) { this.project = project; }

   /** What each index maps the file to (only the indexes that accept it). */
   public synchronized Map<ID<?, ?>, Map<?, ?>> map(HostFile file) {
      // Any file change drops every file's maps, which are rebuilt on demand; the IDE updates its
      // indexes file by file.
      if (computedAt != PlatformHost.modificationCount()) {
         maps.clear();
         computedAt = PlatformHost.modificationCount();
      }
      return maps.computeIfAbsent(file, f -> {
         Map<ID<?, ?>, Map<?, ?>> result = new LinkedHashMap<>();
         for (FileBasedIndexExtension<?, ?> extension : EP_NAME.getExtensionList()) {
            if (accepts(extension.getInputFilter(), f)) result.put(extension.getName(), extension.getIndexer().map(content(f)));
         }
         return result;
      });
   }

   private static boolean accepts(InputFilter filter, HostFile file) {
      if (filter instanceof FileTypeSpecificInputFilter typed) {
         List<FileType> types = new ArrayList<>();
         typed.registerFileTypesUsedForIndexing(types::add);
         // File types are matched by default extension only, unlike the IDE's file-type check.
         if (types.stream().noneMatch(t -> t.getDefaultExtension().equalsIgnoreCase(file.getExtension()))) return false;
      }
      return filter.acceptInput(file);
   }

   private FileContent content(HostFile file) {
      return new FileContent() {
         public VirtualFile getFile() { return file; }
         public PsiFile getPsiFile() { return project.psi(file); }
      };
   }

   @Override
   public <K> Collection<VirtualFile> getContainingFiles(ID<K, ?> indexId, K dataKey, GlobalSearchScope filter) {
      List<VirtualFile> files = new ArrayList<>();
      for (HostFile file : project.allFiles()) {
         Map<?, ?> map = filter.contains(file) ? map(file).get(indexId) : null;
         if (map != null && map.containsKey(dataKey)) files.add(file);
      }
      return files;
   }
}
