/*
 * Builds a new SourceModel from the context settings' source each time it is invoked.
 */
package com.s7.mybatis.codegen.support

internal class ConfigFactory(private val owner: CodegenContext) : () -> SourceModel {
    override fun invoke(): SourceModel {
        return SourceModel(owner.settings().source())
    }
}
