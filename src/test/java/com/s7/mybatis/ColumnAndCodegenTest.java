/*
 * Tests column references in mapper XML, which resolve to and complete the columns of a table
 * chosen from the result class. Also tests the generator config support: its DOM model,
 * inspection, schema bindings, fetchers, context and directory references. Each test opens a
 * project through RunnerSupport, sometimes with extra files, and runs commands such as resolve,
 * complete, dom and inspect at offsets that run finds.
 */
package com.s7.mybatis;

import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.util.DasUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.database.model.DasObject;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.GenericDomValue;
import com.s7.mybatis.codegen.config.XmlCodegenConfig;
import com.s7.mybatis.codegen.contexts.SchemaContextManager;
import com.s7.mybatis.codegen.dbloader.ColumnFetcher;
import com.s7.mybatis.codegen.dbloader.DirectoryReferenceSet;
import com.s7.mybatis.codegen.dbloader.NamespaceFetcher;
import com.s7.mybatis.codegen.dbloader.TableFetcher;
import com.s7.mybatis.codegen.support.CodegenContext;
import hostrunner.HostProject;
import hostrunner.RunnerSupport;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** Columns and the code generator. */
class ColumnAndCodegenTest {
   /**
    * The example mapper, a generator config and an extra mapper, each relative to the project
    * base.
    */
   static final String M = "src/main/resources/mapper/UserMapper.xml", G = "src/main/resources/gen.xml", C = "src/main/resources/mapper/Cols.xml";

   /**
    * The DOCTYPE that the generator config files start with.
    */
   static final String GEN = "<!DOCTYPE generatorConfiguration PUBLIC \"-//mybatis.org//DTD MyBatis Generator Configuration 1.0//EN\" \"http://mybatis.org/dtd/mybatis-generator-config_1_0.dtd\">\n";

   static String run(HostProject p, String command, String file, String marked) throws Exception {
      // The marked text is searched with its | removed, in the file on disk, and only its first
      // occurrence counts.
      int i = Files.readString(p.getBaseDir().resolve(file)).indexOf(marked.replace("|", ""));
      assertTrue(i >= 0, marked);
      // The offset adds the position of the |: if column="em|ail" is found at 100, the command
      // runs at 110.
      return RunnerSupport.run(p, command, file + ":" + (i + marked.indexOf('|')));
   }

   static String names(Collection<?> items) {
      // Database objects and PSI elements are named alike and then sorted, so the fetch order does
      // not matter.
      return items.stream().map(o -> o instanceof DasObject d ? d.getName() : ((PsiNamedElement) o).getName()).sorted().collect(Collectors.joining(","));
   }

   @Test
   void columnsResolveToAndCompleteTheTableOfTheContextClass() throws Exception {
      HostProject p = RunnerSupport.open();
      // The email column attribute gives a soft reference to the email column.
      assertEquals("ColumnReference 'email' (soft):\n  -> DbColumn `email`\n", run(p, "resolve", M, "column=\"em|ail\""));
      // keyColumn offers four columns, starting with id, name and email.
      assertTrue(run(p, "complete", M, "keyColumn=\"|id\"").contains("4 items\n  id  (DbColumn `id`)\n  name  (DbColumn `name`)\n  email"));
   }

   @Test
   void closestTableByEditDistanceFirstFoundOnTiesNothingWithoutTableOrClass() throws Exception {
      // A schema of three tables, and result maps for Address, User and the class Nope.
      HostProject p = RunnerSupport.open("schema.sql", "CREATE TABLE addresses (street INT); CREATE TABLE uses (s_col INT); CREATE TABLE usex (x_col INT);",
            C, """
                  <!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
                  <mapper namespace="com.example.mapper.UserMapper">
                    <resultMap id="a" type="com.example.model.Address"><result column="A"/></resultMap>
                    <resultMap id="u" type="com.example.model.User"><result column="U"/></resultMap>
                    <resultMap id="n" type="com.example.model.Nope"><result column="N"/></resultMap>
                  </mapper>
                  """);
      // The Address map gets only street, the column of addresses.
      assertTrue(run(p, "complete", C, "column=\"|A\"").contains("1 items\n  street  ("));
      // The User map gets only s_col of uses, not x_col of usex.
      assertTrue(run(p, "complete", C, "column=\"|U\"").contains("1 items\n  s_col  ("));
      // The Nope map gets no columns, yet its reference still resolves, softly, into Cols.xml
      // itself.
      assertTrue(run(p, "complete", C, "column=\"|N\"").contains("0 items"));
      assertTrue(run(p, "resolve", C, "column=\"|N\"").startsWith("ColumnReference 'N' (soft):\n  -> " + C + ":"));
      // In a project whose data source is an empty in-memory database, the same holds for the
      // example mapper.
      HostProject empty = RunnerSupport.open("datasource.properties", "name=empty\nurl=jdbc:h2:mem:empty\nuser=sa\npassword=\n");
      assertTrue(run(empty, "complete", M, "column=\"|email\"").contains("0 items"));
      assertTrue(run(empty, "resolve", M, "column=\"|email\"").startsWith("ColumnReference 'email' (soft):\n  -> " + M + ":"));
   }

