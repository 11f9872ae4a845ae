/*
 * Copies the fragment's arguments into its injected fields: id keeps its current value when the
 * key is absent, and line is read as a Serializable.
 */
package com.renrolix.bus.line;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class LineMapFragment$$Router$$ParamInjector implements ParamInjector {
  public void inject(Object target) {
    LineMapFragment fragment = (LineMapFragment) target;
    Bundle arguments = fragment.getArguments();
    fragment.id = arguments.getString("id", fragment.id);
    fragment.line = (Line) arguments.getSerializable("line");
  }
}
