// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.platform;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.completion.*;
import com.intellij.codeInsight.daemon.ImplicitUsageProvider;
import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.ide.IconProvider;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.impl.beanProperties.BeanProperty;
import com.intellij.psi.search.*;
import com.intellij.psi.search.searches.MethodReferencesSearch;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.*;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.refactoring.rename.BeanPropertyRenameHandler;
import com.intellij.util.Processor;
import hostrunner.HostFile;
import hostrunner.HostProject;
import hostrunner.data.DataHost;

import javax.swing.Icon;
import java.lang.reflect.Method;
import java.util.*;

/** What the IDE does on a user's action, done by calling the plug-in's registered extensions. */
public final class HostActions {
   public static final String DUMMY_IDENTIFIER = CompletionUtil.DUMMY_IDENTIFIER_TRIMMED + " ";

   private HostActions() {
   }

   static <T> List<T> extensions(String name) { return ExtensionPointName.<T>create(name).getExtensionList(); }

   /** The references whose range holds the offset, of the element there and of its parents, innermost first. */
   public static List<PsiReference> referencesAt(PsiFile file, int offset) {
      List<PsiReference> references = new ArrayList<>();
      PsiElement leaf = file.findElementAt(offset);
      if (leaf == null && offset > 0) leaf = file.findElementAt(offset - 1);
      for (PsiElement e = leaf; e != null && !(e instanceof PsiFile); e = e.getParent()) {
         int start = e.getTextRange().getStartOffset();
         for (PsiReference r : e.getReferences()) {
            TextRange range = r.getRangeInElement();
            if (start + range.getStartOffset() <= offset && offset <= start + range.getEndOffset()) references.add(r);
         }
      }
      return references;
   }

   public static PsiReference referenceAt(PsiFile file, int offset) {
      List<PsiReference> references = referencesAt(file, offset);
      return references.isEmpty() ? null : references.get(0);
   }

   /** The targets of a reference: every result of a poly-variant one. */
   public static List<PsiElement> resolve(PsiReference reference) {
      List<PsiElement> targets = new ArrayList<>();
      if (reference instanceof PsiPolyVariantReference poly) {
         for (ResolveResult result : poly.multiResolve(false)) if (result.getElement() != null) targets.add(result.getElement());
      } else if (reference.resolve() != null) targets.add(reference.resolve());
      return targets;
   }

   public record Completion(String prefix, List<LookupElement> items) {
   }

   /** Basic completion at the caret: on a copy with the dummy identifier, the contributors, then the references' variants. */
   public static Completion complete(HostEditor editor) {
      HostFile file = editor.file();
      String text = editor.text();
      int offset = editor.getOffset();
      editor.psi();
      PsiFile copy = editor.getProject().copy(file, text.substring(0, offset) + DUMMY_IDENTIFIER + text.substring(offset));
      List<PsiReference> references = referencesAt(copy, offset);
      int start = offset;
      if (!references.isEmpty()) {
         start = references.get(0).getElement().getTextRange().getStartOffset() + references.get(0).getRangeInElement().getStartOffset();
      } else {
         while (start > 0 && Character.isJavaIdentifierPart(text.charAt(start - 1))) start--;
      }
      String prefix = text.substring(start, offset);
      List<LookupElement> items = new ArrayList<>();
      // Keeps an item only when its lookup string starts with the prefix, ignoring case; the IDE's
      // matcher also accepts camel-hump and middle matches and sorts items by relevance, while
      // here they stay in the order they are added.
      CompletionResultSet result = new CompletionResultSet() {
         public void addElement(LookupElement element) {
            if (element.getLookupString().regionMatches(true, 0, prefix, 0, prefix.length())) items.add(element);
         }
      };
      PsiElement position = copy.findElementAt(offset);
      String t = copy.getText();
      int open = t.lastIndexOf('{', offset - 1), close = t.indexOf('}', offset);
      PsiElement host = copy instanceof XmlFile ? position.getParent() : position instanceof PsiLanguageInjectionHost ? position : null;
      if (host != null && open > 0 && "#$".indexOf(t.charAt(open - 1)) >= 0 && close > 0 && t.lastIndexOf('}', offset - 1) < open) {
         position = DataHost.ognl(host, open + 1, close).findElementAt(offset - open - 1);
      }
      if (position != null && position.getParent() instanceof XmlAttributeValue v && v.getParent() instanceof XmlAttribute a && a.getName().equals("test")) {
         int s = v.getTextRange().getStartOffset() + 1;
         position = DataHost.ognl(v, s, v.getTextRange().getEndOffset() - 1).findElementAt(offset - s);
      }
      CompletionParameters parameters = new CompletionParameters(position, CompletionType.BASIC);
      for (CompletionContributor contributor : HostActions.<CompletionContributor>extensions("com.intellij.completion.contributor")) {
         contributor.fillCompletionVariants(parameters, result);
         if (result.isStopped()) return new Completion(prefix, items);
      }
      for (PsiReference reference : references) {
         for (Object variant : reference.getVariants()) {
            result.addElement(variant instanceof LookupElement l ? l : variant instanceof PsiNamedElement n
                  ? LookupElementBuilder.create(n, n.getName()) : variant instanceof XmlAttributeValue v
                  ? LookupElementBuilder.create(v, v.getValue()) : LookupElementBuilder.create(String.valueOf(variant)));
         }
      }
      return new Completion(prefix, items);
   }

