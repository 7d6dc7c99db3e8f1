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

   // decodes Java escapes, keeping the offset of each decoded char
   public LiteralTextEscaper<JavaLiteral> createLiteralTextEscaper() {
      return new LiteralTextEscaper<>(this) {
         private int[] at = {0};

         public boolean decode(TextRange range, StringBuilder out) {
            String t = myHost.getText();
            int i = range.getStartOffset(), end = range.getEndOffset(), n = 0;
            at = new int[range.getLength() + 1];
            while (i < end) {
               int from = i;
               char c = t.charAt(i++);
               if (c == '\\') {
                  char e = i < end ? t.charAt(i++) : 0;
                  int k = "btnfrs\"'\\".indexOf(e);
                  if (k >= 0) c = "\b\t\n\f\r \"'\\".charAt(k);
                  else if (e >= '0' && e <= '7') {
                     int v = e - '0';
                     while (i < end && v < 32 && t.charAt(i) >= '0' && t.charAt(i) <= '7') v = v * 8 + t.charAt(i++) - '0';
                     c = (char) v;
                  } else if (e == '\n') continue;
                  else return false;
               }
               at[n++] = from;
               out.append(c);
            }
            at[n] = end;
            at = java.util.Arrays.copyOf(at, n + 1);
            return true;
         }

         public int getOffsetInHost(int offset, TextRange range) { return offset < at.length ? at[offset] : -1; }

         public boolean isOneLine() { return !myHost.getText().startsWith("\"\"\""); }
      };
   }
}
