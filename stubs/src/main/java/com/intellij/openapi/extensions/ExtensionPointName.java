// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.extensions;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExtensionPointName<T> {
   private static final Map<String, List<Object>> extensions = new ConcurrentHashMap<>();
   private static final Map<String, Class<?>> types = new ConcurrentHashMap<>();
   private final String name;

   private ExtensionPointName(String name) {
      this.name = name;
   }

   public static <T> ExtensionPointName<T> create(String name) {
      return new ExtensionPointName<>(name);
   }

   public static void registerExtensionPoint(String name, Class<?> type) {
      types.put(name, type);
   }

   /**
    * Extensions come only from these static registrations, and all instances with the same name
    * share them; the IDE fills extension points from plug-in descriptors.
    */
   public static void registerExtension(String name, Object extension) {
      extensions.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(extension);
   }

   public String getName() {
      return name;
   }

   @SuppressWarnings("unchecked")
   public List<T> getExtensionList() {
      return new ArrayList<>((List<T>) extensions.getOrDefault(name, List.of()));
   }

   @SuppressWarnings("unchecked")
   public T[] getExtensions() {
      List<T> list = getExtensionList();
      return list.toArray((T[]) Array.newInstance(types.getOrDefault(name, Object.class), list.size()));
   }

   public <V extends T> V findExtension(Class<V> instanceOf) {
      for (T extension : getExtensionList()) {
         if (instanceOf.isInstance(extension)) return instanceOf.cast(extension);
      }
      return null;
   }
}
