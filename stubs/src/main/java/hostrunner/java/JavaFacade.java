// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.java;

import com.intellij.openapi.project.Project;
import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;
import hostrunner.*;
import java.io.*;
import java.lang.module.ModuleDescriptor;
import java.lang.reflect.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.*;

// classes and packages of the project's .java files, then of the JDK (read-only, by reflection)
public class JavaFacade extends JavaPsiFacade implements PsiElementFactory {
   /**
    * JDK packages are those that the running JVM's boot modules export to everyone, not those of a
    * project SDK chosen in settings as in the IDE.
    */
   private static final Set<String> JDK = ModuleLayer.boot().modules().stream().flatMap(m -> m.getDescriptor().exports().stream())
         .filter(e -> !e.isQualified()).map(ModuleDescriptor.Exports::source).collect(Collectors.toSet());
   final HostProject project;
   private final Map<String, JavaClass> jdk = new HashMap<>();
   private final Map<String, PsiPackage> packages = new ConcurrentHashMap<>();

   JavaFacade(HostProject project) {
      this.project = project;
   }

   Stream<JavaFile> files() {
      return project.allFiles().stream().filter(f -> "java".equals(f.getExtension())).map(f -> (JavaFile) project.psi(f));
   }

   public PsiClass findClass(String q, GlobalSearchScope scope) {
      PsiClass[] all = findClasses(q, scope);
      return all.length == 0 ? null : all[0];
   }

   public PsiClass[] findClasses(String q, GlobalSearchScope scope) {
      List<PsiClass> r = files().filter(f -> scope == null || scope.contains(f.getVirtualFile()))
            .flatMap(f -> f.all.stream()).filter(c -> q.equals(c.qname)).collect(Collectors.toList());
      // A null scope, which the IDE's method does not accept, searches every project file and the
      // JDK.
      JavaClass c = scope == null || scope.isSearchInLibraries() ? jdk(q) : null;
      if (c != null) r.add(c);
      return r.toArray(PsiClass.EMPTY_ARRAY);
   }

   synchronized JavaClass jdk(String q) {
      if (!jdk.containsKey(q)) jdk.put(q, load(q));
      return jdk.get(q);
   }

   private JavaClass load(String q) {
      try {
         Class<?> c = Class.forName(q, false, ClassLoader.getPlatformClassLoader());
         // A JDK class that is not public gives null here, while the IDE finds package-private
         // library classes too.
         return Modifier.isPublic(c.getModifiers()) && c.getDeclaringClass() == null && q.equals(c.getCanonicalName()) ? new JavaClass(this, null, c) : null;
      } catch (ClassNotFoundException | LinkageError e) {
         int dot = q.lastIndexOf('.');
         JavaClass outer = dot < 0 ? null : jdk(q.substring(0, dot));
         return outer == null ? null : (JavaClass) outer.inner(q.substring(dot + 1));
      }
   }

   // qualified name of the class a name at the place stands for, else of the import naming it, else as written
   String qualify(String n, HostElement place) {
      String first = n.split("\\.")[0], imported = n;
      List<String> r = new ArrayList<>();
      for (PsiElement e = place; e != null; e = e.getParent()) if (e instanceof JavaClass c && c.qname != null) r.add(c.qname + "." + n);
      if (place != null && place.getContainingFile() instanceof JavaFile f) {
         for (String i : f.imports) if (i.endsWith("." + first)) r.add(imported = i + n.substring(first.length()));
         r.add(f.pkg.isEmpty() ? n : f.pkg + "." + n);
         for (String i : f.imports) if (i.endsWith(".*")) r.add(i.substring(0, i.length() - 1) + n);
         r.add("java.lang." + n);
      }
      r.add(n);
      return r.stream().filter(q -> findClass(q, null) != null).findFirst().orElse(imported);
   }

   public PsiPackage findPackage(String q) {
      return q.isEmpty() || packages().anyMatch(p -> p.equals(q) || p.startsWith(q + ".")) ? packages.computeIfAbsent(q, Package::new) : null;
   }

   Stream<String> packages() { return Stream.concat(files().map(f -> f.pkg), JDK.stream()); }

   // the type in a JDK member's signature
   PsiType type(Type t) {
      if (t instanceof Class<?> c) {
         return c.isPrimitive() ? new PsiPrimitiveType(c.getName()) : c.isArray() ? type(c.getComponentType()).createArrayType()
               : new JavaType(this, c.getCanonicalName(), PsiType.EMPTY_ARRAY, null);
      }
      if (t instanceof ParameterizedType p) {
         return new JavaType(this, ((Class<?>) p.getRawType()).getCanonicalName(), Arrays.stream(p.getActualTypeArguments()).map(this::type).toArray(PsiType[]::new), null);
      }
      if (t instanceof GenericArrayType g) return type(g.getGenericComponentType()).createArrayType();
      // Wildcards become their upper bound and type variables become a plain class type named
      // after the variable, where the IDE keeps wildcard types and type parameters.
      return t instanceof WildcardType w ? type(w.getUpperBounds()[0]) : new JavaType(this, t.getTypeName(), PsiType.EMPTY_ARRAY, null);
   }

   public PsiClassType createType(PsiClass aClass) { return new JavaType(this, aClass); }

   public PsiElementFactory getElementFactory() { return this; }

   public Project getProject() { return project; }

   class Package extends HostElement implements PsiPackage {
      private final String qname;

      Package(String qname) {
         super(null, 0, 0);
         this.qname = qname;
      }

      public Project getProject() { return project; }

      public String getName() { return qname.substring(qname.lastIndexOf('.') + 1); }

      public String getQualifiedName() { return qname; }

      // top-level classes: the project's, then the JDK's public ones
      public PsiClass[] getClasses() {
         List<PsiClass> r = files().filter(f -> f.pkg.equals(qname)).flatMap(f -> Arrays.stream(f.getClasses())).collect(Collectors.toList());
         for (Module m : ModuleLayer.boot().modules()) {
            if (!m.getPackages().contains(qname)) continue;
            try (Stream<Path> s = Files.list(FileSystems.getFileSystem(URI.create("jrt:/")).getPath("/modules", m.getName(), qname.replace('.', '/')))) {
               s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".class") && !n.contains("$") && !n.contains("-")).sorted()
                     .map(n -> jdk(qname + "." + n.substring(0, n.length() - 6))).filter(Objects::nonNull).forEach(r::add);
            } catch (IOException e) {
               throw new UncheckedIOException(e);
            }
         }
         return r.toArray(PsiClass.EMPTY_ARRAY);
      }

      public PsiPackage[] getSubPackages() {
         String prefix = qname.isEmpty() ? "" : qname + ".";
         return packages().filter(p -> p.startsWith(prefix) && p.length() > prefix.length())
               .map(p -> prefix + p.substring(prefix.length()).split("\\.")[0]).distinct().sorted().map(JavaFacade.this::findPackage).toArray(PsiPackage[]::new);
      }
   }
}
