// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

public interface GenericDomValue<T> extends DomElement, GenericValue<T> {
   Converter<T> getConverter();
}