   /** Chooses an item: its lookup string replaces the prefix, then its insert handler runs. */
   public static void select(HostEditor editor, Completion completion, LookupElement item) {
      int start = editor.getOffset() - completion.prefix().length();
      editor.getDocument().replaceString(start, editor.getOffset(), item.getLookupString());
      editor.moveToOffset(start + item.getLookupString().length());
      item.handleInsert(new InsertionContext(editor.psi(), editor, start, editor.getOffset()));
   }

   /** Types a character at the caret, then runs the typed handlers' charTyped until one stops. */
   public static void type(HostEditor editor, char c) {
      // Only charTyped runs, after the character is already in; the IDE also calls each delegate's
      // beforeCharTyped before inserting it.
      EditorModificationUtil.insertStringAtCaret(editor, String.valueOf(c));
      PsiFile file = editor.psi();
      for (TypedHandlerDelegate delegate : HostActions.<TypedHandlerDelegate>extensions("com.intellij.typedHandler")) {
         if (delegate.charTyped(c, editor.getProject(), editor, file) == TypedHandlerDelegate.Result.STOP) break;
      }
   }

   public static boolean popupAsked(HostEditor editor) {
      return AutoPopupController.getInstance(editor.getProject()).getScheduledPopups().contains(editor);
   }

   /** A class by qualified name, or its member `Class#name` (field first, else the first method of the name). */
   public static PsiElement member(HostProject project, String name) {
      String[] parts = name.split("#", 2);
      PsiClass c = JavaPsiFacade.getInstance(project).findClass(parts[0], GlobalSearchScope.allScope(project));
      if (c == null || parts.length == 1) return c;
      PsiField field = c.findFieldByName(parts[1], false);
      PsiMethod[] methods = c.findMethodsByName(parts[1], false);
      return field != null ? field : methods.length > 0 ? methods[0] : null;
   }

   /** The element's use scope: its file when private or a parameter, else the project; widened by the enlargers. */
   public static SearchScope useScope(PsiElement element) {
      PsiFile file = element.getContainingFile();
      // A private member or a parameter gets its whole file here, whereas the IDE narrows such
      // elements to a local scope such as the enclosing class or method, so searches here may look
      // at more code.
      SearchScope scope = element instanceof PsiParameter || element instanceof PsiModifierListOwner o && o.hasModifierProperty(PsiModifier.PRIVATE)
            ? GlobalSearchScope.filesScope(element.getProject(), List.of(file.getVirtualFile()))
            : GlobalSearchScope.projectScope(element.getProject());
      for (UseScopeEnlarger enlarger : HostActions.<UseScopeEnlarger>extensions("com.intellij.useScopeEnlarger")) {
         SearchScope more = enlarger.getAdditionalUseScope(element);
         SearchScope base = scope;
         if (more != null) scope = new SearchScope() {
            public boolean contains(VirtualFile f) { return base.contains(f) || more.contains(f); }
         };
      }
      return scope;
   }

