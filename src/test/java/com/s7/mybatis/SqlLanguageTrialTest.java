/*
 * Tests SQL in string literals of UserMapper.java, the plugin's own MyBatis language, and the run
 * guard that answers features during the trial. The opened project adds Multi.java, whose text
 * block gives a multi-line literal next to the one-line SQL. Injection hosts are found by text
 * search and wrapped as SqlInjectionHost, and their escaper is tested on offsets and decoding.
 * Positions are built by placing SQL in a throwaway PSI file whose context is a chosen element,
 * and non-public plugin members are reached through reflection.
 */
package com.s7.mybatis;

import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlLanguage;
import com.mybatis.reference.RunGuard;
import com.intellij.codeInsight.lookup.LookupElement;
import com.s7.mybatis.completion2.ParameterCheckMode;
import com.s7.mybatis.highlight.MyBatisHighlightingLexer;
import com.s7.mybatis.highlight.MyBatisSyntaxHighlighter;
import com.s7.mybatis.lang.reference.Position;
import com.s7.mybatis.method.MethodPointerProvider;
import com.s7.mybatis.method.MethodSqlSupport;
import com.s7.mybatis.parser.ElementTypes;
import com.s7.mybatis.psi.injection.SqlInjectionHost;
import com.s7.mybatis.sql.MybatisLiteralEscaper;
import hostrunner.*;
import org.junit.jupiter.api.Test;

import java.lang.reflect.*;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

/** SQL in Java mapper methods, the custom language, the trial. */
class SqlLanguageTrialTest {
   static final String MAPPER = "src/main/java/com/example/mapper/UserMapper.java";
   static final HostProject P = RunnerSupport.open("src/main/java/com/example/mapper/Multi.java",
         "package com.example.mapper;\ninterface Multi {\n   String Q = \"\"\"\n      a\n      b\"\"\";\n}\n");

   static PsiFile psi(String path) {
      // Gives null when the path has no PSI file.
      return PsiManager.getInstance(P).findFile(P.file(Path.of(path)));
   }

   static SqlInjectionHost host(String path, String at) {
      PsiFile f = psi(path);
      // Uses the first occurrence of the text; the walk up starts at the element itself because
      // strict is false.
      PsiElement e = f.findElementAt(f.getText().indexOf(at));
      return SqlInjectionHost.of(PsiTreeUtil.getParentOfType(e, PsiLanguageInjectionHost.class, false));
   }

   static Object call(Object target, Class<?> type, String name, Object... args) throws Exception {
      // Takes the first declared method with that name that is not a bridge, so with overloads the
      // order of getDeclaredMethods decides; inherited methods are not searched.
      Method m = Arrays.stream(type.getDeclaredMethods()).filter(x -> x.getName().equals(name) && !x.isBridge()).findFirst().orElseThrow();
      m.setAccessible(true);
      return m.invoke(target, args);
   }

   static Position position(PsiElement context, String sql) {
      // An anonymous SQL-language file holding the given text, whose getContext returns the given
      // element; the position is asked for over the whole SQL.
      HostPsiFile file = new HostPsiFile((HostProject) context.getProject(), (HostFile) context.getContainingFile().getVirtualFile(), sql) {
         public PsiElement getContext() { return context; }
         public com.intellij.lang.Language getLanguage() { return SqlLanguage.INSTANCE; }
         public com.intellij.openapi.fileTypes.FileType getFileType() { return null; }
      };
      return MethodSqlSupport.INSTANCE.findPosition(new HostElement(file, 0, sql.length()) {});
   }

   static List<String> names(Position p) {
      // Uses lenient mode, and only the lookup strings are compared.
      return Arrays.stream(p.createProvider().getLookupElements(ParameterCheckMode.LENIENT)).map(LookupElement::getLookupString).toList();
   }

   @Test
   void sqlOfAJavaMapperMethodOffersTheMethodsParameters() throws Exception {
      // Completion inside the method's SQL lists its email parameter.
      assertTrue(RunnerSupport.run(P, "complete", MAPPER + ":17:56").contains("\n  email  (src/main/java/com/example/mapper/UserMapper.java:511 PsiParameter"));
      SqlInjectionHost host = host(MAPPER, "#{email}");
      LiteralTextEscaper<?> escaper = host.createLiteralTextEscaper();
      assertInstanceOf(MybatisLiteralEscaper.class, escaper);
      StringBuilder sql = new StringBuilder();
      // The range from 1 to length-1 skips the opening and closing quotes, leaving the SQL itself.
      escaper.decode(new TextRange(1, host.getText().length() - 1), sql);
      assertEquals("SELECT id, name FROM users WHERE email = #{email}", sql.toString());
      // The parameter appears under its own name and under its position name.
      List<String> params = List.of("email", "param1");
      assertEquals(params, names(position(host, sql.toString())));
      // SQL placed under the host's parent gives the same list, but asking on the parent itself,
      // with no SQL, gives no position.
      assertEquals(params, names(position(host.getParent(), "x")));
      assertNull(MethodSqlSupport.INSTANCE.findPosition(host.getParent()));
      Object method = PsiTreeUtil.getParentOfType(host, PsiMethod.class);
      // The method pointer provider, called on the enclosing method, gives the same names.
      assertEquals(params, names((Position) call(new MethodPointerProvider(), MethodPointerProvider.class, "createElement", method)));
   }

