/*
 * DOM view of the plugins tag, listing its plugin child tags in document order.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface PluginsElement extends ConfigBase {

    @SubTagList(value = "plugin")
    List<PluginElement> getPlugins();
}
