/*
 * Declares an XML reference inspection typed to XmlCodegenConfig, plus a shared flag that starts
 * as false.
 */
package com.s7.mybatis.codegen.xml

import com.s7.mybatis.codegen.config.XmlCodegenConfig
import com.s7.mybatis.xml.inspection2.XmlReferenceInspection

class CodegenXmlRegistry :
    XmlReferenceInspection<XmlCodegenConfig>(XmlCodegenConfig::class.java) {
    companion object {
        @JvmField
        var enabled: Boolean = false
    }
}
