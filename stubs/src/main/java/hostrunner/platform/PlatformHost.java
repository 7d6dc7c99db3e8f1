// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.platform;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.TargetElementUtil;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.search.*;
import com.intellij.psi.util.*;
import com.intellij.util.indexing.*;
import hostrunner.HostApplication;
import hostrunner.HostFile;
import hostrunner.HostProject;

import java.util.*;
import java.util.function.Function;

/** Registers the platform's services of a project: PSI, modules, scopes, documents, caches, index, search. */
public final class PlatformHost {
   private static long modificationCount;

   private PlatformHost() {
   }

   public static long modificationCount() { return modificationCount; }

   public static void install(HostProject project) {
      HostApplication app = HostApplication.get();
      project.register(PsiManager.class, new PsiManager() {
         public Project getProject() { return project; }
         public PsiFile findFile(VirtualFile file) { return file instanceof HostFile f ? project.psi(f) : null; }
      });
      GlobalSearchScope all = new GlobalSearchScope(project) {
         public boolean contains(VirtualFile file) { return true; }
         public boolean isSearchInLibraries() { return true; }
      };
      GlobalSearchScope projectFiles = new GlobalSearchScope(project) {
         public boolean contains(VirtualFile file) { return file instanceof HostFile f && f.project() == project; }
      };
      project.register(ProjectScopeBuilder.class, new ProjectScopeBuilder() {
         public GlobalSearchScope buildAllScope() { return all; }
         public GlobalSearchScope buildProjectScope() { return projectFiles; }
      });
      Module module = new Module() {
         public String getName() { return project.getBaseDir().getFileName().toString(); }
         public Project getProject() { return project; }
         // includeTests is ignored and the scope holds every file.
         public GlobalSearchScope getModuleWithDependenciesAndLibrariesScope(boolean includeTests) { return all; }
      };
      project.register(ModuleManager.class, new ModuleManager() {
         public Module[] getModules() { return new Module[]{module}; }
      });
      project.register(ProjectFileIndex.class, file -> projectFiles.contains(file) ? module : null);
      project.register(DumbService.class, new DumbService() {
         // Always reports smart mode, so indexes count as ready at once, whereas the IDE returns
         // true while it indexes.
         public boolean isDumb() { return false; }
         public boolean isAlternativeResolveEnabled() { return false; }
      });
      project.register(PsiDocumentManager.class, new Documents(project));
      project.register(CachedValuesManager.class, new CachedValuesManager() {
         public <T> CachedValue<T> createCachedValue(CachedValueProvider<T> provider, boolean trackValue) {
            // The provider's dependencies and trackValue are ignored: the value is computed again
            // once modificationCount moves, which only a commit that changes a file's text does,
            // whereas the IDE tracks each value's own dependencies.
            Cached<T, Object> c = new Cached<>(p -> provider.compute());
            return new CachedValue<>() {
               public T getValue() { return c.get(null); }
               public CachedValueProvider<T> getValueProvider() { return provider; }
               public boolean hasUpToDateValue() { return c.upToDate(); }
            };
         }

         public <T, P> ParameterizedCachedValue<T, P> createParameterizedCachedValue(ParameterizedCachedValueProvider<T, P> provider,
                                                                                  boolean trackValue) {
            Cached<T, P> c = new Cached<>(provider::compute);
            return new ParameterizedCachedValue<>() {
               public T getValue(P param) { return c.get(param); }
               public ParameterizedCachedValueProvider<T, P> getValueProvider() { return provider; }
               public boolean hasUpToDateValue() { return c.upToDate(); }
            };
         }
      });
      project.register(SmartPointerManager.class, new SmartPointerManager() {
         public <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(E element) { return new Pointer<>(element); }
      });
      project.register(ResolveCache.class, new ResolveCache());
      project.register(InjectedLanguageManager.class, new InjectedLanguageManager() {
         public PsiLanguageInjectionHost getInjectionHost(PsiElement injectedElement) {
            PsiFile file = injectedElement.getContainingFile();
            return file != null && file.getContext() instanceof PsiLanguageInjectionHost host ? host : null;
         }
      });
      project.register(AutoPopupController.class, new AutoPopupController());
      app.register(FileBasedIndex.class, new HostIndex(project));
      app.register(TargetElementUtil.class, new TargetElementUtil() {
         protected PsiReference findReferenceAt(Editor editor, int offset) { return HostActions.referenceAt(((HostEditor) editor).psi(), offset); }
      });
   }