   /** Find usages: the searchers run, then the word requests (the element's name and what they asked) are carried out. */
   public static List<PsiReference> usages(PsiElement target) {
      SearchScope scope = useScope(target);
      SearchRequestCollector collector = new SearchRequestCollector();
      Map<String, PsiReference> found = new LinkedHashMap<>();
      Processor<PsiReference> consumer = r -> {
         found.putIfAbsent(key(r), r);
         return true;
      };
      for (QueryExecutorBase<PsiReference, ReferencesSearch.SearchParameters> e : HostActions
            .<QueryExecutorBase<PsiReference, ReferencesSearch.SearchParameters>>extensions("com.intellij.referencesSearch")) {
         e.execute(new ReferencesSearch.SearchParameters(target, scope, false, collector), consumer);
      }
      if (target instanceof PsiMethod method) {
         for (QueryExecutorBase<PsiReference, MethodReferencesSearch.SearchParameters> e : HostActions
               .<QueryExecutorBase<PsiReference, MethodReferencesSearch.SearchParameters>>extensions("com.intellij.methodReferencesSearch")) {
            e.execute(new MethodReferencesSearch.SearchParameters(method, scope, true, collector), consumer);
         }
      }
      if (target instanceof PsiNamedElement named && named.getName() != null) collector.searchWord(named.getName(), scope, true, target);
      HostProject project = (HostProject) target.getProject();
      // Each word request is carried out by scanning the full text of every file in its scope for
      // whole, identifier-bounded words, where the IDE consults its word index.
      for (SearchRequestCollector.WordRequest request : collector.takeWordRequests()) {
         String word = request.caseSensitive() ? request.word() : request.word().toLowerCase();
         for (HostFile file : project.allFiles()) {
            PsiFile psi = request.searchScope().contains(file) ? project.psi(file) : null;
            if (psi == null) continue;
            String text = request.caseSensitive() ? psi.getText() : psi.getText().toLowerCase();
            for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + 1)) {
               int end = i + word.length();
               if (i > 0 && Character.isJavaIdentifierPart(text.charAt(i - 1)) || end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) continue;
               for (PsiReference r : referencesAt(psi, i)) {
                  if (r.getElement().getTextRange().getStartOffset() + r.getRangeInElement().getEndOffset() >= end
                        && r.isReferenceTo(request.searchTarget())) consumer.process(r);
               }
            }
         }
      }
      return new ArrayList<>(found.values());
   }

   private static String key(PsiReference r) {
      PsiElement e = r.getElement();
      return e.getContainingFile().getVirtualFile() + ":" + (e.getTextRange().getStartOffset() + r.getRangeInElement().getStartOffset())
            + ":" + r.getRangeInElement().getLength();
   }

   /** Each implicit usage provider's answer: usage, read, write. */
   public static Map<ImplicitUsageProvider, boolean[]> implicitUsage(PsiElement element) {
      Map<ImplicitUsageProvider, boolean[]> answers = new LinkedHashMap<>();
      for (ImplicitUsageProvider p : HostActions.<ImplicitUsageProvider>extensions("com.intellij.implicitUsageProvider")) {
         answers.put(p, new boolean[]{p.isImplicitUsage(element), p.isImplicitRead(element), p.isImplicitWrite(element)});
      }
      return answers;
   }

   /** The first icon a provider gives, for the element at the offset or the nearest parent. */
   public static Map.Entry<PsiElement, Icon> icon(PsiFile file, int offset) {
      for (PsiElement e = file.findElementAt(offset); e != null; e = e.getParent()) {
         for (IconProvider p : HostActions.<IconProvider>extensions("com.intellij.iconProvider")) {
            Icon icon = p.getIcon(e, 0);
            if (icon != null) return Map.entry(e, icon);
         }
      }
      return null;
   }

   /** Rename at the caret through the first rename handler available there; the changed files, or null when none is. */
   public static Set<HostFile> rename(HostEditor editor, String newName) throws ReflectiveOperationException {
      DataContext context = id -> CommonDataKeys.EDITOR.getName().equals(id) ? editor : null;
      // Only a BeanPropertyRenameHandler is tried, and the first available one runs at once with
      // no dialog or conflict check; an available handler of any other kind leads to null, where
      // the IDE would offer it.
      for (Object handler : extensions("com.intellij.renameHandler")) {
         if (handler instanceof BeanPropertyRenameHandler h && h.isAvailableOnDataContext(context)) {
            Method getProperty = BeanPropertyRenameHandler.class.getDeclaredMethod("getProperty", DataContext.class);
            getProperty.setAccessible(true);
            return renameProperty((BeanProperty) getProperty.invoke(h, context), newName);
         }
      }
      return null;
   }

   /** As the IDE's bean property rename: the getter and the setter get the new property's names, with their usages. */
   static Set<HostFile> renameProperty(BeanProperty property, String newName) {
      String cap = Character.toUpperCase(newName.charAt(0)) + newName.substring(1);
      Map<PsiElement, String> names = new LinkedHashMap<>();
      PsiClass owner = property.getMethod().getContainingClass();
      for (PsiMethod m : owner == null ? new PsiMethod[]{property.getMethod()} : owner.getMethods()) {
         if (!property.getName().equals(PropertyUtil.getPropertyName(m))) continue;
         if (PropertyUtil.isSimplePropertySetter(m)) names.put(m, "set" + cap);
         else if (PropertyUtil.isSimplePropertyGetter(m)) names.put(m, (m.getName().startsWith("is") ? "is" : "get") + cap);
      }
      record Edit(PsiElement element, int offset, Runnable run) {
      }
      List<Edit> edits = new ArrayList<>();
      Set<String> used = new HashSet<>();
      names.forEach((element, name) -> {
         String old = ((PsiNamedElement) element).getName();
         int at = element.getText().indexOf(old, element.getTextOffset() - element.getTextRange().getStartOffset());
         edits.add(new Edit(element, element.getTextRange().getStartOffset() + at,
               () -> PlatformHost.replace(element, new TextRange(at, at + old.length()), name)));
         for (PsiReference r : usages(element)) {
            if (used.add(key(r))) edits.add(new Edit(r.getElement(), r.getElement().getTextRange().getStartOffset() + r.getRangeInElement().getStartOffset(),
                  () -> r.handleElementRename(name)));
         }
      });
      edits.sort(Comparator.comparingInt(Edit::offset).reversed());
      Set<HostFile> files = new LinkedHashSet<>();
      for (Edit edit : edits) {
         edit.run().run();
         files.add((HostFile) edit.element().getContainingFile().getVirtualFile());
      }
      return files;
   }
}
