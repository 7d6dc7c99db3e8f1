// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.data;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbColumnImpl;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbNamespaceImpl;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbTableImpl;
import com.intellij.openapi.project.Project;
import hostrunner.HostFile;
import hostrunner.HostProject;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The project's data sources: the settings file datasource.properties (name, url, user, password, script) names a
 * JDBC URL; the script (a path relative to the project, statements ended by ';') runs first, then the schemas,
 * tables and columns are read from the connection's metadata. INFORMATION_SCHEMA is left out, as the IDE hides it.
 */
public class DbModel extends DbPsiFacade {
   public static final String SETTINGS = "datasource.properties";
   private final HostProject project;
   private List<DbDataSource> sources;

   public DbModel(HostProject project) {
      this.project = project;
   }

   @Override
   public synchronized List<DbDataSource> getDataSources() {
      // The sources are read once, on the first call, and kept from then on, so later edits to the
      // settings file or to the database are not seen; in the IDE the list follows the data
      // sources the user configures, and their schemas can be refreshed.
      if (sources == null) sources = load();
      return sources;
   }

   @Override
   public DbDataSource findDataSource(String id) {
      return getDataSources().stream().filter(s -> s.getUniqueId().equals(id)).findFirst().orElse(null);
   }

   private List<DbDataSource> load() {
      List<DbDataSource> list = new ArrayList<>();
      HostFile file = project.file(Path.of(SETTINGS));
      if (file == null) return list;
      Properties settings = new Properties();
      try {
         settings.load(new StringReader(file.text()));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      String url = settings.getProperty("url");
      Source source = new Source(project, settings.getProperty("name", url));
      try (Connection c = DriverManager.getConnection(url, settings.getProperty("user"), settings.getProperty("password"))) {
         String script = settings.getProperty("script");
         HostFile scriptFile = script == null ? null : project.file(Path.of(script));
         if (scriptFile != null) {
            try (Statement st = c.createStatement()) {
               for (String sql : scriptFile.text().split(";")) if (!sql.isBlank()) st.execute(sql);
            }
         }
         DatabaseMetaData md = c.getMetaData();
         try (ResultSet schemas = md.getSchemas()) {
            while (schemas.next()) {
               String name = schemas.getString("TABLE_SCHEM");
               if (!name.equalsIgnoreCase("INFORMATION_SCHEMA")) tables(md, new DbNamespaceImpl(source, name));
            }
         }
      } catch (SQLException e) {
         throw new IllegalStateException(SETTINGS + ": " + e.getMessage(), e);
      }
      list.add(source);
      return list;
   }

   private static void tables(DatabaseMetaData md, DbNamespaceImpl schema) throws SQLException {
      Map<String, DbTableImpl> tables = new LinkedHashMap<>();
      try (ResultSet rs = md.getTables(null, schema.getName(), "%", null)) {
         while (rs.next()) {
            if (schema.getName().equals(rs.getString("TABLE_SCHEM"))) tables.put(rs.getString("TABLE_NAME"), new DbTableImpl(schema, rs.getString("TABLE_NAME")));
         }
      }
      try (ResultSet rs = md.getColumns(null, schema.getName(), "%", "%")) {
         while (rs.next()) {
            DbTableImpl table = schema.getName().equals(rs.getString("TABLE_SCHEM")) ? tables.get(rs.getString("TABLE_NAME")) : null;
            if (table != null) new DbColumnImpl(table, rs.getString("COLUMN_NAME"));
         }
      }
   }

   static class Source extends DbObject implements DbDataSource {
      private final HostProject project;

      Source(HostProject project, String name) {
         super(null, name, new ObjectKind("database"));
         this.project = project;
      }

      @Override
      public Project getProject() {
         return project;
      }

      @Override
      public String getUniqueId() {
         // The name serves as the id here, and the name falls back to the URL when none is set;
         // the IDE gives each data source a generated id apart from its name.
         return getName();
      }
   }
}
