/*
 * Copies router arguments from the fragment's Bundle into NodeMapFragment's injectable fields; a
 * missing key leaves that field's current value, so defaults such as distance 0 survive.
 */
package com.renrolix.bus.node;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class NodeMapFragment$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    NodeMapFragment fragment = (NodeMapFragment) target;
    Bundle bundle = fragment.getArguments();
    fragment.id = bundle.getString("id", fragment.id);
    fragment.regionNm = bundle.getString("regionNm", fragment.regionNm);
    fragment.bank = bundle.getString("bank", fragment.bank);
    fragment.supportBusiness = bundle.getString("supportBusiness", fragment.supportBusiness);
    fragment.search = bundle.getString("search", fragment.search);
    fragment.distance = bundle.getLong("distance", fragment.distance);
  }
}
