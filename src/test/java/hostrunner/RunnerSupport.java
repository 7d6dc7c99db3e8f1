package hostrunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Opens a copy of example/ as the runner does (plugin.xml and all), and runs the runner's commands on it. */
public final class RunnerSupport {
   private RunnerSupport() {
   }

   /** A fresh copy of example/ plus the given files (path, text, path, text...), opened by Host.open. */
   public static HostProject open(String... files) {
      try {
         Path dir = Files.createTempDirectory("project");
         Path example = Path.of("example");
         try (Stream<Path> walk = Files.walk(example)) {
            for (Path p : walk.toList()) {
               Path to = dir.resolve(example.relativize(p).toString());
               if (Files.isDirectory(p)) Files.createDirectories(to);
               else Files.copy(p, to);
            }
         }
         for (int i = 0; i < files.length; i += 2) {
            Path to = dir.resolve(files[i]);
            Files.createDirectories(to.getParent());
            Files.writeString(to, files[i + 1]);
         }
         return Host.open(dir);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
   }

   /** What one runner command prints on this project. */
   public static synchronized String run(HostProject project, String command, String... args) {
      PrintStream out = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
      try {
         HostRunner.project = project;
         HostRunner.run(command, args);
      } catch (Exception e) {
         throw new IllegalStateException(e);
      } finally {
         System.setOut(out);
      }
      return buffer.toString(StandardCharsets.UTF_8);
   }
}
