/*
 * Supplies a stream of named Source candidates for a project.
 */
package com.s7.mybatis.xml.inspection;

import com.intellij.openapi.project.Project;

import java.util.stream.Stream;

public interface SourceProvider {

    Stream<Source> toSources(Project project);
}
