package com.s7.mybatis.ognl.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.ProcessingContext;
import com.intellij.util.xml.DomElement;
import com.s7.mybatis.lang.reference.PathReferenceSplitter;
import com.s7.mybatis.lang.reference.Position;
import com.s7.mybatis.lang.xml.DomElementResolver;
import com.s7.mybatis.lang.xml.XmlScopeProvider;
import com.s7.mybatis.method.MethodSqlSupport;
import com.s7.mybatis.utils.InjectionUtils;

import org.jetbrains.annotations.NotNull;

/**
 * In OGNL inside a mapper file, offers the statement parameters visible at the host element; in SQL of a
 * Java mapper method, that method's parameters.
 */
public class OgnlCompletionProvider extends CompletionProvider<CompletionParameters> {

    @Override
    protected void addCompletions(@NotNull CompletionParameters parameters, @NotNull ProcessingContext context,
                                            @NotNull CompletionResultSet result) {
        PsiElement position = parameters.getPosition();
        PsiElement host = InjectionUtils.getHostElement(position);
        DomElement domElement = DomElementResolver.INSTANCE.findDomElement(host == null ? position : host);
        Position scope = domElement == null ? MethodSqlSupport.INSTANCE.findPosition(position) : new XmlScopeProvider(false, true, domElement);
        if (scope == null) {
            return;
        }
        // The last part of the dotted path before the caret, completed the way its reference resolves.
        String text = position.getContainingFile().getText();
        String path = text.substring(0, text.indexOf(CompletionUtil.DUMMY_IDENTIFIER_TRIMMED)).replaceAll("(?s).*[^\\w.]", "");
        PsiReference[] parts = new PathReferenceSplitter(position, path, scope).split();
        for (Object element : parts[parts.length - 1].getVariants()) {
            result.addElement((LookupElement) element);
        }
    }
}
