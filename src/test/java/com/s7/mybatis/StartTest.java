/*
 * Opens the example project once before all tests and checks what starting the plugin from
 * plugin.xml leaves behind. Every declared extension must exist as its named implementation class,
 * with one post-startup activity, a running expiry monitor and a guard that answers. It also
 * checks which XML files get a DOM model: the mapper and the config file do, while NoDoctype.xml
 * and pom.xml do not.
 */
package com.s7.mybatis;

import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.mybatis.reference.RunGuard;
import com.s7.mybatis.xml.dom.config.MybatisConfig;
import com.s7.mybatis.xml.mapper.elements.Mapper;
import hostrunner.Host;
import hostrunner.HostProject;
import hostrunner.PluginLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

/** The start through plugin.xml as the runner loads it, and which XML files get a DOM model. */
class StartTest {
   static HostProject project;

   @BeforeAll
   static void open() throws Exception {
      project = Host.open(Path.of("example"));
   }

   @Test
   void startCreatesEveryExtensionAndStartsTheTrialMonitor() {
      assertFalse(PluginLoader.all().isEmpty());
      for (PluginLoader.Extension x : PluginLoader.all()) {
         // Reads the implementation class from whichever of implementation, implementationClass or
         // serviceImplementation the extension declares; an extension with none fails the test.
         String impl = x.attributes().entrySet().stream().filter(a -> a.getKey().matches("implementation(Class)?|serviceImplementation"))
               .findFirst().orElseThrow().getValue();
         assertEquals(impl, x.instance().getClass().getName());
      }
      assertEquals(1, PluginLoader.extensions("com.intellij.postStartupActivity").size());
      // Some live thread must have the monitor class in its stack.
      assertTrue(Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
            .anyMatch(f -> f.getClassName().equals("com.mybatis.reference.ExpiryMonitor"))));
      assertTrue(RunGuard.getInstance().executeForBoolean(() -> true));
   }

   DomElement root(String path) {
      XmlFile file = (XmlFile) PsiManager.getInstance(project).findFile(project.file(Path.of(path)));
      DomFileElement<DomElement> element = DomManager.getDomManager(project).getFileElement(file, DomElement.class);
      // Gives null when the DOM manager has no file element for the file.
      return element == null ? null : element.getRootElement();
   }

   @Test
   void mapperAndConfigFilesGetTheirDomModelOthersDoNot() {
      assertInstanceOf(Mapper.class, root("src/main/resources/mapper/UserMapper.xml"));
      assertInstanceOf(MybatisConfig.class, root("src/main/resources/mybatis-config.xml"));
      assertNull(root("src/main/resources/mapper/NoDoctype.xml"));
      assertNull(root("pom.xml"));
   }
}
