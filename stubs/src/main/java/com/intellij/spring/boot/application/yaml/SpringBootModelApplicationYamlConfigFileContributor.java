// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.spring.boot.application.yaml;

import com.intellij.spring.boot.model.SpringBootModelConfigFileContributor;

public abstract class SpringBootModelApplicationYamlConfigFileContributor extends SpringBootModelConfigFileContributor {
}
