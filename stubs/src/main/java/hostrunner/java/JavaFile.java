// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.java;

import com.intellij.lang.*;
import com.intellij.openapi.fileTypes.*;
import com.intellij.psi.*;
import com.sun.source.tree.*;
import com.sun.source.util.*;
import hostrunner.*;
import hostrunner.java.JavaNamed.*;
import java.io.*;
import java.util.*;
import java.util.regex.*;
import javax.lang.model.element.Modifier;
import javax.tools.*;

// a .java file read by the JDK's parser (parse only), with its offsets
public class JavaFile extends HostPsiFile implements PsiJavaFile {
   private static final JavaCompiler JAVAC = ToolProvider.getSystemJavaCompiler();
   private static final StandardJavaFileManager FILES = JAVAC.getStandardFileManager(d -> {}, null, null);
   String pkg = "";
   final List<String> imports = new ArrayList<>();
   final List<JavaClass> all = new ArrayList<>();

   JavaFile(HostProject project, HostFile file, String text) {
      super(project, file, text);
   }

   static JavaFile parse(HostProject project, HostFile file) {
      JavaFile f = new JavaFile(project, file, file.text());
      JavaFileObject source = new SimpleJavaFileObject(file.path().toUri(), JavaFileObject.Kind.SOURCE) {
         public CharSequence getCharContent(boolean ignoreErrors) { return f.text; }
      };
      // Diagnostics go to an empty listener and nothing is attributed, so a file with syntax
      // errors just yields whatever javac's parser recovered, with no error elements as the IDE
      // would have.
      JavacTask task = (JavacTask) JAVAC.getTask(null, FILES, d -> {}, List.of("-proc:none", "-XDallowStringFolding=false"), null, List.of(source));
      try {
         for (CompilationUnitTree cu : task.parse()) f.new Builder(cu, Trees.instance(task).getSourcePositions()).scan(cu, f);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      return f;
   }

   public PsiClass[] getClasses() { return children.stream().filter(PsiClass.class::isInstance).toArray(PsiClass[]::new); }

   public FileType getFileType() { return JavaHost.TYPE; }

   public Language getLanguage() { return JavaHost.JAVA; }

   // makes the elements; the scan's argument is the parent
   private class Builder extends TreeScanner<Void, HostElement> {
      private final CompilationUnitTree cu;
      private final SourcePositions sp;
      private final JavaFacade facade = (JavaFacade) JavaPsiFacade.getInstance(project);
      private HostElement last;

      Builder(CompilationUnitTree cu, SourcePositions sp) {
         this.cu = cu;
         this.sp = sp;
      }

      private int s(Tree t) { return t == null ? -1 : (int) sp.getStartPosition(cu, t); }

      private int e(Tree t) { return t == null ? -1 : (int) sp.getEndPosition(cu, t); }

      private int nameAt(String name, int... from) {
         int at = 0;
         for (int i : from) at = Math.max(at, i);
         Matcher m = Pattern.compile("\\b" + Pattern.quote(name) + "\\b").matcher(text);
         return !name.isEmpty() && m.find(at) ? m.start() : at;
      }

      private static Set<String> mods(ModifiersTree m, String... more) {
         Set<String> s = new HashSet<>(List.of(more));
         for (Modifier x : m.getFlags()) s.add(x.toString());
         return s;
      }

      private PsiType type(Tree t, HostElement place) {
         if (t == null) return null;
         if (t instanceof PrimitiveTypeTree p) return new PsiPrimitiveType(p.getPrimitiveTypeKind().name().toLowerCase());
         if (t instanceof ArrayTypeTree a) return type(a.getType(), place).createArrayType();
         if (t instanceof AnnotatedTypeTree a) return type(a.getUnderlyingType(), place);
         if (t instanceof WildcardTree w) {
            // A super or unbounded wildcard becomes java.lang.Object and an extends wildcard
            // becomes its bound, whereas the IDE keeps a wildcard type.
            return w.getKind() == Tree.Kind.EXTENDS_WILDCARD ? type(w.getBound(), place) : type("java.lang.Object");
         }
         if (t instanceof ParameterizedTypeTree p) {
            return new JavaType(facade, p.getType().toString(), p.getTypeArguments().stream().map(a -> type(a, place)).toArray(PsiType[]::new), place);
         }
         return new JavaType(facade, t.toString(), PsiType.EMPTY_ARRAY, place);
      }

      private JavaType type(String q) { return new JavaType(facade, q, PsiType.EMPTY_ARRAY, null); }

      public Void visitCompilationUnit(CompilationUnitTree node, HostElement p) {
         if (node.getPackageName() != null) pkg = node.getPackageName().toString();
         for (ImportTree i : node.getImports()) if (!i.isStatic()) imports.add(i.getQualifiedIdentifier().toString());
         return scan(node.getTypeDecls(), p);
      }

      public Void visitClass(ClassTree node, HostElement p) {
         Tree.Kind k = node.getKind();
         String n = node.getSimpleName().toString();
         JavaClass outer = p instanceof JavaClass o ? o : null;
         String q = n.isEmpty() ? null : p == JavaFile.this ? (pkg.isEmpty() ? n : pkg + "." + n) : outer != null && outer.qname != null ? outer.qname + "." + n : null;
         boolean itf = k == Tree.Kind.INTERFACE || k == Tree.Kind.ANNOTATION_TYPE;
         Set<String> m = outer != null && outer.itf ? mods(node.getModifiers(), "public", "static") : mods(node.getModifiers());
         if (itf) m.add("abstract");
         JavaClass c = new JavaClass(p, s(node), e(node), n, q, itf, k == Tree.Kind.ENUM, m);
         c.nameAt = nameAt(n, s(node), e(node.getModifiers()));
         all.add(c);
         scan(node.getModifiers(), c);
         String base = k == Tree.Kind.ENUM ? "java.lang.Enum" : k == Tree.Kind.RECORD ? "java.lang.Record" : "java.lang.Object";
         if (node.getExtendsClause() != null) c.supers.add(type(node.getExtendsClause(), c));
         else if (!itf && !base.equals(q)) c.supers.add(type(base));
         for (Tree t : node.getImplementsClause()) c.supers.add(type(t, c));
         if (c.supers.isEmpty() && !base.equals(q)) c.supers.add(type(base));
         return scan(node.getMembers(), c);
      }

      public Void visitMethod(MethodTree node, HostElement p) {
         JavaClass c = (JavaClass) p;
         String n = node.getReturnType() == null ? c.name : node.getName().toString();
         Set<String> m = c.itf ? mods(node.getModifiers(), "public") : mods(node.getModifiers());
         if (c.itf && node.getBody() == null && !m.contains("static")) m.add("abstract");
         JavaMethod jm = new JavaMethod(p, s(node), e(node), n, m, type(node.getReturnType(), p));
         jm.nameAt = nameAt(n, s(node), e(node.getModifiers()), e(node.getReturnType()));
         scan(node.getModifiers(), jm);
         int open = text.indexOf('(', jm.nameAt);
         List<? extends VariableTree> ps = node.getParameters();
         int close = text.indexOf(')', ps.isEmpty() ? open : e(ps.get(ps.size() - 1)));
         jm.params = new Params(jm, open, close < 0 ? e(node) : close + 1);
         scan(ps, jm.params);
         scan(node.getBody(), jm);
         return scan(node.getDefaultValue(), jm);
      }

      public Void visitVariable(VariableTree node, HostElement p) {
         // Only fields and parameters become elements; variables anywhere else, such as locals in
         // bodies, get none here, unlike the IDE's tree, which has an element for each.
         if (!(p instanceof JavaClass || p instanceof Params)) return super.visitVariable(node, p);
         String n = node.getName().toString();
         PsiType t = type(node.getType(), p);
         JavaVariable v;
         if (p instanceof JavaClass c) {
            v = new JavaField(p, s(node), e(node), n, c.itf ? mods(node.getModifiers(), "public", "static", "final") : mods(node.getModifiers()), t);
         } else v = new JavaParameter(p, s(node), e(node), n, mods(node.getModifiers()), t);
         v.nameAt = nameAt(n, s(node), e(node.getModifiers()), e(node.getType()));
         if (t instanceof PsiArrayType a && text.substring(s(node.getType()), v.nameAt).contains("...")) v.type = new PsiEllipsisType(a.getComponentType());
         scan(node.getModifiers(), v);
         return scan(node.getInitializer(), v);
      }

      public Void visitAnnotation(AnnotationTree node, HostElement p) {
         JavaAnnotation a = new JavaAnnotation(p, s(node), e(node), node.getAnnotationType().toString());
         for (ExpressionTree x : node.getArguments()) {
            if (x instanceof AssignmentTree as) a.values.put(as.getVariable().toString(), value(as.getExpression(), a));
            else a.values.put("value", value(x, a));
         }
         last = a;
         return null;
      }

      private PsiAnnotationMemberValue value(ExpressionTree x, HostElement p) {
         if (x instanceof LiteralTree || x instanceof AnnotationTree) {
            scan(x, p);
            return (PsiAnnotationMemberValue) last;
         }
         // An array initializer or a reference such as an enum constant becomes one generic
         // expression here, where the IDE gives array initializers and references their own
         // element types.
         JavaAnnotation.JavaExpression v = new JavaAnnotation.JavaExpression(p, s(x), e(x));
         scan(x, v);
         return v;
      }

      public Void visitLiteral(LiteralTree node, HostElement p) {
         last = new JavaLiteral(p, s(node), e(node), node.getValue());
         return null;
      }
   }
}
