package com.s7.mybatis.a

import com.intellij.psi.PsiElement
import com.intellij.psi.xml.XmlAttributeValue
import com.s7.mybatis.xml.dom.MapperXmlChecker

/** A place where typing opens the completion popup. */
class PopupRule(private val test: (PsiElement) -> Boolean) {
    fun matches(element: PsiElement): Boolean = test(element)

    companion object {
        val rules: List<PopupRule> = listOf(
            // inside an attribute value that has references
            PopupRule { e -> (e.parent as? XmlAttributeValue)?.references?.isNotEmpty() == true },
            // inside an unclosed #{ or ${ of a mapper file
            PopupRule { e ->
                val t = e.text
                val i = maxOf(t.lastIndexOf("#{"), t.lastIndexOf("\${"))
                MapperXmlChecker.isMapperXml(e.containingFile) && i >= 0 && t.indexOf('}', i) < 0
            }
        )
    }
}
