// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.data;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import hostrunner.HostElement;
import hostrunner.HostFile;
import hostrunner.HostProject;
import hostrunner.HostPsiFile;
import org.jetbrains.yaml.psi.YAMLDocument;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.jetbrains.yaml.psi.YAMLPsiElement;
import org.jetbrains.yaml.psi.YAMLScalar;
import org.jetbrains.yaml.psi.YAMLValue;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.SequenceNode;

import java.io.StringReader;
import java.util.List;

/** A YAML file: documents, mappings, key-values, sequences and scalars at the offsets SnakeYAML's composer gives. */
public class YamlPsi extends HostPsiFile implements YAMLFile {
   static final FileType TYPE = new FileType() {
      public String getName() { return "YAML"; }

      public String getDefaultExtension() { return "yml"; }
   };

   public YamlPsi(HostProject project, HostFile file, String text) {
      super(project, file, text);
      // A syntax error ends the parse here: the failing document and any later ones get no
      // elements, while the IDE's error-tolerant YAML parser still builds PSI for the whole file.
      try {
         for (Node node : new Yaml(new LoaderOptions()).composeAll(new StringReader(text))) {
            if (node != null) value(new Doc(this, off(node.getStartMark()), end(node)), node);
         }
      } catch (YAMLException e) {
         // documents read before the error stay
      }
   }

   private int off(Mark mark) {
      return text.offsetByCodePoints(0, Math.min(mark.getIndex(), text.codePointCount(0, text.length())));
   }

   private int end(Node node) {
      int start = off(node.getStartMark()), end = off(node.getEndMark());
      while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
      return end;
   }

   private void value(HostElement parent, Node node) {
      int start = off(node.getStartMark()), end = end(node);
      if (node instanceof ScalarNode s) {
         if (start < end) new Scalar(parent, start, end, s.getValue());
      } else if (node instanceof SequenceNode s) {
         // Sequences and mappings become plain YAMLValue elements here, not YAMLSequence or
         // YAMLMapping, and sequence items sit right under the sequence with no YAMLSequenceItem
         // between them.
         Value v = new Value(parent, start, end);
         for (Node item : s.getValue()) value(v, item);
      } else if (node instanceof MappingNode m) {
         Value v = new Value(parent, start, end);
         for (NodeTuple t : m.getValue()) {
            Node k = t.getKeyNode();
            KeyValue kv = new KeyValue(v, off(k.getStartMark()), Math.max(off(k.getEndMark()), end(t.getValueNode())),
                  k instanceof ScalarNode s ? s.getValue() : text.substring(off(k.getStartMark()), off(k.getEndMark())));
            new HostElement(kv, kv.getTextOffset(), off(k.getEndMark())) {};
            value(kv, t.getValueNode());
         }
      }
   }

   @Override
   public List<YAMLDocument> getDocuments() {
      return children.stream().map(c -> (YAMLDocument) c).toList();
   }

   @Override
   public FileType getFileType() {
      return TYPE;
   }

   static class Y extends HostElement implements YAMLPsiElement {
      Y(HostElement parent, int start, int end) {
         super(parent, start, end);
      }

      @Override
      public List<YAMLPsiElement> getYAMLElements() {
         return List.of(getChildren()).stream().filter(c -> c instanceof YAMLPsiElement).map(c -> (YAMLPsiElement) c).toList();
      }
   }

   static class Doc extends Y implements YAMLDocument {
      Doc(HostElement parent, int start, int end) {
         super(parent, start, end);
      }
   }

   static class Value extends Y implements YAMLValue {
      Value(HostElement parent, int start, int end) {
         super(parent, start, end);
      }
   }

   static class Scalar extends Value implements YAMLScalar {
      final String value;

      Scalar(HostElement parent, int start, int end, String value) {
         super(parent, start, end);
         this.value = value;
      }
   }

   static class KeyValue extends Y implements YAMLKeyValue {
      private final String key;

      KeyValue(HostElement parent, int start, int end, String key) {
         super(parent, start, end);
         this.key = key;
      }

      @Override
      public String getKeyText() {
         return key;
      }

      @Override
      public YAMLValue getValue() {
         for (PsiElement c : getChildren()) if (c instanceof YAMLValue v) return v;
         return null;
      }

      @Override
      public String getValueText() {
         YAMLValue v = getValue();
         return v instanceof Scalar s ? s.value : v == null ? "" : v.getText();
      }
   }
}
