/*
 * Checks the Java side of mapper XML against a project that the runner opens once with three extra
 * files: a Query bean, a QMapper interface taking it, and QMapper.xml, whose find statement
 * iterates ids. Most checks go through RunnerSupport.run, which takes a command name and a
 * position or member and answers with text that the tests search. The rest call plugin classes
 * directly: the property name source, the use scope enlarger, the XML index's value externalizer
 * and the Caches lookups. A position is given as file:line:column and a member as Class#name.
 */
package com.s7.mybatis;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.util.io.DataExternalizer;
import com.s7.mybatis.cache.Caches;
import com.s7.mybatis.java.cache.MapperResolvers;
import com.s7.mybatis.java.reference.MethodPropertyNameSource;
import com.s7.mybatis.java.reference.PropertyUseScopeEnlarger;
import com.s7.mybatis.xml.index.ElementType;
import com.s7.mybatis.xml.index.MybatisXmlIndex;
import hostrunner.HostProject;
import hostrunner.RunnerSupport;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** The Java side of mapper XML, the XML index and the caches answered from it. */
class JavaSideAndIndexTest {
   /**
    * Q is the mapper XML added here. NS is not among FILES, so that mapper comes with the project
    * the runner opens.
    */
   static final String Q = "src/main/resources/mapper/QMapper.xml", NS = "com.example.mapper.UserMapper";
   /**
    * Alternating path and text pairs. Query has a getter and a setter for ids, a count method
    * without the get prefix and a setter-only note; these shapes are what the property checks tell
    * apart.
    */
   static final String[] FILES = {
         "src/main/java/com/example/q/Query.java", "package com.example.q;\nimport java.util.List;\npublic class Query {\n"
               + "   public List<Long> getIds() { return null; }\n   public void setIds(List<Long> ids) { }\n"
               + "   public int count() { return 0; }\n   public void setNote(String note) { }\n}\n",
         "src/main/java/com/example/q/QMapper.java", "package com.example.q;\npublic interface QMapper {\n   int find(Query q);\n}\n",
         Q, "<?xml version=\"1.0\"?>\n<!DOCTYPE mapper PUBLIC \"-//mybatis.org//DTD Mapper 3.0//EN\" "
               + "\"http://mybatis.org/dtd/mybatis-3-mapper.dtd\">\n<mapper namespace=\"com.example.q.QMapper\">\n"
               + "  <select id=\"find\" resultType=\"int\">SELECT 1 FROM users WHERE id IN\n"
               + "    <foreach collection=\"ids\" item=\"i\">#{i}</foreach></select>\n  <sql id=\"s\"><foreach collection=\"q\"/></sql>\n</mapper>\n"};
   /**
    * Opened once in static init and shared by every test here, so tests that edit files open their
    * own copy.
    */
   static final HostProject P = RunnerSupport.open(FILES);

   /**
    * Looks up the qualified name in all scope; the result is null when no such class exists.
    */
   static PsiClass cls(String name) {
      return JavaPsiFacade.getInstance(P).findClass(name, GlobalSearchScope.allScope(P));
   }

   static PsiMethod method(String cls, String name) {
      // Takes the first method of that name without searching supertypes; with no match, indexing
      // the empty array throws.
      return cls(cls).findMethodsByName(name, false)[0];
   }

   static String run(String command, String... args) {
      return RunnerSupport.run(P, command, args);
   }

   @Test
   void javaSideFindsUsesInMapperXml() {
      // Read is reported for email and getIds because the XML refers to them, while write stays
      // false.
      assertTrue(run("implicit", "com.example.model.User#email").contains("usage=true read=true write=false"));
      assertTrue(run("implicit", "com.example.q.Query#getIds").contains("usage=true read=true write=false"));
      // count has no get prefix, so it is not a property and nothing in the XML counts as its use.
      assertTrue(run("implicit", "com.example.q.Query#count").contains("usage=false read=false write=false"));
      String usages = run("usages", "com.example.q.Query#getIds");
      // Exactly one usage, the collection="ids" in QMapper.xml.
      assertTrue(usages.contains("1 usages") && usages.contains("QMapper.xml"), usages);
      assertTrue(run("icon", "src/main/resources/mapper/UserMapper.xml:3:22").contains("XmlAttributeValue"));
      assertTrue(run("icon", "src/main/java/com/example/mapper/UserMapper.java:17:5").contains("PsiAnnotation"));
      // A plain bean method gets no icon, and neither does NoDoctype.xml.
      assertEquals("no icon\n", run("icon", "src/main/java/com/example/q/Query.java:4:5"));
      assertEquals("no icon\n", run("icon", "src/main/resources/mapper/NoDoctype.xml:2:22"));
      // Each rename opens a fresh project from FILES so the edit does not change the text other
      // tests read from P; renaming the XML name also renames the getter and the setter.
      String renamed = RunnerSupport.run(RunnerSupport.open(FILES), "rename", Q + ":5:26", "idList");
      assertTrue(renamed.contains("collection=\"idList\"") && renamed.contains("getIdList()") && renamed.contains("setIdList("), renamed);
      // The same in the other direction in the base mapper: the result property email becomes
      // mail, together with getMail and setMail.
      renamed = RunnerSupport.run(RunnerSupport.open(FILES), "rename", "src/main/resources/mapper/UserMapper.xml:9:23", "mail");
      assertTrue(renamed.contains("property=\"mail\" column") && renamed.contains("getMail()") && renamed.contains("setMail("), renamed);
   }

