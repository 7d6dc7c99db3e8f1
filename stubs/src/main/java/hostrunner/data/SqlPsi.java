// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.data;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokens;
import hostrunner.HostElement;
import hostrunner.HostFile;
import hostrunner.HostProject;
import hostrunner.HostPsiFile;

import java.util.Set;

/** A .sql file as the SQL plug-in's lexer gives it: identifiers (SQL_IDENT), keywords, other chars, white space. */
public class SqlPsi extends HostPsiFile {
   static final IElementType KEYWORD = t("SQL_KEYWORD"), OTHER = t("SQL_TOKEN"), SPACE = t("WHITE_SPACE");
   static final Set<String> KEYWORDS = Set.of("select", "from", "where", "and", "or", "not", "in", "insert", "into",
         "values", "update", "set", "delete", "join", "on", "as", "order", "group", "by", "exists");

   static IElementType t(String name) { return new IElementType(name, SqlLanguage.INSTANCE); }

   public SqlPsi(HostProject project, HostFile file, String text) {
      super(project, file, text);
      for (int i = 0, j; i < text.length(); i = j) {
         char c = text.charAt(i);
         boolean word = Character.isLetter(c) || c == '_', space = Character.isWhitespace(c);
         for (j = i + 1; j < text.length() && (word || space); j++) {
            char d = text.charAt(j);
            if (word ? !Character.isLetterOrDigit(d) && d != '_' : !Character.isWhitespace(d)) break;
         }
         // Every other character becomes its own one-char SQL_TOKEN here, so quoted strings,
         // numbers and comments are not single tokens as they are in the SQL plug-in's lexer.
         IElementType type = space ? SPACE : !word ? OTHER
               : KEYWORDS.contains(text.substring(i, j).toLowerCase()) ? KEYWORD : SqlTokens.SQL_IDENT;
         new HostElement(this, i, j) {
            @Override public ASTNode getNode() { return new HostNode(type); }
         };
      }
   }

   @Override public Language getLanguage() { return SqlLanguage.INSTANCE; }

   @Override public FileType getFileType() { return SQL; }

   static final FileType SQL = new FileType() {
      public String getName() { return "SQL"; }

      public String getDefaultExtension() { return "sql"; }
   };
}
