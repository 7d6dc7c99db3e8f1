/*
 * Common parent that marks every DOM interface of the MyBatis config file and extends DomBase.
 */
package com.s7.mybatis.xml.dom.config;

import com.s7.mybatis.xml.DomBase;

public interface ConfigBase extends DomBase {
}
