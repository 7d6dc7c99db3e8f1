/*
 * An XmlReferenceInspection specialized to Mapper, the root element of mapper files.
 */
package com.s7.mybatis.xml.dom.inspection;

import com.s7.mybatis.xml.inspection2.XmlReferenceInspection;
import com.s7.mybatis.xml.mapper.elements.Mapper;

public class MapperInspection extends XmlReferenceInspection<Mapper> {

    public MapperInspection() {
        super(Mapper.class);
    }
}