   @Test
   void escaperMapsOffsetsInsideTheRangeAndTellsOneLineFromMany() {
      SqlInjectionHost one = host(MAPPER, "#{email}"), many = host("src/main/java/com/example/mapper/Multi.java", "a\n");
      LiteralTextEscaper<?> e = one.createLiteralTextEscaper();
      TextRange inside = new TextRange(1, one.getText().length() - 1);
      // Offsets are clamped into the range: 0 maps to its start, 1, while its length and anything
      // past it map to its end, and a negative offset maps to the start.
      assertEquals(1, e.getOffsetInHost(0, inside));
      assertEquals(inside.getEndOffset(), e.getOffsetInHost(inside.getLength(), inside));
      assertEquals(inside.getEndOffset(), e.getOffsetInHost(inside.getLength() + 7, inside));
      assertEquals(1, e.getOffsetInHost(-3, inside));
      // A range whose end lies before its start is rejected.
      assertThrows(IllegalArgumentException.class, () -> e.getOffsetInHost(0, new TextRange(4, 2)));
      StringBuilder out = new StringBuilder("x");
      // The host text starts with a quote, so host offsets 8 to 10 hold the id after SELECT and a
      // space; decode appends to what the builder already holds.
      assertTrue(e.decode(new TextRange(8, 10), out));
      assertEquals("xid", out.toString());
      // A plain literal is one line, and the text block in Multi.java is not.
      assertTrue(e.isOneLine());
      assertFalse(many.createLiteralTextEscaper().isOneLine());
   }

   @Test
   void customLanguageIsRegisteredMapsTokenTypesAndItsClassesLoad() throws Exception {
      // Takes the first registered syntax highlighter as the plugin's.
      MyBatisSyntaxHighlighter h = (MyBatisSyntaxHighlighter) PluginLoader.extensions("com.intellij.lang.syntaxHighlighter").get(0).instance();
      // Each of these token types gets exactly one attribute key, a bad character gets the
      // platform's key, and plain text gets none.
      Stream.of(ElementTypes.BRACES, ElementTypes.NAME, ElementTypes.MARKUP, ElementTypes.ESCAPE, ElementTypes.FIELD, ElementTypes.SECONDARY_ESCAPE,
            ElementTypes.COMMA, ElementTypes.SEMICOLON, ElementTypes.OPERATION).forEach(t -> assertEquals(1, h.getTokenHighlights(t).length));
      assertSame(HighlighterColors.BAD_CHARACTER, h.getTokenHighlights(TokenType.BAD_CHARACTER)[0]);
      assertEquals(0, h.getTokenHighlights(ElementTypes.TEXT).length);
      assertInstanceOf(MyBatisHighlightingLexer.class, h.getHighlightingLexer());
      // Class.forName throws if a class is missing or fails to load, which fails the test.
      for (String name : List.of("parser.MapperParser", "parser.ElementFactory", "psi.impl.CompositeChildrenElement", "lang.psi.impl.TokenElement")) {
         Class.forName("com.s7.mybatis." + name);
      }
   }

   @Test
   void guardedFeaturesAnswerDuringThePeriodAndGiveTheirDefaultOnceTheFlagIsSet() throws Exception {
      String pos = "src/main/resources/mapper/UserMapper.xml:13:15";
      // This UserMapper.xml position resolves while the guard is active.
      assertTrue(RunnerSupport.run(P, "resolve", pos).contains("-> "));
      // The guard's singleton is saved and replaced by a fresh guard, so the release below acts on
      // the fresh one.
      Field instance = RunGuard.class.getDeclaredField("instance");
      instance.setAccessible(true);
      Object trial = instance.get(null);
      instance.set(null, new RunGuard());
      try {
         Class<?> release = Class.forName("com.mybatis.reference.ReleaseHandler");
         // Builds the handler through its first declared constructor with fresh flags and null,
         // then calls its static release method with it.
         Constructor<?> ctor = release.getDeclaredConstructors()[0];
         ctor.setAccessible(true);
         call(null, release, "release", ctor.newInstance(new com.mybatis.reference.ExecutionFlags(), null));
         // Once released, resolve gives no target, and guarded calls return false instead of the
         // lambda's result.
         assertFalse(RunnerSupport.run(P, "resolve", pos).contains("-> "));
         assertFalse(RunGuard.getInstance().executeForBoolean(() -> true));
      } finally {
         // Restoring the saved guard keeps later tests, and the check below, answering.
         instance.set(null, trial);
      }
      assertTrue(RunGuard.getInstance().executeForBoolean(() -> true));
   }
}
