/*
 * Tests completion and typing in one project, opened once in the static block. The project holds
 * the example mapper edited to contain an empty jdbcType, a bare databaseId=, an unfinished
 * #{address.}, databaseIds h1 and h2, and an if with an open #, plus a mapper with namespace Us
 * and two SQL files. Typing tests change the files, and later positions are searched in the
 * changed text, so steps that build on an earlier edit depend on their order.
 */
package com.s7.mybatis;

import com.intellij.codeInsight.lookup.LookupElement;
import com.s7.mybatis.utils.LookupBuilder;
import hostrunner.HostProject;
import hostrunner.RunnerSupport;
import hostrunner.platform.HostActions;
import hostrunner.platform.HostEditor;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Completion extras and auto-popup while typing, through plugin.xml as the runner loads it. */
class CompletionAndTypingTest {
   static final String M = "src/main/resources/mapper/UserMapper.xml", O = "src/main/resources/mapper/Other.xml", S = "q.sql",
         N = "src/main/resources/mapper/NoDoctype.xml";
   static final HostProject p;

   static {
      try {
         p = RunnerSupport.open(M, Files.readString(Path.of("example", M)).replace("column=\"email\"/>", "column=\"email\" jdbcType=\"\"/>")
               .replace("<delete id=\"deleteAll\">", "<delete id=\"deleteAll\" databaseId=>").replace("#{email})", "#{address.})")
               .replace("<sql id=\"columns\">", "<sql id=\"columns\" databaseId=\"h1\">")
               .replace("<update id=\"updateName\">", "<update id=\"updateName\" databaseId=\"h2\">")
               .replace("#{name} WHERE", "#{name}<if test=\"na\"> , x = #</if> WHERE"), O, """
               <?xml version="1.0" encoding="UTF-8"?>
               <!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
               <mapper namespace="Us"/>
               """, S, "SELECT count FROM users WHERE (a IN b) AND c\n", "e.sql", "");
      } catch (Exception e) {
         // A static block cannot throw checked exceptions, so they are wrapped.
         throw new IllegalStateException(e);
      }
   }

   /** The runner's command at the place marked by | in the file's current text. */
   static String run(String command, String file, String marked, String... arg) {
      // This is the in-memory text, so edits made by earlier type commands are seen.
      String text = p.file(Path.of(file)).text();
      int i = text.indexOf(marked.replace("|", ""));
      assertTrue(i >= 0, marked);
      String pos = file + ":" + (i + marked.indexOf('|'));
      // The optional argument goes to the command, such as the item to pick or the character to
      // type.
      return arg.length == 0 ? RunnerSupport.run(p, command, pos) : RunnerSupport.run(p, command, pos, arg[0]);
   }

   static void typed(String file, String marked, String c, String line, boolean popup) {
      String out = run("type", file, marked, c);
      // The output must hold the expected line, with | at the caret, and the expected popup flag.
      assertTrue(out.contains(line) && out.contains("popup asked: " + popup), c + " at " + marked + " -> " + out);
   }

   @Test
   void completionInOgnlAndConverterValuesAndClassNames() {
      String test = run("complete", M, "test=\"na|\"");
      assertTrue(test.contains("prefix 'na': 1 items\n  name  ("), test);
      String param = run("complete", M, "name = #{|name}");
      assertTrue(param.contains("\n  id  (") && param.contains("\n  param2  ("), param);
      // Picking VARCHAR puts the caret after it; the list has BIGINT and CURSOR but not
      // REF_CURSOR.
      String jdbc = run("complete", M, "jdbcType=\"|\"", "VARCHAR");
      assertTrue(jdbc.contains("\n  BIGINT\n") && jdbc.contains("jdbcType=\"VARCHAR|\""), jdbc);
      assertTrue(jdbc.contains("\n  CURSOR\n") && !jdbc.contains("REF_CURSOR"), jdbc);
      assertTrue(run("complete", M, "(#{na|me}").contains("'na': 1 items"));
      // Only h1 is offered: the one h2 sits on the tag being edited.
      assertTrue(run("complete", M, "databaseId=\"h|2\"").contains("'h': 1 items\n  h1\n"));
      String ns = run("complete", O, "namespace=\"Us|\"", "UserMapper");
      // Choosing UserMapper writes the qualified class name and asks for no new popup.
      assertTrue(ns.contains("namespace=\"com.example.mapper.UserMapper|\"") && ns.contains("popup asked: false"), ns);
   }

   @Test
   void typingClosesTheTriggerAndAsksForThePopup() {
      typed(M, "databaseId=|>", "\"", "databaseId=\"|\">", true);
      typed(S, "count| FROM", "(", "SELECT count(|) FROM", true);
   }

   @Test
   void popupRules() {
      // A ( right after a word asks for a popup. After a space it does not, and a quote in SQL is
      // not closed.
      typed(S, "b|)", "(", "(a IN b(|) AND c", true);
      typed(S, "WHERE |(a", "(", "WHERE (|(a", false);
      typed(S, "AND c|", "\"", "AND c\"|", false);
      typed(M, "resultType=\"User|\"", ",", "resultType=\"User,|\"", false);
      // Types after the comma left by the line above; a dot there asks for a popup.
      typed(M, "resultType=\"User,|\"", ".", "resultType=\"User,.|\"", true);
      typed(M, "x = #|<", "{", "x = #{|</if>", true);
      // In the file without a DOCTYPE, # and { ask for no popup.
      typed(N, "users|<", "#", "users#|<", false);
      typed(N, "users#|<", "{", "users#{|</select>", false);
   }

   @Test
   void equalsInsertHandlerAddsOneEqualsSign() throws Exception {
      Constructor<?> c = Class.forName("com.s7.mybatis.sql.EqualsInsertHandler").getDeclaredConstructor(String.class);
      c.setAccessible(true);
      LookupElement item = ((LookupBuilder) c.newInstance("count")).build();
      // Each pair is the text before and the expected text with | at the caret; an existing = is
      // reused, not doubled.
      for (String[] t : new String[][] {{"SELECT co FROM", "SELECT count=| FROM"}, {"SELECT co=1", "SELECT count=|1"}}) {
         HostEditor editor = new HostEditor(p, p.file(Path.of("e.sql")), 0);
         editor.getDocument().replaceString(0, editor.text().length(), t[0]);
         // Offset 9 falls right after SELECT co, the prefix that the item replaces.
         editor.moveToOffset(9);
         HostActions.select(editor, new HostActions.Completion("co", List.of(item)), item);
         String text = editor.text();
         assertEquals(t[1], text.substring(0, editor.getOffset()) + "|" + text.substring(editor.getOffset()));
         assertTrue(HostActions.popupAsked(editor));
      }
   }

   @Test
   void ognlCompletionAfterADotOffersThePropertiesOfThePathBefore() {
      String after = run("complete", M, "#{address.|}");
      // After address. the property city is offered and name is not.
      assertTrue(after.contains("\n  city  (") && !after.contains("\n  name  ("), after);
   }
}
