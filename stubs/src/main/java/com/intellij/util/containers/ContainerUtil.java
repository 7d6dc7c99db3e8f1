// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.containers;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ContainerUtil {
   private ContainerUtil() {
   }

   public static boolean isEmpty(Collection<?> collection) {
      return collection == null || collection.isEmpty();
   }

   public static <T> HashSet<T> newHashSet() {
      return new HashSet<>();
   }

   @SafeVarargs
   public static <T> HashSet<T> newHashSet(T... elements) {
      HashSet<T> set = new HashSet<>();
      Collections.addAll(set, elements);
      return set;
   }

   public static <T> LinkedList<T> newLinkedList() {
      return new LinkedList<>();
   }

   public static <T> T[] toArray(List<T> collection, T[] array) {
      return collection.toArray(array);
   }

   public static <K, V> HashMap<K, V> newHashMap() {
      return new HashMap<>();
   }

   public static <K, V> HashMap<K, V> newHashMap(int initialCapacity) {
      return new HashMap<>(initialCapacity);
   }

   public static <K, V> ImmutableMapBuilder<K, V> immutableMapBuilder() {
      return new ImmutableMapBuilder<>();
   }

   public static final class ImmutableMapBuilder<K, V> {
      private final Map<K, V> map = new HashMap<>();

      public ImmutableMapBuilder<K, V> put(K key, V value) {
         map.put(key, value);
         return this;
      }

      public Map<K, V> build() {
         return Collections.unmodifiableMap(map);
      }
   }
}
