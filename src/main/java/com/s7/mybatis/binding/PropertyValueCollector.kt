package com.s7.mybatis.binding

import com.s7.mybatis.xml.inspection.SourceProvider
import org.jetbrains.yaml.psi.YAMLKeyValue

/** Adds the alias packages named by the YAML key whose full path is the alias key. */
class PropertyValueCollector(private val locator: SpringBootConfigLocator, private val results: MutableList<SourceProvider>) :
    (YAMLKeyValue) -> Boolean {
    override fun invoke(keyValue: YAMLKeyValue): Boolean {
        if (SpringBootConfigLocator.keyPathOf(locator, keyValue) == SpringBootConfigLocator.aliasKey)
            results.add(PackageSourceProvider(keyValue.valueText))
        return true
    }
}
