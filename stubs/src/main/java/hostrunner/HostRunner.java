// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.highlighting.DomElementsInspection;
import hostrunner.dom.DomHost;
import hostrunner.platform.HostActions;
import hostrunner.platform.HostEditor;

import javax.swing.Icon;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/** The command line: opens a project folder, runs one command and prints what the plug-in's code returned. */
public class HostRunner {
   static final String USAGE = """
         usage: <projectDir> <command> [args]   (POS = file:offset or file:line:col, 1-based line and col)
           start                    load plugin.xml, run the start activities, list the extensions
           dom FILE                 the DOM model of an XML file
           resolve POS              the references at POS and their targets
           complete POS [ITEM]      the completion items at POS; with ITEM: choose it (new line, caret, popup)
           inspect FILE             the problems the inspections report
           type POS CHAR            type CHAR at POS: the new line, the caret, whether a popup was asked for
           usages CLASS[#member]    find usages of a Java class or member
           implicit CLASS[#member]  the implicit usage providers' answers
           icon POS                 the icon the icon providers give at POS
           rename POS NEWNAME       rename through the rename handler available at POS (in memory)
           highlight FILE           the syntax highlighter's tokens and the annotators' messages
           index FILE               the keys and values the file-based indexes give for a file""";
   static HostProject project;

   public static void main(String[] args) {
      int status = 0;
      try {
         if (args.length < 2) {
            System.out.println(USAGE);
         } else {
            project = Host.open(Path.of(args[0]));
            run(args[1], Arrays.copyOfRange(args, 2, args.length));
         }
      } catch (Throwable t) {
         t.printStackTrace();
         status = 1;
      }
      System.exit(status);
   }

   public static void run(String command, String[] a) throws Exception {
      switch (command) {
         case "start" -> PluginLoader.all().forEach(e -> System.out.println(e.tag() + " " + e.instance().getClass().getName()));
         case "dom" -> dom(psi(a[0]));
         case "resolve" -> resolve(a[0]);
         case "complete" -> complete(a[0], a.length > 1 ? a[1] : null);
         case "inspect" -> inspect(psi(a[0]));
         case "type" -> type(a[0], a[1].charAt(0));
         case "usages" -> usages(member(a[0]));
         case "implicit" -> implicit(member(a[0]));
         case "icon" -> icon(a[0]);
         case "rename" -> rename(a[0], a[1]);
         case "highlight" -> highlight(psi(a[0]));
         case "index" -> index(psi(a[0]));
         default -> System.out.println(USAGE);
      }
   }

   static PsiFile psi(String path) {
      HostFile file = project.file(Path.of(path));
      if (file == null) throw new IllegalArgumentException("no file " + path);
      return PsiManager.getInstance(project).findFile(file);
   }

   static PsiFile fileOf(String pos) {
      return psi(pos.substring(0, pos.indexOf(':')));
   }

   static int offset(String pos) {
      String[] p = pos.split(":");
      if (p.length == 2) return Integer.parseInt(p[1]);
      String text = project.file(Path.of(p[0])).text();
      int off = 0;
      for (int line = 1; line < Integer.parseInt(p[1]); line++) off = text.indexOf('\n', off) + 1;
      return off + Integer.parseInt(p[2]) - 1;
   }

   static HostEditor editor(String pos) {
      return new HostEditor(project, project.file(Path.of(pos.substring(0, pos.indexOf(':')))), offset(pos));
   }

   static String show(PsiElement e) {
      PsiFile f = e.getContainingFile();
      Class<?>[] types = e.getClass().getInterfaces();
      String kind = types.length > 0 ? types[0].getSimpleName() : e.getClass().getSimpleName();
      String name = e instanceof PsiNamedElement n ? " " + n.getName() : "";
      String at = f == null || f.getVirtualFile() == null ? "" : f.getVirtualFile() + ":" + e.getTextOffset() + " ";
      String text = e.getText() == null ? "" : e.getText().replaceAll("\\s+", " ");
      return at + kind + name + (text.isEmpty() ? "" : " `" + (text.length() > 60 ? text.substring(0, 57) + "..." : text) + "`");
   }

   static void dom(PsiFile file) {
      DomFileElement<DomElement> fe = file instanceof XmlFile x ? DomManager.getDomManager(project).getFileElement(x, DomElement.class) : null;
      if (fe == null) System.out.println("no DOM model");
      else tree(fe.getRootElement(), "");
   }

