// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.indexing;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ID<K, V> {
   private static final Map<String, ID<?, ?>> ids = new ConcurrentHashMap<>();
   private final String name;

   protected ID(String name) {
      this.name = name;
   }

   @SuppressWarnings("unchecked")
   public static <K, V> ID<K, V> create(String name) {
      return (ID<K, V>) ids.computeIfAbsent(name, ID::new);
   }

   public String getName() {
      return name;
   }

   @Override
   public String toString() {
      return name;
   }
}
