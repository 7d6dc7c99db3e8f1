// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.java;

import com.intellij.psi.*;
import hostrunner.*;
import java.util.*;
import java.util.stream.*;

// a class type as written at its place, or qualified (no place)
public class JavaType extends PsiClassType {
   private final JavaFacade facade;
   private final String name;
   private final PsiType[] args;
   private final HostElement place;
   private String q;
   private PsiClass target;

   JavaType(JavaFacade facade, String name, PsiType[] args, HostElement place) {
      this.facade = facade;
      this.name = name;
      this.args = args;
      this.place = place;
   }

   JavaType(JavaFacade facade, PsiClass target) {
      this(facade, target.getQualifiedName(), PsiType.EMPTY_ARRAY, null);
      this.target = target;
   }

   private String q() { return q != null ? q : (q = facade.qualify(name, place)); }

   public PsiClass resolve() { return target != null ? target : (target = facade.findClass(q(), null)); }

   public PsiType[] getParameters() { return args; }

   public PsiClassType rawType() { return new JavaType(facade, q(), PsiType.EMPTY_ARRAY, null); }

   public String getCanonicalText() {
      return args.length == 0 ? q() : q() + Arrays.stream(args).map(PsiType::getCanonicalText).collect(Collectors.joining(",", "<", ">"));
   }

   /**
    * Far narrower than IntelliJ's check: type arguments are not compared unless the whole text is
    * equal, there is no boxing, and an array fits only Object, not also Cloneable or Serializable.
    */
   public boolean isAssignableFrom(PsiType type) {
      PsiClass c = resolve(), o = type instanceof PsiClassType t ? t.resolve() : null;
      return equals(type) || c != null && (o != null || type instanceof PsiArrayType) && ("java.lang.Object".equals(c.getQualifiedName()) || o == c || o != null && o.isInheritor(c, true));
   }

   public boolean equals(Object o) { return o instanceof JavaType t && getCanonicalText().equals(t.getCanonicalText()); }

   public int hashCode() { return getCanonicalText().hashCode(); }
}
