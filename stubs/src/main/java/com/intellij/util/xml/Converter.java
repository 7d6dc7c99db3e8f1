// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import org.jetbrains.annotations.Nullable;

public abstract class Converter<T> {
   @Nullable
   public abstract T fromString(@Nullable String s, ConvertContext context);

   @Nullable
   public abstract String toString(@Nullable T t, ConvertContext context);

   public String getErrorMessage(@Nullable String s, ConvertContext context) {
      return "Cannot convert '" + s + "'";
   }
}
