// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceProvider;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.Nullable;

public class PsiClassConverter extends Converter<PsiClass> implements CustomReferenceConverter<PsiClass> {
   @Override
   public PsiClass fromString(@Nullable String s, ConvertContext context) {
      if (s == null || s.trim().isEmpty()) return null;
      GlobalSearchScope scope = context.getSearchScope();
      Project project = context.getProject();
      return JavaPsiFacade.getInstance(project).findClass(s.trim(), scope != null ? scope : GlobalSearchScope.allScope(project));
   }

   @Override
   public String toString(@Nullable PsiClass t, ConvertContext context) {
      return t == null ? null : t.getQualifiedName();
   }

   @Override
   public PsiReference[] createReferences(GenericDomValue<PsiClass> genericDomValue, PsiElement element, ConvertContext context) {
      ExtendClass extendClass = genericDomValue.getAnnotation(ExtendClass.class);
      return createClassReferenceProvider(genericDomValue, context, extendClass).getReferencesByElement(element);
   }

   protected JavaClassReferenceProvider createClassReferenceProvider(GenericDomValue<PsiClass> genericDomValue, ConvertContext context, ExtendClass extendClass) {
      JavaClassReferenceProvider provider = new JavaClassReferenceProvider() {
         @Override
         public GlobalSearchScope getScope(Project project) {
            return context.getSearchScope();
         }
      };
      // This stub never passes ExtendClass.value to the provider, so class references are not
      // limited to subclasses of it; the IDE's converter sets that base class as the provider's
      // extend-class option.
      if (extendClass != null) {
         if (extendClass.instantiatable()) provider.setOption(JavaClassReferenceProvider.INSTANTIATABLE, Boolean.TRUE);
         if (!extendClass.allowAbstract()) provider.setOption(JavaClassReferenceProvider.CONCRETE, Boolean.TRUE);
         if (!extendClass.allowInterface()) provider.setOption(JavaClassReferenceProvider.NOT_INTERFACE, Boolean.TRUE);
         if (!extendClass.allowEnum()) provider.setOption(JavaClassReferenceProvider.NOT_ENUM, Boolean.TRUE);
         if (extendClass.jvmFormat()) provider.setOption(JavaClassReferenceProvider.JVM_FORMAT, Boolean.TRUE);
         provider.setAllowEmpty(extendClass.allowEmpty());
      }
      return provider;
   }
}
