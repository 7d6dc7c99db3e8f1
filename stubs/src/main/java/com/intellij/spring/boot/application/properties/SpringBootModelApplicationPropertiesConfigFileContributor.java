// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.spring.boot.application.properties;

import com.intellij.spring.boot.model.SpringBootModelConfigFileContributor;

public abstract class SpringBootModelApplicationPropertiesConfigFileContributor extends SpringBootModelConfigFileContributor {
}
