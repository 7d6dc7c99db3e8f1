/*
 * Streams the alias string of each type alias declared in the wrapped type-aliases element, as
 * this class's values() override.
 */
package com.mybatis.reference;

import com.s7.mybatis.xml.dom.config.TypeAliasesElement;

import java.util.stream.Stream;

public class ElementValueProvider extends AbstractValueProvider {

    private final TypeAliasesElement source;

    ElementValueProvider(TypeAliasesElement source) {
        this.source = source;
    }

    @Override
    protected Stream<String> values() {
        return source.getTypeAliases().stream()
                .map(alias -> alias.getAlias().getStringValue());
    }

}