   static void tree(DomElement e, String indent) {
      Class<?>[] types = e.getClass().getInterfaces();
      String value = e instanceof GenericDomValue<?> v ? " = " + v.getStringValue() : "";
      System.out.println(indent + (types.length > 0 ? types[0].getName() : e.getClass().getName()) + " <" + e.getXmlElementName() + ">" + value);
      e.acceptChildren(child -> {
         if (child.exists()) tree(child, indent + "  ");
      });
   }

   static void resolve(String pos) {
      List<PsiReference> refs = HostActions.referencesAt(fileOf(pos), offset(pos));
      if (refs.isEmpty()) System.out.println("no reference");
      for (PsiReference r : refs) {
         System.out.println(r.getClass().getName().substring(r.getClass().getName().lastIndexOf('.') + 1) + " '" + r.getCanonicalText() + "'" + (r.isSoft() ? " (soft)" : "") + ":");
         List<PsiElement> targets = HostActions.resolve(r);
         if (targets.isEmpty()) System.out.println("  unresolved");
         targets.forEach(t -> System.out.println("  -> " + show(t)));
      }
   }

   static void complete(String pos, String choose) {
      HostEditor editor = editor(pos);
      HostActions.Completion c = HostActions.complete(editor);
      System.out.println("prefix '" + c.prefix() + "': " + c.items().size() + " items");
      c.items().forEach(i -> System.out.println("  " + i.getLookupString() + (i.getObject() instanceof PsiElement e ? "  (" + show(e) + ")" : "")));
      for (LookupElement item : c.items()) {
         if (!item.getLookupString().equals(choose)) continue;
         HostActions.select(editor, c, item);
         edited(editor);
         return;
      }
   }

   static void type(String pos, char c) {
      HostEditor editor = editor(pos);
      HostActions.type(editor, c);
      edited(editor);
   }

   static void edited(HostEditor editor) {
      String text = editor.text();
      int at = editor.getOffset(), from = text.lastIndexOf('\n', at - 1) + 1, to = text.indexOf('\n', at);
      System.out.println("line: " + text.substring(from, at) + "|" + text.substring(at, to < 0 ? text.length() : to));
      System.out.println("caret: " + at + ", popup asked: " + HostActions.popupAsked(editor));
   }

   @SuppressWarnings("unchecked")
   static void inspect(PsiFile file) {
      if (!(file instanceof XmlFile xml)) {
         System.out.println("not an XML file");
         return;
      }
      boolean run = false;
      for (PluginLoader.Extension x : PluginLoader.extensions("com.intellij.localInspection")) {
         // Only inspections that are DOM inspections run here, and only on XML files that have a
         // DOM model for one of their DOM classes; the IDE runs every enabled local inspection
         // whose language fits, DOM-based or not.
         if (!(x.instance() instanceof DomElementsInspection<?> inspection) || !forLanguage(x, file)) continue;
         if (inspection.getDomClasses().stream().allMatch(c -> DomManager.getDomManager(project).getFileElement(xml, (Class<DomElement>) c) == null)) continue;
         run = true;
         guard(x.attributes().get("shortName"), () -> problems(x.attributes().get("shortName"), DomHost.inspect(xml, inspection)));
      }
      if (!run) guard("DOM default check", () -> problems("DOM default check", DomHost.inspect(xml, null)));
   }

   static void problems(String name, List<?> problems) {
      System.out.println(name + ": " + problems.size() + " problems");
      problems.forEach(p -> System.out.println("  " + p));
   }

   static PsiElement member(String name) {
      PsiElement e = HostActions.member(project, name);
      if (e == null) throw new IllegalArgumentException("no class or member " + name);
      return e;
   }

   static void usages(PsiElement target) {
      List<PsiReference> refs = HostActions.usages(target);
      System.out.println(show(target) + ": " + refs.size() + " usages");
      for (PsiReference r : refs) {
         PsiElement e = r.getElement();
         System.out.println("  " + e.getContainingFile().getVirtualFile() + ":" + (e.getTextRange().getStartOffset() + r.getRangeInElement().getStartOffset())
               + " '" + r.getCanonicalText() + "' " + r.getClass().getSimpleName());
      }
   }

   static void implicit(PsiElement e) {
      HostActions.implicitUsage(e).forEach((p, a) -> System.out.println(show(e) + ": " + p.getClass().getSimpleName()
            + " usage=" + a[0] + " read=" + a[1] + " write=" + a[2]));
   }

