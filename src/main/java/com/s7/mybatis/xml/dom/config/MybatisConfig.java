/*
 * Root DOM interface for a MyBatis configuration file, with one getter per top-level section tag.
 * Each getter maps a single child tag. The DOM framework returns an element even when the tag is
 * absent, so check that it exists before relying on its values.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.SubTag;

public interface MybatisConfig extends ConfigBase {

    @SubTag(value = "properties")
    PropertiesElement getProperties();

    @SubTag(value = "typeAliases")
    TypeAliasesElement getTypeAliases();

    @SubTag(value = "settings")
    SettingsElement getSettings();

    @SubTag(value = "typeHandlers")
    TypeHandlersElement getTypeHandlers();

    @SubTag(value = "objectFactory")
    ObjectFactoryElement getObjectFactory();

    @SubTag(value = "plugins")
    PluginsElement getPlugins();

    @SubTag(value = "environments")
    EnvironmentsElement getEnvironments();

    @SubTag(value = "databaseIdProvider")
    DatabaseIdProviderElement getDatabaseIdProvider();

    @SubTag(value = "mappers")
    MappersElement getMappers();

}
