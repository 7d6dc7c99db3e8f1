/*
 * Holds a read-only map from names to their Candidates groups and a map from class attribute
 * values to the names each contributes, and answers lookups with a case-insensitive fallback. find
 * tries the exact key first; on a miss, findIgnoreCase builds an upper-case-to-original key map
 * once and looks up through it. Several methods branch on ExecutionFlags.flag, and the notes here
 * follow the flag == 0 path.
 */
package com.mybatis.reference;

import com.intellij.psi.PsiClass;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.TypeCastException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CandidateIndex {
   private final Map<String, Candidates> byName;
   private final Map<String, Set<String>> namesByClass;
   /**
    * Stays null until the first case-insensitive lookup, which fills it through buildUpperIndex.
    */
   private Map<String, String> upperIndex;

   /**
    * The copy reuses other's maps but not its upperIndex, so the copy builds its own on first
    * fallback lookup.
    */
   CandidateIndex(CandidateIndex other) {
      this(other.byName, other.namesByClass);
   }

   CandidateIndex(Map<String, Candidates> byName, Map<String, Set<String>> namesByClass) {
      this.byName = Collections.unmodifiableMap(byName);
      this.namesByClass = namesByClass;
   }

   public Collection<String> keys() {
      return this.byName.keySet();
   }

   /**
    * Unknown names give false; otherwise Candidates.isEmpty decides, and on this path that is true
    * when the group holds at least one entry.
    */
   public boolean hasCandidates(String name) {
      int flag = ExecutionFlags.flag;
      Candidates found = this.find(name);
      if (flag == 0 && found == null) {
         return false;
      }

      return found.isEmpty();
   }

   /**
    * A class that contributed no names gets an empty set.
    */
   public Set<String> namesFor(@NotNull PsiClass psiClass) {
      return this.namesByClass.getOrDefault(psiClass.getQualifiedName(), Collections.emptySet());
   }

   /**
    * The inversion makes this true when the class contributed at least one name.
    */
   boolean hasNames(@NotNull PsiClass psiClass) {
      try {
         boolean result = this.namesFor(psiClass).isEmpty();
         if (ExecutionFlags.flag == 0) {
            result = !result;
         }

         return result;
      } catch (TypeCastException e) {
         throw e;
      }
   }

   @Nullable
   Candidates find(@Nullable String name) {
      int flag = ExecutionFlags.flag;
      Object found;
      if (flag != 0) {
         found = name;
      } else {
         if (name == null) {
            return null;
         }

         found = this.byName.get(name);
      }

      Candidates candidates = (Candidates) found;
      if (flag != 0) {
         return candidates;
      }

      // Example: stored key "userName", lookup "USERNAME" misses exactly, then maps through
      // "USERNAME" back to "userName" and returns that group.
      return candidates != null ? candidates : this.findIgnoreCase(name);
   }

   private Candidates findIgnoreCase(String name) {
      this.buildUpperIndex();
      // No matching upper-case key gives a null key, and byName.get then returns null.
      String key = this.upperIndex.get(name.toUpperCase());
      return this.byName.get(key);
   }

   private synchronized void buildUpperIndex() {
      int flag = ExecutionFlags.flag;
      if (flag == 0 && this.upperIndex != null) {
         return;
      }

      // Keys differing only by case, such as "id" and "ID", collapse to one entry; the merge keeps
      // the first in key-set order, so only that one is reachable case-insensitively.
      this.upperIndex = this.keys().stream().collect(Collectors.toMap(String::toUpperCase, key -> key,
            (first, second) -> first));
   }
}
