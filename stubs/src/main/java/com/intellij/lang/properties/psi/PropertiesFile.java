// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.properties.psi;

import com.intellij.lang.properties.IProperty;

import java.util.List;

public interface PropertiesFile {
   List<IProperty> getProperties();

   List<IProperty> findPropertiesByKey(String key);
}
