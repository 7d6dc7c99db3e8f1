// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.xml;

import com.intellij.ide.highlighter.XmlFileType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.xml.XMLLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.*;
import hostrunner.*;

import java.util.*;
import java.util.function.Function;

/** XML PSI read from the file's text with exact offsets; the parser for "xml" and the attribute value manipulator. */
public final class XmlHost {
   /** Set by host-dom: the references of an attribute value. */
   public static Function<XmlAttributeValue, PsiReference[]> referenceProvider;
   static final String CD = "<![CDATA[";

   public static final IElementType DOCUMENT = t("XML_DOCUMENT"), PROLOG = t("XML_PROLOG"), DOCTYPE = t("XML_DOCTYPE"),
         TAG = t("XML_TAG"), ATTRIBUTE = t("XML_ATTRIBUTE"), ATTRIBUTE_VALUE = t("XML_ATTRIBUTE_VALUE"), TEXT = t("XML_TEXT"),
         NAME = t("XML_NAME"), VALUE_TOKEN = t("XML_ATTRIBUTE_VALUE_TOKEN"), VALUE_START = t("XML_ATTRIBUTE_VALUE_START_DELIMITER"),
         VALUE_END = t("XML_ATTRIBUTE_VALUE_END_DELIMITER"), DATA = t("XML_DATA_CHARACTERS"), COMMENT = t("XML_COMMENT"),
         CDATA_START = t("XML_CDATA_START"), CDATA_END = t("XML_CDATA_END"), PI = t("XML_PI");

   private static IElementType t(String name) { return new IElementType(name, XMLLanguage.INSTANCE); }

   public static void install(HostProject project) {
      HostProject.registerParser("xml", (p, file) -> parse(p, file, file.text()));
      ElementManipulators.register(XmlAttributeValue.class, new ElementManipulator<XmlAttributeValue>() {
         @Override
         public XmlAttributeValue handleContentChange(XmlAttributeValue element, TextRange range, String newContent) {
            HostFile file = ((XFile) element.getContainingFile()).getVirtualFile();
            int s = element.getTextRange().getStartOffset();
            String text = file.text();
            file.edit(text.substring(0, s + range.getStartOffset()) + newContent + text.substring(s + range.getEndOffset()));
            PsiElement e = file.project().psi(file).findElementAt(s);
            while (e != null && !(e instanceof XmlAttributeValue)) e = e.getParent();
            return (XmlAttributeValue) e;
         }

         @Override
         public TextRange getRangeInElement(XmlAttributeValue element) {
            int n = element.getTextRange().getLength();
            return n < 2 ? new TextRange(0, n) : new TextRange(1, n - 1);
         }
      });
   }

   /** The PSI of an XML text (also for a document's uncommitted text). */
   public static XFile parse(HostProject project, HostFile file, String text) { return new XFile(project, file, text); }

   public abstract static class X extends HostElement implements XmlElement {
      final IElementType type;

      X(HostElement parent, int start, int end, IElementType type) {
         super(parent, start, end);
         this.type = type;
      }

      /**
       * Each call builds a new HostNode that carries only the element type, whereas in IntelliJ an
       * element returns its own node in the shared tree.
       */
      @Override public ASTNode getNode() { return new HostNode(type); }

      void end(int end) { this.end = end; }

      <T> List<T> kids(Class<T> c) {
         List<T> r = new ArrayList<>();
         for (HostElement e : children) if (c.isInstance(e)) r.add(c.cast(e));
         return r;
      }

      @Override
      public void accept(PsiElementVisitor visitor) {
         if (visitor instanceof XmlElementVisitor) visit((XmlElementVisitor) visitor);
         else visitor.visitElement(this);
      }

      void visit(XmlElementVisitor v) { v.visitElement(this); }
   }

   public static final class Token extends X {
      Token(HostElement parent, int start, int end, IElementType type) { super(parent, start, end, type); }
   }

   public static final class XFile extends HostPsiFile implements XmlFile {
      private final Document document;
      private int p;

      XFile(HostProject project, HostFile file, String text) {
         super(project, file, text);
         document = new Document(this, text.length());
         Prolog prolog = document.prolog;
         for (ws(); misc(prolog) || doctype(prolog); ws()) prolog.end(p);
         if (p < text.length() && text.charAt(p) == '<') tag(document);
         for (ws(); misc(document); ws()) ;
      }

      @Override public Language getLanguage() { return XMLLanguage.INSTANCE; }

      @Override public FileType getFileType() { return XmlFileType.INSTANCE; }

