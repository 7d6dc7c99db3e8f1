/*
 * Visitor over YAML key-values. It records each key whose full path, as the locator computes it,
 * starts with the MyBatis prefix. The key is wrapped as a setting named by that path and valued by
 * the key's text.
 */
package com.s7.mybatis.binding

import com.intellij.psi.PsiElement
import com.mybatis.reference.ConfigTarget
import org.jetbrains.yaml.psi.YAMLKeyValue

/** Adds a setting for every YAML key whose full path starts with the MyBatis prefix. */
class YamlDocumentCollector(private val locator: SpringBootConfigLocator, private val results: MutableList<ConfigTarget>) :
    (YAMLKeyValue) -> Boolean {
    override fun invoke(keyValue: YAMLKeyValue): Boolean {
        val path = SpringBootConfigLocator.keyPathOf(locator, keyValue)
        if (path.startsWith(SpringBootConfigLocator.propertyKey)) results.add(YamlTarget(path, keyValue))
        // Returning true lets the walk visit every key.
        return true
    }
}

/**
 * Implements only the plain ConfigTarget getters; the config-named ones fall back to these.
 */
private class YamlTarget(private val path: String, private val keyValue: YAMLKeyValue) : ConfigTarget {
    override fun getName(): String = path
    override fun getValue(): String = keyValue.valueText
    override fun getPsiElement(): PsiElement = keyValue
}
