/*
 * Base for providers whose subclasses supply a stream of string values.
 */
package com.mybatis.reference;

import java.util.stream.Stream;

public abstract class AbstractValueProvider {
   protected abstract Stream<String> values();
}
