// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package org.jetbrains.yaml.psi;

import org.jetbrains.annotations.Nullable;

public interface YAMLKeyValue extends YAMLPsiElement {
   String getKeyText();

   @Nullable
   YAMLValue getValue();

   String getValueText();
}
