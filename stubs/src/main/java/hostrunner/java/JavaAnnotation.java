// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.java;

import com.intellij.psi.*;
import hostrunner.*;
import java.util.*;

// an annotation as written; values: literals, annotations, other expressions
public class JavaAnnotation extends HostElement implements PsiAnnotation, PsiAnnotationMemberValue {
   final String name;
   final Map<String, PsiAnnotationMemberValue> values = new LinkedHashMap<>();

   JavaAnnotation(HostElement parent, int start, int end, String name) {
      super(parent, start, end);
      this.name = name;
   }

   public String getQualifiedName() { return ((JavaFacade) JavaFacade.getInstance(getProject())).qualify(name, this); }

   public PsiAnnotationMemberValue findAttributeValue(String attributeName) { return values.get(attributeName == null ? "value" : attributeName); }

   public static class JavaExpression extends HostElement implements PsiExpression {
      JavaExpression(HostElement parent, int start, int end) {
         super(parent, start, end);
      }
   }
}
