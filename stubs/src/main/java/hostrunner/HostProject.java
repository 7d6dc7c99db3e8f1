// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.stream.Stream;

/** A project is a folder: its files, its PSI (one per file, made by the parser registered for the extension) and its services. */
public class HostProject extends UserDataHolderBase implements Project {
   private final Path baseDir;
   private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
   private final Map<Path, HostFile> files = new ConcurrentHashMap<>();
   private final Map<Path, PsiFile> psiFiles = new ConcurrentHashMap<>();
   private static final Map<String, BiFunction<HostProject, HostFile, PsiFile>> parsers = new ConcurrentHashMap<>();

   public HostProject(Path baseDir) {
      this.baseDir = baseDir.toAbsolutePath().normalize();
   }

   /** Registers the PSI parser for files with this extension ("xml", "java", "properties", "yml"...). */
   public static void registerParser(String extension, BiFunction<HostProject, HostFile, PsiFile> parser) {
      parsers.put(extension, parser);
   }

   public <T> void register(Class<T> serviceClass, T service) {
      services.put(serviceClass, service);
   }

   @Override
   public <T> T getService(Class<T> serviceClass) {
      Object service = services.get(serviceClass);
      return service != null ? serviceClass.cast(service) : HostApplication.get().getService(serviceClass);
   }

   @Override
   public String getBasePath() {
      return baseDir.toString();
   }

   public Path getBaseDir() {
      return baseDir;
   }

   @Override
   public boolean isDisposed() {
      return false;
   }

   public HostFile file(Path path) {
      Path p = baseDir.resolve(path).normalize();
      return Files.exists(p) ? files.computeIfAbsent(p, k -> new HostFile(this, k)) : null;
   }

   /** The PSI of a file of this project, or null when no parser takes its extension. */
   public PsiFile psi(HostFile file) {
      if (file == null || file.isDirectory()) return null;
      BiFunction<HostProject, HostFile, PsiFile> parser = parsers.get(file.getExtension());
      return parser == null ? null : psiFiles.computeIfAbsent(file.path(), k -> parser.apply(this, file));
   }

   /** The PSI of a copy of a file with other text, as the IDE makes for completion; the file itself stays as it is. */
   public PsiFile copy(HostFile file, String text) {
      return parsers.get(file.getExtension()).apply(this, new HostFile(this, file.path()) {
         @Override
         public String text() {
            return text;
         }
      });
   }

   /** Forgets the PSI of a changed file so that it is parsed again. */
   public void changed(HostFile file) {
      psiFiles.remove(file.path());
   }

   /** Every regular file of the project, in path order. */
   public List<HostFile> allFiles() {
      try (Stream<Path> walk = Files.walk(baseDir)) {
         return walk.filter(Files::isRegularFile).sorted().map(this::file).toList();
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
