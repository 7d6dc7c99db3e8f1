/*
 * Tests the MyBatis config and mapper XML support: references in the example config, inspections,
 * annotators with their attribute-removing quick fix, and package names. project() adds an
 * Interceptor interface with one implementation, plus a config and a mapper planted with errors.
 * The other tests open the example project and address spots by line and column.
 */
package com.s7.mybatis;

import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.s7.mybatis.xml.annotation.SelectAttributeAnnotator;
import hostrunner.HostProject;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static hostrunner.RunnerSupport.open;
import static hostrunner.RunnerSupport.run;
import static org.junit.jupiter.api.Assertions.*;

/** Config XML references, inspections, annotators and their quick fix. */
class ConfigAndInspectionTest {
   static final String CONFIG = "src/main/resources/c2.xml", MAPPER = "src/main/resources/mapper/M2.xml";
   static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE ";

   static HostProject project() {
      // The config uses User as an interceptor and as a data source type, names an unknown default
      // environment, and has one mapper entry with no source and one with both resource and url.
      // The mapper's select has both resultMap and resultType.
      return open("src/main/java/org/apache/ibatis/plugin/Interceptor.java", "package org.apache.ibatis.plugin; public interface Interceptor {}",
            "src/main/java/com/example/plugin/Audit.java", "package com.example.plugin; public class Audit implements org.apache.ibatis.plugin.Interceptor {}",
            CONFIG, HEAD + "configuration PUBLIC \"-//mybatis.org//DTD Config 3.0//EN\" \"http://mybatis.org/dtd/mybatis-3-config.dtd\">\n"
                  + "<configuration>\n<plugins>\n<plugin interceptor=\"com.example.plugin.Audit\"/>\n<plugin interceptor=\"com.example.model.User\"/>\n</plugins>\n"
                  + "<environments default=\"nope\"><environment id=\"dev\"><transactionManager type=\"MANAGED\"/><dataSource type=\"com.example.model.User\"/></environment></environments>\n"
                  + "<mappers>\n<mapper/>\n<mapper resource=\"a.xml\" url=\"file:b.xml\"/>\n<mapper class=\"com.example.mapper.UserMapper\"/>\n</mappers>\n</configuration>\n",
            MAPPER, HEAD + "mapper PUBLIC \"-//mybatis.org//DTD Mapper 3.0//EN\" \"http://mybatis.org/dtd/mybatis-3-mapper.dtd\">\n"
                  + "<mapper namespace=\"com.example.mapper.UserMapper\">\n<select id=\"findById\" resultMap=\"userMap\" resultType=\"long\">SELECT 1</select>\n</mapper>\n");
   }

   @Test
   void configReferencesResolveAndComplete() {
      HostProject p = open();
      String config = "src/main/resources/mybatis-config.xml:";
      // The default environment resolves to the dev id and offers only dev.
      assertTrue(run(p, "resolve", config + "12:26").contains("-> src/main/resources/mybatis-config.xml:491 XmlAttributeValue `\"dev\"`"));
      assertTrue(run(p, "complete", config + "12:26").contains("1 items\n  dev "));
      // The properties resource resolves to the file, and the file is offered.
      assertTrue(run(p, "resolve", config + "4:27").contains("-> src/main/resources/application.properties:0 PropertiesFile"));
      assertTrue(run(p, "complete", config + "4:27").contains("  application.properties "));
      assertTrue(run(p, "resolve", config + "22:32").contains("-> src/main/resources/mapper/UserMapper.xml:0 XmlFile"));
      // The dataSource type resolves to POOLED; its completion lists three types, among them
      // UNPOOLED and JNDI.
      assertTrue(run(p, "resolve", config + "15:26").contains("`\"POOLED\"`"));
      String types = run(p, "complete", config + "15:25");
      assertTrue(types.contains("3 items") && types.contains("  UNPOOLED\n") && types.contains("  JNDI\n"), types);
      assertTrue(run(p, "complete", config + "22:23").contains("1 items\n  mapper "));
   }

