/*
 * Completion item for a foreach element, labelled with its item variable name and tied to the
 * element's XML tag.
 */
package com.s7.mybatis.lang.xml;

import com.s7.mybatis.utils.LookupBuilder;
import com.s7.mybatis.xml.mapper.elements.ForeachElement;

class ResultLookupItem extends LookupBuilder {

	ResultLookupItem(ForeachElement lookup) {
		super(lookup.getItemValue(), lookup.getXmlTag());
	}

}
