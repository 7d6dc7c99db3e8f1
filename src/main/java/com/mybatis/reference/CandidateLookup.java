/*
 * Builds, caches and queries a per-project CandidateIndex of names drawn from every Source
 * produced by the ConfigTargetProvider targets. buildIndex resolves each source's class, asks the
 * source for its name and groups sources by that name, also recording the names under the source's
 * attribute value. cachedIndex stores the result under CACHE_KEY and recomputes it after
 * out-of-code-block or Java structure changes. resolverOf wraps the cached index with the project,
 * while findElements skips the cache and rescans every source.
 */
package com.mybatis.reference;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.ParameterizedCachedValue;
import com.intellij.psi.util.PsiModificationTracker;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.s7.mybatis.utils.PsiClassLocator;
import com.s7.mybatis.xml.inspection.Source;

public class CandidateLookup {
   /**
    * Assigned once in the static initializer below.
    */
   private static final Key<ParameterizedCachedValue<CandidateIndex, Project>> CACHE_KEY;

   @NotNull
   public static CandidateIndex indexOf(@NotNull PsiElement element) {
      return cachedIndex(element.getProject());
   }

   @NotNull
   public static ResolvingIndex resolverOf(@NotNull PsiElement element) {
      return createResolver(element.getProject());
   }

   /**
    * A null name gives an empty set; matches keep encounter order and repeated targets collapse in
    * the set.
    */
   public static Set<PsiElement> findElements(@NotNull PsiElement element, @Nullable String name) {
      if (name == null) {
         return Collections.emptySet();
      }

      Set<PsiElement> elements = new LinkedHashSet<>();
      forEachCandidate(element.getProject(), source -> {
         int flag = ExecutionFlags.flag;
         // The class may be null when the attribute names nothing found; it is still passed to
         // getValue.
         PsiClass psiClass = PsiClassLocator.findClass(element.getProject(), source.getAttributeValue());
         String sourceName = source.getValue(psiClass);
         String expected;
         if (flag != 0) {
            expected = sourceName;
         } else {
            if (sourceName == null) {
               return;
            }

            // Both sides are lower-cased, so "UserName" matches a source value "username".
            expected = name.toLowerCase();
         }

         if (!expected.equals(sourceName.toLowerCase())) {
            return;
         }

         // Sources whose element resolves to null are skipped.
         PsiElement target = source.getElement(psiClass);
         if (target != null) {
            elements.add(target);
         }
      });
      return elements;
   }

   private static ResolvingIndex createResolver(Project project) {
      return new ResolvingIndex(cachedIndex(project), project);
   }

   private static CandidateIndex cachedIndex(Project project) {
      // The provider receives the project as its parameter and builds the index from scratch; the
      // result stays valid until either listed modification counter changes.
      return CachedValuesManager.getManager(project).getParameterizedCachedValue(project, CACHE_KEY, param -> {
         CandidateIndex index = buildIndex(param);
         return new CachedValueProvider.Result(index, new Object[]{PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT, PsiModificationTracker.JAVA_STRUCTURE_MODIFICATION_COUNT});
      }, false, project);
   }

   @NotNull
   private static CandidateIndex buildIndex(Project project) {
      Map<String, Candidates> byName = new LinkedHashMap<>();
      Map<String, Set<String>> namesByClass = new LinkedHashMap<>();
      forEachCandidate(project, source -> {
         int flag = ExecutionFlags.flag;
         PsiClass psiClass = PsiClassLocator.findClass(project, source.getAttributeValue());
         String name = source.getValue(psiClass);
         Object entry;
         if (flag != 0) {
            entry = name;
         } else {
            if (name == null) {
               return;
            }

            // Sources yielding the same name share one Candidates group, filled in discovery
            // order.
            entry = byName.computeIfAbsent(name, key -> new Candidates());
         }

         ((Candidates) entry).add(source);
         // Names are keyed by the raw attribute value, while namesFor queries by the class's
         // qualified name.
         namesByClass.computeIfAbsent(source.getAttributeValue(), key -> new LinkedHashSet<>()).add(name);
      });
      return new CandidateIndex(byName, namesByClass);
   }

   private static void forEachCandidate(Project project, Consumer<Source> consumer) {
      // Each provider's targets are expanded into sources and fed one by one to the consumer.
      ConfigTargetProvider.all().flatMap(provider -> provider.findPropertyKeyTargets(project))
            .flatMap(target -> target.toSources(project)).forEach(consumer);
   }

   static {
      // Derives the cache key's name by XOR-ing each character of the literal with a key picked by
      // its position modulo 7, then interning the result.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int phase;
      if (length == 1) {
         phase = 0;
      } else {
         phase = 1;
      }

      while (true) {
         if (phase == 0) {
            char[] target = buffer;
            int position = index;
            while (true) {
               char c = target[position];
               int key;
               switch (index % 7) {
                  case 0:
                     key = 16;
                     break;
                  case 1:
                     key = 59;
                     break;
                  case 2:
                     key = 1;
                     break;
                  case 3:
                     key = 19;
                     break;
                  case 4:
                     key = 56;
                     break;
                  case 5:
                     key = 5;
                     break;
                  default:
                     key = 69;
                     break;
               }
               target[position] = (char) (c ^ key);
               index++;
               if (limit != 0) {
                  break;
               }
               target = buffer;
               position = limit;
            }
            phase = 1;
            continue;
         }
         if (limit <= index) {
            String decoded = new String(buffer).intern();
            CACHE_KEY = Key.create(decoded);
            break;
         }
         phase = 0;
      }
   }
}
