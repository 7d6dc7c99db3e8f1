/*
 * Turns a list of attribute containers into Sources, ignoring the project argument.
 */
package com.s7.mybatis.xml.inspection;

import com.intellij.openapi.project.Project;
import com.s7.mybatis.xml.dom.config.AttributeContainer;

import java.util.List;
import java.util.stream.Stream;

public class DomSourceProvider implements SourceProvider {

    private final List<AttributeContainer> sources;

    public DomSourceProvider(List<AttributeContainer> sources) {
        this.sources = sources;
    }

    @Override
    public Stream<Source> toSources(Project project) {
        // Containers whose value text is null are dropped, so every DomSource produced has a value
        // to report.
        return sources.stream()
                .filter((container) -> container.getValueText() != null)
                .map(DomSource::new);
    }
}
