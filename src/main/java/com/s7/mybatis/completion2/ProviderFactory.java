/*
 * Builds providers over the bean properties of a class, so a later part of a dotted path resolves
 * and completes against the class an earlier part resolved to. Accessors from MethodCollector and
 * then fields are gathered into one map from name to element. Resolving a name returns its element
 * along with its property type.
 */
package com.s7.mybatis.completion2;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PropertyUtil;
import com.s7.mybatis.lang.completion.MethodCollector;
import com.s7.mybatis.psi.TypeWrapper;
import com.s7.mybatis.utils.LookupBuilder;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Providers over the bean properties of a class, each resolved as MyBatis does: getter, else setter, else field.
 */
public class ProviderFactory {

    /**
     * A null class gives LookupProvider.EMPTY, so a part whose type resolves to no class neither
     * resolves names nor offers completions.
     */
    public static LookupProvider forClass(@Nullable PsiClass psiClass) {
        return psiClass == null ? LookupProvider.EMPTY : new PropertyProvider(psiClass);
    }

    private static class PropertyProvider implements LookupProvider {
        private final PsiClass psiClass;

        PropertyProvider(PsiClass psiClass) {
            this.psiClass = psiClass;
        }

        /**
         * The map is rebuilt on every call, so it follows the class's current members, and its
         * insertion order becomes the completion order.
         */
        private Map<String, PsiElement> properties() {
            Map<String, PsiElement> map = new LinkedHashMap<>();
            // Passing soft=true keeps default and static methods as well. The stable sort puts
            // getters first (false sorts before true), and putIfAbsent keeps the first entry. So
            // for getName and setName the getter wins, and a field only fills a name that no
            // accessor has claimed.
            MethodCollector.forClass(psiClass, true).stream()
                    .filter(PropertyUtil::isSimplePropertyAccessor)
                    .sorted(Comparator.comparing((PsiMethod method) -> !PropertyUtil.isSimplePropertyGetter(method)))
                    .forEach(method -> map.putIfAbsent(PropertyUtil.getPropertyName(method), method));
            for (PsiField field : psiClass.getAllFields()) {
                map.putIfAbsent(field.getName(), field);
            }
            return map;
        }

        @NotNull
        @Override
        public LookupResult resolve(ProviderContext context, @NotNull String name) {
            PsiElement element = properties().get(name);
            if (element == null) {
                return LookupResult.EMPTY;
            }
            // The cast holds because the map contains only methods and fields. The type is the
            // getter's return type, the setter's parameter type or the field's type.
            return new ElementResult(element, TypeWrapper.wrap(PropertyUtil.getPropertyType((PsiMember) element)).convert(false));
        }

        @NotNull
        @Override
        public LookupElement[] getLookupElements(ProviderContext context) {
            return properties().entrySet().stream()
                    .map(e -> new LookupBuilder(e.getKey(), e.getValue()).build())
                    .toArray(LookupElement[]::new);
        }
    }
}
