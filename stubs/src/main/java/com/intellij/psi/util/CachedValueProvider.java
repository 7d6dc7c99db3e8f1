// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import java.util.Collection;

public interface CachedValueProvider<T> {
   Result<T> compute();

   class Result<T> {
      private final T myValue;
      private final Object[] myDependencyItems;

      public Result(T value, Object... dependencies) {
         myValue = value;
         myDependencyItems = dependencies;
      }

      public T getValue() { return myValue; }

      public Object[] getDependencyItems() { return myDependencyItems; }

      public static <T> Result<T> create(T value, Object... dependencies) { return new Result<>(value, dependencies); }

      public static <T> Result<T> create(T value, Collection<?> dependencies) { return new Result<>(value, dependencies.toArray()); }
   }
}
