/*
 * DOM model of settings: its setting children as name-value elements.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface SettingsElement extends ConfigBase {

    @SubTagList("setting")
    List<NameValueElement> getSettings();
}
