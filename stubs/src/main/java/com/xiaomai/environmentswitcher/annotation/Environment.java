// Stand-in for EnvironmentSwitcher's @Environment (not served here): marks a field of a @Module class as one
// environment of it (its URL, and whether it is the release one).
package com.xiaomai.environmentswitcher.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Environment {
    String url();

    boolean isRelease() default false;

    String alias() default "";
}
