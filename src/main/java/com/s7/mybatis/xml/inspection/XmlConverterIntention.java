/*
 * Decides whether typing should pop up completion automatically. It takes the PSI element just
 * before the caret in an XML file and maps it to a DOM element. It answers true only when that
 * element is an attribute value whose innermost converter is accepted.
 */
package com.s7.mybatis.xml.inspection;

import com.intellij.lang.xml.XMLLanguage;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.WrappingConverter;
import com.s7.mybatis.a.AbstractTypedHandler;
import com.s7.mybatis.handler.HandlerSettings;
import com.s7.mybatis.xml.reference.AttributeValuesConverter;

import org.jetbrains.annotations.NotNull;

public class XmlConverterIntention extends AbstractTypedHandler {

    public XmlConverterIntention() {
        this(HandlerSettings.DEFAULT);
    }

    public XmlConverterIntention(HandlerSettings settings) {
        super(settings);
    }

    @Override
    public @NotNull Boolean shouldAutoPopup(Editor editor, @NotNull PsiFile file) {

        PsiElement element;
        if (file.getLanguage() == XMLLanguage.INSTANCE) {
            // The caret sits after the character just typed, so offset minus one addresses the
            // element containing that character.
            element = file.findElementAt(editor.getCaretModel().getOffset() - 1);

        } else {
            return false;
        }

        DomElement domElement = DomUtil.getDomElement(element);
        if (!(domElement instanceof GenericAttributeValue)) {
            return false;
        }
        GenericAttributeValue attribute = (GenericAttributeValue) domElement;
        // Wrapping converters are unwrapped first so an accepted converter still matches when
        // another converter wraps it.
        Converter converter = WrappingConverter.getDeepestConverter(attribute.getConverter(), attribute);

        return acceptsConverter(converter);
    }

    /**
     * Subclasses can override this to widen or narrow which converters trigger the popup.
     */
    protected boolean acceptsConverter(Converter converter) {
        return converter instanceof AttributeValuesConverter;
    }
}
