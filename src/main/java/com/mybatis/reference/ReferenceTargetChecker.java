/*
 * Tells whether any attribute value anywhere below a DOM element holds a reference that resolves
 * to a given PSI element. isReferenced creates a Ref flag that all calls share. visitAttributes
 * then walks every child element recursively, and referencesTarget checks each attribute's XML
 * references through isTarget.
 */
package com.mybatis.reference;

import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.Arrays;

class ReferenceTargetChecker {
    private final DomElement domElement;
    private final PsiElement targetElement;

    ReferenceTargetChecker(final DomElement domElement, final PsiElement targetElement) {
        this.domElement = domElement;
        this.targetElement = targetElement;
    }

    boolean isReferenced() {
        // With no target there is nothing to match, so the tree is not walked at all.
        if (targetElement == null) {
            return false;
        }

        final Ref<Boolean> result = Ref.create(false);

        visitAttributes(domElement, result);

        return result.get();
    }

    private void visitAttributes(DomElement element, final Ref<Boolean> result) {
        // Once a match is found, further calls return before visiting any children, which cuts off
        // deeper recursion.
        if (result.get()) {
            return;
        }

        element.acceptChildren(new DomElementVisitor() {
            public void visitDomElement(DomElement element) {
                if (element instanceof GenericAttributeValue) {
                    // The || keeps the flag true after a match and skips checking references on
                    // the attributes that follow.
                    result.set(result.get() || referencesTarget((GenericAttributeValue)element));
                }

                visitAttributes(element, result);
            }
        });
    }

    private boolean referencesTarget(GenericAttributeValue attr) {
        final XmlAttributeValue xmlAttributeValue = attr.getXmlAttributeValue();
        // An attribute with no XML value in the file cannot hold references and counts as no
        // match.
        return xmlAttributeValue != null &&
                Arrays.stream(xmlAttributeValue.getReferences())
                        .anyMatch(this::isTarget);
    }

    private boolean isTarget(PsiReference reference) {
        return reference.isReferenceTo(targetElement);
    }
}
