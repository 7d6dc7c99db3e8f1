/*
 * Walks database PSI trees to gather tables, working in tandem with TableMatcher.collectTables.
 * That method starts a fresh collector over a container's children, so the walk recurses through
 * non-table nodes while every collector fills the same list.
 */
package com.s7.mybatis.xml.mapper.db;

import com.intellij.database.psi.DbTable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import java.util.ArrayList;

import kotlin.TypeCastException;

/**
 * Gathers tables into the caller's list, wrapping each DbTable in DataSourceTable. Other children are
 * searched in turn through owner.collectTables.
 */
class TableCollector extends PsiElementVisitor {

    final ArrayList tables;
    final TableMatcher owner;


    TableCollector(TableMatcher owner, ArrayList tables) {
        this.owner = owner;
        this.tables = tables;
    }

    @Override
    public void visitElement(PsiElement element) {
        boolean resolving;
        try {
            resolving = ColumnReference.resolving;
            // While a column reference is resolving, the visitor neither adds nor descends, so the
            // caller's list stays as it was.
            if (resolving) {
                return;
            }

            // Tables are not descended into; only non-table elements are searched further.
            if (element instanceof DbTable) {
                tables.add(new DataSourceTable((DbTable) element));
            } else {
                owner.collectTables(element, tables);
            }

        } catch (TypeCastException e) {
            throw e;
        }
    }
}
