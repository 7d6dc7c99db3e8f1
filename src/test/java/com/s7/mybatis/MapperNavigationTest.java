/*
 * Checks navigation in mapper XML. The namespace is matched against mapper interfaces, statement
 * ids against interface methods, and ids against other elements of the same file, while dotted
 * property paths are walked through the types of their parts. Nav.xml is added next to
 * UserMapper.xml from the base project. Its namespace is a model class, and it holds a result map
 * extending another, a nested association and a collection, plus several ids that exist nowhere.
 * Each check runs the runner's resolve, complete or inspect command and searches the text it
 * returns.
 */
package com.s7.mybatis;

import hostrunner.HostProject;
import hostrunner.RunnerSupport;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

/** Namespace, statement ids, ids inside a mapper, property paths, through plugin.xml as the runner loads it. */
class MapperNavigationTest {
   static final String M = "src/main/resources/mapper/UserMapper.xml", N = "src/main/resources/mapper/Nav.xml";
   static final HostProject p = RunnerSupport.open(N, """
         <?xml version="1.0" encoding="UTF-8"?>
         <!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
         <mapper namespace="com.example.model.User">
           <parameterMap id="pm" type="com.example.model.User"><parameter property="email"/></parameterMap>
           <resultMap id="base" type="com.example.model.User"><id property="address.city"/></resultMap>
           <resultMap id="child" type="com.example.model.User" extends="base">
             <association property="address" select="byId"><result property="city"/></association>
             <collection property="nothing.city" ofType="com.example.model.Address"><result property="city"/></collection>
           </resultMap>
           <select id="byId" resultMap="nope" parameterMap="pm"><include refid="missing"/></select>
         </mapper>
         """);

   static String text(String file) throws Exception {
      // Reads from disk under the project's base directory.
      return Files.readString(p.getBaseDir().resolve(file));
   }

   /** The runner's command at the place marked by | in the file. */
   static String run(String command, String file, String marked) throws Exception {
      // The bar is dropped to find the text, and its index is added back to give the offset. The
      // marked text must occur in the file, and only its first occurrence is used.
      int i = text(file).indexOf(marked.replace("|", ""));
      assertTrue(i >= 0, marked);
      return RunnerSupport.run(p, command, file + ":" + (i + marked.indexOf('|')));
   }

   /** The problem the inspection reports on the given text of the file. */
   static String problem(String file, String value) throws Exception {
      int i = text(file).indexOf(value);
      // Builds the range the inspection prints: if deleteAll started at offset 100 in
      // UserMapper.xml, this gives UserMapper.xml:100-109 ERROR. Only the first occurrence counts,
      // and a missing value gives -1, so it never matches.
      return file.substring(file.lastIndexOf('/') + 1) + ":" + i + "-" + (i + value.length()) + " ERROR";
   }

   @Test
   void namespaceResolvesToTheMapperInterfaceAndOnlyItMustBeAnInterface() throws Exception {
      assertTrue(run("resolve", M, "com.example.mapper.User|Mapper").contains("UserMapper.java:190 PsiClass UserMapper"));
      assertTrue(run("complete", M, "com.example.mapper.UserMa|").contains("UserMapper  ("));
      // Nav.xml's namespace names a class, not an interface, so it is reported.
      assertTrue(RunnerSupport.run(p, "inspect", N).contains(problem(N, "\"com.example.model.User\"")));
      String example = RunnerSupport.run(p, "inspect", M);
      // The report opens with the inspection's heading; neither the mapper namespace nor the first
      // mention of the model class in UserMapper.xml is flagged.
      assertTrue(example.startsWith("MybatisMapper:"), example);
      assertFalse(example.contains(problem(M, "\"com.example.mapper.UserMapper\"")));
      assertFalse(example.contains(problem(M, "\"com.example.model.User\"")));
   }

