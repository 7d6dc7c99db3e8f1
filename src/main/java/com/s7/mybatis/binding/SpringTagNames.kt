package com.s7.mybatis.binding

/** Names of the Spring bean XML that holds the MyBatis session factory's type alias packages. */
object SpringTagNames {
    fun elementName(): String = "org.mybatis.spring.SqlSessionFactoryBean"
    fun propertyName(): String = "typeAliasesPackage"
    fun valueTag(): String = "value"
    fun refTag(): String = "ref"
}
