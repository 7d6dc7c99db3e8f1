/*
 * Finds the database table whose name most closely matches a Java class name, across every data
 * source registered for a project. findTables flattens the tables of each data source, gathered
 * recursively by collectTables and TableCollector, into one stream. findClosestTable scores each
 * table by Optimal String Alignment distance and keeps the lowest. A single shared instance is
 * used.
 */
package com.s7.mybatis.xml.mapper.db;

import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

import info.debatty.java.stringsimilarity.OptimalStringAlignment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import kotlin.TypeCastException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class TableMatcher {
    final static TableMatcher instance = new TableMatcher();

    private TableMatcher() {
    }


    // Picks the table whose name has the smallest edit distance to the class name.
    Optional<DataSourceTable> findClosestTable(final Project project, @Nullable final PsiClass pc) {
        try {
            // A null class yields empty.
            if (pc == null) {
                return Optional.empty();
            }
            if (pc.getName() == null) {
                return Optional.empty();
            }
            // Example: class User against tables user and users scores 1 (U to u) and 2 (U to u
            // plus the extra s), so user is picked. Characters are compared as they are, so case
            // differences count.
            final OptimalStringAlignment stringAlignment = new OptimalStringAlignment();
            // No data sources or no tables gives an empty result.
            return findTables(project)
                    .map(table -> new TableScore(table,
                            stringAlignment.distance(pc.getName(), table.getName())))
                    .min(Comparator.comparingDouble(TableScore::getDistance))
                    .map(TableScore::getTable);
        } catch (TypeCastException e) {
            throw e;
        }
    }

    private Stream<DataSourceTable> findTables(final Project project) {
        return getDataSources(project)
                .stream()
                .flatMap(datasource -> {
                    // Each data source gets a new list, filled by the recursive visitor before its
                    // stream is taken.
                    ArrayList tables = new ArrayList();
                    collectTables(datasource, tables);
                    return tables.stream();
                });
    }

    void collectTables(
            final PsiElement container,
            ArrayList<DataSourceTable> resultList) {
        container.acceptChildren(new TableCollector(this, resultList));
    }

    @NotNull
    private List<DbDataSource> getDataSources(final Project project) {
        return DbPsiFacade.getInstance(project).getDataSources();
    }
}