   @Test
   void inspectionsReportUnresolvedWrongSuperclassAndMissingEntry() {
      HostProject p = project();
      String out = run(p, "inspect", CONFIG);
      // Four problems: the two wrong superclasses, the unknown default and the empty mapper entry.
      assertTrue(out.startsWith("MybatisConfig: 4 problems"), out);
      String text = p.file(p.getBaseDir().resolve(CONFIG)).text();
      int user = text.indexOf("\"com.example.model.User\"");
      // The second occurrence, the data source type, is searched from just after the first.
      int source = text.indexOf("\"com.example.model.User\"", user + 1);
      // wrong superclasses (hidden message): the interceptor and the data source; Audit implements Interceptor
      assertTrue(out.contains(":" + user + "-" + (user + 24) + " ERROR: \n"), out);
      assertTrue(out.contains(":" + source + "-" + (source + 24) + " ERROR: \n"), out);
      assertTrue(out.contains("Cannot resolve symbol 'nope'"), out);
      assertTrue(out.contains("ERROR: One of resource, url and class is needed"), out);
      String mapper = run(p, "inspect", MAPPER);
      // userMap is an id of the same namespace in UserMapper.xml
      assertTrue(mapper.contains("ERROR: Cannot resolve symbol 'long'") && !mapper.contains("'userMap'"), mapper);
   }

   @Test
   void annotatorsReportBothAttributesAndTheFixRemovesOne() throws Exception {
      HostProject p = project();
      String out = run(p, "highlight", CONFIG);
      assertTrue(out.contains("annotators: 2 messages"), out);
      // The split count is the number of occurrences: two messages, for the mapper entry that
      // gives both resource and url.
      assertEquals(2, out.split("Only one of resource, url and class may be given \\[fix RemoveAttributeFix]").length - 1);
      assertTrue(run(p, "highlight", "src/main/resources/mapper/UserMapper.xml").contains("annotators: 0 messages"));
      // M2's select gives both resultMap and resultType, so it gets two messages.
      assertTrue(run(p, "highlight", MAPPER).contains("annotators: 2 messages"));

      Path path = p.getBaseDir().resolve(MAPPER);
      XmlFile file = (XmlFile) p.psi(p.file(path));
      XmlTag select = file.getDocument().getRootTag().getSubTags()[0];
      List<Annotation> found = new ArrayList<>();
      // The annotator is run directly with a holder that records each annotation it makes.
      new SelectAttributeAnnotator().annotate(select, (PsiElement e, String message) -> {
         Annotation a = new Annotation(e.getTextRange().getStartOffset(), e.getTextRange().getEndOffset(), HighlightSeverity.ERROR, message, message);
         found.add(a);
         return a;
      });
      assertEquals(2, found.size());
      // The first annotation's fix removes resultType, leaving resultMap.
      found.get(0).getQuickFixes().get(0).invoke(p, null, file);
      String after = p.file(path).text();
      assertTrue(after.contains("<select id=\"findById\" resultMap=\"userMap\">SELECT 1</select>"), after);
   }

   @Test
   void packageNamesGetAReferencePerSegment() {
      HostProject p = open(CONFIG, HEAD + "configuration PUBLIC \"-//mybatis.org//DTD Config 3.0//EN\" \"http://mybatis.org/dtd/mybatis-3-config.dtd\">\n"
            + "<configuration><mappers><package name=\"com.example.nope\"/></mappers></configuration>\n");
      // Each segment of the package name gets its own reference; example resolves to its package.
      assertTrue(run(p, "resolve", CONFIG + ":3:45").contains("'example':\n  -> PsiPackage example"));
      assertTrue(run(p, "complete", CONFIG + ":3:52").contains("2 items\n  mapper "));
      // Only the last segment fails: 205-209 spans the four characters of nope.
      assertTrue(run(p, "inspect", CONFIG).contains("1 problems\n  c2.xml:205-209 ERROR: Cannot resolve symbol 'nope'"));
   }
}
