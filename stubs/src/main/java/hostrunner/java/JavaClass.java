// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.java;

import com.intellij.psi.*;
import com.intellij.psi.impl.PsiClassImplUtil;
import hostrunner.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.stream.Stream;

// a class of a .java file, or a JDK class read through reflection on first use
public class JavaClass extends JavaNamed implements PsiClass {
   final String qname;
   final boolean itf, isEnum;
   final List<PsiType> supers = new ArrayList<>();
   private JavaFacade facade;
   private Class<?> jdk;

   JavaClass(HostElement parent, int start, int end, String name, String qname, boolean itf, boolean isEnum, Set<String> mods) {
      super(parent, start, end, name, mods);
      this.qname = qname;
      this.itf = itf;
      this.isEnum = isEnum;
   }

   JavaClass(JavaFacade f, HostElement parent, Class<?> c) {
      this(parent, 0, 0, c.getSimpleName(), c.getCanonicalName(), c.isInterface(), c.isEnum(), mods(c.getModifiers()));
      if (parent == null) project = f.project;
      facade = f;
      jdk = c;
   }

   private void load() {
      Class<?> c = jdk;
      if (c == null) return;
      jdk = null;
      if (c.getGenericSuperclass() != null) supers.add(facade.type(c.getGenericSuperclass()));
      for (Type t : c.getGenericInterfaces()) supers.add(facade.type(t));
      if (supers.isEmpty() && c != Object.class) supers.add(facade.type(Object.class));
      for (Field x : c.getDeclaredFields()) {
         if (Modifier.isPublic(x.getModifiers())) new JavaField(this, 0, 0, x.getName(), mods(x.getModifiers()), facade.type(x.getGenericType()));
      }
      for (Executable x : Stream.concat(Stream.of(c.getDeclaredConstructors()), Stream.of(c.getDeclaredMethods())).toList()) {
         // As with fields, only public, non-synthetic constructors and methods are read, so
         // protected ones such as Object's clone and finalize are missing from a JDK class here,
         // unlike the IDE, which lists them from the class file.
         if (!Modifier.isPublic(x.getModifiers()) || x.isSynthetic()) continue;
         Method m = x instanceof Method mm ? mm : null;
         JavaMethod jm = new JavaMethod(this, 0, 0, m == null ? name : m.getName(), mods(x.getModifiers(), m != null && m.isDefault() ? "default" : ""),
               m == null ? null : facade.type(m.getGenericReturnType()));
         jm.params = new Params(jm, 0, 0);
         Type[] types = x.getGenericParameterTypes();
         for (int i = 0; i < types.length; i++) {
            PsiType t = facade.type(types[i]);
            new JavaParameter(jm.params, 0, 0, "arg" + i, mods(0), x.isVarArgs() && i == types.length - 1 ? new PsiEllipsisType(((PsiArrayType) t).getComponentType()) : t);
         }
      }
      for (Class<?> x : c.getDeclaredClasses()) if (Modifier.isPublic(x.getModifiers())) new JavaClass(facade, this, x);
   }

   private <T> T[] kids(Class<T> type, T[] empty) {
      load();
      return children.stream().filter(type::isInstance).map(type::cast).toList().toArray(empty);
   }

   public String getQualifiedName() { return qname; }

   public boolean isInterface() { return itf; }

   public boolean isEnum() { return isEnum; }

   public PsiClass[] getSupers() {
      load();
      return supers.stream().map(t -> t instanceof PsiClassType c ? c.resolve() : null).filter(Objects::nonNull).toArray(PsiClass[]::new);
   }

   public PsiField[] getFields() { return kids(PsiField.class, PsiField.EMPTY_ARRAY); }

   public PsiMethod[] getMethods() { return kids(PsiMethod.class, PsiMethod.EMPTY_ARRAY); }

   public PsiClass[] getInnerClasses() { return kids(PsiClass.class, PsiClass.EMPTY_ARRAY); }

   public PsiField[] getAllFields() {
      return Stream.concat(Stream.of(getFields()), Stream.of(getSupers()).flatMap(s -> Stream.of(s.getAllFields()))).distinct().toArray(PsiField[]::new);
   }

   public PsiMethod[] getAllMethods() { return PsiClassImplUtil.getAllMethods(this); }

   public PsiField findFieldByName(String name, boolean checkBases) {
      return Arrays.stream(checkBases ? getAllFields() : getFields()).filter(f -> name.equals(f.getName())).findFirst().orElse(null);
   }

   public PsiMethod[] findMethodsByName(String name, boolean checkBases) {
      return Arrays.stream(checkBases ? getAllMethods() : getMethods()).filter(m -> name.equals(m.getName())).toArray(PsiMethod[]::new);
   }

   public boolean isInheritor(PsiClass base, boolean checkDeep) {
      // Supers are matched to base by identity, which holds for JDK classes because the facade
      // caches them, while the IDE compares classes by equivalence rather than by object.
      for (PsiClass s : getSupers()) if (s == base || checkDeep && s.isInheritor(base, true)) return true;
      return false;
   }

   PsiClass inner(String n) {
      for (PsiClass c : getInnerClasses()) if (n.equals(c.getName())) return c;
      return null;
   }
}
