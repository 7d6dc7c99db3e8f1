package com.mybatis.reference;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.s7.mybatis.xml.inspection.SourceProvider;

import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

/** Finds the settings of a project, and the providers of the names (aliases) its settings declare. */
public interface ConfigTargetProvider {
   ExtensionPointName<ConfigTargetProvider> EP_NAME = ExtensionPointName.create("com.s7.mybatis.configTargetProvider");

   static Stream<ConfigTargetProvider> all() {
      return EP_NAME.getExtensionList().stream();
   }

   @Nullable
   Stream<ConfigTarget> findConfigTargets(Project project);

   Stream<SourceProvider> findPropertyKeyTargets(Project project);
}
