/*
 * Offers and resolves the parameters of one method by the names a statement may use. namesOf
 * computes each parameter's names and is shared by resolve and getLookupElements, so completion
 * lists exactly the names resolution accepts.
 */
package com.s7.mybatis.completion2;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiParameter;
import com.s7.mybatis.lang.reference.ParameterInspector;
import com.s7.mybatis.psi.TypeWrapper;
import com.s7.mybatis.utils.LookupBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The parameters of a method by name: the @Param value, else the parameter name where the SDK keeps
 * it (not in strict mode); lenient mode adds param1, param2, ...
 */
class ArrayParameterProvider implements LookupProvider {
    private final PsiParameter[] parameters;

    ArrayParameterProvider(PsiParameter[] parameters) {
        this.parameters = parameters;
    }

    @NotNull
    @Override
    public LookupResult resolve(ProviderContext context, @NotNull String name) {
        // Parameters are tried in declaration order and the first one with the name wins. For
        // example, if the first parameter has @Param("x") and the second is declared x in
        // non-strict mode, "x" resolves to the first.
        for (int i = 0; i < parameters.length; i++) {
            if (namesOf(context, i).contains(name)) {
                return new ElementResult(parameters[i], TypeWrapper.wrap(parameters[i].getType()).convert(false));
            }
        }
        // No match gives EMPTY rather than null, which keeps the @NotNull contract.
        return LookupResult.EMPTY;
    }

    @NotNull
    @Override
    public LookupElement[] getLookupElements(ProviderContext context) {
        List<LookupElement> elements = new ArrayList<>();
        for (int i = 0; i < parameters.length; i++) {
            for (String name : namesOf(context, i)) {
                elements.add(new LookupBuilder(name, parameters[i]).build());
            }
        }
        return elements.toArray(LookupElement.EMPTY_ARRAY);
    }

    private List<String> namesOf(ProviderContext context, int index) {
        List<String> names = new ArrayList<>();
        PsiParameter parameter = parameters[index];
        String param = new ParameterInspector(parameter).getParamName();
        // A @Param name replaces the declared name. Without one, the declared name counts only
        // outside strict mode and when the context supports the parameter.
        if (param != null) {
            names.add(param);
        } else if (!context.isStrict() && context.isSupported(parameter)) {
            names.add(parameter.getName());
        }
        if (context.isLenient()) {
            // Positional names are 1-based, so the third parameter (index 2) also answers to
            // param3.
            names.add("param" + (index + 1));
        }
        return names;
    }
}
