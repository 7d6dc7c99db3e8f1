// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package org.jetbrains.yaml.psi;

public interface YAMLDocument extends YAMLPsiElement {
}