   @Test
   void accessorsGivePropertyNamesAndWiderScopes() {
      MethodPropertyNameSource names = new MethodPropertyNameSource();
      // The getter and the setter both give ids, with the prefix dropped and the first letter
      // lowered; count gives no name.
      assertEquals(List.of("ids"), names.getPropertyNames(method("com.example.q.Query", "getIds")));
      assertEquals(List.of("ids"), names.getPropertyNames(method("com.example.q.Query", "setIds")));
      assertEquals(List.of(), names.getPropertyNames(method("com.example.q.Query", "count")));
      // A field is not treated as a method accessor.
      assertFalse(names.isMethod(cls("com.example.model.User").findFieldByName("email", false)));
      PropertyUseScopeEnlarger enlarger = new PropertyUseScopeEnlarger();
      // A field's use scope widens to mapper XML: QMapper.xml is in it, and NoDoctype.xml, which
      // gets no mapper DOM model, is not.
      SearchScope scope = enlarger.getAdditionalUseScope(cls("com.example.model.User").findFieldByName("email", false));
      assertTrue(scope.contains(P.file(Path.of(Q))));
      assertFalse(scope.contains(P.file(Path.of("src/main/resources/mapper/NoDoctype.xml"))));
      // A parameter of a mapper interface method gets a wider scope, while a plain bean's setter
      // parameter and a non-accessor method get null.
      assertNotNull(enlarger.getAdditionalUseScope(method(NS, "findById").getParameterList().getParameters()[0]));
      assertNull(enlarger.getAdditionalUseScope(method("com.example.q.Query", "setIds").getParameterList().getParameters()[0]));
      assertNull(enlarger.getAdditionalUseScope(method("com.example.q.Query", "count")));
   }

   @Test
   void mapperFilesAreIndexedByElementTypeOthersNot() throws Exception {
      String index = run("index", "src/main/resources/mapper/UserMapper.xml");
      // UserMapper.xml gives six keys, each an element type mapping ids to sets of integers;
      // non-mapper XML gives zero keys, and a Java file is not indexed at all.
      assertTrue(index.contains("6 keys") && index.contains("ResultMap = {userMap=[200]}"), index);
      assertTrue(run("index", "src/main/resources/mybatis-config.xml").contains(": 0 keys"));
      assertTrue(run("index", "src/main/java/com/example/q/Query.java").contains(": not indexed"));
      DataExternalizer<Map<String, Set<Integer>>> externalizer = new MybatisXmlIndex().getValueExternalizer();
      // Round trips through the externalizer a map that holds an empty set and an empty map, the
      // edge cases next to a normal value.
      for (Map<String, Set<Integer>> value : List.of(Map.of("findById", Set.of(5, 900), "none", Set.<Integer>of()), Map.<String, Set<Integer>>of())) {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         externalizer.save(new DataOutputStream(bytes), value);
         assertEquals(value, externalizer.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
      }
   }

   @Test
   void cachesAnswerMapperFilesTypesAndNames() {
      // Only the two mapper XML files count as mapper files.
      assertEquals(Set.of("UserMapper.xml", "QMapper.xml"), Set.copyOf(Caches.getMapperFiles(P).stream().map(f -> f.getName()).toList()));
      assertTrue(Caches.isMapperType(P, NS) && Caches.containsMapper(P, "com.example.q.QMapper"));
      assertFalse(Caches.isMapperType(P, "com.example.model.User"));
      // These are the Select ids of UserMapper; it has no Delete elements, so hasElements is false
      // for that type.
      assertEquals(Set.of("findById", "findByIds"), Set.copyOf(Caches.findIds(P, NS, ElementType.Select)));
      assertTrue(Caches.hasElements(P, NS, ElementType.Select));
      assertFalse(Caches.hasElements(P, NS, ElementType.Delete));
      assertEquals(1, Caches.findElements(P, "userMap", ElementType.ResultMap, NS).size());
      // A resolver built from the mapper class lists its insert id, while one built from a plain
      // model class gives nothing for the same namespace.
      assertEquals(List.of("insert"), List.copyOf(MapperResolvers.create(cls(NS)).getValues(NS, ElementType.Insert)));
      assertTrue(MapperResolvers.create(cls("com.example.model.User")).getValues(NS, ElementType.Insert).isEmpty());
   }

   @Test
   void usagesOfGetterSetterAndFieldFindTheXmlProperty() {
      // The getter, the setter and the field itself each lead to the same single property
      // reference in UserMapper.xml.
      for (String member : new String[] {"getEmail", "setEmail", "email"}) {
         String usages = run("usages", "com.example.model.User#" + member);
         assertTrue(usages.contains("1 usages") && usages.contains("UserMapper.xml:390 'email' PathPartReference"), usages);
         assertTrue(run("implicit", "com.example.model.User#" + member).contains("usage=true"), member);
      }
   }

   @Test
   void propertiesAreAccessorsOrFieldsNeverObjectMethods() {
      // The position falls inside collection="ids" of find, whose one parameter is a Query. Its
      // properties include ids and the setter-only note, and getClass from Object does not show up
      // as class.
      String properties = run("complete", Q + ":5:26");
      assertTrue(properties.contains("\n  ids  (") && properties.contains("PsiMethod setNote") && !properties.contains("\n  class"), properties);
      // The position is in the sql fragment's collection="q"; ids is still offered there and arg0
      // is not.
      String parameters = run("complete", Q + ":6:36");
      assertTrue(parameters.contains("\n  ids  (") && !parameters.contains("arg0"), parameters);
   }
}
