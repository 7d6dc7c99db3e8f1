/*
 * A PSI visitor that appends each visited DbColumn child to a caller-supplied list, but only while
 * no column reference is being resolved.
 */
package com.s7.mybatis.xml.mapper.db;

import com.intellij.database.psi.DbColumn;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import java.util.ArrayList;

import kotlin.TypeCastException;

class ColumnCollector extends PsiElementVisitor {

    final ArrayList columns;
    final DataSourceTable owner;

    ColumnCollector(DataSourceTable owner, ArrayList columns) {
        this.owner = owner;
        this.columns = columns;
    }

    @Override
    public void visitElement(PsiElement element) {
        boolean resolving;
        try {
            resolving = ColumnReference.resolving;
            // This is equivalent to !resolving && element is a DbColumn. While
            // ColumnReference.resolving is set nothing is added, and non-column elements are never
            // added.
            if (!(resolving || !(element instanceof DbColumn))) {
                columns.add(element);
            }
        } catch (TypeCastException e) {
            throw e;
        }
    }
}
