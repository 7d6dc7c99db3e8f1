// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.spring.model.xml.beans;

import com.intellij.spring.model.CommonSpringBean;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface SpringBean extends CommonSpringBean, DomElement {
   @SubTagList("property")
   List<SpringProperty> getProperties();
}
