// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.data;

import com.intellij.lang.Language;
import com.intellij.lang.properties.IProperty;
import com.intellij.lang.properties.PropertiesFileType;
import com.intellij.lang.properties.PropertiesLanguage;
import com.intellij.lang.properties.psi.PropertiesFile;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import hostrunner.HostElement;
import hostrunner.HostFile;
import hostrunner.HostProject;
import hostrunner.HostPsiFile;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** A .properties file: one Property per logical line (key and value unescaped as java.util.Properties reads them). */
public class PropertiesPsi extends HostPsiFile implements PropertiesFile {
   private final List<IProperty> properties = new ArrayList<>();

   public PropertiesPsi(HostProject project, HostFile file, String text) {
      super(project, file, text);
      int n = text.length();
      // Comment lines, and the white space and line breaks between lines, get no element here,
      // while the IDE's PSI tree covers every character of the file with comment and white-space
      // elements.
      for (int i = 0; i < n; ) {
         while (i < n && " \t\f\r\n".indexOf(text.charAt(i)) >= 0) i++;
         if (i >= n) break;
         int start = i;
         boolean comment = text.charAt(i) == '#' || text.charAt(i) == '!';
         while (i < n && text.charAt(i) != '\n' && text.charAt(i) != '\r') {
            if (text.charAt(i) == '\\' && !comment) i += text.startsWith("\r\n", i + 1) ? 2 : 1;
            i++;
         }
         i = Math.min(i, n);
         if (!comment) properties.add(new Property(this, start, i));
      }
   }

   @Override
   public List<IProperty> getProperties() {
      return properties;
   }

   @Override
   public List<IProperty> findPropertiesByKey(String key) {
      return properties.stream().filter(p -> key.equals(p.getKey())).toList();
   }

   @Override
   public FileType getFileType() {
      return PropertiesFileType.INSTANCE;
   }

   @Override
   public Language getLanguage() {
      return PropertiesLanguage.INSTANCE;
   }

   static class Property extends HostElement implements IProperty {
      private final String key;
      private final String value;

      Property(PropertiesPsi file, int start, int end) {
         super(file, start, end);
         String text = file.text();
         Properties p = new Properties();
         try {
            p.load(new StringReader(text.substring(start, end)));
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
         key = p.stringPropertyNames().iterator().next();
         value = p.getProperty(key);
         int k = start;
         while (k < end && "=: \t\f".indexOf(text.charAt(k)) < 0) k += text.charAt(k) == '\\' ? 2 : 1;
         int v = Math.min(k, end);
         new HostElement(this, start, v) {};
         while (v < end && " \t\f".indexOf(text.charAt(v)) >= 0) v++;
         if (v < end && "=:".indexOf(text.charAt(v)) >= 0) v++;
         while (v < end && " \t\f".indexOf(text.charAt(v)) >= 0) v++;
         if (v < end) new HostElement(this, v, end) {};
      }

      @Override
      public String getName() {
         return key;
      }

      @Override
      public String getKey() {
         return key;
      }

      @Override
      public String getValue() {
         return value;
      }

      @Override
      public PsiElement getPsiElement() {
         return this;
      }
   }
}
