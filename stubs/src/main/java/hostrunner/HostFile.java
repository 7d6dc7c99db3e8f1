// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** A file or folder of the project on disk. */
public class HostFile extends VirtualFile {
   private final HostProject project;
   private final Path path;

   HostFile(HostProject project, Path path) {
      this.project = project;
      this.path = path;
   }

   public Path path() {
      return path;
   }

   public HostProject project() {
      return project;
   }

   @Override
   public String getName() {
      return path.getFileName().toString();
   }

   @Override
   public String getPath() {
      return path.toString();
   }

   @Override
   public String getUrl() {
      return "file://" + path;
   }

   public String getExtension() {
      String name = getName();
      int dot = name.lastIndexOf('.');
      return dot < 0 ? "" : name.substring(dot + 1);
   }

   public boolean isDirectory() {
      return Files.isDirectory(path);
   }

   public HostFile getParent() {
      return path.equals(project.getBaseDir()) ? null : project.file(path.getParent());
   }

   public HostFile[] getChildren() {
      if (!isDirectory()) return new HostFile[0];
      try (Stream<Path> list = Files.list(path)) {
         return list.sorted().map(project::file).toArray(HostFile[]::new);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public String text() {
      if (edited != null) return edited;
      try {
         return Files.readString(path);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   private String edited;

   /** An editor's unsaved text: held in memory, the PSI is parsed again from it. */
   public void edit(String text) {
      edited = text;
      project.changed(this);
   }

   @Override
   public String toString() {
      return project.getBaseDir().relativize(path).toString();
   }
}
