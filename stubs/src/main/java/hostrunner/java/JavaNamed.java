// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.java;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.psi.*;
import hostrunner.*;
import java.util.*;

// a declaration: name, modifiers, annotations; JDK ones (reflection) have no file
public abstract class JavaNamed extends HostElement implements PsiModifierListOwner, PsiNamedElement {
   final String name;
   final Set<String> mods;
   int nameAt;
   HostProject project;

   JavaNamed(HostElement parent, int start, int end, String name, Set<String> mods) {
      super(parent, start, end);
      this.name = name;
      this.mods = mods;
      nameAt = start;
   }

   static Set<String> mods(int flags, String... more) {
      Set<String> s = new HashSet<>(List.of(more));
      s.addAll(List.of(java.lang.reflect.Modifier.toString(flags).split(" ")));
      s.remove("");
      return s;
   }

   public String getName() { return name; }

   public int getTextOffset() { return nameAt; }

   public Project getProject() { return project != null ? project : super.getProject(); }

   public Language getLanguage() { return JavaHost.JAVA; }

   /**
    * Answers only from the stored set of modifiers, whereas IntelliJ's hasModifierProperty also
    * reports implicit ones, such as public and abstract on interface methods, which this set holds
    * only if they were put in it.
    */
   public boolean hasModifierProperty(String m) { return mods.contains(m); }

   public PsiAnnotation getAnnotation(String fqn) {
      for (HostElement c : children) if (c instanceof JavaAnnotation a && fqn.equals(a.getQualifiedName())) return a;
      return null;
   }

   public PsiClass getContainingClass() { return parent instanceof JavaClass c ? c : null; }

   public static class JavaMethod extends JavaNamed implements PsiMethod {
      final PsiType returnType;
      Params params;

      JavaMethod(HostElement parent, int start, int end, String name, Set<String> mods, PsiType returnType) {
         super(parent, start, end, name, mods);
         this.returnType = returnType;
      }

      public PsiParameterList getParameterList() { return params; }

      public PsiType getReturnType() { return returnType; }

      public boolean isConstructor() { return returnType == null; }
   }

   // from "(" to ")"
   public static class Params extends HostElement implements PsiParameterList {
      Params(HostElement parent, int start, int end) {
         super(parent, start, end);
      }

      public PsiParameter[] getParameters() { return children.stream().filter(PsiParameter.class::isInstance).toArray(PsiParameter[]::new); }

      public int getParametersCount() { return getParameters().length; }
   }

   public abstract static class JavaVariable extends JavaNamed implements PsiVariable {
      PsiType type;

      JavaVariable(HostElement parent, int start, int end, String name, Set<String> mods, PsiType type) {
         super(parent, start, end, name, mods);
         this.type = type;
      }

      public PsiType getType() { return type; }
   }

   public static class JavaField extends JavaVariable implements PsiField {
      JavaField(HostElement parent, int start, int end, String name, Set<String> mods, PsiType type) {
         super(parent, start, end, name, mods, type);
      }
   }

   public static class JavaParameter extends JavaVariable implements PsiParameter {
      JavaParameter(HostElement parent, int start, int end, String name, Set<String> mods, PsiType type) {
         super(parent, start, end, name, mods, type);
      }
   }
}
