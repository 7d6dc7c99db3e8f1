/*
 * Opens one extra mapper file, Order.xml, whose namespace is a model class and whose references
 * name ids of UserMapper by its full namespace, a dot and the id. Resolve checks that each lands
 * on the id attribute in UserMapper.xml, and inspection reports only the id that does not exist.
 * Completion with a chosen item checks that picking a mapper namespace fills it in with a trailing
 * dot.
 */
package com.s7.mybatis;

import hostrunner.HostProject;
import hostrunner.RunnerSupport;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** Ids of another mapper, written after its namespace, through plugin.xml as the runner loads it. */
class MapperIdsAcrossMappersTest {
   static final String O = "src/main/resources/mapper/Order.xml";
   static final HostProject p = RunnerSupport.open(O, """
         <?xml version="1.0" encoding="UTF-8"?>
         <!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
         <mapper namespace="com.example.model.Address">
           <resultMap id="order" type="com.example.model.User" extends="com.example.mapper.UserMapper.userMap">
             <association property="address" select="com.example.mapper.UserMapper.findById" resultMap=""/>
           </resultMap>
           <select id="byId" resultMap="com.example.mapper.UserMapper.nope"><include refid="com.example.mapper.UserMapper.columns"/></select>
         </mapper>
         """);

   /** The runner's command at the place marked by | in the file's current text. */
   static String run(String command, String marked, String... item) {
      // Reads the file's text on each call, so positions follow any change an earlier command
      // made.
      String text = p.file(Path.of(O)).text();
      int i = text.indexOf(marked.replace("|", ""));
      assertTrue(i >= 0, marked);
      // Offset of the bar: for "UserMapper.user|Map" it is the match start plus 15, between user
      // and Map.
      String pos = O + ":" + (i + marked.indexOf('|'));
      // Only the first item is passed on.
      return item.length == 0 ? RunnerSupport.run(p, command, pos) : RunnerSupport.run(p, command, pos, item[0]);
   }

   @Test
   void idsAfterAMapperNamespaceResolveInItsFileUnknownOnesAreReportedAChosenMapperGetsADot() {
      String m = "src/main/resources/mapper/UserMapper.xml:";
      assertTrue(run("resolve", "UserMapper.user|Map").contains("-> " + m + "214 XmlAttributeValue `\"userMap\"`"));
      assertTrue(run("resolve", "UserMapper.find|ById").contains("-> " + m + "542 XmlAttributeValue `\"findById\"`"));
      assertTrue(run("resolve", "UserMapper.col|umns").contains("-> " + m + "491 XmlAttributeValue `\"columns\"`"));
      // After the namespace, only UserMapper's one result map is offered.
      assertTrue(run("complete", "UserMapper.|nope").contains("1 items\n  userMap\n"));
      String problems = RunnerSupport.run(p, "inspect", O);
      assertTrue(problems.contains("ERROR: Cannot resolve symbol 'com.example.mapper.UserMapper.nope'"), problems);
      // None of the resolved ids may show up as a problem.
      assertFalse(problems.contains("Map'") || problems.contains("ById'") || problems.contains("columns'"), problems);
      assertTrue(run("complete", "namespace=\"|").contains("\n  Address  ("));
      // With UserMapper chosen, the value becomes the namespace plus a dot with the caret after
      // it, and a popup was shown.
      String chosen = run("complete", "resultMap=\"|\"", "UserMapper");
      assertTrue(chosen.contains("\n  order\n") && chosen.contains("resultMap=\"com.example.mapper.UserMapper.|\"")
            && chosen.contains("popup asked: true"), chosen);
   }
}