      @Override public XmlDocument getDocument() { return document; }

      @Override public XmlTag getRootTag() { return document.getRootTag(); }

      @Override
      public void accept(PsiElementVisitor visitor) {
         if (visitor instanceof XmlElementVisitor) ((XmlElementVisitor) visitor).visitXmlFile(this);
         else visitor.visitFile(this);
      }

      private boolean at(String s) { return text.startsWith(s, p); }

      private boolean ws(int i) { return i < text.length() && Character.isWhitespace(text.charAt(i)); }

      private void ws() { while (ws(p)) p++; }

      private int after(String close) {
         int i = text.indexOf(close, p);
         return i < 0 ? text.length() : i + close.length();
      }

      private boolean misc(X parent) {
         boolean comment = at("<!--");
         if (!comment && !at("<?")) return false;
         // Comments and processing instructions become plain Token leaves typed COMMENT or PI, not
         // XmlComment or XmlProcessingInstruction elements as in IntelliJ.
         new Token(parent, p, p = after(comment ? "-->" : "?>"), comment ? COMMENT : PI);
         return true;
      }

      private boolean doctype(Prolog prolog) {
         if (!at("<!DOCTYPE")) return false;
         int s = p, depth = 0;
         char q = 0;
         for (; p < text.length(); p++) {
            char c = text.charAt(p);
            if (q != 0) { if (c == q) q = 0; }
            else if (c == '"' || c == '\'') q = c;
            else if (c == '[') depth++;
            else if (c == ']') depth--;
            else if (c == '>' && depth <= 0) break;
         }
         prolog.doctype = new Doctype(prolog, s, p = Math.min(p + 1, text.length()));
         return true;
      }

      private int name() {
         int s = p;
         while (p < text.length() && !ws(p) && "<>/=\"'".indexOf(text.charAt(p)) < 0) p++;
         return s;
      }

      private void tag(X parent) {
         Tag tag = new Tag(parent, p);
         p++;
         new Token(tag, name(), p, NAME);
         while (true) {
            ws();
            if (p >= text.length()) { tag.end(p); return; }
            if (at("/>")) { tag.end(p += 2); return; }
            if (at(">")) { p++; break; }
            Attribute a = new Attribute(tag, p);
            int n = name();
            if (n == p) p++;
            else new Token(a, n, p, NAME);
            ws();
            if (at("=")) {
               p++;
               ws();
               char q = p < text.length() ? text.charAt(p) : 0;
               if (q == '"' || q == '\'') {
                  int s = p, c = text.indexOf(q, p + 1);
                  p = c < 0 ? text.length() : c + 1;
                  Value v = new Value(a, s, p);
                  new Token(v, s, s + 1, VALUE_START);
                  if (p - s > 2 || c < 0 && p - s > 1) new Token(v, s + 1, c < 0 ? p : c, VALUE_TOKEN);
                  if (c >= 0) new Token(v, c, p, VALUE_END);
               }
            }
            a.end(p);
         }
         while (p < text.length()) {
            if (at("</")) {
               p += 2;
               new Token(tag, name(), p, NAME);
               p = after(">");
               break;
            } else if (!at(CD) && misc(tag)) continue;
            else if (at("<") && !at(CD)) tag(tag);
            else text(tag);
         }
         tag.end(p);
      }

      private void text(Tag tag) {
         int s = p;
         boolean blank = true;
         while (p < text.length() && (!at("<") || at(CD))) {
            if (at(CD)) { blank = false; p = after("]]>"); }
            else blank &= ws(p++);
         }
         if (blank) return;
         Text t = new Text(tag, s, p);
         for (int i = s; i < p; ) {
            int k = text.startsWith(CD, i) ? 9 : text.startsWith("]]>", i) ? 3 : 0;
            if (k > 0) new Token(t, i, i += k, k == 9 ? CDATA_START : CDATA_END);
            else if (ws(i)) i++;
            else {
               int w = i;
               while (i < p && !ws(i) && !text.startsWith(CD, i) && !text.startsWith("]]>", i)) i++;
               new Token(t, w, i, DATA);
            }
         }
      }
   }

   public static final class Document extends X implements XmlDocument {
      final Prolog prolog;

      Document(XFile file, int end) {
         super(file, 0, end, DOCUMENT);
         prolog = new Prolog(this);
      }

      @Override public XmlProlog getProlog() { return prolog; }

      @Override
      public XmlTag getRootTag() {
         List<Tag> tags = kids(Tag.class);
         return tags.isEmpty() ? null : tags.get(0);
      }

