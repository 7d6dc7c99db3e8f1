// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public abstract class ResolvingConverter<T> extends Converter<T> {
   @Override
   public String getErrorMessage(@Nullable String s, ConvertContext context) {
      return "Cannot resolve symbol '" + s + "'";
   }

   public abstract Collection<? extends T> getVariants(ConvertContext context);

   public static abstract class StringConverter extends ResolvingConverter<String> {
      @Override
      public String fromString(String s, ConvertContext context) {
         return s;
      }

      @Override
      public String toString(String s, ConvertContext context) {
         return s;
      }
   }
}
