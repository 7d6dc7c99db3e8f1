/*
 * Configures the shared XML annotator for the mapper tag of config files. It supplies the three
 * attributes to compare, the tag class to look for and the message, and it limits the work to
 * files that the config checker accepts.
 */
package com.s7.mybatis.xml.annotation;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.s7.mybatis.xml.dom.ConfigXmlChecker;
import com.s7.mybatis.xml.dom.config.MapperElement;

/** A config {@code <mapper>} takes only one of resource, url and class. */
public class MapperAttributeAnnotator extends AbstractXmlAnnotator<MapperElement> {

    public MapperAttributeAnnotator() {
        super("Only one of resource, url and class may be given");
    }

    @NotNull
    @Override
    protected NamedAttribute[] getAttributes(MapperElement tag) {
        // Each attribute is paired with the name it has in the XML, in the order resource, url,
        // class.
        return new NamedAttribute[] {new NamedAttribute(tag.getResource(), "resource"),
                new NamedAttribute(tag.getUrl(), "url"), new NamedAttribute(tag.getMapperClass(), "class")};
    }

    @NotNull
    @Override
    protected Class<MapperElement> getTagClass() {
        return MapperElement.class;
    }

    @Override
    protected boolean accepts(@Nullable PsiFile file) {
        // Files that fail the config root and doctype check are skipped.
        return ConfigXmlChecker.isConfigXml(file);
    }
}
