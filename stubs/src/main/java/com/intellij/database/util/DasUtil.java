// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.database.util;

import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Collects schemas by walking nested namespaces below the data source, stopping at each
 * SCHEMA-kind one; a null source or table gives an empty iterable.
 */
public class DasUtil {
   public static JBIterable<? extends DasNamespace> getSchemas(@Nullable DasDataSource dataSource) {
      List<DasNamespace> result = new ArrayList<>();
      if (dataSource != null) collectSchemas(dataSource, result);
      return JBIterable.from(result);
   }

   private static void collectSchemas(DasObject parent, List<DasNamespace> result) {
      for (DasObject child : parent.getDasChildren(null)) {
         if (!(child instanceof DasNamespace)) continue;
         if (child.getKind() == ObjectKind.SCHEMA) result.add((DasNamespace) child);
         else collectSchemas(child, result);
      }
   }

   public static JBIterable<? extends DasColumn> getColumns(@Nullable DasObject table) {
      List<DasColumn> result = new ArrayList<>();
      if (table != null) {
         for (DasObject child : table.getDasChildren(ObjectKind.COLUMN)) {
            if (child instanceof DasColumn) result.add((DasColumn) child);
         }
      }
      return JBIterable.from(result);
   }
}
