/*
 * Copies the four route arguments from the fragment's argument Bundle into its matching fields. A
 * field keeps its current value when the key is absent or mapped to null.
 */
package com.renrolix.bus.node;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class NodeListFragment$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    NodeListFragment fragment = (NodeListFragment) target;
    Bundle extras = fragment.getArguments();
    fragment.regionNm = extras.getString("regionNm", fragment.regionNm);
    fragment.bank = extras.getString("bank", fragment.bank);
    fragment.supportBusiness = extras.getString("supportBusiness", fragment.supportBusiness);
    fragment.search = extras.getString("search", fragment.search);
  }
}