      @Override void visit(XmlElementVisitor v) { v.visitXmlDocument(this); }
   }

   public static final class Prolog extends X implements XmlProlog {
      Doctype doctype;

      Prolog(Document document) { super(document, 0, 0, PROLOG); }

      @Override public XmlDoctype getDoctype() { return doctype; }
   }

   public static final class Doctype extends X implements XmlDoctype {
      Doctype(Prolog prolog, int start, int end) { super(prolog, start, end, DOCTYPE); }

      /** The system literal: the second quoted string after PUBLIC, the first after SYSTEM. */
      @Override
      public String getDtdUri() {
         String s = getText();
         int b = s.indexOf('[');
         if (b >= 0) s = s.substring(0, b);
         List<String> literals = new ArrayList<>();
         for (int i = 0; i < s.length(); i++) {
            char q = s.charAt(i);
            if (q != '"' && q != '\'') continue;
            int c = s.indexOf(q, i + 1);
            if (c < 0) break;
            literals.add(s.substring(i + 1, c));
            i = c;
         }
         int k = s.contains("PUBLIC") ? 1 : 0;
         return literals.size() > k ? literals.get(k) : null;
      }
   }

   public static final class Tag extends X implements XmlTag {
      Tag(HostElement parent, int start) { super(parent, start, start, TAG); }

      @Override public String getName() { return children.get(0).getText(); }

      @Override
      public String getNamespace() {
         String name = getName();
         int colon = name.indexOf(':');
         String attr = colon < 0 ? "xmlns" : "xmlns:" + name.substring(0, colon);
         for (XmlTag t = this; t != null; t = t.getParentTag()) {
            String ns = t.getAttributeValue(attr);
            if (ns != null) return ns;
         }
         return "";
      }

      @Override public XmlAttribute[] getAttributes() { return kids(Attribute.class).toArray(XmlAttribute.EMPTY_ARRAY); }

      @Override
      public XmlAttribute getAttribute(String qname) {
         for (Attribute a : kids(Attribute.class)) if (qname.equals(a.getName())) return a;
         return null;
      }

      @Override
      public String getAttributeValue(String qname) {
         XmlAttribute a = getAttribute(qname);
         return a == null ? null : a.getValue();
      }

      @Override public XmlTag[] getSubTags() { return kids(Tag.class).toArray(XmlTag.EMPTY); }

      @Override public XmlTag getParentTag() { return parent instanceof Tag ? (Tag) parent : null; }

      @Override void visit(XmlElementVisitor v) { v.visitXmlTag(this); }
   }

   public static final class Attribute extends X implements XmlAttribute {
      Attribute(Tag tag, int start) { super(tag, start, start, ATTRIBUTE); }

      @Override public String getName() { return children.isEmpty() || !(children.get(0) instanceof Token) ? "" : children.get(0).getText(); }

      @Override
      public String getValue() {
         XmlAttributeValue v = getValueElement();
         return v == null ? null : v.getValue();
      }

      @Override
      public XmlAttributeValue getValueElement() {
         List<Value> v = kids(Value.class);
         return v.isEmpty() ? null : v.get(0);
      }

      @Override public Tag getParent() { return (Tag) parent; }

      @Override void visit(XmlElementVisitor v) { v.visitXmlAttribute(this); }
   }

   public static final class Value extends X implements XmlAttributeValue {
      Value(Attribute attribute, int start, int end) { super(attribute, start, end, ATTRIBUTE_VALUE); }

      @Override
      public String getValue() {
         String s = getText();
         return s.length() < 2 ? "" : s.substring(1, s.length() - (s.endsWith(s.substring(0, 1)) ? 1 : 0));
      }

      /**
       * Unless host-dom has set referenceProvider, a value has no references at all; IntelliJ
       * would gather them from the registered reference contributors.
       */
      @Override public PsiReference[] getReferences() { return referenceProvider == null ? PsiReference.EMPTY_ARRAY : referenceProvider.apply(this); }

      @Override void visit(XmlElementVisitor v) { v.visitXmlAttributeValue(this); }
   }

   /** Character data between tags, with its CDATA sections; its leaves are the words. */
   public static final class Text extends X {
      /**
       * Text does not implement XmlText, so an XmlElementVisitor gets visitElement for it instead
       * of visitXmlText as in IntelliJ, and text made only of whitespace gets no element.
       */
      Text(Tag tag, int start, int end) { super(tag, start, end, TEXT); }
   }
}