   @Test
   void codegenConfigGetsItsModelAndIsInspected() throws Exception {
      // A generator config with a properties resource, a table property and a connection whose
      // driverClass names a model class.
      HostProject p = RunnerSupport.open(G, GEN + """
            <generatorConfiguration>
              <properties resource="application.properties"/>
              <context id="c">
                <property name="table" value="users"/>
                <jdbcConnection driverClass="com.example.model.User" connectionURL="h2:mem"/>
              </context>
            </generatorConfiguration>
            """);
      // The DOM dump shows jdbcConnection read as DataSourceConfig, with its connectionURL value.
      assertTrue(RunnerSupport.run(p, "dom", G).contains("DataSourceConfig <jdbcConnection>\n      com.intellij.util.xml.GenericAttributeValue <connectionURL> = h2:mem"));
      int url = Files.readString(p.getBaseDir().resolve(G)).indexOf("\"h2:mem\"");
      // One error over the quoted URL: 8 characters, the 6 of h2:mem and its two quotes.
      assertEquals("MybatisCodegenConfig: 1 problems\n  gen.xml:" + url + "-" + (url + 8) + " ERROR: Not a JDBC connection URL: h2:mem\n", RunnerSupport.run(p, "inspect", G));
      // The driverClass value resolves to the User class.
      assertTrue(run(p, "resolve", G, "com.example.model.Us|er").contains("-> src/main/java/com/example/model/User.java:41 PsiClass User"));
   }

   @Test
   void schemaBindingsFetchersAndContext() throws Exception {
      // The same DOCTYPE with https in its system id.
      HostProject p = RunnerSupport.open(G, GEN.replace("http:", "https:") + """
            <generatorConfiguration><context id="c"><property name="table" value="users"/></context></generatorConfiguration>
            """);
      XmlFile file = (XmlFile) p.psi(p.file(Path.of(G)));
      XmlCodegenConfig root = DomManager.getDomManager(p).getFileElement(file, XmlCodegenConfig.class).getRootElement();
      GenericDomValue<String> value = root.getContexts().get(0).getProperties().get(0).getValue();
      DbDataSource ds = DbPsiFacade.getInstance(p).getDataSources().get(0);
      SchemaContextManager m = SchemaContextManager.Companion.getInstance(p);
      // The same schema is bound to the file twice.
      for (int i = 0; i < 2; i++) m.updateSchema(file, ds, DasUtil.getSchemas(ds).iterator().next());
      m.contextSchemas.add(new SchemaContextManager.ContextSchema(file.getVirtualFile().getUrl(), "x", "y"));
      // Two updates and an added entry for the same file URL still leave one context schema in the
      // saved state.
      assertEquals(1, m.getState().contextSchemas.size());
      SchemaContextManager loaded = new SchemaContextManager();
      // A new manager loaded from that state finds the public schema for the file, and none for
      // the mapper that was never bound.
      loaded.loadState(m.getState());
      assertEquals("public", loaded.findSchema(file).getName());
      assertNull(loaded.findSchema(p.psi(p.file(Path.of(M)))));
      PsiElement e = value.getXmlTag();
      // The fetchers, started at the property's tag, list the schema, its tables and their
      // columns, each sorted by names.
      assertEquals("public", names(new NamespaceFetcher(e, "", e, "").fetch()));
      assertEquals("orders,users", names(new TableFetcher(e, value, "", e, "").fetch()));
      assertEquals("city,email,id,name", names(new ColumnFetcher(value, e, "", e, "").fetch()));
      CodegenContext context = new CodegenContext(p, file);
      // The context reads its settings from the same DOM root and passes warnings on as messages.
      assertSame(root, context.settings().source());
      context.getWarnings().add("w");
      assertEquals("w", context.messages().getMessages().get(0).text()[0]);
      assertEquals(file.getVirtualFile(), context.getSession().getRoot());
      // Directory references from ./ offer mapper as the only entry.
      Object[] dirs = new DirectoryReferenceSet("", e, 0, "./", e, 0, null, true, false, null, false).getLastReference().getVariants();
      assertEquals("mapper", names(java.util.Arrays.asList(dirs)));
   }

   @Test
   void foreignColumnNamesAColumnOfTheChildResult() throws Exception {
      // The association's column is a column of the parent's users table, and its foreignColumn is
      // one of the addresses table of the child type Address.
      HostProject p = RunnerSupport.open("schema.sql", "CREATE TABLE users (city INT); CREATE TABLE addresses (street INT);", C, """
            <!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
            <mapper namespace="com.example.mapper.UserMapper">
              <resultMap id="u" type="com.example.model.User">
                <association property="address" javaType="com.example.model.Address" column="city" foreignColumn="street"/>
              </resultMap>
            </mapper>
            """);
      // foreignColumn resolves and completes in addresses only.
      assertTrue(run(p, "resolve", C, "foreignColumn=\"st|reet\"").contains("-> DbColumn `street`"));
      assertTrue(run(p, "complete", C, "foreignColumn=\"|street\"").contains("1 items\n  street  ("));
      assertTrue(run(p, "resolve", C, "column=\"ci|ty\"").contains("-> DbColumn `city`"));
   }
}
