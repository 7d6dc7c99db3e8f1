// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.GenericDomValue;

public interface SpringValue extends GenericDomValue<Object> {
}