   /** Replaces a range of an element's text in its file's document and commits: the edit of a manipulator or a rename. */
   public static PsiElement replace(PsiElement element, TextRange rangeInElement, String text) {
      PsiFile file = element.getContainingFile();
      Documents documents = (Documents) PsiDocumentManager.getInstance(file.getProject());
      Document document = documents.getDocument(file);
      int start = element.getTextRange().getStartOffset();
      document.replaceString(start + rangeInElement.getStartOffset(), start + rangeInElement.getEndOffset(), text);
      documents.commitDocument(document);
      PsiElement found = documents.getPsiFile(document).findElementAt(start);
      while (found != null && !element.getClass().isInstance(found)) found = found.getParent();
      return found;
   }

   /** One document per file; a commit makes the file's text the document's and parses it again. */
   static final class Documents extends PsiDocumentManager {
      private final HostProject project;
      private final Map<HostFile, HostEditor.HostDocument> documents = new HashMap<>();

      Documents(HostProject project) { this.project = project; }
      public PsiFile getPsiFile(Document document) { return project.psi(((HostEditor.HostDocument) document).file); }
      public HostEditor.HostDocument getDocument(PsiFile file) { return document((HostFile) file.getVirtualFile()); }

      /** The file's document; one without uncommitted changes takes the file's text if the file was changed otherwise. */
      HostEditor.HostDocument document(HostFile file) {
         HostEditor.HostDocument d = documents.computeIfAbsent(file, HostEditor.HostDocument::new);
         if (d.getText().equals(d.committed) && !d.committed.equals(file.text())) d.replaceString(0, d.committed.length(), d.committed = file.text());
         return d;
      }

      public void commitDocument(Document document) {
         HostEditor.HostDocument d = (HostEditor.HostDocument) document;
         if (!d.getText().equals(d.file.text())) {
            d.file.edit(d.getText());
            modificationCount++;
         }
         d.committed = d.getText();
      }
   }

   /** A value computed again once any file has changed since. */
   static final class Cached<T, P> {
      private final Function<P, CachedValueProvider.Result<T>> compute;
      private long computedAt = -1;
      private T value;

      Cached(Function<P, CachedValueProvider.Result<T>> compute) { this.compute = compute; }

      synchronized T get(P param) {
         if (!upToDate()) {
            value = compute.apply(param).getValue();
            computedAt = modificationCount;
         }
         return value;
      }

      boolean upToDate() { return computedAt == modificationCount; }
   }

   /** Keeps its element; after the file is parsed again, the element of the same class and range in the new tree. */
   static final class Pointer<E extends PsiElement> implements SmartPsiElementPointer<E> {
      private E element;

      Pointer(E element) { this.element = element; }

      @SuppressWarnings("unchecked")
      public E getElement() {
         PsiFile file = element.getContainingFile();
         if (file == null || !(file.getVirtualFile() instanceof HostFile f)) return element;
         PsiFile current = f.project().psi(f);
         if (current == null || current == file) return element;
         if (element instanceof PsiFile) return element = (E) current;
         TextRange range = element.getTextRange();
         // The element is found again only by the same class at the same start and length, so an
         // edit before it that shifts its range gives null; the IDE's pointers follow such shifts.
         for (PsiElement e = current.findElementAt(range.getStartOffset()); e != null; e = e.getParent()) {
            if (element.getClass().isInstance(e) && e.getTextRange().equals(range)) return element = (E) e;
            if (e.getTextRange().getLength() > range.getLength()) break;
         }
         return null;
      }

      public PsiFile getContainingFile() {
         E e = getElement();
         return e == null ? null : e.getContainingFile();
      }

      public Project getProject() { return element.getProject(); }
   }
}
