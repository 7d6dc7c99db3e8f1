/*
 * Reports an error on each present attribute of a tag when more than one of a chosen set of
 * attributes appears on that same tag, and each error offers a fix that removes that attribute.
 * Subclasses supply three things: the file filter (accepts), the DOM class to match (getTagClass)
 * and the candidate attributes (getAttributes). annotate checks these in that order and returns
 * early on the first miss.
 */
package com.s7.mybatis.xml.annotation;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;
import com.s7.mybatis.xml.DomBase;
import com.s7.mybatis.xml.fix.RemoveAttributeFix;

import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractXmlAnnotator<Tag extends DomBase> implements Annotator {

    private final String message;

    protected AbstractXmlAnnotator(String message) {
        this.message = message;
    }

    @Override
    public void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder) {
        if (!accepts(element.getContainingFile())) {
            return;
        }
        XmlTag xml;
        if (element instanceof XmlTag) {
            xml = (XmlTag) element;
        } else {
            return;
        }

        // The DOM element is null for a tag with no DOM mapping, and isInstance on null is false,
        // so such tags are skipped.
        DomElement domElement = DomManager.getDomManager(xml.getProject()).getDomElement(xml);
        if (!getTagClass().isInstance(domElement)) {
            return;
        }

        // only reported when more than one of the attributes is present
        if (findAttributes((Tag) domElement).count() <= 1) {
            return;
        }

        // For example, with three candidates of which two are present, the count is 2, so both get
        // an error. getAttributes is called a second time here because the stream used for
        // counting is already consumed.
        findAttributes((Tag) domElement).forEach((attr) ->
                holder.createErrorAnnotation(NamedAttribute.getAttribute(attr).getXmlAttribute(), message)
                        .registerFix(new RemoveAttributeFix(String.format(messageFormat, NamedAttribute.getName(attr)), NamedAttribute.getAttribute(attr)))
        );

    }


    private Stream<NamedAttribute> findAttributes(Tag tag) {
        return Stream.of(getAttributes(tag))
                .filter(NamedAttribute::isPresent);
    }

    protected abstract @NotNull NamedAttribute[] getAttributes(Tag tag);

    protected abstract @NotNull Class<Tag> getTagClass();

    protected abstract boolean accepts(@Nullable PsiFile file);

    private static final String messageFormat = "".intern();
}
