/*
 * SQL support for methods: PsiMethodResolver finds the method, which is turned into a
 * MethodElement with inXml false and a MethodClassInfo for its mapper class.
 */
package com.s7.mybatis.method;

import com.intellij.psi.PsiMethod;
import com.s7.mybatis.lang.reference.Position;
import com.s7.mybatis.sql.SqlSupport;
import com.s7.mybatis.xml.mapper.info.MapperClassInfo;

import org.jetbrains.annotations.NotNull;

public class MethodSqlSupport extends SqlSupport<PsiMethod> {
    public static final MethodSqlSupport INSTANCE = new MethodSqlSupport();

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private MethodSqlSupport() {
        super(PsiMethodResolver.INSTANCE);
    }

    @NotNull
    @Override
    protected Position createElement(PsiMethod psiMethod) {
        return new MethodElement(false, psiMethod);
    }

    @NotNull
    @Override
    protected MapperClassInfo createMapperInfo(PsiMethod psiMethod) {
        return new MethodClassInfo(psiMethod);
    }
}
