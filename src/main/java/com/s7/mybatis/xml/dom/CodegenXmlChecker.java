package com.s7.mybatis.xml.dom;

import com.s7.mybatis.codegen.config.XmlCodegenConfig;

/** Description of code-generator config files: root {@code generatorConfiguration} with the generator DTD. */
public class CodegenXmlChecker extends MyBatisFileDescription<XmlCodegenConfig> {
  public CodegenXmlChecker() {
    super(XmlCodegenConfig.class, "generatorConfiguration", "http://mybatis.org/dtd/mybatis-generator-config_1_0.dtd",
        "https://mybatis.org/dtd/mybatis-generator-config_1_0.dtd");
  }
}
