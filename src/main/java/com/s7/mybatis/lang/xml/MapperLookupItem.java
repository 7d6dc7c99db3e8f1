/*
 * Completion item for an id-bearing mapper element, labelled with its id string and tied to the
 * element's XML tag.
 */
package com.s7.mybatis.lang.xml;

import com.s7.mybatis.utils.LookupBuilder;
import com.s7.mybatis.xml.mapper.elements.IdentifiedElement;

class MapperLookupItem extends LookupBuilder {

	MapperLookupItem(IdentifiedElement item) {
		super(item.getId().getStringValue(), item.getXmlTag());
	}

}
