package com.renrolix.bus.node;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class NodeListFragment$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object _target) {
    NodeListFragment target = (NodeListFragment) _target;
    Bundle extras = target.getArguments();
    // An argument missing from the Bundle leaves the field's current value unchanged.
    target.regionNm = extras.getString("regionNm", target.regionNm);
    target.bank = extras.getString("bank", target.bank);
    target.supportBusiness = extras.getString("supportBusiness", target.supportBusiness);
    target.search = extras.getString("search", target.search);
  }
}
