/*
 * DOM model of a mapper entry in a MyBatis config. Resource goes through FilePathConverter with
 * the mapper XML check, url stays plain text, and class goes through AbstractConverter.
 * checkElement reports an error on a mapper entry that has none of the three attributes.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.ide.highlighter.XmlFileType;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

import java.util.Collection;
import java.util.stream.Stream;

import com.s7.mybatis.xml.converter.FilePathConverter;
import com.s7.mybatis.xml.dom.MapperXmlChecker;

import com.s7.mybatis.xml.reference.AbstractConverter;

/** {@code <mappers><mapper resource|url|class>}. */
public interface MapperElement extends ConfigBase {

    @Attribute("resource")
    @Convert(Resource.class)
    GenericAttributeValue<Collection<PsiFile>> getResource();

    @Attribute("url")
    GenericAttributeValue<String> getUrl();

    @Attribute("class")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getMapperClass();

    /** resource: a path to a mapper XML file. */
    class Resource extends FilePathConverter {
        public Resource() {
            // FilePathConverter gets MapperXmlChecker::isMapperXml as its file test and the XML
            // file type.
            super(MapperXmlChecker::isMapperXml, XmlFileType.INSTANCE);
        }
    }

    /** A mapper entry names one of resource, url and class (more than one: see MapperAttributeAnnotator). */
    static void checkElement(DomElement element, DomElementAnnotationHolder holder) {
        // Any other DOM element is ignored, so this can be called for every element of the file.
        if (!(element instanceof MapperElement)) {
            return;
        }
        MapperElement mapper = (MapperElement) element;
        // Only the presence of each attribute is tested, not its value; one present attribute is
        // enough to pass.
        if (Stream.of(mapper.getResource(), mapper.getUrl(), mapper.getMapperClass()).noneMatch(GenericAttributeValue::exists)) {
            holder.createProblem(element, HighlightSeverity.ERROR, "One of resource, url and class is needed");
        }
    }
}
