// Stand-in for chenenyu Router (com.chenenyu.router.template.ParamInjector): fills a target's fields from its extras/arguments.
package com.chenenyu.router.template;

public interface ParamInjector {
    void inject(Object target);
}
