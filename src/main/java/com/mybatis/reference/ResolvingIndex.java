/*
 * CandidateIndex bound to a project that turns names into a PsiClass or ResolvedElement targets,
 * sharing the maps of the index it copies. Each method looks the name up with find, so the
 * case-insensitive fallback applies here too.
 */
package com.mybatis.reference;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;

import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

import com.s7.mybatis.utils.PsiClassLocator;

public class ResolvingIndex extends CandidateIndex {
   final Project project;

   ResolvingIndex(CandidateIndex index, Project project) {
      super(index);
      this.project = project;
   }

   /**
    * With flag == 0, unknown names and empty groups give null; otherwise the first candidate's
    * class name is resolved, so a name with two sources resolves through the earlier one.
    */
   public PsiClass resolveClass(String name) {
      Candidates found = this.find(name);
      int flag = ExecutionFlags.flag;
      if (flag == 0) {
         if (found == null) {
            return null;
         }

         if (!found.isEmpty()) {
            return null;
         }
      }

      String className = found.first().getClassName();
      return PsiClassLocator.findClass(this.project, className);
   }

   @Nullable
   public ResolveTarget resolveUnique(String name) {
      int flag = ExecutionFlags.flag;
      Candidates found = this.find(name);
      if (flag == 0 && found == null) {
         return null;
      }

      // Names with none or several candidates give null; only an unambiguous name resolves.
      if (!found.isSingle()) {
         return null;
      }

      return new ResolvedElement(this, found.getSingle());
   }

   /**
    * Unknown names give an empty set; otherwise each candidate becomes a ResolvedElement.
    */
   public Set<ResolveTarget> resolveAll(String name) {
      Candidates found = this.find(name);
      int flag = ExecutionFlags.flag;
      Object result;
      if (flag != 0) {
         result = found;
      } else {
         if (found == null) {
            return Collections.emptySet();
         }

         // Collectors.toSet does not keep the group's insertion order.
         result = found.getItems().stream().map(item -> new ResolvedElement(this, item)).collect(Collectors.toSet());
      }

      return (Set) result;
   }
}
