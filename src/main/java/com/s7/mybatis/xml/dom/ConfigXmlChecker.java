/*
 * Recognises config files by the configuration root and either of two DTD URLs, and keeps one
 * shared instance for the static isConfigXml check.
 */
package com.s7.mybatis.xml.dom;

import com.intellij.psi.PsiFile;

import com.s7.mybatis.xml.dom.config.MybatisConfig;

/** Description of config files: root {@code configuration} with the config DTD. */
public class ConfigXmlChecker extends MyBatisFileDescription<MybatisConfig> {

  /**
   * One static instance serves every isConfigXml call, so the check does not build a new
   * description each time.
   */
  private static final ConfigXmlChecker INSTANCE = new ConfigXmlChecker();

  public ConfigXmlChecker() {
    super(MybatisConfig.class, "configuration", "http://mybatis.org/dtd/mybatis-3-config.dtd",
        "http://ibatis.apache.org/dtd/ibatis-3-config.dtd");
  }

  public static boolean isConfigXml(PsiFile file) {
    return INSTANCE.matchesRootAndDoctype(file);
  }
}
