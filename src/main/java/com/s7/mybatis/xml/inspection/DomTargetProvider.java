/*
 * Finds the MyBatis config roots in the project scope and draws two things from them: the setting
 * elements as config targets and, for property keys, per config one DomSourceProvider over its
 * typeAlias list plus one PackageSourceProvider per named package.
 */
package com.s7.mybatis.xml.inspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomService;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.Stream;

import com.mybatis.reference.ConfigTarget;
import com.mybatis.reference.ConfigTargetProvider;
import com.s7.mybatis.binding.PackageSourceProvider;
import com.s7.mybatis.xml.dom.config.MybatisConfig;

/** The settings and the type aliases declared in the project's MyBatis config files. */
public class DomTargetProvider implements ConfigTargetProvider {

    @Override
    public Stream<ConfigTarget> findConfigTargets(Project project) {
        // Each config's setting list is flattened into a single stream across all configs.
        return configs(project).flatMap(config -> config.getSettings().getSettings().stream());
    }

    @Override
    public Stream<SourceProvider> findPropertyKeyTargets(Project project) {
        // The typeAlias list is copied into a new ArrayList for DomSourceProvider; packages whose
        // name has no value are dropped before a PackageSourceProvider is built.
        return configs(project).map(MybatisConfig::getTypeAliases).flatMap(aliases -> Stream.concat(
                Stream.of(new DomSourceProvider(new ArrayList<>(aliases.getTypeAliases()))), aliases.getPackages().stream()
                .map(p -> p.getName().getStringValue()).filter(Objects::nonNull).map(PackageSourceProvider::new)));
    }

    private static Stream<MybatisConfig> configs(Project project) {
        // projectScope leaves out libraries, so config files inside library jars are not found.
        return DomService.getInstance().getFileElements(MybatisConfig.class, project, GlobalSearchScope.projectScope(project))
                .stream().map(DomFileElement::getRootElement);
    }
}
