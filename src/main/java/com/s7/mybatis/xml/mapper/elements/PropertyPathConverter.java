package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;

import com.s7.mybatis.xml.mapper.converter.ClassFinderConverter;
import com.s7.mybatis.xml.mapper.converter.PropertyFieldConverter;

import org.jetbrains.annotations.NotNull;

/**
 * A dotted property path; each step names a field of the class of the step before.
 */
public class PropertyPathConverter extends PropertyFieldConverter {
   public static int state;

   @Override
   protected PsiField findField(@NotNull PsiClass psiClass, @NotNull String path) {
      PsiClass current = psiClass;
      PsiField field = null;
      for (String name : path.split("\\.", -1)) {
         if (current == null) {
            return null;
         }
         field = current.findFieldByName(name, true);
         current = field == null ? null : ClassFinderConverter.classOf(field.getType());
      }
      return field;
   }
}