   static void icon(String pos) {
      Map.Entry<PsiElement, Icon> icon = HostActions.icon(fileOf(pos), offset(pos));
      System.out.println(icon == null ? "no icon" : show(icon.getKey()) + ": icon " + icon.getValue().getIconWidth() + "x" + icon.getValue().getIconHeight());
   }

   static void rename(String pos, String newName) throws Exception {
      Map<HostFile, String> before = new LinkedHashMap<>();
      project.allFiles().forEach(f -> before.put(f, f.text()));
      Set<HostFile> changed = HostActions.rename(editor(pos), newName);
      if (changed == null) System.out.println("no rename handler available");
      else for (HostFile f : changed) {
         String[] old = before.get(f).split("\n", -1), now = f.text().split("\n", -1);
         for (int i = 0; i < now.length; i++) if (i >= old.length || !now[i].equals(old[i])) System.out.println(f + ":" + (i + 1) + ": " + now[i].trim());
      }
   }

   static boolean forLanguage(PluginLoader.Extension x, PsiFile file) {
      String language = x.attributes().get("language");
      return language == null || language.equals("any") || language.equals(file.getLanguage().getID());
   }

   static void highlight(PsiFile file) {
      for (PluginLoader.Extension x : PluginLoader.extensions("com.intellij.lang.syntaxHighlighter")) {
         if (!forLanguage(x, file)) continue;
         guard(x.instance().getClass().getSimpleName(), () -> {
            SyntaxHighlighter highlighter = (SyntaxHighlighter) x.instance();
            Lexer lexer = highlighter.getHighlightingLexer();
            lexer.start(file.getText());
            int tokens = 0;
            for (; lexer.getTokenType() != null; lexer.advance(), tokens++) {
               System.out.println("  " + lexer.getTokenStart() + "-" + lexer.getTokenEnd() + " " + lexer.getTokenType() + " "
                     + Arrays.toString(highlighter.getTokenHighlights(lexer.getTokenType())));
            }
            System.out.println(highlighter.getClass().getSimpleName() + ": " + tokens + " tokens");
         });
      }
      List<Annotation> annotations = new ArrayList<>();
      // Each message becomes an ERROR annotation over the element's whole range, with the message
      // also as the tooltip; in the IDE the annotator chooses the severity and the range itself.
      AnnotationHolder holder = (element, message) -> {
         Annotation a = new Annotation(element.getTextRange().getStartOffset(), element.getTextRange().getEndOffset(), HighlightSeverity.ERROR, message, message);
         annotations.add(a);
         return a;
      };
      for (PluginLoader.Extension x : PluginLoader.extensions("com.intellij.annotator")) {
         if (forLanguage(x, file)) guard(x.instance().getClass().getSimpleName(), () -> walk(file, e -> ((Annotator) x.instance()).annotate(e, holder)));
      }
      System.out.println("annotators: " + annotations.size() + " messages");
      for (Annotation a : annotations) {
         System.out.println("  " + file.getVirtualFile() + ":" + a.getStartOffset() + "-" + a.getEndOffset() + " " + a.getSeverity() + ": " + a.getMessage()
               + a.getQuickFixes().stream().map(f -> " [fix " + f.getClass().getSimpleName() + "]").reduce("", String::concat));
      }
   }

   interface Action {
      void run() throws Exception;
   }

   /** As the IDE does with a failing extension: reports the exception and goes on with the others. */
   static void guard(String name, Action action) {
      try {
         action.run();
      } catch (Exception e) {
         System.out.println(name + " failed: " + e + " at " + e.getStackTrace()[0]);
      }
   }

   static void walk(PsiElement e, Consumer<PsiElement> visitor) {
      visitor.accept(e);
      for (PsiElement child : e.getChildren()) walk(child, visitor);
   }

   @SuppressWarnings({"rawtypes", "unchecked"})
   static void index(PsiFile file) {
      for (PluginLoader.Extension x : PluginLoader.extensions("com.intellij.fileBasedIndex")) {
         FileBasedIndexExtension index = (FileBasedIndexExtension) x.instance();
         if (!index.getInputFilter().acceptInput(file.getVirtualFile())) {
            System.out.println("index '" + index.getName() + "': not indexed");
            continue;
         }
         Map<?, ?> map = index.getIndexer().map(new FileContent() {
            public VirtualFile getFile() { return file.getVirtualFile(); }
            public PsiFile getPsiFile() { return file; }
         });
         System.out.println("index '" + index.getName() + "': " + map.size() + " keys");
         map.forEach((k, v) -> System.out.println("  " + k + " = " + v));
      }
   }
}
