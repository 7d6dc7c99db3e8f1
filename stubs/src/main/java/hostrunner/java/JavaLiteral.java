// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.java;

import com.intellij.openapi.util.*;
import com.intellij.psi.*;
import hostrunner.*;

// a literal; a string one is a host for injected languages (SQL)
public class JavaLiteral extends HostElement implements PsiLiteral, PsiLanguageInjectionHost {
   final Object value;

   JavaLiteral(HostElement parent, int start, int end, Object value) {
      super(parent, start, end);
      this.value = value;
   }

   public Object getValue() { return value; }

   public boolean isValidHost() { return value instanceof String; }

   TextRange valueRange() {
      String t = getText();
      if (!(value instanceof String)) return new TextRange(0, t.length());
      return t.startsWith("\"\"\"") ? new TextRange(t.indexOf('\n') + 1, t.length() - 3) : new TextRange(1, t.length() - 1);
   }

   public JavaLiteral updateText(String text) {
      HostPsiFile file = (HostPsiFile) getContainingFile();
      HostFile vf = file.getVirtualFile();
      vf.edit(file.text().substring(0, start) + text + file.text().substring(end));
      return (JavaLiteral) vf.project().psi(vf).findElementAt(start);
   }

   // the plug-in's SQL host supplies the escaper
   public LiteralTextEscaper<JavaLiteral> createLiteralTextEscaper() { throw new UnsupportedOperationException(); }
}
