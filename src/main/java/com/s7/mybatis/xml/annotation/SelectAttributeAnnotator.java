/*
 * Configures the shared XML annotator for select statements. It supplies the two result attributes
 * to compare, the tag class and the message, and it limits the work to files that the mapper
 * checker accepts.
 */
package com.s7.mybatis.xml.annotation;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.s7.mybatis.xml.dom.MapperXmlChecker;
import com.s7.mybatis.xml.mapper.elements.SelectElement;

/** A select maps its rows through resultType or resultMap, not both. */
public class SelectAttributeAnnotator extends AbstractXmlAnnotator<SelectElement> {

    public SelectAttributeAnnotator() {
        super("Only one of resultType and resultMap may be given");
    }

    @NotNull
    @Override
    protected NamedAttribute[] getAttributes(SelectElement tag) {
        // Each attribute is paired with the name it has in the XML, in the order resultType,
        // resultMap.
        return new NamedAttribute[] {new NamedAttribute(tag.getResultType(), "resultType"),
                new NamedAttribute(tag.getResultMap(), "resultMap")};
    }

    @NotNull
    @Override
    protected Class<SelectElement> getTagClass() {
        return SelectElement.class;
    }

    @Override
    protected boolean accepts(@Nullable PsiFile file) {
        // Files that fail the mapper root and doctype check are skipped.
        return MapperXmlChecker.isMapperXml(file);
    }
}
