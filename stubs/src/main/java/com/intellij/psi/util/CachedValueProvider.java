// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import java.util.Collection;

public interface CachedValueProvider<T> {
   Result<T> compute();

   class Result<T> {
      private final T myValue;

      public Result(T value, Object... dependencies) {
         myValue = value;
      }

      public T getValue() { return myValue; }

      public static <T> Result<T> create(T value, Object... dependencies) { return new Result<>(value, dependencies); }

      public static <T> Result<T> create(T value, Collection<?> dependencies) { return new Result<>(value, dependencies.toArray()); }
   }
}
