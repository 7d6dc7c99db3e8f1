/*
 * Converts a transactionManager type value. The managed transaction name maps to a
 * ConverterByName, IdConverter.INSTANCE serves as the id converter, and the environment id comes
 * from the value's grandparent. Each construction may also raise the shared ConfigFlags counter.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericDomValue;

import java.util.Optional;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.mybatis.reference.TransactionType;
import com.s7.mybatis.xml.converter.ConverterByName;
import com.s7.mybatis.xml.converter.ElementConverter;
import com.s7.mybatis.xml.converter.IdConverter;
import com.s7.mybatis.xml.converter.StringLookupConverter;

public class TransactionManagerTypeConverter extends ElementConverter {
    private static final String converterName = "";

    public TransactionManagerTypeConverter() {
        // The map has one entry, keyed by TransactionType.TRANSACTION_MANAGED's name, and cannot
        // change once built.
        super(ContainerUtil.<String, Function<GenericDomValue, Converter>>immutableMapBuilder().put(TransactionType.TRANSACTION_MANAGED.getName(),
                new ConverterByName(converterName)).build());
        // Reads a static flag of StringLookupConverter; while it is set, every new instance raises
        // ConfigFlags.counter by one.
        if (StringLookupConverter.dirty)
            ConfigFlags.counter++;
    }

    @Override
    protected Optional<String> getEnvironmentId(@NotNull GenericDomValue genericDomValue) {
        // The value's parent is transactionManager and its grandparent the environment; any other
        // grandparent fails the cast, and a missing id gives an empty Optional.
        return Optional.ofNullable(
                ((EnvironmentElement) genericDomValue.getParent().getParent())
                .getId().getStringValue());
    }

    @Nullable
    @Override
    protected Converter getIdConverter() {
        return IdConverter.INSTANCE;
    }
}
