/*
 * Checks names in statements that point at the mapper method's parameters: foreach collections,
 * binds, sql fragments and constructor arg names. It adds ParamMapper and Param.xml next to
 * UserMapper.xml from the base project. ParamMapper's methods take one plain User, a @Param user
 * together with a list, and a @Param named shelf, and Param.xml's statements use them. Each check
 * places the caret at a marked spot and searches the runner's resolve, complete or inspect output.
 */
package com.s7.mybatis;

import hostrunner.HostProject;
import hostrunner.RunnerSupport;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

/** Statement parameters and constructor args, through plugin.xml as the runner loads it. */
class StatementParameterTest {
   static final String M = "src/main/resources/mapper/UserMapper.xml", P = "src/main/resources/mapper/Param.xml";
   static final HostProject p = RunnerSupport.open("src/main/java/com/example/mapper/ParamMapper.java", """
         package com.example.mapper;
         import com.example.model.User;
         import java.util.List;
         import org.apache.ibatis.annotations.Param;
         public interface ParamMapper {
            int one(User user);
            int two(@Param("user") User user, List<Long> ids);
            int walk(@Param("shelf") User shelf);
         }
         """, P, """
         <?xml version="1.0" encoding="UTF-8"?>
         <!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
         <mapper namespace="com.example.mapper.ParamMapper">
           <resultMap id="r" type="com.example.model.User"><constructor><arg name="zip"/></constructor></resultMap>
           <resultMap id="r2"><constructor><idArg name="id"/></constructor></resultMap>
           <sql id="frag"><foreach collection="frag" item="f"/><foreach collection="ids"/></sql>
           <insert id="one"><foreach collection="address.city" item="a"><foreach collection="a.bytes"/></foreach></insert>
           <insert id="two"><bind name="b" value="1"/><if test="1"><bind name="b" value="2"/><foreach collection="b"/></if>
             <foreach collection="user.email"/><foreach collection="param2"/><foreach collection="ids"/><foreach collection="nope"/></insert>
           <insert id="three" parameterType="com.example.model.User"><foreach collection="email"/></insert>
           <insert id="walk"><foreach collection="shelf.address" item="shelf"/></insert>
         </mapper>
         """);

   /** The runner's command at the place marked by | in the file. */
   static String run(String command, String file, String marked) throws Exception {
      // Reads the file from disk on each call.
      String text = Files.readString(p.getBaseDir().resolve(file));
      int i = text.indexOf(marked.replace("|", ""));
      assertTrue(i >= 0, marked);
      return RunnerSupport.run(p, command, file + ":" + (i + marked.indexOf('|')));
   }

   static void resolves(String file, String marked, String target) throws Exception {
      String out = run("resolve", file, marked);
      // The failure message shows the marked text and the runner's answer.
      assertTrue(out.contains(target), marked + " -> " + out);
   }

   @Test
   void foreachCollectionResolvesToTheMethodParameter() throws Exception {
      resolves(M, "collection=\"i|ds\"", "UserMapper.java:280 PsiParameter ids");
      String variants = run("complete", M, "collection=\"|ids\"");
      // Both the parameter's name and its position name, param1, are offered.
      assertTrue(variants.contains("\n  ids  (") && variants.contains("\n  param1  ("), variants);
   }

   @Test
   void constructorArgNameResolvesToConstructorParameter() throws Exception {
      // Constructor arg names resolve to parameters of the result type's constructor.
      resolves(M, "<arg column=\"name\" name=\"na|me\"", "User.java:177 PsiParameter name");
      String variants = run("complete", M, "<idArg column=\"id\" name=\"|id\"");
      assertTrue(variants.contains("\n  id  (") && variants.contains("\n  name  ("), variants);
      // zip is a soft reference: it stays unresolved but, as the inspection check shows, is not
      // reported.
      assertTrue(run("resolve", P, "name=\"zi|p\"").contains("(soft):\n  unresolved"));
      // r2 has no type, so there are no constructor parameters to offer.
      assertTrue(run("complete", P, "<idArg name=\"|id\"").contains("0 items"));
   }

   @Test
   void singleComplexParameterGivesItsMembersSeveralGiveTheParameterList() throws Exception {
      // one has a single User parameter, so names are User's properties, and the parameter's own
      // name is not offered.
      resolves(P, "collection=\"addr|ess.city\"", "User.java:483 PsiMethod getAddress");
      resolves(P, "collection=\"address.ci|ty\"", "Address.java:93 PsiMethod getCity");
      String one = run("complete", P, "collection=\"|address.city\"");
      assertTrue(one.contains("\n  email  (") && !one.contains("\n  user  ("), one);
      // two has two parameters, so a name starts at a parameter: user by its @Param name, ids by
      // its own name, and param2 as the second parameter.
      resolves(P, "collection=\"us|er.email\"", "PsiParameter user");
      resolves(P, "collection=\"user.em|ail\"", "User.java:354 PsiMethod getEmail");
      resolves(P, "collection=\"par|am2\"", "PsiParameter ids");
      resolves(P, "<foreach collection=\"i|ds\"/><foreach collection=\"nope", "PsiParameter ids");
      // ParamMapper has no method three, so the names come from parameterType instead.
      resolves(P, "collection=\"em|ail\"", "User.java:354 PsiMethod getEmail");
   }

   @Test
   void enclosingContainersAndTheMapperGiveNamesFirstMatchWins() throws Exception {
      String xml = Files.readString(p.getBaseDir().resolve(P));
      // The offset of the inner bind's name value: in name="b" value="2", the quote of "2" stands
      // 10 characters after the opening quote of "b". The bind inside the if wins.
      resolves(P, "<foreach collection=\"|b\"/>", P + ":" + (xml.indexOf("\"2\"") - 10) + " XmlAttributeValue");
      String binds = run("complete", P, "<foreach collection=\"|b\"/>");
      // Splitting on the entry and subtracting one counts the entries: both binds are offered.
      assertEquals(2, binds.split("\n  b  \\(").length - 1, binds);
      // a, the outer foreach's item, takes the type that address.city gives, where getBytes is
      // found.
      resolves(P, "collection=\"a.by|tes\"", "PsiMethod getBytes");
      // Inside the sql fragment, frag resolves to the fragment's own id, one character before the
      // first occurrence of frag, where its quote opens.
      resolves(P, "collection=\"fr|ag\"", P + ":" + (xml.indexOf("frag") - 1) + " XmlAttributeValue");
      // ids in the fragment, which belongs to no statement, still reaches a parameter named ids.
      resolves(P, "<sql id=\"frag\"><foreach collection=\"frag\" item=\"f\"/><foreach collection=\"i|ds", "PsiParameter ids");
   }

   @Test
   void unknownNamesStayUnresolvedAndAreReported() throws Exception {
      assertTrue(run("resolve", P, "collection=\"no|pe\"").contains("'nope':\n  unresolved"));
      int i = Files.readString(p.getBaseDir().resolve(P)).indexOf("nope");
      String problems = RunnerSupport.run(p, "inspect", P);
      // The reported range covers exactly the four characters of nope.
      assertTrue(problems.contains("Param.xml:" + i + "-" + (i + 4) + " ERROR"), problems);
      assertFalse(problems.contains("zip"), problems);
   }

   @Test
   void foreachCollectionNamingItsOwnItemIsReadAroundTheForeach() throws Exception {
      // This foreach declares the item named shelf, yet its own collection reads shelf as the
      // method parameter.
      resolves(P, "collection=\"sh|elf.address\"", "PsiParameter shelf");
      resolves(P, "collection=\"shelf.addr|ess\"", "PsiMethod getAddress");
   }
}
