/*
 * Gives one source per class of each package named in the setting. DelimitedValues splits the text
 * and empty pieces are dropped. A package that findPackage cannot resolve adds nothing. Each
 * source is keyed by its package name, shows the class's simple name and points at the class
 * element.
 */
package com.s7.mybatis.binding

import com.intellij.openapi.project.Project
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.mybatis.reference.DelimitedValues
import com.s7.mybatis.xml.inspection.Source
import com.s7.mybatis.xml.inspection.SourceProvider
import java.util.stream.Stream

/** The classes of the packages a setting lists (DelimitedValues splits the setting), each named by its simple name. */
class PackageSourceProvider(private val packages: String) : SourceProvider {
    override fun toSources(project: Project): Stream<Source> {
        val facade = JavaPsiFacade.getInstance(project)
        return DelimitedValues(packages).split().filter { it.isNotEmpty() }
            .flatMap { name -> (facade.findPackage(name)?.classes ?: emptyArray()).map<PsiClass, Source> { ClassSource(name, it) }.stream() }
    }
}

private class ClassSource(private val packageName: String, private val psiClass: PsiClass) : Source {
    override fun getKey(): String = packageName
    /**
     * The argument is ignored: the value is this source's own simple class name. getAttributeValue
     * gives the qualified name, which is what identifies the class.
     */
    override fun getValue(psiClass: PsiClass?): String? = this.psiClass.name
    override fun getElement(psiClass: PsiClass?): PsiElement = this.psiClass
    override fun getAttributeValue(): String? = psiClass.qualifiedName
}