   @Test
   void statementIdsResolveToMapperMethodsUnknownOnesAreReported() throws Exception {
      assertTrue(run("resolve", M, "<select id=\"find|ById\"").contains("PsiMethod findById `User findById(Long id);`"));
      String variants = run("complete", M, "<select id=\"|findById\"");
      // Every listed method of the mapper interface is offered.
      for (String m : new String[] {"findById", "findByIds", "insert", "updateName", "findByEmail"}) assertTrue(variants.contains("\n  " + m + "  ("), m);
      assertTrue(run("resolve", M, "id=\"delete|All\"").contains("unresolved"));
      // deleteAll has no method in the interface, so it is reported.
      assertTrue(RunnerSupport.run(p, "inspect", M).contains(problem(M, "deleteAll")));
   }

   @Test
   void idsInsideAMapperResolveToTheElementWithThatId() throws Exception {
      assertTrue(run("resolve", M, "resultMap=\"user|Map\"").contains("XmlAttributeValue `\"userMap\"`"));
      assertTrue(run("resolve", M, "refid=\"col|umns\"").contains("XmlAttributeValue `\"columns\"`"));
      assertTrue(run("resolve", N, "extends=\"ba|se\"").contains("XmlAttributeValue `\"base\"`"));
      assertTrue(run("resolve", N, "select=\"by|Id\"").contains("XmlAttributeValue `\"byId\"`"));
      assertTrue(run("resolve", N, "parameterMap=\"p|m\"").contains("XmlAttributeValue `\"pm\"`"));
      // Both result maps are offered, child itself included, in file order.
      assertTrue(run("complete", N, "extends=\"|base\"").contains(" items\n  base\n  child\n"));
      // nope and missing name no element in Nav.xml.
      assertTrue(run("resolve", N, "resultMap=\"no|pe\"").contains("unresolved"));
      assertTrue(run("resolve", N, "refid=\"mis|sing\"").contains("unresolved"));
   }

   @Test
   void propertyPathsWalkThroughThePropertyTypes() throws Exception {
      // Each part of address.city resolves against the type the part before it gives: address in
      // User, then city in Address.
      assertTrue(run("resolve", M, "\"add|ress.city\"").contains("User.java:483 PsiMethod getAddress"));
      assertTrue(run("resolve", M, "\"address.ci|ty\"").contains("Address.java:93 PsiMethod getCity"));
      assertTrue(run("complete", M, "\"address.|city\"").contains("\n  city  ("));
      assertTrue(run("resolve", M, "property=\"em|ail\"").contains("PsiMethod getEmail"));
      // keyProperty resolves to a field rather than a getter.
      assertTrue(run("resolve", M, "keyProperty=\"|id\"").contains("User.java:64 PsiField id"));
      // a path problem is reported on the part that does not resolve
      String problems = RunnerSupport.run(p, "inspect", M);
      // The first occurrences of address and city in UserMapper.xml must carry no error.
      assertFalse(problems.contains(problem(M, "address")) || problems.contains(problem(M, "city")), problems);
   }

   @Test
   void contextClassFallsBackToPropertyTypeOfTypeOrEnclosingContext() throws Exception {
      // association without javaType: the type of its property, itself read in the enclosing resultMap
      assertTrue(run("resolve", N, "\"add|ress\" select").contains("User.java:483 PsiMethod getAddress"));
      // city inside the association is read from Address, the type of the address property.
      assertTrue(run("resolve", N, "\"ci|ty\"/></association").contains("Address.java:93 PsiMethod getCity"));
      // collection: ofType, whatever its property gives
      assertTrue(run("resolve", N, "\"ci|ty\"/></collection").contains("Address.java:93 PsiMethod getCity"));
      // User has no property nothing, so the path stops there.
      assertTrue(run("resolve", N, "\"nothing.ci|ty\"").contains("unresolved"));
      // The parameterMap's type gives the field email.
      assertTrue(run("resolve", N, "parameter property=\"em|ail\"").contains("PsiField email"));
      // id names one field, not a path
      assertTrue(run("resolve", N, "id property=\"address.ci|ty\"").contains("unresolved"));
      String problems = RunnerSupport.run(p, "inspect", N);
      // The unresolved path part and the unknown result map are both reported.
      assertTrue(problems.contains(problem(N, "nothing")) && problems.contains(problem(N, "nope")), problems);
   }
}
