package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.util.xml.SubTagList;
import com.s7.mybatis.lang.completion.MethodCollector;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * Root tag of a mapper file; its namespace names the mapper interface.
 */
public interface Mapper extends NamespaceElement {
    @SubTagList("select")
    List<SelectElement> getSelects();

    @SubTagList("insert")
    List<InsertStatementElement> getInserts();

    /**
     * update takes the same attributes and children as insert.
     */
    @SubTagList("update")
    List<InsertStatementElement> getUpdates();

    @SubTagList("delete")
    List<DeleteElement> getDeletes();

    @SubTagList("parameterMap")
    List<ParameterMapElement> getParameterMaps();

    @SubTagList("resultMap")
    List<ResultMapElement> getResultMaps();

    @SubTagList("sql")
    List<SqlElement> getSqls();

    /**
     * Methods of the namespace interface (inherited ones included) with the given name.
     */
    default Stream<PsiMethod> findMethods(String name) {
        PsiClass mapperClass = getNamespace().getValue();
        return mapperClass == null || name == null ? Stream.empty()
                : Arrays.stream(mapperClass.findMethodsByName(name, true));
    }

    /**
     * Every method of the namespace interface but Object's, since a mapper-level element may serve any of them.
     */
    default PsiMethod[] getScopeElements() {
        PsiClass mapperClass = getNamespace().getValue();
        return mapperClass == null ? PsiMethod.EMPTY_ARRAY : MethodCollector.forClass(mapperClass, true).toArray(PsiMethod.EMPTY_ARRAY);
    }
}
