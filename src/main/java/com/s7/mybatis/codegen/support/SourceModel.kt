package com.s7.mybatis.codegen.support

import com.s7.mybatis.codegen.config.XmlCodegenConfig

/**
 * The code-generator configuration a run works from.
 */
class SourceModel(val config: XmlCodegenConfig?)
