/*
 * Drives the plug-in as plugin.xml registers it, on a fresh temporary copy of the example project
 * for each test, with files added or overwritten through RunnerSupport.open. Runner commands
 * (resolve, complete, inspect) are checked by substrings of their printed output. The DOM model,
 * the Spring Boot locator, the ResolvingIndex and DelimitedValues are called directly. The helper
 * at turns a snippet marked with a bar into the file:offset argument that caret commands take.
 */
package com.s7.mybatis;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomManager;
import com.mybatis.reference.CandidateLookup;
import com.mybatis.reference.ConfigTarget;
import com.mybatis.reference.ConfigTargetProvider;
import com.mybatis.reference.DelimitedValues;
import com.mybatis.reference.ResolvingIndex;
import com.s7.mybatis.binding.SpringBootConfigLocator;
import com.s7.mybatis.xml.mapper.elements.Mapper;
import hostrunner.HostProject;
import hostrunner.RunnerSupport;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Classes and type aliases, Spring Boot settings, through plugin.xml as the runner loads it. */
class TypeAliasTest {
   static final String M = "src/main/resources/mapper/UserMapper.xml", C = "src/main/resources/mybatis-config.xml";

   /**
    * The snippet must occur in the file. The caret is at the snippet's first start plus the bar's
    * index, so "type=\"com.example.model.Us|er\"" puts it 26 characters in, between Us and er.
    */
   static String at(HostProject p, String command, String file, String marked) throws Exception {
      int i = Files.readString(p.getBaseDir().resolve(file)).indexOf(marked.replace("|", ""));
      assertTrue(i >= 0, marked);
      return RunnerSupport.run(p, command, file + ":" + (i + marked.indexOf('|')));
   }

   static ResolvingIndex index(HostProject p) {
      return CandidateLookup.resolverOf(PsiManager.getInstance(p).findFile(p.file(Path.of(M))));
   }

   @Test
   void classesByNameAndAliasesFromTheConfigXml() throws Exception {
      HostProject p = RunnerSupport.open();
      assertTrue(at(p, "resolve", M, "type=\"com.example.model.Us|er\"").contains("User.java:41 PsiClass User"));
      // The caret sits just after the package dot, so the variants are that package's classes,
      // printed one per line with a two-space indent.
      String variants = at(p, "complete", M, "type=\"com.example.model.|User\"");
      assertTrue(variants.contains("\n  User") && variants.contains("\n  Address"), variants);
      Mapper mapper = DomManager.getDomManager(p).getFileElement((XmlFile) PsiManager.getInstance(p)
            .findFile(p.file(Path.of(M))), Mapper.class).getRootElement();
      PsiClass user = mapper.getSelects().get(1).getResultType().getValue();
      assertEquals("com.example.model.User", user.getQualifiedName());
      // The first select's parameterType converts to no class.
      assertNull(mapper.getSelects().get(0).getParameterType().getValue());
   }

   @Test
   void springBootSettingsAreReadButTheirHiddenAliasKeyMatchesNone() throws Exception {
      HostProject p = RunnerSupport.open();
      SpringBootConfigLocator locator = ConfigTargetProvider.EP_NAME.findExtension(SpringBootConfigLocator.class);
      List<String> names = locator.findConfigTargets(p).map(ConfigTarget::getName).toList();
      // The targets come in this order, and the repeated aliases-package key is kept.
      assertEquals(List.of("mybatis.config-location", "mybatis.type-aliases-package", "mybatis.type-aliases-package",
            "mybatis.mapper-locations"), names);
      assertEquals(0, locator.findPropertyKeyTargets(p).count());
      // Only pom.xml differs from the example project, now an empty project element, and that
      // alone leaves no config targets.
      HostProject plain = RunnerSupport.open("pom.xml", "<project/>");
      assertEquals(0, locator.findConfigTargets(plain).count());
   }

   @Test
   void uniqueOrSeveralCandidatesCaseInsensitiveAndDelimitedPackages() {
      // User: a typeAlias and a class of the aliased package, one class: a single candidate
      ResolvingIndex index = index(RunnerSupport.open());
      // Lookups ignore case, so "user" and "USER" both reach the User class.
      assertNotNull(index.resolveUnique("user"));
      assertEquals("com.example.model.User", index.resolveClass("USER").getQualifiedName());
      assertNull(index.resolveClass("long"));
      assertFalse(index.hasCandidates("Nope"));
      // When a comma is present, a semicolon stays inside a value and spaces are trimmed. With
      // semicolons alone, the empty piece between two of them is kept, and a blank string gives no
      // values.
      assertEquals(List.of("a", "b;c"), new DelimitedValues(" a, b;c").split().toList());
      assertEquals(List.of("a", "", "b"), new DelimitedValues("a;;b").split().toList());
      assertEquals(0, new DelimitedValues(" ").split().count());
      index = index(RunnerSupport.open(C, """
            <?xml version="1.0" encoding="UTF-8"?>
            <!DOCTYPE configuration PUBLIC "-//mybatis.org//DTD Config 3.0//EN" "http://mybatis.org/dtd/mybatis-3-config.dtd">
            <configuration><typeAliases><typeAlias alias="Address" type="com.example.model.User"/>
            <package name="com.example.mapper;;com.example.model"/></typeAliases></configuration>
            """));
      // There is one key per name, in first-seen order: the alias, then each package in turn. The
      // Address class of com.example.model shares the alias's key, and the empty package between
      // the semicolons adds nothing.
      assertEquals(List.of("Address", "UserMapper", "User"), List.copyOf(index.keys()));
      // Address now has two candidates, the alias to User and the model's Address class, so there
      // is no unique result, while resolveClass picks the alias's User.
      assertNull(index.resolveUnique("address"));
      assertEquals(2, index.resolveAll("Address").size());
      assertEquals("com.example.model.User", index.resolveClass("ADDRESS").getQualifiedName());
   }

   @Test
   void requiredSuperclassIsChecked() throws Exception {
      HostProject p = RunnerSupport.open("src/main/java/org/apache/ibatis/datasource/DataSourceFactory.java",
            "package org.apache.ibatis.datasource; public interface DataSourceFactory {}",
            "src/main/java/com/example/Pool.java",
            "package com.example; public class Pool implements org.apache.ibatis.datasource.DataSourceFactory {}",
            C, Files.readString(Path.of("example", C)).replace("type=\"POOLED\"", "type=\"com.example.Pool\"")
                  .replace("</environments>", "<environment id=\"b\"><dataSource type=\"com.example.model.User\"/></environment></environments>"));
      String problems = RunnerSupport.run(p, "inspect", C);
      int bad = Files.readString(p.getBaseDir().resolve(C)).indexOf("\"com.example.model.User\"/></env");
      // 24 is the length of "com.example.model.User" with its quotes, so the error covers exactly
      // the attribute value. Pool, which implements DataSourceFactory, raises nothing, leaving one
      // problem.
      assertTrue(problems.contains(":" + bad + "-" + (bad + 24) + " ERROR"), problems);
      assertTrue(problems.startsWith("MybatisConfig: 1 problems"), problems);
   }
}
